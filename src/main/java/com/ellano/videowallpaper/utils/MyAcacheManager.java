/*
 * Wraps one MyACache instance, opened with the application context, behind a lazily created
 * singleton. String and JSONObject reads, writes and removals are forwarded to it, so every caller
 * shares the same cache.
 */
package com.ellano.videowallpaper.utils;

import com.ellano.videowallpaper.MyApplication;

import org.json.JSONObject;

public class MyAcacheManager {
    private static MyAcacheManager am = null;

    private MyACache mACache;


    public static final String KEY_CHOSEBEHAVIOR = "MyAcacheManager.KEY_CHOSEBEHAVIOR";
    public static final String KEY_SEARCH_HISTORY = "com.fairy.searchHistory";//搜索的历史记录


    /**
     * The instance and its MyACache are created on the first call and reused for every later call.
     */
    public static MyAcacheManager getInstance() {
        if (am == null) {
            am = new MyAcacheManager();
        }
        return am;
    }

    private MyAcacheManager() {
        mACache = MyACache.get(MyApplication.getAppContext());
    }

    /**
     * @param key       key
     * @param value     String
     * @param expire_Sec 保存时间，为0时不指定保存时间
     */
    public void putString(String key, String value, int expire_Sec) {
        // An expiry of 0 picks the put overload that takes no time limit; any other value,
        // negative included, goes to the timed overload unchanged.
        if (expire_Sec == 0)
            mACache.put(key, value);
        else
            mACache.put(key, value, expire_Sec);
    }

    public String getString(String key) {
        return mACache.getAsString(key);
    }

    /**
     * @param key         key
     * @param value       JSONObject
     * @param expire_Sec  保存时间，为0时不指定保存时间
     */
    public void putJSONObject(String key, JSONObject value, int expire_Sec) {
        if (expire_Sec == 0)
            mACache.put(key, value);
        else
            mACache.put(key, value, expire_Sec);
    }

    public JSONObject getJSONObject(String key) {
        return mACache.getAsJSONObject(key);
    }

    public void remove(String key) {
        mACache.remove(key);
    }
}
