/*
 * Sends click events to the analytics manager returned by ShareManager.getInstance(), filed under
 * one of three event ids: home, video wallpaper and settings. Each no-argument method passes a
 * fixed label as the id and HIT_COUNT as the type through its category helper to logEvent, so each
 * label maps to one counter. The home helper is private, so home events can only be reported
 * through its wrappers. The other two helpers are public and accept any label.
 */
package com.ellano.videowallpaper.utils;

import com.solnoza.umenglibrary.ShareManager;

public class UmengStatisUtils {
    
    
    /**
     * Event ids passed as the first logEvent argument; each one groups the labels that its helper
     * sends.
     */
    public static final String APP_SATTIC_ID_HOME = "home";
    public static final String APP_SATTIC_ID_VIDEO_WALLPAPER = "video_wallpaper";
    public static final String APP_SATTIC_ID_SETTING = "setup";
    
    
    /**
     * Private, so the six home wrappers below are the only home events that can be logged.
     */
    private static void staticsHome(String id, String type) {
        ShareManager.getInstance().logEvent(APP_SATTIC_ID_HOME, id, type);
    }
    
    
    /**
     * Public, unlike staticsHome, so callers can log video wallpaper events with labels outside
     * the constants below.
     */
    public static void staticsVideoWallpaper(String id, String type) {
        ShareManager.getInstance().logEvent(APP_SATTIC_ID_VIDEO_WALLPAPER, id, type);
    }
    
    public static void staticsSetting(String id, String type) {
        ShareManager.getInstance().logEvent(APP_SATTIC_ID_SETTING, id, type);
    }
    
    
    /**
     * Sent as the type by every wrapper in this class.
     */
    private static final String HIT_COUNT = "点击次数";
    
    private static final String HOME_DOWNLOAD_MANAGER = "下载管理";
    
    private static final String HOME_NEW = "最新";
    private static final String HOME_HOT = "最热";
    private static final String HOME_CATALOG = "分类";
    
    private static final String HOME_CATALOG_SEARCH = "分类搜索";
    private static final String HOME_HOME_SEARCH = "首页搜索";
    
    
    public static void staticsHome_download_manager() {
        staticsHome(HOME_DOWNLOAD_MANAGER, HIT_COUNT);
    }
    
    public static void staticsHome_new() {
        staticsHome(HOME_NEW, HIT_COUNT);
    }
    
    public static void staticsHome_hot() {
        staticsHome(HOME_HOT, HIT_COUNT);
    }
    
    public static void staticsHome_catalog() {
        staticsHome(HOME_CATALOG, HIT_COUNT);
    }
    
    
    public static void staticsHome_catalog_search() {
        staticsHome(HOME_CATALOG_SEARCH, HIT_COUNT);
    }
    
    
    public static void staticsHome_home_search() {
        staticsHome(HOME_HOME_SEARCH, HIT_COUNT);
    }
    
    private static final String VIDEO_WALLPAPER_DOWNLOAD = "下载";
    private static final String VIDEO_WALLPAPER_SETTING = "设置";
    private static final String VIDEO_WALLPAPER_SHARE = "分享";
    private static final String VIDEO_WALLPAPER_PLAY = "播放";
    private static final String VIDEO_WALLPAPER_TOTAL = "总浏览量";
    /**
     * Sound on and sound off are logged as two separate labels rather than one label with a value,
     * so each state is counted on its own.
     */
    private static final String VIDEO_WALLPAPER_VOICE_OFF = "声音(关)";
    private static final String VIDEO_WALLPAPER_VOICE_ON = "声音(开)";
    
    
    public static void statisVideoWallpaper_download() {
        staticsVideoWallpaper(VIDEO_WALLPAPER_DOWNLOAD, HIT_COUNT);
        
    }
    
    public static void statisVideoWallpaper_play() {
        staticsVideoWallpaper(VIDEO_WALLPAPER_PLAY, HIT_COUNT);
        
    }
    
    public static void statisVideoWallpaper_setting() {
        staticsVideoWallpaper(VIDEO_WALLPAPER_SETTING, HIT_COUNT);
        
    }
    
    public static void statisVideoWallpaper_share() {
        staticsVideoWallpaper(VIDEO_WALLPAPER_SHARE, HIT_COUNT);
        
    }
    
    /**
     * Uses the same HIT_COUNT type as the click wrappers, so a view total is recorded exactly like
     * a click.
     */
    public static void statisVideoWallpaper_total() {
        staticsVideoWallpaper(VIDEO_WALLPAPER_TOTAL, HIT_COUNT);
    }
    
    
    public static void statisVideoWallpaper_detail_voice_off() {
        staticsVideoWallpaper(VIDEO_WALLPAPER_VOICE_OFF, HIT_COUNT);
    }
    
    public static void statisVideoWallpaper_detail_voice_on() {
        staticsVideoWallpaper(VIDEO_WALLPAPER_VOICE_ON, HIT_COUNT);
    }
    
    private static final String SETTING_ADD_GROUP = "一键加群";
    private static final String SETTING_CHECK_NEW = "检查更新";
    private static final String SETTING_CLEAR_CACHE = "清理缓存";
    /**
     * Desktop sound on and off are separate labels like the detail sound pair; the caller picks
     * the wrapper that matches the new state.
     */
    private static final String SETTING_DESKTOP_VOICE_OFF = "桌面声音（关）";
    private static final String SETTING_DESKTOP_VOICE_ON = "桌面声音（开）";
    
    public static void statisSetting_add_group() {
        staticsSetting(SETTING_ADD_GROUP, HIT_COUNT);
    }
    
    public static void statisSetting_check_new() {
        staticsSetting(SETTING_CHECK_NEW, HIT_COUNT);
        
    }
    
    public static void statisSetting_clear_cache() {
        staticsSetting(SETTING_CLEAR_CACHE, HIT_COUNT);
        
    }
    
    public static void statisSetting_desktop_voice_off() {
        staticsSetting(SETTING_DESKTOP_VOICE_OFF, HIT_COUNT);
    }
    
    public static void statisSetting_desktop_voice_on() {
        staticsSetting(SETTING_DESKTOP_VOICE_ON, HIT_COUNT);
    }
    
}
