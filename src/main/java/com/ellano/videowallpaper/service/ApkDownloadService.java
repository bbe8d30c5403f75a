/*
 * Downloads an APK from the URL in the start intent and shows its progress in a notification that
 * ends as a tap-to-install prompt. onStartCommand passes the intent extras to startDownload, which
 * starts a FileDownloader task with its own ApkDownloadListener. Every listener callback that
 * touches the notification goes through updateNotification. That method keeps one
 * NotificationCompat.Builder per task id in notificationBuilders: the first call for an id creates
 * and posts the notification, and later calls update it. A non-null file turns the notification
 * into the install prompt, and error removes the builder so that the id starts fresh next time.
 */
package com.ellano.videowallpaper.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.ellano.videowallpaper.FileProviderUtils;
import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.http.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ApkDownloadService extends Service
{
    /**
     * Set in onCreate, which runs before onStartCommand, so startDownload always has it.
     */
    FileDownloader downloader;
    /**
     * Fetched lazily on the first updateNotification call; error relies on the updateNotification
     * call just before it having set this.
     */
    NotificationManager notificationManager;
    /**
     * Builders keyed by download task id, so progress updates reuse the same notification instead
     * of posting new ones. Only error removes entries; a completed download's builder stays in the
     * map.
     */
    Map<Integer,NotificationCompat.Builder> notificationBuilders=new HashMap<>();

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        // The service is only started, never bound.
        return null;
    }
    @Override
    public void onCreate()
    {
        super.onCreate();
        downloader = FileDownloader.getImpl();
        LogUtil.logVerbose("创建ApkDownloadService");
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        LogUtil.logVerbose("onStartCommand");
        // a sticky restart after the system killed the service brings no intent
        if (intent != null)
            startDownload(intent.getStringExtra("apkUrl"),intent.getStringExtra("apkName"),intent.getStringExtra("apkPath"));
        return super.onStartCommand(intent, flags, startId);
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * The target file is path/name.apk: path "/sdcard/Download" with name "app" gives
     * "/sdcard/Download/app.apk". A null extra becomes the text "null" in the concatenation. The
     * task starts at once, and its id keys the notification.
     */
    private void startDownload(String url,String name,String path){
        downloader.create(url)
                .setPath(path+File.separator+name+".apk")
                .setListener(new ApkDownloadListener())
                .start();
    }

    /**
     * progress is a percent from 0 to 100, drawn against a bar maximum of 100. A null path means
     * the download is still running. A non-null path makes the notification open the installer for
     * that file, but only in the update branch, when a builder for id already exists.
     */
    private void updateNotification(int progress, int id, File path)
    {
        if (notificationManager == null){
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (!notificationBuilders.containsKey(id))
        {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.drawable.logo_videowallpaper);
            // Later setter calls override earlier ones, so the notification is posted ongoing with
            // auto-cancel on.
            builder.setAutoCancel(false);
            //设置该通知不能被取消
            builder.setOngoing(true);
            builder.setShowWhen(false);
            builder.setOngoing(true);
            //当用户点击通知后，自动删除通知
            builder.setAutoCancel(true);

            builder.setTicker("开始下载");
            builder.setContentTitle("下载中..." + progress + "%");
            builder.setProgress(100, progress, false);
            Notification notification = builder.build();
            // The builder is stored before posting, so the next call for this id takes the update
            // branch.
            notificationBuilders.put(id, builder);
            notificationManager.notify(id, notification);
        } else { // 如果存在则更新进度
            final NotificationCompat.Builder builder = notificationBuilders.get(id);
            if (path != null) {
                Intent apkinstall = new Intent(Intent.ACTION_VIEW);
                // 由于没有在Activity环境下启动Activity,设置下面的标签
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //参数1 上下文, 参数2 Provider主机地址   参数3  共享的文件
                    apkinstall.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The content URI needs the authority declared for FileProvider; the read
                    // grant lets the installer open the file.
                    Uri apkUri = FileProvider.getUriForFile(this, FileProviderUtils.fileProviderAuthority, path);
                    apkinstall.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    apkinstall.setDataAndType(Uri.fromFile(path), "application/vnd.android.package-archive");
                    apkinstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Request code and flags are 0; the intent's data, which is the file URI, tells
                // apart the intents of different downloads.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, apkinstall, 0);
                builder.setContentIntent(pendingIntent);
                // Not ongoing any more, so the user can swipe the finished notification away. The
                // bar keeps its last value, which is 100 after completed.
                builder.setOngoing(false);
                // Every ".apk" in the name is removed: "app.apk" shows as "app".
                builder.setTicker(path.getName().replace(".apk", "") + "下载完成");
                builder.setContentTitle("下载完成");
                builder.setContentText("点击安装" + path.getName().replace(".apk", ""));
            } else {
                builder.setContentTitle("下载中..." + progress + "%");
                builder.setProgress(100, progress, false);
            }
            Notification notification = builder.build();

            notificationManager.notify(id, notification);
        }
    }
    class ApkDownloadListener extends FileDownloadLargeFileListener
    {
        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, long soFarBytes, long totalBytes)
        {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            LogUtil.logVerbose("connected");
        }
        @Override
        protected void error(BaseDownloadTask task, Throwable e)
        {
            LogUtil.logVerbose("error:"+e.toString());
            // the download notification, made here if no progress came first, ends as a failure the user can dismiss
            updateNotification(0,task.getId(),null);
            // Removing the builder means a later task with the same id builds a new notification.
            NotificationCompat.Builder builder = notificationBuilders.remove(task.getId());
            notificationManager.notify(task.getId(), builder.setOngoing(false).setProgress(0, 0, false).setContentTitle("下载失败").build());
        }
        @Override
        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes)
        {
            LogUtil.logVerbose("pending");
        }
        @Override//下载进度
        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes)
        {
            // a response without a length gives no total: the bar stays at 0
            int progress = totalBytes > 0 ? (int) (soFarBytes * 100 / totalBytes) : 0;
            // Worked example: 5,242,880 of 10,485,760 bytes gives 50. The product is computed as
            // long before the int cast, so large files do not overflow.
            updateNotification(progress,task.getId(),null);
        }
        @Override//暂停
        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes)
        {
            LogUtil.logVerbose("paused");
        }
        @Override//完成
        protected void completed(BaseDownloadTask task)
        {
            LogUtil.logVerbose("completed:"+task.getPath());
            // a quick download may bring no progress first: the notification must exist to finish it
            updateNotification(100,task.getId(),null);
            // The first call makes sure a builder exists; this second call turns it into the
            // install prompt.
            updateNotification(100,task.getId(),new File(task.getPath()));
        }
        @Override
        protected void warn(BaseDownloadTask task)
        {
            LogUtil.logVerbose("warn");
        }
    }
}
