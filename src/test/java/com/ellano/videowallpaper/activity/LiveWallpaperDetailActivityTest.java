/*
 * Exercises LiveWallpaperDetailActivity the way a user reaches it. The path runs from the home
 * list's first item, through the detail request to the test server, to the preview video, the
 * sound toggle and the HD download. Each test builds its intent with openFromHome(), so the id,
 * title, size and video URL extras come from the real list. detail() then waits until the activity
 * holds its loaded info. The helpers read view state back: text, the resource an icon was made
 * from, whether an image is a loaded bitmap, and the player inside the video container. network()
 * sets the active connection, and hdFile() gives where the HD video lands.
 */
package com.ellano.videowallpaper.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellano.videowallpaper.FileProviderUtils;
import com.ellano.videowallpaper.MainActivity;
import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.TestServer;
import com.ellano.videowallpaper.service.VideoWallpaper;
import com.ellano.videowallpaper.utils.LiveSharePUtils;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.jiujie.base.util.SharePHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallpaper detail screen, its preview, and the HD download that is then applied. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperDetailActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted up front so the screen's downloads and cache writes
        // proceed without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Opens the home screen and taps the first wallpaper shown, as a user does; gives the detail intent. */
    private Intent openFromHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list loads from the server asynchronously, so the image view exists only once the
        // first item is bound.
        TestServer.waitFor(() -> main.findViewById(R.id.live_wallpager_image) != null);
        main.findViewById(R.id.live_wallpager_image).performClick();
        // The tap must start the detail screen; the intent it sent, with its extras, is what the
        // tests replay.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveWallpaperDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static ActivityController<LiveWallpaperDetailActivity> detail(Intent intent) throws Exception {
        ActivityController<LiveWallpaperDetailActivity> c = Robolectric.buildActivity(LiveWallpaperDetailActivity.class, intent).setup();
        // infoBean is set once the show request's answer is handled. Reading it by reflection
        // waits on the data itself rather than on a view change.
        TestServer.waitFor(() -> TestServer.field(c.get(), "infoBean") != null);
        return c;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int icon(Activity a, int id) {
        // getCreatedFromResId gives the resource id the drawable was made from, or -1 if it was
        // made from none; shows() relies on that to tell a loaded image from a placeholder.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static boolean shows(Activity a, int id) {
        Drawable d = ((ImageView) a.findViewById(id)).getDrawable();
        // A BitmapDrawable with no resource id was loaded from elsewhere (here the thumbnail
        // fetched from the server), not from the placeholder resource.
        return d instanceof BitmapDrawable && shadowOf(d).getCreatedFromResId() == -1;
    }

    private static android.widget.VideoView player(Activity a) {
        // video_view is a container, and the VideoView is its first child, so the cast fails if
        // the activity adds anything before it.
        return (android.widget.VideoView) ((ViewGroup) a.findViewById(R.id.video_view)).getChildAt(0);
    }

    private static void network(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type means offline and sets the active network to null. Any other type gives
        // a connected, available network with the given type and subtype.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    private static File hdFile(Intent intent, String suffix) {
        String url = intent.getStringExtra("videoUrl");
        // The HD file is named by Md5FileNameGenerator from the videoUrl extra under
        // liveWallpaperDir. The suffix '.ls' gives the name the tests expect while a download is
        // unfinished.
        return new File(FileProviderUtils.liveWallpaperDir + new Md5FileNameGenerator().generate(url) + suffix);
    }

    @Test
    public void detailShowsWallpaperPreviewsThroughCacheAndKeepsVoiceChoice() throws Exception {
        Intent intent = openFromHome();
        int id = intent.getIntExtra("id", 0);
        ActivityController<LiveWallpaperDetailActivity> c = detail(intent);
        LiveWallpaperDetailActivity a = c.get();
        // The last request must be the show request, carrying the id taken from the home list.
        assertEquals("index/show", TestServer.get().getLastPath());
        assertEquals(String.valueOf(id), TestServer.get().getLastFields().get(""));
        assertEquals(intent.getStringExtra("title"), text(a, R.id.activity_live_wallpaper_title_tv));
        // The title sits flush between the back icon and the share button, so its edges must match
        // theirs exactly.
        assertEquals(a.findViewById(R.id.activity_live_wallpaper_back_iv).getRight(), a.findViewById(R.id.activity_live_wallpaper_title_tv).getLeft());
        assertEquals(a.findViewById(R.id.activity_live_wallpaper_share_tv).getLeft(), a.findViewById(R.id.activity_live_wallpaper_title_tv).getRight());
        assertEquals("下载高清", text(a, R.id.activity_live_wallpaper_download_left_tv));
        // The right-hand label wraps the size extra in full-width brackets with a space inside
        // each.
        assertEquals("（ " + intent.getStringExtra("size") + " ）", text(a, R.id.activity_live_wallpaper_download_right_tv));
        // Thumbnail and blurred cover come from the wallpaper's thumb (not the placeholder).
        TestServer.waitFor(() -> shows(a, R.id.activity_live_wallpaper_default_iv) && shows(a, R.id.activity_live_wallpaper_cover_bg_iv));

        // The preview plays the small video through the cache proxy, which keeps a copy for next time.
        String preview = intent.getStringExtra("subVideoUrl");
        // On a first visit nothing is cached yet, so the player is handed the preview URL itself.
        assertEquals(preview, shadowOf(player(a)).getVideoPath());
        // The cache copy sits under videoWallpaperTmp in the external cache dir, named by the
        // generator from the preview URL. The second visit at the end plays from this file.
        File cached = new File(app.getExternalCacheDir(), "videoWallpaperTmp/" + new Md5FileNameGenerator().generate(preview));
        TestServer.waitFor(cached::exists);

        // Tap plays, tap again pauses.
        View cover = a.findViewById(R.id.activity_live_wallpaper_click_bg_rl);
        cover.performClick();
        // Advancing 500 ms of looper time lets the player prepare and start before isPlaying is
        // checked.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(player(a).isPlaying());
        assertEquals(View.GONE, a.findViewById(R.id.activity_live_wallpaper_play_iv).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.activity_live_wallpaper_default_iv).getVisibility());
        cover.performClick();
        assertFalse(player(a).isPlaying());
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_live_wallpaper_play_iv).getVisibility());

        // Sound starts off; turning it on is kept for the next detail screen.
        assertEquals(R.drawable.shengyin_g, icon(a, R.id.activity_live_wallpaper_voice_iv));
        a.findViewById(R.id.activity_live_wallpaper_voice_iv).performClick();
        assertEquals(R.drawable.shengyin, icon(a, R.id.activity_live_wallpaper_voice_iv));
        // The choice is stored as a boolean under this key, which the next detail screen reads to
        // set its icon.
        assertEquals(true, SharePHelper.instance(a).readObject("livewallpaper_set_video_detail_voice"));
        c.pause().stop().destroy();
        LiveWallpaperDetailActivity again = detail(intent).get();
        assertEquals(R.drawable.shengyin, icon(again, R.id.activity_live_wallpaper_voice_iv));
        // With the copy cached, the second screen plays the local file URI instead of the network
        // URL.
        assertEquals(Uri.fromFile(cached).toString(), shadowOf(player(again)).getVideoPath());
    }

    @Test
    public void downloadOnWifiThenAppliesAndRecordsWallpaper() throws Exception {
        // On Wi-Fi the download starts without asking first.
        network(ConnectivityManager.TYPE_WIFI, 0);
        TestServer.installLiveWallpaperPicker(app);

        Intent intent = openFromHome();
        int id = intent.getIntExtra("id", 0);
        // The hit count is taken before the download, so the check below measures only this
        // download even if earlier ones counted.
        int hits = TestServer.get().getDownloadHits(id);
        File hd = hdFile(intent, "");
        // Deleting any file left from an earlier test makes the tap actually download.
        hd.delete();
        LiveWallpaperDetailActivity a = detail(intent).get();
        a.findViewById(R.id.activity_live_wallpaper_download_rl).performClick();
        // The progress text shows 0% at the moment of the tap, before any bytes arrive.
        assertEquals("下载中 0%", text(a, R.id.activity_live_wallpaper_download_left_tv));
        TestServer.waitFor(() -> "设为桌面".equals(text(a, R.id.activity_live_wallpaper_download_left_tv)));

        // The server sizes each HD video as 8192 plus 256 bytes per id, so id 2 gives 8704. An
        // exact length, with no '.ls' file left, shows the whole file arrived and was renamed.
        assertEquals(8192 + id * 256, hd.length());
        assertFalse(hdFile(intent, ".ls").exists());
        assertEquals(hd.getPath(), LiveSharePUtils.instance(a).readObject("livewallpaper_set_video"));
        // The server's hit count may arrive after the label changes, so it is awaited rather than
        // checked at once.
        TestServer.waitFor(() -> TestServer.get().getDownloadHits(id) == hits + 1);
        // The apply intent is started for result so the chooser's return can be handled.
        Intent apply = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, apply.getAction());
        assertEquals(new ComponentName(a, VideoWallpaper.class),
                apply.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // The chooser sets this app's wallpaper and returns (request 259): the path is recorded.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // Sets this app's service as the current wallpaper, as the chooser would, so the result
        // handling sees it before recording the path.
        WallpaperManager.getInstance(a).setWallpaperComponent(new ComponentName(a, VideoWallpaper.class));
        shadowOf(a).receiveResult(apply, Activity.RESULT_OK, null);
        assertEquals("设置成功，回桌面看看", ShadowToast.getTextOfLatestToast());
        assertEquals(hd.getPath(), LiveSharePUtils.instance(a).readObject("livewallpaper_now_setting"));
    }

    @Test
    public void downloadRetriesAfterFailureAsksOnMobileRefusesOfflineIgnoresRepeatsAndDropsPartialOnLeaving() throws Exception {
        Intent intent = openFromHome();
        int id = intent.getIntExtra("id", 0);
        hdFile(intent, "").delete();
        ActivityController<LiveWallpaperDetailActivity> c = detail(intent);
        LiveWallpaperDetailActivity a = c.get();
        View download = a.findViewById(R.id.activity_live_wallpaper_download_rl);
        // A download that fails (server gone) offers the download again.
        TestServer.stop();
        network(ConnectivityManager.TYPE_WIFI, 0);
        download.performClick();
        assertEquals("下载中 0%", text(a, R.id.activity_live_wallpaper_download_left_tv));
        // After the failure the label returns to the offer text, and the size label comes back
        // too.
        TestServer.waitFor(() -> "下载高清".equals(text(a, R.id.activity_live_wallpaper_download_left_tv)));
        assertEquals("（ " + intent.getStringExtra("size") + " ）", text(a, R.id.activity_live_wallpaper_download_right_tv));
        // Restarts the server on the same port for the rest of the test.
        TestServer.get();
        String hdPath = "/media/hd/" + id + ".mp4";
        // Earlier fetches of this HD path are counted first, so later checks measure only this
        // test's requests.
        long fetched = TestServer.get().getRequests().stream().filter(hdPath::equals).count();

        // Taps are a frame apart (Butter Knife drops a second tap within one frame).
        network(-1, 0);
        // Offline, the tap must only toast, so the number of shown dialogs is kept to prove none
        // opened.
        int dialogs = ShadowDialog.getShownDialogs().size();
        download.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("网络错误...下载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // On mobile data the tap asks first in a dialog quoting the size. The label stays
        // unchanged until the user confirms.
        network(ConnectivityManager.TYPE_MOBILE, 13);
        download.performClick();
        ShadowLooper.idleMainLooper();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("当前视频大小：" + intent.getStringExtra("size") + "，您处于非wifi环境中，是否继续？",
                ((TextView) ask.findViewById(com.jiujie.base.R.id.jj_dialog_text)).getText().toString());
        assertEquals("下载高清", text(a, R.id.activity_live_wallpaper_download_left_tv));
        // The right dialog button confirms and starts the download.
        ask.findViewById(com.jiujie.base.R.id.jj_dialog_right).performClick();
        assertEquals("下载中 0%", text(a, R.id.activity_live_wallpaper_download_left_tv));

        // The file is written but the main looper is not run, so the download is still under way.
        File partial = hdFile(intent, ".ls");
        long end = System.currentTimeMillis() + 10000;
        while (partial.length() < 8192 + id * 256 && System.currentTimeMillis() < end) Thread.sleep(20);
        assertTrue(partial.exists());
        // A tap during a running download only toasts. The request count shows exactly one new
        // fetch, not a second one started.
        download.performClick();
        assertEquals("下载中...", ShadowToast.getTextOfLatestToast());
        assertEquals(fetched + 1, TestServer.get().getRequests().stream().filter(hdPath::equals).count());
        // In the background (home) the download goes on with its partial file.
        c.pause();
        assertTrue(partial.exists());
        c.resume();

        // Leaving with back, the partial file is gone by pause, and no finished file appears even
        // after queued work runs.
        a.onBackPressed();
        c.pause();
        assertFalse(partial.exists());
        ShadowLooper.idleMainLooper();
        assertFalse(hdFile(intent, "").exists());
    }
}
