// Stand-in for the Tencent ad SDK (not served): there is no ad server here, so a banner view stays empty.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        // appId and posId are ignored here; Tencent's BannerView uses them to load ads.
        super(activity);
    }
}
