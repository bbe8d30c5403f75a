/*
 * Activity for WeChat callbacks; all behavior comes from WXCallbackActivity.
 */
package com.ellano.videowallpaper.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
