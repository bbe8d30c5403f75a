// Stand-in for the Umeng share SDK (not served): a piece of music to share, with its web page.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {

    private String targetUrl;

    public UMusic(String url) {
        this.url = url;
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
