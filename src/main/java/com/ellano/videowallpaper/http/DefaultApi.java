/*
 * Lazily created singleton WallpaperApi using the base timeouts; reset replaces the stored
 * instance, so only later getInstance calls get the new one.
 */
package com.ellano.videowallpaper.http;

public class DefaultApi extends WallpaperApi {
    private static DefaultApi instance = null;
    protected DefaultApi() {
    }

    public static DefaultApi getInstance() {
        if (instance == null) {
            instance = new DefaultApi();
        }
        return instance;
    }
    @Override
    public void reset() {
        instance = new DefaultApi();
    }

}
