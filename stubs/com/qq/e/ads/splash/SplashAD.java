// Stand-in for the Tencent ad SDK (not served): there is no ad server here, so a splash request
// reports "no ad" to its listener.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class SplashAD {

    public SplashAD(Activity activity, ViewGroup adContainer, View skipContainer, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        // Called from the constructor itself; Tencent's SplashAD first fetches and shows an ad.
        listener.onNoAD(5004); // no ad
    }
}
