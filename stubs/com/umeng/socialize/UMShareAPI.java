// Stand-in for the Umeng share SDK (not served): no platform sign-in is available here, so a
// user-info request reports that to its listener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solnoza.umenglibrary.listener.UserInfoListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareConfig config;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UserInfoListener listener) {
        listener.onError(platform, new UnsupportedOperationException(platform + " sign-in is not available here"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No platform activity is ever started, so no result is pending.
    }
}
