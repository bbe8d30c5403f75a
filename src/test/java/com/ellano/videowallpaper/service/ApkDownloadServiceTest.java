/*
 * Starts ApkDownloadService with apkUrl, apkName and apkPath extras that point at files on the
 * stub server. It then polls the NotificationManager shadow until the single notification shows
 * its final title. A successful run leaves a 4096-byte APK named after apkName and a dismissible
 * notification whose content intent installs that file through the FileProvider. A failed run
 * leaves a single dismissible failure notification. FileDownloader's service binding is released
 * after each test, so the next test binds afresh.
 */
package com.ellano.videowallpaper.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.ellano.videowallpaper.TestServer;
import com.ellano.videowallpaper.UpdateAndNetworkTest;
import com.liulishuo.filedownloader.FileDownloader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The APK download service, started by intent, downloads with a progress notification. */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloadServiceTest {

    @After
    public void unbind() {
        FileDownloader.getImpl().unBindService();
    }

    @Test
    public void downloadsApkWithProgressNotificationThatInstalls() throws Exception {
        String base = TestServer.get().getBaseUrl();
        // Sets up the file downloads fetched from the stub server, as UpdateAndNetworkTest does
        // for its own tests.
        UpdateAndNetworkTest.hostFileDownloads();
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(Environment.getExternalStorageDirectory(), "Download/videowallpaper/apk");
        Intent start = new Intent(app, ApkDownloadService.class).putExtra("apkUrl", base + "media/app/3.apk")
                .putExtra("apkName", "动态壁纸").putExtra("apkPath", dir.getAbsolutePath());
        // Confirms the intent resolves to a declared service, not just that the class can be
        // built.
        assertNotNull(app.getPackageManager().resolveService(start, 0)); // registered in the manifest
        // Creates the service and delivers the start intent with flags 0 and start id 1, as the
        // system would for a first start.
        ApkDownloadService service = Robolectric.buildService(ApkDownloadService.class, start).create()
                .startCommand(0, 1).get();

        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both conditions are needed because the same single notification first shows progress and
        // only later changes its title.
        UpdateAndNetworkTest.waitTimed(() -> shadowOf(nm).getAllNotifications().size() == 1 && "下载完成".equals(
                shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE)));
        // the progress notification became the finished one: its progress stays, the install intent is added
        Notification done = shadowOf(nm).getAllNotifications().get(0);
        // The file is written into apkPath and named apkName plus ".apk"; its 4096 bytes match
        // what the stub serves.
        assertEquals(4096, new File(dir, "动态壁纸.apk").length());
        assertEquals("点击安装动态壁纸", done.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(100, done.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals(100, done.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        // The ongoing flag is cleared once the download is done, so the user can dismiss the
        // notification.
        assertEquals(0, done.flags & Notification.FLAG_ONGOING_EVENT);
        Intent install = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The content URI maps the file under Download/videowallpaper to the provider path
        // videowallpaper, with the UTF-8 bytes of the APK name percent-encoded.
        assertEquals("content://com.ellano.videowallpaper.fileProvider/videowallpaper/apk/"
                + "%E5%8A%A8%E6%80%81%E5%A3%81%E7%BA%B8.apk", install.getDataString());
    }

    @Test
    public void failedDownloadIsToldAndStickyRestartWithoutIntentStartsNothing() throws Exception {
        String base = TestServer.get().getBaseUrl();
        UpdateAndNetworkTest.hostFileDownloads();
        Application app = RuntimeEnvironment.getApplication();
        // The stub does not serve this APK, so the download fails.
        Intent start = new Intent(app, ApkDownloadService.class).putExtra("apkUrl", base + "media/app/9.apk")
                .putExtra("apkName", "动态壁纸").putExtra("apkPath", app.getCacheDir().getAbsolutePath());
        ApkDownloadService service = Robolectric.buildService(ApkDownloadService.class, start).create()
                .startCommand(0, 1).get();

        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        UpdateAndNetworkTest.waitTimed(() -> shadowOf(nm).getAllNotifications().size() == 1 && "下载失败".equals(
                shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE)));
        assertEquals(0, shadowOf(nm).getAllNotifications().get(0).flags & Notification.FLAG_ONGOING_EVENT);

        // A null intent is what a sticky restart delivers; it must start no download, so the
        // notification count stays at 1.
        service.onStartCommand(null, Service.START_FLAG_RETRY, 2);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }
}
