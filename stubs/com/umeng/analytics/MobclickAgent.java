// Stand-in for the Umeng analytics SDK (not served): nothing is sent; each page and event goes to
// the Android log, so a run shows what would have been sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void enableEncrypt(boolean enable) {
        // Nothing leaves the device, so there is nothing to encrypt.
    }

    public static void onResume(Context context) {
        Log.i(TAG, "page start: " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "page end: " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i(TAG, "event: " + eventId + " " + map);
    }
}
