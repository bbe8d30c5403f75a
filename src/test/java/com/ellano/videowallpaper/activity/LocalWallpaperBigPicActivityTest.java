/*
 * Checks LocalWallpaperBigPicActivity opened on a local video path under the live-wallpaper
 * directory. The test plays the player's part by calling the VideoView's prepared and completion
 * listeners itself with a new MediaPlayer, so volume and looping can be observed. It then taps
 * confirm to apply the video. The chooser's success is simulated by making this app's service the
 * current wallpaper and sending back RESULT_OK; the test checks that the path is recorded and the
 * screen finishes.
 */
package com.ellano.videowallpaper.activity;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.ellano.videowallpaper.FileProviderUtils;
import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.TestServer;
import com.ellano.videowallpaper.service.VideoWallpaper;
import com.ellano.videowallpaper.utils.LiveSharePUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A downloaded video previewed full screen, looping, sound remembered, applied as live wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class LocalWallpaperBigPicActivityTest {

    private LocalWallpaperBigPicActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalWallpaperBigPicActivity.class);
        // The path extra is the only input. Each call builds a new activity, which the test uses
        // to read back the stored sound choice.
        return Robolectric.buildActivity(LocalWallpaperBigPicActivity.class, intent.putExtra("path", path)).setup().get();
    }

    private int soundIcon(Activity a) {
        // The sound icon's resource id is what tells sound-on from sound-off.
        return shadowOf(((ImageView) a.findViewById(R.id.local_wallpager_big_pic_sound_iv)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsLoopingRemembersSoundAndApplies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(FileProviderUtils.liveWallpaperDir, "local.mp4");
        video.getParentFile().mkdirs();
        // An empty file is enough, since only its path is handed to the view.
        video.createNewFile();
        LocalWallpaperBigPicActivity a = open(video.getAbsolutePath());
        VideoView view = (VideoView) ((ViewGroup) a.findViewById(R.id.video_view)).getChildAt(0);
        ShadowVideoView shadow = shadowOf(view);
        assertEquals(video.getAbsolutePath(), shadow.getVideoPath());
        // Sound starts off, shown by the off icon.
        assertEquals(R.drawable.shengyingb_hd, soundIcon(a));

        // Sound is turned on before prepare, so the prepared listener must apply full volume to
        // the player it receives.
        a.findViewById(R.id.local_wallpager_big_pic_sound_iv).performClick();
        MediaPlayer player = new MediaPlayer();
        shadow.getOnPreparedListener().onPrepared(player);
        // 30 ms of looper time lets the start posted after prepare run.
        ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        // A left volume of 1 shows sound was applied to the player passed to the listener.
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
        // Moving away from position 0 makes the completion handler's rewind to 0 visible.
        view.seekTo(3000);
        view.pause(); // the player stops at the end of the video
        shadow.getOnCompletionListener().onCompletion(player);
        assertEquals(0, view.getCurrentPosition());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        // A new screen shows the sound-on icon, so the choice was stored rather than kept in the
        // first activity.
        assertEquals(R.drawable.shengyin_hd, soundIcon(open(video.getAbsolutePath())));

        TestServer.installLiveWallpaperPicker(app);
        a.findViewById(R.id.local_wallpager_big_pic_confirm_btn).performClick();
        ShadowLooper.idleMainLooper(); // lets Butter Knife take clicks again
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(259, sent.requestCode);
        // The video path is stored before the chooser starts, under the key the wallpaper side
        // reads.
        assertEquals(video.getAbsolutePath(), LiveSharePUtils.instance(app).readObject("livewallpaper_set_video"));
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, sent.intent.getAction());
        ComponentName service = new ComponentName(app, VideoWallpaper.class);
        assertEquals(service, sent.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT"); // the picker's own right
        WallpaperManager.getInstance(app).setWallpaperComponent(service);
        shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, null);
        // On success the screen finishes and records the path as the wallpaper now set.
        assertTrue(a.isFinishing());
        assertEquals(video.getAbsolutePath(), LiveSharePUtils.instance(app).readObject("livewallpaper_now_setting"));
    }
}
