/*
 * Fetches a user's profile from QQ, WeChat or Sina Weibo through one shared UMShareAPI and
 * delivers the result to the given listener.
 */
package com.solnoza.umenglibrary;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.solnoza.umenglibrary.listener.UserInfoListener;

public class AuthHelper {

    private UMShareAPI umShareAPI;

    public AuthHelper(UMShareAPI umShareAPI) {
        this.umShareAPI = umShareAPI;
    }

    /**
     * The config is set on the shared UMShareAPI before getPlatformInfo, so authorization is
     * required before user info is read; the three methods differ only in platform.
     */
    public void fetchQqUserInfo(Activity activity, UserInfoListener userInfoListener) {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI.setShareConfig(config);
        umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.QQ, userInfoListener);
    }

    public void fetchWeixinUserInfo(Activity activity, UserInfoListener userInfoListener) {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI.setShareConfig(config);
        umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, userInfoListener);
    }

    public void fetchSinaUserInfo(Activity activity, UserInfoListener userInfoListener) {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI.setShareConfig(config);
        umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.SINA, userInfoListener);
    }



}
