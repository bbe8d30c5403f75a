/*
 * Live wallpaper service that plays a looping video on the wallpaper surface, with its sound set
 * by a stored flag and by broadcasts. The video path comes from the static videoPath, or, when
 * that is empty, from the "livewallpaper_set_video" entry that applyLiveWallpaper saves before
 * opening the system chooser. Each engine creates a MediaPlayer when its surface is created,
 * pauses and resumes it with visibility, and releases it when the surface is destroyed. Each
 * engine also registers a receiver for ActionName. toggleVoice flips the stored voice flag and
 * broadcasts mute or unmute, and running engines apply that to their player.
 */
package com.ellano.videowallpaper.service;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import com.ellano.videowallpaper.utils.LiveSharePUtils;
import com.ellano.videowallpaper.utils.MyUIHelper;

import java.io.IOException;

public class VideoWallpaper extends WallpaperService
{
    /**
     * Static, so it is shared by all engines and by applyLiveWallpaper in the same process. In a
     * fresh process it is null and engines read the stored path instead.
     */
    private static String videoPath;
    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    /**
     * Reaches every engine whose receiver is registered; the stored voice flag is left unchanged,
     * and toggleVoice updates both.
     */
    public static void sendMuteBroadcast(Context context){
        Intent intent = new Intent(ActionName);
        intent.putExtra("action",VideoControlAction.mute);
        context.sendBroadcast(intent);
    }
    public static void sendUnmuteBroadcast(Context context){
        Intent intent = new Intent(ActionName);
        intent.putExtra("action",VideoControlAction.unmute);
        context.sendBroadcast(intent);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // START_STICKY asks the system to restart the service if it is killed.
        return START_STICKY;
    }

    @Override
    public Engine onCreateEngine()
    {
        return new VideoWallpagerEngine();
    }
    /**
     * The same action string is used by the senders and by each engine's receiver filter.
     */
    public static final String ActionName = "com.solnoza.wallpaper";
    /**
     * Values carried in the "action" extra. Receivers ignore any other value, including the -1
     * given for a missing extra.
     */
    private static class VideoControlAction{
        public static final int mute =0x101;
        public static final int unmute =0x102;
    }
    class VideoWallpagerEngine extends Engine
    {
        /**
         * Non-null only between a surface creation that found a path and the surface's
         * destruction, so every use is null-checked.
         */
        private MediaPlayer mediaPlayer;
        private BroadcastReceiver voiceReceiver;
        VideoWallpagerEngine()
        {
        }
        @Override public void onCreate(SurfaceHolder surfaceHolder)
        {
            super.onCreate(surfaceHolder);
            IntentFilter intentFilter = new IntentFilter(ActionName);
            voiceReceiver = new VideoVoiceControlReceiver();
            // Registered once per engine and unregistered in onDestroy, so each live engine hears
            // every broadcast.
            registerReceiver(voiceReceiver, intentFilter);
        }
        @Override public void onDestroy()
        {
            unregisterReceiver(voiceReceiver);
            super.onDestroy();
        }
        @Override public void onVisibilityChanged(boolean visible)
        {
            // start resumes from the paused position. With no path found there is no player, and
            // visibility changes do nothing.
            if (mediaPlayer != null)
            {
                if (visible)
                {
                    mediaPlayer.start();
                }
                else
                {
                    mediaPlayer.pause();
                }
            }
        }
        @Override
        public void onSurfaceCreated(SurfaceHolder holder)
        {
            super.onSurfaceCreated(holder);

            // A path set in memory wins over the stored one.
            if (TextUtils.isEmpty(videoPath))
            {
                videoPath = (String) LiveSharePUtils.instance(getApplication()).readObject("livewallpaper_set_video");
            }
            if (TextUtils.isEmpty(videoPath))
            {
                MyUIHelper.showLog("======没有获取到视频地址");
                return;
            }

            // A new player is made for each surface; the previous one was released in
            // onSurfaceDestroyed.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            mediaPlayer.setSurface(holder.getSurface());
            try
            {
                mediaPlayer.setDataSource(videoPath);
                mediaPlayer.setLooping(true);
                // A missing flag is stored as false, so the first playback is silent, the same
                // default as isVoiceEnabled.
                if (LiveSharePUtils.instance(getApplication()).readObject("livewallpaper_set_video_desktop_voice")==null){
                    LiveSharePUtils.instance(getApplication()).saveObject("livewallpaper_set_video_desktop_voice",false);
                    mediaPlayer.setVolume(0,0);
                }else{
                    if ((boolean) LiveSharePUtils.instance(getApplication()).readObject("livewallpaper_set_video_desktop_voice")){
                        mediaPlayer.setVolume(1,1);
                    }else {
                        mediaPlayer.setVolume(0,0);
                    }
                }

                // prepare blocks until the file is ready. An IOException from setDataSource or
                // prepare is only printed, and playback does not start.
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }


        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
        {
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override public void onSurfaceDestroyed(SurfaceHolder surfaceHolder)
        {
            super.onSurfaceDestroyed(surfaceHolder);
            if (mediaPlayer != null)
            {
                // Nulling the field makes the visibility and receiver handlers skip the released
                // player.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        public class VideoVoiceControlReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // -1 when the extra is absent, which matches no case, so nothing changes.
                int action= intent.getIntExtra("action", -1);
                switch (action){
                    case VideoControlAction.mute:
                        if (mediaPlayer!=null){
                            mediaPlayer.setVolume(0,0);
                        }
                        break;
                    case VideoControlAction.unmute:
                        if (mediaPlayer!=null){
                            mediaPlayer.setVolume(1,1);
                        }
                        break;
                }
            }
        }

    }
    public  void applyLiveWallpaper(Activity activity,String path){
        // Only this app's own wallpaper is cleared, so that the chooser starts it again with the new
        // video; another wallpaper stays until the user sets this one.
        if (isCurrentWallpaper(activity, activity.getPackageName()))
        {
            try
            {
                activity.clearWallpaper();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        // Assigned before the empty check, so an empty path also clears the in-memory value;
        // engines then fall back to the stored path.
        videoPath=path;
        if (TextUtils.isEmpty(videoPath)){
            MyUIHelper.showToastShort(activity, "设置失败，请重试");
            return;
        }
        // Persisted so an engine in a restarted process can still find the video.
        LiveSharePUtils.instance(activity).saveObject("livewallpaper_set_video", videoPath);
        Log.e("setToWallPaper",videoPath);
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, VideoWallpaper.class));
        // Starts the chooser with this service preselected only if some activity handles the
        // intent; otherwise a toast is shown.
        if (MyUIHelper.isIntentExisting(activity,intent)){
            activity.startActivityForResult(intent, 259);
        }else {
            MyUIHelper.showToastShort(activity, "您的机型暂时不支持设置动态壁纸");
        }

    }
    /**
     * Compares the package of the active live wallpaper with packageName. getWallpaperInfo returns
     * null for a static wallpaper, which gives false.
     */
    public static boolean isCurrentWallpaper(Context context,String packageName){
        WallpaperManager wallpaperManager=WallpaperManager.getInstance(context);
        WallpaperInfo info=wallpaperManager.getWallpaperInfo();
        if (info!=null){
            String packName=info.getPackageName();
            if (packName.equals(packageName)){
                return true;
            }else {
                return false;
            }

        }else {
            return false;
        }

    }
    /**
     * A missing flag is saved as false and reported as off, so the first toggle turns sound on.
     */
    public static boolean isVoiceEnabled(Context context){
        if (LiveSharePUtils.instance(context).readObject("livewallpaper_set_video_desktop_voice")==null){
            LiveSharePUtils.instance(context).saveObject("livewallpaper_set_video_desktop_voice",false);
            return false;
        }else {
            return (boolean) LiveSharePUtils.instance(context).readObject("livewallpaper_set_video_desktop_voice");
        }
    }
    /**
     * Running engines change volume at once through the broadcast. Engines created later read the
     * saved flag in onSurfaceCreated.
     */
    public static void toggleVoice(Context context){
        if (!isVoiceEnabled(context)){
            sendUnmuteBroadcast(context);
            LiveSharePUtils.instance(context).saveObject("livewallpaper_set_video_desktop_voice",true);
        }else {
            sendMuteBroadcast(context);
            LiveSharePUtils.instance(context).saveObject("livewallpaper_set_video_desktop_voice",false);
        }
    }
}
