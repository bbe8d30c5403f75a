// Stand-in for the Tencent ad SDK (not served): there is no ad server here, so a native load
// reports "no ad" to its listener.
package com.qq.e.ads.nativ;

import android.content.Context;

import java.util.List;

public class NativeAD {

    private final NativeAdListener listener;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAD(int count) {
        // Answered at once on the caller's thread; Tencent's NativeAD fetches in the background
        // and may call onADLoaded.
        listener.onNoAD(5004); // no ad
    }

    public interface NativeAdListener {

        void onADLoaded(List<NativeADDataRef> list);

        void onNoAD(int errorCode);

        void onADStatusChanged(NativeADDataRef ad);

        void onADError(NativeADDataRef ad, int errorCode);
    }
}
