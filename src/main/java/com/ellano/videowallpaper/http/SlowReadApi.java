/*
 * Lazily created singleton WallpaperApi that overrides the timeouts to allow 20 seconds to connect
 * and 600 seconds, ten minutes, to read a response.
 */
package com.ellano.videowallpaper.http;

public class SlowReadApi extends WallpaperApi {
    private static SlowReadApi instance = null;
    protected SlowReadApi() {
    }

    public static SlowReadApi getInstance() {
        if (instance == null) {
            instance = new SlowReadApi();
        }
        return instance;
    }
    @Override
    public void reset() {
        instance = new SlowReadApi();
    }

    @Override
    protected int getConnectTimeOutSecond() {
        return 20;
    }

    @Override
    protected int getReadTimeOutSecond() {
        return 600;
    }
}
