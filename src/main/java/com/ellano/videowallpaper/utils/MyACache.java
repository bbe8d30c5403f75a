/*
 * Stores strings and JSON objects as files named by the key's hash under cache/MyACache. Every put
 * goes through write, which puts an expiry deadline in milliseconds in front of the value.
 * getAsString reads the whole file through read, compares the deadline with the clock, and then
 * either strips the header or deletes the entry. An instance holds nothing but the folder, so
 * separate instances share the same entries.
 */
package com.ellano.videowallpaper.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file cache: one file per key under the app's cache folder. The first line of a file is the
 * time (ms) after which the entry is expired, the rest is the value.
 */
public class MyACache {
    private final File cacheDir;

    private MyACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static MyACache get(Context context) {
        File dir = new File(context.getCacheDir(), "MyACache");
        // The result of mkdirs() is not checked; it is false when the folder already exists, and
        // later writes only need the folder to be there.
        dir.mkdirs();
        return new MyACache(dir);
    }

    public void put(String key, String value) {
        // A deadline of Long.MAX_VALUE never expires, because currentTimeMillis() can never exceed
        // it.
        write(key, Long.MAX_VALUE, value);
    }

    /**
     * @param saveTime 保存时间，单位秒
     */
    public void put(String key, String value, int saveTime) {
        // The 1000L keeps the multiply in long. For example, 60 s at a clock of 1,000,000 ms gives
        // a deadline of 1,060,000; in int arithmetic, a saveTime above 2,147,483 would overflow.
        write(key, System.currentTimeMillis() + saveTime * 1000L, value);
    }

    public void put(String key, JSONObject value) {
        put(key, value.toString());
    }

    public void put(String key, JSONObject value, int saveTime) {
        put(key, value.toString(), saveTime);
    }

    /**
     * null when the key is missing or its time is up (the expired file is removed).
     */
    public String getAsString(String key) {
        String text = read(key);
        if (text == null) return null;
        int lineEnd = text.indexOf('\n');
        // Only the first line is the header, so values may contain newlines. For example, a file
        // "1060000\nhello" read at 1,059,999 ms returns "hello"; at 1,060,001 ms the file is
        // deleted and null is returned.
        if (System.currentTimeMillis() > Long.parseLong(text.substring(0, lineEnd))) {
            remove(key);
            return null;
        }
        return text.substring(lineEnd + 1);
    }

    public JSONObject getAsJSONObject(String key) {
        String value = getAsString(key);
        if (value == null) return null;
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean remove(String key) {
        // false when no file existed for the key.
        return newFile(key).delete();
    }

    private File newFile(String key) {
        // Keys may hold any character, so the file is named after the key's hash.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    private void write(String key, long deadline, String value) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(newFile(key));
            // FileOutputStream truncates an earlier file, so a put replaces both the old value and
            // the old deadline.
            out.write((deadline + "\n" + value).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    private String read(String key) {
        File file = newFile(key);
        if (!file.exists()) return null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            // The text is decoded only after all bytes are collected, so a multi-byte UTF-8
            // character split across two 4096-byte reads still decodes correctly.
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Accepts null so the finally blocks can call it even when the stream was never opened.
     */
    private static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
