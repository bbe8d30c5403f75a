// Stand-in for the Umeng share SDK (not served): a video to share.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {

    public UMVideo(String url) {
        this.url = url;
    }
}
