/*
 * Launch screen that does all its work in initData: it requests the splash ad into the content
 * frame, with itself as listener. Dismissal and the no-ad case both lead to goMain, which starts
 * the main screen and finishes this one so back does not return here. The other ad callbacks do
 * nothing.
 */
package com.ellano.videowallpaper.activity;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.qq.e.ads.splash.SplashADListener;
import com.ellano.videowallpaper.MainActivity;
import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.ad.AdManager;
import com.ellano.videowallpaper.base.oldbase.BaseActivity;

/**
 * Launcher screen: shows the splash image and asks for the splash ad. The home screen opens once
 * the ad is dismissed or there is none.
 */
public class SplashActivity extends BaseActivity implements SplashADListener {

    ImageView splashBgIv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The ad is laid over the content frame, above the splash image; the SDK's own skip button
        // is used.
        AdManager.getInstance().showSplashAd(this, (ViewGroup) findViewById(android.R.id.content), null, this);
    }

    private void goMain() {
        MainActivity.start(this);
        // Finishing removes the splash from the back stack, so back from the main screen does not
        // reopen it.
        finish();
    }

    @Override
    public void onADDismissed() {
        goMain();
    }

    @Override
    public void onNoAD(int errorCode) {
        // Any error code leads to the main screen, so a failed ad never blocks start-up.
        goMain();
    }

    @Override
    public void onADPresent() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADTick(long millisUntilFinished) {

    }
}
