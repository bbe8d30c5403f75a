/*
 * Returns the display size from the resources' DisplayMetrics, so the values follow the
 * orientation at the time of the call.
 */
package com.ellano.videowallpaper.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class SystemUtils {

    /**
     * 屏幕尺寸：{宽, 高}，单位像素
     */
    public static int[] getDeviceInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
