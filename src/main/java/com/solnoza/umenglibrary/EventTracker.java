/*
 * Sends analytics events through MobclickAgent, each carrying exactly one key-value attribute.
 */
package com.solnoza.umenglibrary;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

    private Context context;

    public EventTracker(Context context) {
        this.context = context;
    }

    public void logEvent(String eventId, String key, String value) {
        MobclickAgent.onEvent(context, eventId, createParams(key, value));
    }

    /**
     * A null key or value goes into the HashMap unchanged, since HashMap permits nulls.
     */
    private Map<String, String> createParams(String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

}
