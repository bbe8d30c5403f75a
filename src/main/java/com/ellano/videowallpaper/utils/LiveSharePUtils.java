/*
 * Wraps two private SharedPreferences files: "live_wallpaper" for settings, and
 * "live_wallpaper_thumb" mapping each downloaded video path to its thumbnail URL. Writes use
 * apply(), so they show in reads at once while the disk write happens in the background.
 */
package com.ellano.videowallpaper.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences of the live wallpaper settings, plus the thumbnail recorded for each
 * downloaded video.
 */
public class LiveSharePUtils {
    private static final String NAME = "live_wallpaper";

    private final SharedPreferences sp;
    private final SharedPreferences thumbs;

    private LiveSharePUtils(Context context) {
        Context app = context.getApplicationContext();
        sp = app.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // A separate file keeps the thumbnail entries out of the getAll() map that readObject
        // reads.
        thumbs = app.getSharedPreferences(NAME + "_thumb", Context.MODE_PRIVATE);
    }

    /**
     * A light wrapper; Android keeps one SharedPreferences per name, so every wrapper sees the same
     * values.
     */
    public static LiveSharePUtils instance(Context context) {
        return new LiveSharePUtils(context);
    }

    /**
     * Booleans are stored as booleans, anything else as a String; a null String removes the key.
     */
    public void saveObject(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Non-Boolean values go through this cast, so an Integer, for example, throws
            // ClassCastException instead of being stored.
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    /**
     * The stored value with its own type, or null when the key was never saved.
     */
    public Object readObject(String key) {
        // The value keeps its stored type, so a Boolean comes back as Boolean and a String as
        // String; the caller must cast it.
        return sp.getAll().get(key);
    }

    public void addThumb(String videoPath, String thumbUrl) {
        // Keyed by the full video path, so saving the same path twice keeps only the latest URL.
        thumbs.edit().putString(videoPath, thumbUrl).apply();
    }

    public String getThumb(String videoPath) {
        // null when no thumbnail was recorded for that path.
        return thumbs.getString(videoPath, null);
    }
}
