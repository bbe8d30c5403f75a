// Stand-in for the Umeng share SDK (not served): an image to share (url, file, resource, bitmap or bytes).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {

    private Object image;

    public UMImage(Context context, String imageUrl) {
        image = imageUrl;
    }

    public UMImage(Context context, File file) {
        image = file;
    }

    public UMImage(Context context, int resId) {
        image = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        image = bitmap;
    }

    public UMImage(Context context, byte[] data) {
        image = data;
    }
}
