/*
 * Passes a click to onSingleClick only if 800 ms have passed since the last accepted one; after a
 * click at 1000 ms, one at 1500 is dropped and one at 1900 goes through.
 */
package com.ellano.videowallpaper.listener;

import android.view.View;

/**
 * Description: 防止快速多次点击
 */

public abstract class DebouncedClickListener implements View.OnClickListener {
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 800) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
