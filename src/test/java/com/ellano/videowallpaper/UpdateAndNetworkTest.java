/*
 * Drives MainActivity's start-up update check against the test server, and the app's connectivity
 * receiver, through Robolectric. The update tests start the server first. Where a download
 * happens, they call hostFileDownloads() so FileDownloader can bind its service and pass progress
 * back within the JVM; waitTimed() then advances the main looper in timed steps so its batched
 * callbacks arrive. The upgrade dialog is driven through its views: it swaps its button row for a
 * progress bar while downloading and back afterwards, then fires an install intent through the
 * file provider. After each test the download service is unbound, so the next test binds afresh.
 */
package com.ellano.videowallpaper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ellano.videowallpaper.http.bean.UpdateData;
import com.ellano.videowallpaper.view.dialog.UpgradeAppDialogNew;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update offer at start (APK download, installer) and the network loss told, both from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndNetworkTest {
    /**
     * Compared exactly through ShadowToast, so any change in the app's wording of the loss message
     * fails the network tests.
     */
    static final String LOST = "网络连接已断开，请检查网络设置";
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * The device as FileDownloader meets it: its download service created when bound and its binder handed
     * over, room on the storage, and external storage where FileProviderUtils read it (Robolectric moves it
     * per test, a device does not).
     */
    public static void hostFileDownloads() {
        Application app = RuntimeEnvironment.getApplication();
        // Three getParentFile() steps climb from tmpDir to the storage root, so tmpDir must sit
        // exactly three levels below it. Setting that root as external storage lines up the paths
        // the app builds from it with tmpDir.
        ShadowEnvironment.setExternalStorageDirectory(new File(FileProviderUtils.tmpDir).getParentFile()
                .getParentFile().getParentFile().toPath());
        // Registers the storage root with 1000 blocks, all free and available, so free-space
        // queries on it report room instead of zero.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        // Creates the separate-process download service inside this JVM and takes its binder. The
        // next call hands that binder to any bindService aimed at that component.
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get()
                .onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
        // One JVM holds both processes and FileDownloader's one message flow: the service took it over,
        // hand it back to the app's side, where its IPC callback would deliver
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /** Waits while time goes on: FileDownloader hands its callbacks to the main thread in timed batches. */
    public static void waitTimed(Callable<Boolean> condition) throws Exception {
        // idleMainLooper(10) advances the looper clock 10 ms before each check, so delayed posts
        // become due; plain waitFor only runs tasks that are already due.
        TestServer.waitFor(() -> {
            ShadowLooper.idleMainLooper(10);
            return condition.call();
        });
    }

    @After
    public void unbind() {
        // Unbinding after each test keeps a binder from this test's service from staying attached
        // to FileDownloader's shared instance in the next test.
        FileDownloader.getImpl().unBindService();
    }

    @Test
    public void newerVersionOffersDialogThatDownloadsAndInstalls() throws Exception {
        // Started before the activity so the server is listening when MainActivity sends its
        // start-up request.
        TestServer.get();
        hostFileDownloads();
        // A leftover APK in the temp directory; the assertion after the download checks that it
        // was cleared.
        File stale = new File(FileProviderUtils.tmpDir, "old.apk");
        stale.getParentFile().mkdirs();
        assertTrue(stale.createNewFile());

        Robolectric.buildActivity(MainActivity.class).setup();
        // The update check is asynchronous: the dialog appears only after the server's upgrade
        // answer is handled on the main thread.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpgradeAppDialogNew);
        assertTrue(ShadowToast.showedToast("发现新版本！"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The release notes come from the server's upgrade answer and are shown unchanged,
        // newlines included.
        assertEquals("1.新增城市分类\n2.下载更快更稳定\n3.修复已知问题",
                ((TextView) dialog.findViewById(R.id.upgrade_content)).getText().toString());

        TextView upgrade = dialog.findViewById(R.id.upgrade_upgradebtn);
        RoundCornerProgressBar bar = dialog.findViewById(R.id.upgrade_progress_bar);
        TextView percent = dialog.findViewById(R.id.upgrade_progress_bar_num_tv);
        // The tap hides the button row and shows the progress bar and percentage at once, before
        // any bytes arrive.
        upgrade.performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.update_btn_ll).getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, percent.getVisibility());
        // The button label changes to the install label only when the download completes, so this
        // wait spans the whole transfer.
        waitTimed(() -> "立即安装".equals(upgrade.getText().toString()));

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_btn_ll).getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, percent.getVisibility());
        // 4096 bytes is the full APK the server returns. The file name joins the name and version
        // from the upgrade answer and adds .apk, as the 9.0 case in the next test also shows.
        assertEquals(4096, new File(FileProviderUtils.tmpDir, "动态壁纸1.3.0.apk").length());
        assertFalse(stale.exists());
        // The download must have fetched the APK path given in the server's upgrade answer.
        assertTrue(TestServer.get().getRequests().contains("/media/app/3.apk"));
        // The expected URI carries the fileProvider authority and the videowallpaper/tmp path,
        // with the non-ASCII file name percent-encoded as Uri writes it.
        String apkUri = "content://com.ellano.videowallpaper.fileProvider/videowallpaper/tmp/"
                + "%E5%8A%A8%E6%80%81%E5%A3%81%E7%BA%B81.3.0.apk";
        // getNextStartedActivity removes the intent it returns, so the check after the second tap
        // sees only the intent that tap started.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apkUri, install.getDataString());
        // installation state: the button installs again
        upgrade.performClick();
        ShadowLooper.idleMainLooper(); // the frame ends: Butter Knife takes clicks again
        assertEquals(apkUri, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void noNewerVersionStaysSilent() throws Exception {
        TestServer.get();
        // Raising the installed versionCode to 3 puts the app at the level of the server's offer,
        // so no dialog or toast is expected.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 3;
        Robolectric.buildActivity(MainActivity.class).setup();
        // The request arriving does not mean its answer was handled. The short sleep and the idle
        // after it give the response time to reach the main thread before the dialog's absence is
        // checked.
        TestServer.waitFor(() -> TestServer.get().getRequests().contains("/about/upgrade"));
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(ShadowToast.showedToast("发现新版本！"));
    }

    @Test
    public void dialogStaysUntilCancelledAndFailedDownloadOffersRetryInstallingNothing() throws Exception {
        String base = TestServer.get().getBaseUrl();
        hostFileDownloads();
        // A bare Activity hosts the dialog, so the dialog is tested without MainActivity's own
        // update check running.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gson reads this lenient JSON with unquoted keys and single quotes. The apk URL points at
        // 9.apk, which the test expects to fail.
        UpdateData.InfoBean info = new Gson().fromJson("{apk:'" + base + "media/app/9.apk',name:'动态壁纸',version:'9.0'}",
                UpdateData.InfoBean.class);

        UpgradeAppDialogNew dialog = new UpgradeAppDialogNew(activity);
        dialog.showUpdate(info);
        ShadowLooper.idleMainLooper(); // shown and laid out before the user taps
        // Back is ignored: the dialog stays up until the cancel button is tapped.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.upgrade_cancelbtn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        // A fresh dialog, since the first one was dismissed.
        dialog = new UpgradeAppDialogNew(activity);
        dialog.showUpdate(info);
        ShadowLooper.idleMainLooper();
        TextView upgrade = dialog.findViewById(R.id.upgrade_upgradebtn);
        upgrade.performClick();
        // the download's error callback has run once the dialog logs it
        waitTimed(() -> ShadowLog.getLogsForTag("UpgradeAppDialog").stream().anyMatch(l -> l.msg.startsWith("error")));
        // After the failure the button offers a retry and the row comes back. No installer is
        // started, and no APK file is left behind.
        assertEquals("重试", upgrade.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_btn_ll).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.upgrade_progress_bar).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(new File(FileProviderUtils.tmpDir, "动态壁纸9.0.apk").exists());

        // in the background (importance 400) the offer is not shown
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo();
        background.processName = app.getPackageName();
        background.importance = 400;
        // Listing this app's process at importance 400 makes showUpdate skip showing the dialog.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(background));
        dialog = new UpgradeAppDialogNew(activity);
        dialog.showUpdate(info);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void networkLossIsToldToUser() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // A null active network means no connection, so the broadcast leads the receiver
        // MainActivity registered to toast the loss.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.showedToast(LOST));
    }

    @Test
    public void networkReceiverIgnoresConnectedAndWifiStateAndEndsWithActivity() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The default active network is still connected here, so the connectivity broadcast must
        // show no toast.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowToast.showedToast(LOST));

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The network is gone, but a Wi-Fi state broadcast still shows nothing; only the
        // connectivity action is acted on.
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowToast.showedToast(LOST));

        // The network is still null, so a toast here would only come from a receiver left
        // registered after destroy.
        main.pause().stop().destroy();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowToast.showedToast(LOST));
    }
}
