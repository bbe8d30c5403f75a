/*
 * Constants for a debug switch and the analytics and push credentials, readable anywhere without
 * creating an object.
 */
package com.solnoza.umenglibrary;

public class UmengConfig {
    public static final boolean debug = false;

    // 友盟appkey
    public static final String appKey = "YOUR_UMENG_APP_KEY";
    public static final String appSecret = "YOUR_UMENG_APP_SECRET";

    // 消息加密密钥
    public static final String messageSecret = "YOUR_UMENG_MESSAGE_SECRET";
}
