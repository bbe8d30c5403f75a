// Stand-in for the Umeng share SDK (not served): a share medium keeps what it is given.
package com.umeng.socialize.media;

public class BaseMediaObject {

    protected String url;
    protected String title;
    protected String description;
    protected UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
