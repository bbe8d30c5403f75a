// Stand-in for ExoMedia (not served): told when the video fails; true when handled.
package com.devbrackets.android.exomedia.listener;

public interface OnErrorListener {
    boolean onError(Exception e);
}
