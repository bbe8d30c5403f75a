/*
 * Sets up the process. attachBaseContext installs multidex; onCreate then initializes the base
 * library, sharing, platform keys, the downloader and the ad SDK, in that order. The static
 * helpers return the application context from the base library and a single HttpProxyCacheServer
 * for video caching. That server is created lazily on first request and stored on the application
 * instance, so every caller shares it.
 */
package com.ellano.videowallpaper;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.danikula.videocache.HttpProxyCacheServer;
import com.jiujie.base.APP;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.socialize.PlatformConfig;
import com.ellano.videowallpaper.ad.AdConfig;
import com.ellano.videowallpaper.ad.AdManager;
import com.solnoza.umenglibrary.ShareManager;

import java.io.File;

public class MyApplication extends Application {


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so that classes in secondary dex files can be loaded by
        // the initialization steps that follow.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The first flag is the opposite of debug: in a release build (debug false) it is true and
        // the other debug flags are false. The FileProvider authority is passed through as well.
        APP.init(this, !FileProviderUtils.debug, FileProviderUtils.debug, null, FileProviderUtils.debug,FileProviderUtils.fileProviderAuthority);
        initExtras();
        ShareManager.getInstance().init(this);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com/sina2/callback");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        FileDownloader.setup(getApplicationContext());

        initAdsSdk();
    }

    private void initAdsSdk() {
        AdConfig adConfig = new AdConfig.Builder().setAppKey("YOUR_GDT_APP_ID")
                .addParam("广点通原生广告1", "YOUR_GDT_NATIVE_POS_ID")
                .addParam("广点通banner广告1", "YOUR_GDT_BANNER_POS_ID")
                .addParam("广点通开屏广告1", "YOUR_GDT_SPLASH_POS_ID").build();
        // The config must be set before loadNativeAd so the load uses these keys and position ids.
        AdManager.getInstance().setConfig(adConfig);
        AdManager.getInstance().loadNativeAd(this);


    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    private void initExtras() {

    }

    public static Context getAppContext() {
        return APP.getContext();
    }

    /**
     * The context passed in is only used to reach the application object, so any component's
     * context works. On the first call proxyCache is null, so the server is built and stored;
     * later calls return that same instance.
     */
    public static HttpProxyCacheServer getProxyCache(Context context) {
        MyApplication application = (MyApplication) context.getApplicationContext();
        return (application.proxyCache == null) ? (application.proxyCache = application.createProxyCache())
                : application.proxyCache;
    }

    private HttpProxyCacheServer proxyCache;

    private HttpProxyCacheServer createProxyCache() {
        // The cache folder is "videoWallpaperTmp" inside the external cache directory of the base
        // library's context.
        return new HttpProxyCacheServer.Builder(this).cacheDirectory(new File(getAppContext().getExternalCacheDir() + File.separator +"videoWallpaperTmp"+File.separator)).build();
    }

}
