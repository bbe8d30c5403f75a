// Stand-in for the Tencent ad SDK (not served): the splash ad listener.
package com.qq.e.ads.splash;

public interface SplashADListener {

    void onADDismissed();

    void onNoAD(int errorCode);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);
}
