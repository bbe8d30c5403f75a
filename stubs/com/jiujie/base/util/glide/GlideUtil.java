// Stand-in for the com.jiujie.base library (not served): image loading handed on to Glide.
package com.jiujie.base.util.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {
    private static final GlideUtil INSTANCE = new GlideUtil();

    public static GlideUtil instance() {
        return INSTANCE;
    }

    /** Loads url into imageView, showing defaultRes while loading and when loading fails. */
    public void setDefaultImage(Context context, String url, ImageView imageView, int defaultRes) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    /** Like setDefaultImage, but shows a blurred copy: scaled down by sampling, then blurred by radius pixels. */
    public void setSimpleBlur(Context context, String url, ImageView imageView, int defaultRes, int radius, int sampling) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes)
                .transform(new SimpleBlurTransformation(radius, sampling)).into(imageView);
    }
}
