/*
 * A dialog that shows an update's description, then downloads and installs the new APK. showUpdate
 * stores the UpdateInfo and shows the dialog only while the app's process is in front;
 * onCreateView binds the views and setUiBeforShow fills in the text. The upgrade button's label
 * acts as the state. "立即升级" and "重试" start a FileDownloader task into FileProviderUtils.tmpDir,
 * whose callbacks move the progress bar and change the label. "立即安装" passes the downloaded file to
 * PackageUtils.commandIntall.
 */
package com.ellano.videowallpaper.view.dialog;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.ellano.videowallpaper.FileProviderUtils;
import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.http.oldhttp.model.UpdateInfo;
import com.ellano.videowallpaper.utils.PackageUtils;

import java.io.File;
import java.util.List;

public class UpgradeAppDialog extends BaseDialog {
    String tag = "UpgradeAppDialog";
    private UpdateInfo updateInfo;
    @BindView(R.id.upgrade_upgradebtn)
    TextView upgradeUpgradebtn;
    @BindView(R.id.upgrade_progress_bar)
    NumberProgressBar upgradeProgressBar;
    @BindView(R.id.upgrade_content)
    TextView upgradeContent;
    File apkFile;

    public UpgradeAppDialog(Activity context) {
        super(context);

    }


    @Override
    public View onCreateView() {
        // The dialog takes 80% of the screen width, zooms in when shown and has no dismiss
        // animation.
        widthScale(0.8f);
        showAnim(new ZoomInEnter());

        dismissAnim(null);
        View inflate = View.inflate(mContext, R.layout.dialog_upgradeapp, null);
        ButterKnife.bind(this, inflate);

        return inflate;

    }

    @Override
    public void setUiBeforShow() {
        // updateInfo is null unless showUpdate ran first; in that case the text stays as the
        // layout set it.
        if (updateInfo != null) {
            upgradeContent.setText(updateInfo.getDescription());
        }
    }

    public void showUpdate(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
        if (updateInfo.getForceVersion() == null) {
        }
        // When the process is not in front, the info is kept but nothing is shown.
        if (isAppInForeground()) {
            show();
        }
    }
    @OnClick(R.id.upgrade_upgradebtn)
    public void onViewClicked() {
        // Disabling the button first keeps quick repeated taps from starting a second download.
        // Every download callback except pending and progress enables it again.
        upgradeUpgradebtn.setEnabled(false);
        String s = upgradeUpgradebtn.getText().toString();

        if (s.equals("立即升级")) {
            startDownload();
        }
        if (s.equals("立即安装")) {
            installApk(apkFile);
        }
        if (s.equals("重试")) {
            startDownload();
        }
    }

    private void startDownload() {
        upgradeUpgradebtn.setVisibility(View.GONE);
        upgradeProgressBar.setVisibility(View.VISIBLE);
        upgradeProgressBar.setMax(100);
        String apk = updateInfo.getApk();
        // The file name has no version, so each download reuses the same path in tmpDir.
        apkFile = new File(FileProviderUtils.tmpDir + updateInfo.getName() + ".apk");
       FileDownloader.getImpl().create(apk)
               .setPath(apkFile.getAbsolutePath())
               .setListener(new FileDownloadLargeFileListener() {
                   @Override
                   protected void pending(BaseDownloadTask baseDownloadTask, long soFarBytes, long totalBytes) {
                       Log.e(tag, "pending: ");
                   }

                   @Override
                   protected void progress(BaseDownloadTask task, long soFar, long total) {
                       // Percent in long arithmetic: 512 of 2048 bytes gives 51200 / 2048 = 25. A
                       // total of 0 or less shows 0 instead of dividing by zero.
                       int progress = total > 0 ? (int) (soFar * 100 / total) : 0;
                       upgradeProgressBar.setProgress(progress);
                       Log.e(tag, "progress: ");
                   }

                   @Override
                   protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                       Log.e(tag, "paused: ");
                       showRetry();
                       upgradeUpgradebtn.setEnabled(true);

                   }

                   @Override
                   protected void completed(BaseDownloadTask task) {
                       Log.e(tag, "completed: ");
                       // The label becomes "立即安装" before installing starts, so a later tap
                       // installs the same file again without downloading.
                       upgradeUpgradebtn.setVisibility(View.VISIBLE);
                       upgradeProgressBar.setVisibility(View.GONE);
                       upgradeUpgradebtn.setText("立即安装");
                       installApk(apkFile);
                       upgradeUpgradebtn.setEnabled(true);
                   }

                   @Override
                   protected void error(BaseDownloadTask task, Throwable e) {
                       Log.e(tag, "error: " +e.getMessage() );
                       showRetry();
                       upgradeUpgradebtn.setEnabled(true);
                   }

                   @Override
                   protected void warn(BaseDownloadTask task) {
                       Log.e(tag, "warn: ");
                       // A warning only re-enables the button; the progress bar stays in place and
                       // the button stays hidden.
                       upgradeUpgradebtn.setEnabled(true);
                   }
               }).start();
    }

    /** A failed or paused download brings the button back as 重试. */
    private void showRetry() {
        upgradeUpgradebtn.setVisibility(View.VISIBLE);
        upgradeProgressBar.setVisibility(View.GONE);
        upgradeUpgradebtn.setText("重试");
    }

    private void installApk(File file) {
          PackageUtils.commandIntall(file);
    }

    private boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = activityManager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcessInfoList) {
            if (runningAppProcessInfo.processName.equals(mContext.getPackageName())) {
                // Any importance other than IMPORTANCE_BACKGROUND counts as in front. If no
                // running process has this package name, the result is false.
                return runningAppProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
            }
        }

        return false;
    }
}
