// Stand-in for the Umeng share SDK (not served): no platform is reached; share() tells the
// callback it started, then the result for the platform, or an error when there is no content.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    private SHARE_MEDIA platform;
    private String text;
    private final List<BaseMediaObject> media = new ArrayList<>();
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    // Null media are skipped, as callers pass every slot
    public ShareAction withMedia(BaseMediaObject m) {
        if (m != null) {
            media.add(m);
        }
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        callback.onStart(platform);
        if (text == null && media.isEmpty()) {
            callback.onError(platform, new IllegalArgumentException("nothing to share"));
        } else {
            // Success is reported at once with nothing sent, where Umeng reports it only after the
            // platform app returns.
            callback.onResult(platform);
        }
    }
}
