/*
 * Shows short or long toasts through the application context, so callers need no Activity; null or
 * empty text is ignored and no toast appears.
 */
package com.ellano.videowallpaper.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.ellano.videowallpaper.MyApplication;

public class ToastUtil {
    
    
    public static void showToastInShort(String txt) {
        if (!TextUtils.isEmpty(txt)){
            Toast.makeText(MyApplication.getAppContext(), txt, Toast.LENGTH_SHORT).show();
        }
    }
    
    public static void showToastInLong(String txt) {
        if (!TextUtils.isEmpty(txt)){
            Toast.makeText(MyApplication.getAppContext(), txt, Toast.LENGTH_LONG).show();
        }
    }
}
