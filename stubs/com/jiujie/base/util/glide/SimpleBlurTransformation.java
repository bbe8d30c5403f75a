// Stand-in for the com.jiujie.base library (not served): a Glide transformation that scales a
// bitmap down and box-blurs it.
package com.jiujie.base.util.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

class SimpleBlurTransformation extends BitmapTransformation {
    private final int radius;
    private final int sampling;

    SimpleBlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int w = Math.max(1, source.getWidth() / sampling);
        int h = Math.max(1, source.getHeight() / sampling);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        blur(pixels, h, w, w, 1);
        blur(pixels, w, h, 1, w);
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * One box-blur pass over lines of n pixels: line l starts at l * lineStep, its pixels are step
     * apart. Each pixel becomes the average of those within radius on its line.
     */
    private void blur(int[] pixels, int lines, int n, int lineStep, int step) {
        int[] line = new int[n];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < n; i++) {
                line[i] = pixels[l * lineStep + i * step];
            }
            for (int i = 0; i < n; i++) {
                int from = Math.max(0, i - radius);
                int to = Math.min(n - 1, i + radius);
                int a = 0, r = 0, g = 0, b = 0;
                for (int k = from; k <= to; k++) {
                    int c = line[k];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                int count = to - from + 1;
                pixels[l * lineStep + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | b / count;
            }
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("jiujie.SimpleBlur" + radius + "," + sampling).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SimpleBlurTransformation && ((SimpleBlurTransformation) o).radius == radius
                && ((SimpleBlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ("jiujie.SimpleBlur" + radius + "," + sampling).hashCode();
    }
}
