/*
 * Drives VideoWallpaper's engine through the host callbacks in order: onCreate, onSurfaceCreated,
 * then onVisibilityChanged(true), after which exactly one MediaPlayer must exist. startEngine()
 * clears the static in-memory videoPath and records the path in preferences, so the engine has to
 * fall back to the recorded path. A ShadowMediaPlayer create listener collects every new player
 * into players, and the registered media info makes the path playable. The tests check looping and
 * pausing while hidden, the volume following the voice toggle, and when applyLiveWallpaper clears
 * the current wallpaper.
 */
package com.ellano.videowallpaper.service;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;

import com.ellano.videowallpaper.TestServer;
import com.ellano.videowallpaper.utils.LiveSharePUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live wallpaper engine, driven as the wallpaper host drives it. */
@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperTest {
    /**
     * Not a real file; the media info registered in startEngine() is what lets the player prepare
     * it.
     */
    private static final String VIDEO = "/sdcard/Download/videowallpaper/liveWallpaper/chosen.mp4";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the create listener in creation order, so index 0 is the engine's player.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    /** A fresh wallpaper process: no path handed over in memory, the recorded one is used. */
    private WallpaperService.Engine startEngine() throws Exception {
        Field inMemory = VideoWallpaper.class.getDeclaredField("videoPath");
        inMemory.setAccessible(true);
        // The field is static, so the receiver is null.
        inMemory.set(null, null);
        LiveSharePUtils.instance(app).saveObject("livewallpaper_set_video", VIDEO);
        // MediaInfo(5000, 0) gives a 5000 ms duration and no preparation delay, so the player can
        // prepare at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        VideoWallpaper service = Robolectric.buildService(VideoWallpaper.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        // Exactly one player proves that becoming visible created a single player.
        assertEquals(1, players.size());
        return engine;
    }

    @Test
    public void enginePlaysRecordedVideoLoopingAndPausesWhenHidden() throws Exception {
        WallpaperService.Engine engine = startEngine();
        MediaPlayer player = players.get(0);
        ShadowMediaPlayer shadow = shadowOf(player);
        assertEquals(DataSource.toDataSource(VIDEO), shadow.getDataSource());
        assertTrue(player.isLooping());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        // Voice is off unless it was toggled, so the player starts at volume 0.
        assertEquals(0f, shadow.getLeftVolume(), 0f);

        // Hiding pauses the same player, and showing it again resumes that player; no new player
        // is created.
        engine.onVisibilityChanged(false);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadow.getState());
        engine.onVisibilityChanged(true);
        assertTrue(player.isPlaying());
    }

    @Test
    public void voiceIsOffByDefaultAndToggleReachesPlayingEngine() throws Exception {
        String key = "livewallpaper_set_video_desktop_voice";
        // After this first check the key reads back as FALSE rather than null.
        assertFalse(VideoWallpaper.isVoiceEnabled(app));
        assertEquals(Boolean.FALSE, LiveSharePUtils.instance(app).readObject(key));
        // Toggled before the engine starts, so the new engine starts at volume 1.
        VideoWallpaper.toggleVoice(app);
        startEngine();
        ShadowMediaPlayer shadow = shadowOf(players.get(0));
        assertEquals(1f, shadow.getLeftVolume(), 0f);

        VideoWallpaper.toggleVoice(app);
        // Idling the main looper lets the toggle reach the engine that is already playing, so the
        // volume changes without a restart.
        ShadowLooper.idleMainLooper();
        assertEquals(0f, shadow.getLeftVolume(), 0f);
        assertEquals(Boolean.FALSE, LiveSharePUtils.instance(app).readObject(key));
        VideoWallpaper.toggleVoice(app);
        ShadowLooper.idleMainLooper();
        assertEquals(1f, shadow.getRightVolume(), 0f);
        assertTrue(VideoWallpaper.isVoiceEnabled(app));
    }

    /** A screen that applies the wallpaper and notes whether it cleared the current one. */
    public static class Applier extends Activity {
        /**
         * Set only by the override below, so the test can see whether applying cleared the
         * wallpaper.
         */
        boolean cleared;

        @Override
        public void clearWallpaper() {
            // Records the call instead of clearing anything.
            cleared = true;
        }
    }

    @Test
    public void applyKeepsAnotherWallpaperAndClearsOnlyItsOwnForTheNewVideo() throws Exception {
        TestServer.installLiveWallpaperPicker(app);
        Applier a = Robolectric.buildActivity(Applier.class).setup().get();
        new VideoWallpaper().applyLiveWallpaper(a, VIDEO);
        // With another wallpaper active, applying starts the chooser; the request code is compared
        // exactly as applyLiveWallpaper uses it.
        assertEquals(259, shadowOf(a).getNextStartedActivityForResult().requestCode);
        assertFalse(a.cleared); // cancelling the chooser leaves the user's wallpaper

        // The permission lets the test make this service the current wallpaper.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, VideoWallpaper.class));
        new VideoWallpaper().applyLiveWallpaper(a, VIDEO);
        // Only when this service is already the live wallpaper does applying a new video clear it.
        assertTrue(a.cleared);
    }
}
