// Stand-in for ExoMedia (not served): how the video fills its view.
package com.devbrackets.android.exomedia.core.video.scale;

public enum ScaleType {
    /**
     * Only CENTER_CROP exists here; ExoMedia's ScaleType also has CENTER, CENTER_INSIDE,
     * FIT_CENTER, FIT_XY and NONE.
     */
    CENTER_CROP
}
