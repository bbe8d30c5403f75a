/*
 * Process-wide entry point for sharing, platform user info, push registration and analytics. init
 * must run first: it turns on social-library debug mode and analytics encryption, registers
 * platform credentials, creates AuthHelper, ShareHelper and EventTracker, and registers with the
 * push service using this object as the callback. The fetch, share, result and logEvent methods
 * only forward to those objects, so calling them before init throws a NullPointerException.
 */
package com.solnoza.umenglibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.solnoza.umenglibrary.listener.UserInfoListener;

public class ShareManager implements IUmengRegisterCallback {

    private UMShareAPI umShareAPI;

    private AuthHelper authHelper;

    private ShareHelper shareHelper;

    private EventTracker eventTracker;

    private static ShareManager instance;

    private ShareManager() {
    }

    /**
     * Creates the single instance on the first call.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    public void init(Context context) {
        // These are static library settings, so they affect every user of those libraries in the
        // process.
        Config.DEBUG = true;
        MobclickAgent.enableEncrypt(true);

        initPlatforms(context);

        eventTracker = new EventTracker(context);
    }


    private void initPlatforms(Context context) {
        // Kept for handleActivityResult, which passes results from the platform screens back to
        // the library.
        umShareAPI = UMShareAPI.get(context);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com/sina2/callback");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        UMShareAPI.get(context);

        authHelper = new AuthHelper(umShareAPI);

        shareHelper = new ShareHelper();

        pushAgent = PushAgent.getInstance(context);
        // The registration outcome is reported through onSuccess or onFailure below.
        pushAgent.register(this);
    }

    public void fetchQqUserInfo(Activity activity, UserInfoListener userInfoListener) {
        authHelper.fetchQqUserInfo(activity, userInfoListener);
    }

    public void fetchWeixinUserInfo(Activity activity, UserInfoListener userInfoListener) {
        authHelper.fetchWeixinUserInfo(activity, userInfoListener);
    }

    public void fetchSinaUserInfo(Activity activity, UserInfoListener userInfoListener) {
        authHelper.fetchSinaUserInfo(activity, userInfoListener);
    }


    public void shareToQq(Activity activity, ShareContent shareContent, UMShareListener umShareListener) {
        shareHelper.shareToQq(activity, shareContent, umShareListener);
    }

    public void shareToWeixin(Activity activity, ShareContent shareContent, UMShareListener umShareListener) {
        shareHelper.shareToWeixin(activity, shareContent, umShareListener);
    }

    public void shareToWeixinCircle(Activity activity, ShareContent shareContent, UMShareListener umShareListener) {
        shareHelper.shareToWeixinCircle(activity, shareContent, umShareListener);
    }

    public void shareToSina(Activity activity, ShareContent shareContent, UMShareListener umShareListener) {
        shareHelper.shareToSina(activity, shareContent, umShareListener);
    }

    /**
     * Passes activity results to the library; umShareAPI stays null until init has run.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    PushAgent pushAgent;

    @Override
    public void onSuccess(String deviceToken) {
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
    }

    String tag = "UmengManager";

    public void logEvent(String eventId, String key, String value) {
        eventTracker.logEvent(eventId, key, value);
    }

}
