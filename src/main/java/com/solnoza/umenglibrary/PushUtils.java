/*
 * Static helpers that read this device's push registration id and turn a string map into a typed
 * object by way of JSON.
 */
package com.solnoza.umenglibrary;

import android.content.Context;

import com.google.gson.Gson;
import com.umeng.message.PushAgent;

import java.util.Map;

import org.json.JSONObject;

public class PushUtils {

    public static String getRegistrationId(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        return mPushAgent.getRegistrationId();
    }

    public static <T> T fromMap(Map<String, String> map, Class<T> clazz) {
        JSONObject jsonObject = toJsonObject(map);
        return fromJson(jsonObject, clazz);
    }

    public static JSONObject toJsonObject(Map<String, String> map) {
        return new JSONObject(map);
    }

    public static <T> T fromJson(JSONObject json, Class<T> classOfT) {
        // Values arrive as JSON strings, so Gson must be able to read each target field from a
        // string.
        return new Gson().fromJson(json.toString(), classOfT);
    }

}
