/*
 * A callback pair: onComplete gets the platform and its user info as a string map, onError gets
 * the platform and the cause.
 */
package com.solnoza.umenglibrary.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Receives a platform's user info from UMShareAPI.getPlatformInfo, or the failure.
 */
public interface UserInfoListener {

    void onComplete(SHARE_MEDIA platform, Map<String, String> userInfo);

    void onError(SHARE_MEDIA platform, Throwable t);
}
