// Stand-in for the com.jiujie.base library (not served): values kept by key in SharedPreferences,
// read back with the type they were saved with.
package com.jiujie.base.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePHelper {
    private final SharedPreferences sp;

    private SharePHelper(Context context) {
        sp = context.getSharedPreferences("jiujie_share", Context.MODE_PRIVATE);
    }

    public static SharePHelper instance(Context context) {
        return new SharePHelper(context);
    }

    /** Booleans, ints and longs keep their type; anything else is kept as its text, null removes the key. */
    public void saveObject(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** The saved value, or null when the key was never saved. */
    public Object readObject(String key) {
        return sp.getAll().get(key);
    }
}
