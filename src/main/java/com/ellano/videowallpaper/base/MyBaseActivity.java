/*
 * Base activity that sets up an ImmersionBar status bar with light text and fitsSystemWindows,
 * then calls the initBar and initData hooks in that order. It hides any dialog before finishing
 * and clears Glide's memory cache on pause and on destroy. Activity results are forwarded to
 * ShareManager.
 */
package com.ellano.videowallpaper.base;

import android.content.Intent;
import android.os.Bundle;

import com.gyf.barlibrary.ImmersionBar;
import com.jiujie.base.APP;
import com.jiujie.base.activity.BaseActivity;
import com.jiujie.base.util.glide.GlideCacheUtil;
import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.utils.UIUtil;
import com.solnoza.umenglibrary.ShareManager;

/**
 * Activity的基类
 */
public abstract class MyBaseActivity extends BaseActivity {
    public ImmersionBar statusBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bar is built before initBar so subclasses can adjust statusBar further.
        statusBar = ImmersionBar.with(this);
        statusBar
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
        initBar();
        initData();
    }

    protected abstract void initBar();

    @Override
    public void finish() {
        // A dialog shown through UIUtil is closed before the activity goes away.
        UIUtil.hideDialog(mActivity, true);
        super.finish();
    }

    @Override
    public int getLoadingLayoutId() {
        return R.layout.layout_loading;
    }

    @Override
    protected void onPause() {
        super.onPause();
        GlideCacheUtil.getInstance(APP.getContext()).clearCacheMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // statusBar is public and could have been cleared, so it is checked for null before
        // destroy.
        if (statusBar != null) {
            statusBar.destroy();
        }
        GlideCacheUtil.getInstance(APP.getContext()).clearCacheMemory();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding every result lets ShareManager finish share flows that return through
        // onActivityResult.
        ShareManager.getInstance().handleActivityResult(requestCode, resultCode, data);
    }
}
