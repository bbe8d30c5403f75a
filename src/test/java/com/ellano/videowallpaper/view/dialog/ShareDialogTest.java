/*
 * Checks the full share flow of the wallpaper detail screen. The test opens that screen from a
 * bare host activity through the intent that LiveWallpaperDetailActivity.start fires, then waits
 * for the detail data to load from TestServer. It shares twice through the dialog that the share
 * button opens: once to WeChat friends, and once to the SMS entry, which has to produce a chooser.
 * It then drives the listener from ShareHelper by hand, to check that the waiting dialog opened by
 * onStart is closed by onResult after its host has finished.
 */
package com.ellano.videowallpaper.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.TestServer;
import com.ellano.videowallpaper.activity.LiveWallpaperDetailActivity;
import com.ellano.videowallpaper.utils.ShareHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The detail screen's share dialog, to WeChat through the share stand-in and to "other" through the chooser. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Test
    public void detailShareDialogSharesToWechatAndOtherAndWaitingDialogEnds() throws Exception {
        String base = TestServer.get().getBaseUrl();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start() only fires an Intent from host, so the test reads it back with
        // getNextStartedActivity and builds the detail screen from it; the screen then receives
        // exactly these extras: id 2, the title and the TestServer urls.
        LiveWallpaperDetailActivity.start(host, 2, base + "media/thumb/2.png", base + "media/hd/2.mp4",
                base + "media/preview/2.mp4", "海边风景", "1M", 1);
        Intent open = shadowOf(host).getNextStartedActivity();
        LiveWallpaperDetailActivity detail = Robolectric.buildActivity(LiveWallpaperDetailActivity.class, open).setup().get();
        // Polls until the private infoBean field is set, so the share clicks below run only after
        // the detail data has loaded.
        TestServer.waitFor(() -> TestServer.field(detail, "infoBean") != null);

        detail.findViewById(R.id.activity_live_wallpaper_share_tv).performClick();
        // Runs the posted main-thread work so the share dialog is showing before getLatestDialog
        // reads it.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ds_wechat_friend).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        detail.findViewById(R.id.activity_live_wallpaper_share_tv).performClick();
        ShadowLooper.idleMainLooper();
        // The SMS entry is the "other" target: it must start a chooser that wraps an ACTION_SEND
        // intent, not a platform share.
        ShadowDialog.getLatestDialog().findViewById(R.id.ds_sms).performClick();
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("海边风景", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the fixed sentence around the title, followed directly by the share page url
        // for id 2 with no separator.
        assertEquals("我在用动态壁纸《海边风景》，快来看看吧" + base + "media/share/2.html", send.getStringExtra(Intent.EXTRA_TEXT));

        // A share that ends after its screen was closed still takes the waiting dialog away.
        UMShareListener listener = ShareHelper.getListener(host);
        // onStart alone opens the waiting dialog on host, so the latest dialog after this call is
        // that one.
        listener.onStart(SHARE_MEDIA.WEIXIN);
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        host.finish();
        listener.onResult(SHARE_MEDIA.WEIXIN);
        assertFalse(waiting.isShowing());
    }
}
