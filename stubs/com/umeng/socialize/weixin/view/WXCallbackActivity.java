// Stand-in for the Umeng share SDK (not served): the WeChat callback screen; with no WeChat here it just finishes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes without passing on any share result, unlike Umeng's screen, which hands
        // WeChat's answer back to the SDK.
        finish();
    }
}
