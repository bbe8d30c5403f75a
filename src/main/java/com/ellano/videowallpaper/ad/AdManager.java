/*
 * Wraps the com.qq.e ads SDK behind one shared instance. setConfig must be called first, because
 * showSplashAd, loadNativeAd and createBannerView all read the app key from the config. They also
 * look up slot ids in its params map using AdIds keys. Native ads load asynchronously and are
 * cached in nativeAdList, which getNativeAdList returns once it holds entries.
 */
package com.ellano.videowallpaper.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.ellano.videowallpaper.MyApplication;

import java.util.List;

public class AdManager{

    /**
     * Created on the first getInstance call and then reused.
     */
    private static AdManager instance;

    public static AdManager getInstance(){
        if(instance == null)
            instance = new AdManager();

        return instance;
    }

    private AdManager(){

    }

    /**
     * Stays null until setConfig is called, and every ad method dereferences it.
     */
    AdConfig config;
    // 设置配置
    public void setConfig(AdConfig config){
        this.config = config;
    }

    /**
     * 展示开屏广告
     * @param activity - 当前 Activity
     * @param adContainer - 广告容器
     * @param skipContainer - 跳过按钮
     * @param listener - 广告状态监听
     */
    public void showSplashAd(Activity activity, ViewGroup adContainer, View skipContainer, SplashADListener listener){
        // Constructing SplashAD is all this method does; no reference is kept, so results arrive
        // only through the listener.
        new SplashAD(
            activity,
            adContainer,
            skipContainer,
            config.getAppKey(),
            config.getParams().get(AdIds.SPLASH_POS_ID),
            listener,
            0
        );    // 拉取开屏广告，SplashADListener监听广告状态
    }

    //广告数据
    List<NativeADDataRef> nativeAdList;
    /**
     * Returns the cached list only when it is non-empty. Otherwise it starts a load with the
     * application context and returns null, so callers see the ads on a later call after
     * onADLoaded has stored them.
     */
    public List<NativeADDataRef> getNativeAdList(){
        if(nativeAdList != null && nativeAdList.size() != 0)
            return nativeAdList;
        else
            loadNativeAd(MyApplication.getAppContext());

        return null;
    }

    public void setNativeAdList(List<NativeADDataRef> nativeAdList){
        this.nativeAdList = nativeAdList;
    }

    public void loadNativeAd(Context context){
        NativeAD nativeAD = new NativeAD(
            context,
            config.getAppKey(),
            config.getParams().get(AdIds.NATIVE_POS_ID),
            new NativeAD.NativeAdListener(){
                @Override
                public void onADLoaded(List list){
                    // Replaces the cache wholesale; onNoAD leaves any earlier list in place.
                    nativeAdList = list;
                    Log.e("loadNativeAD", "onADLoaded: " + nativeAdList.size());
                }

                @Override
                public void onNoAD(int errorCode){

                }

                @Override
                public void onADStatusChanged(NativeADDataRef nativeADDataRef){
                    Log.e("loadNativeAD", "onADStatusChanged");
                }

                @Override
                public void onADError(NativeADDataRef nativeADDataRef, int errorCode){
                    Log.e("loadNativeAD", "onADError");
                }
            }
        );

        nativeAD.loadAD(30);
    }

    public BannerView createBannerView(Activity activity){
        BannerView bv = new BannerView(
                activity,
                ADSize.BANNER,
                config.getAppKey(),
                config.getParams().get(AdIds.BANNER_POS_ID)
        );

        // The banner is only constructed here; this method makes no load call on it.
        return bv;
    }

}
