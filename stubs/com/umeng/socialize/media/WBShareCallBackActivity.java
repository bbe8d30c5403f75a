// Stand-in for the Umeng share SDK (not served): the Weibo callback screen; with no Weibo here it just finishes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes without passing on any share result, unlike Umeng's screen, which hands Weibo's
        // answer back to the SDK.
        finish();
    }
}
