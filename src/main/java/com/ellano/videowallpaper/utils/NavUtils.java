/*
 * Reads the framework dimen navigation_bar_height by name through getIdentifier, rather than
 * through a compile-time id, and returns it in whole pixels.
 */
package com.ellano.videowallpaper.utils;

import android.content.Context;
import android.content.res.Resources;

public class NavUtils {

    /**
     * 导航栏高度（像素），系统没有该尺寸时为 0
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
