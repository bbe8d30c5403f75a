/*
 * String constants for ad slots. AdManager uses SPLASH_POS_ID, NATIVE_POS_ID and BANNER_POS_ID as
 * keys into AdConfig's params map rather than passing them to the SDK directly.
 */
package com.ellano.videowallpaper.ad;

public class AdIds {

    //广点通
    public static final String APP_ID = "YOUR_GDT_APP_ID";
    public static final String NATIVE_POS_ID = "广点通原生广告1";
    public static final String NATIVE_POS_ID_2 = "YOUR_GDT_NATIVE_POS_ID";
    public static final String BANNER_POS_ID = "广点通banner广告1";
    public static final String SPLASH_POS_ID_2 = "YOUR_GDT_SPLASH_POS_ID";


    public static final String SPLASH_POS_ID = "广点通开屏广告1";
    public static final String POS_ID_3 = "YOUR_GDT_POS_ID_3";
}
