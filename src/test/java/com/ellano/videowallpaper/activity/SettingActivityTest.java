/*
 * Opens SettingActivity against the stub server and taps its rows, then checks the shown texts,
 * the stored preferences and the intents that were started. open() waits until the group number
 * from the About/onekey_group request is shown, so every assertion runs after that load has
 * finished. tap() idles the main looper, so any work a click posts there is done before the test
 * checks anything. The first test seeds a 2048-byte cached video and a recorded wallpaper path.
 * The second covers a server reporting the current version as latest, a stopped server, and
 * applying when nothing is recorded.
 */
package com.ellano.videowallpaper.activity;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.TestServer;
import com.ellano.videowallpaper.service.VideoWallpaper;
import com.ellano.videowallpaper.utils.LiveSharePUtils;
import com.ellano.videowallpaper.view.dialog.UpgradeAppDialogNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen, each row as a user taps it. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Only the path is recorded in preferences; no file is created at it, because applying copies
     * just this path.
     */
    private static final String VIDEO = "/sdcard/Download/videowallpaper/liveWallpaper/set.mp4";
    private final Application app = RuntimeEnvironment.getApplication();
    private final LiveSharePUtils prefs = LiveSharePUtils.instance(app);
    /**
     * Assigned by open(); tap() and text() read it, so they need open() to have run first.
     */
    private SettingActivity screen;

    private SettingActivity open() throws Exception {
        TestServer.get();
        screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Waits for the text because the group request completes asynchronously.
        TestServer.waitFor(() -> text(R.id.settings_add_qun_tv).equals("123456789"));
        return screen;
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowAndDoTheirPart() throws Exception {
        // Writes 2048 bytes into the external cache folder that the cache-size row measures and
        // the clear-cache row deletes.
        File video = new File(app.getExternalCacheDir(), "videoWallpaperTmp/1.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        prefs.saveObject("livewallpaper_now_setting", VIDEO);
        // Installs an activity for the live wallpaper chooser, so the apply row has an activity to
        // start.
        TestServer.installLiveWallpaperPicker(app);

        open();
        assertEquals("About/onekey_group", TestServer.get().getLastPath());
        assertEquals("v1.0.1", text(R.id.setting_version_code_tv));
        // 2048 bytes are shown as 2048 / 1024 = 2.00 with two decimals and a KB unit.
        assertEquals("2.00KB", text(R.id.settings_clear_cache_tv));
        assertFalse(screen.findViewById(R.id.settings_voice_tv).isSelected());

        tap(R.id.settings_voice_tv);
        assertTrue(screen.findViewById(R.id.settings_voice_tv).isSelected());
        // The toggle's new state is persisted under the voice key that VideoWallpaper reads.
        assertEquals(Boolean.TRUE, prefs.readObject("livewallpaper_set_video_desktop_voice"));

        tap(R.id.settings_clear_cache_ll);
        assertEquals("0B", text(R.id.settings_clear_cache_tv));
        assertFalse(video.exists());

        tap(R.id.settings_check_version_ll);
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpgradeAppDialogNew);
        assertEquals("发现新版本！", ShadowToast.getTextOfLatestToast());
        // Dismissed so that later rows are tapped with no dialog on top.
        ShadowDialog.getLatestDialog().dismiss();

        tap(R.id.paper_setting_local_livewallpager_tv);
        ShadowActivity.IntentForResult set = shadowOf(screen).getNextStartedActivityForResult();
        // The request code is compared exactly as the activity uses it.
        assertEquals(259, set.requestCode);
        assertEquals(new ComponentName(screen, VideoWallpaper.class),
                set.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // Applying copies the current-setting path into livewallpaper_set_video, the key the
        // wallpaper engine reads at start.
        assertEquals(VIDEO, prefs.readObject("livewallpaper_set_video"));

        // Reset removes both keys and confirms with a toast.
        tap(R.id.paper_setting_local_livewallpager_reset_tv);
        assertNull(prefs.readObject("livewallpaper_now_setting"));
        assertNull(prefs.readObject("livewallpaper_set_video"));
        assertEquals("已恢复系统壁纸", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void latestVersionOrNoServerToastsAndNothingRecordedIsNotSetAgain() throws Exception {
        // Reports the installed version as 3; the server is sent that value as versioncode and
        // answers with no newer version, so no dialog is shown.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 3;
        open();
        tap(R.id.settings_check_version_ll);
        TestServer.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", TestServer.get().getLastFields().get("versioncode"));
        assertNull(ShadowDialog.getLatestDialog());
        // With the server stopped, the same check fails with the connection-failure message that
        // HttpSubscriber maps from ConnectException.
        TestServer.stop();
        tap(R.id.settings_check_version_ll);
        TestServer.waitFor(() -> "网络中断，请检查您的网络状态".equals(ShadowToast.getTextOfLatestToast()));

        // Nothing is recorded under livewallpaper_now_setting in this test, so apply shows a
        // failure toast and starts no activity.
        tap(R.id.paper_setting_local_livewallpager_tv);
        assertEquals("设置失败，请重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }
}
