// Stand-in for the com.jiujie.base library (not served): keeps the application context and gives
// the bar heights in pixels.
package com.jiujie.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.jiujie.base.util.UIHelper;

public class APP {
    private static Application application;
    private static String fileProviderAuthority;

    /**
     * The flags and the config object change nothing in this stand-in.
     */
    public static void init(Application app, boolean isRelease, boolean isDebug, Object config, boolean isShowLog, String authority) {
        application = app;
        fileProviderAuthority = authority;
    }

    public static Context getContext() {
        return application;
    }

    /** Height of the title bar, 48dp. */
    public static int getTitleHeight() {
        return UIHelper.dip2px(application, 48);
    }

    public static int getStatusBarHeight() {
        Resources res = application.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
