/*
 * Settings screen that reads its starting state in initData (voice flag, version name, cache size,
 * QQ group from the server) and handles taps in onClick, which switches on the view id. The QQ
 * group key arrives asynchronously into qqGroupKey, which joinQQGroup checks before building its
 * intent. The cache size shown is the Glide cache plus the video preview folder, recomputed after
 * clearing. The two live wallpaper rows read and write stored paths through LiveSharePUtils and
 * hand off to VideoWallpaper, and onActivityResult only reports success.
 */
package com.ellano.videowallpaper.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jiujie.base.util.FileUtil;
import com.jiujie.base.util.glide.GlideCacheUtil;
import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.base.MyBaseActivity;
import com.ellano.videowallpaper.http.DefaultApi;
import com.ellano.videowallpaper.http.HttpSubscriber;
import com.ellano.videowallpaper.http.bean.OneKeyAddQQGroupData;
import com.ellano.videowallpaper.http.bean.UpdateData;
import com.ellano.videowallpaper.service.VideoWallpaper;
import com.ellano.videowallpaper.utils.LiveSharePUtils;
import com.ellano.videowallpaper.utils.MyUIHelper;
import com.ellano.videowallpaper.utils.PackageUtils;
import com.ellano.videowallpaper.utils.ToastUtil;
import com.ellano.videowallpaper.utils.UmengStatisUtils;
import com.ellano.videowallpaper.view.dialog.UpgradeAppDialogNew;

import java.io.File;
import java.io.IOException;

/**
 * Settings: desktop sound, version and update check, QQ group, cache size and clearing, and
 * setting the recorded live wallpaper again or resetting to the system wallpaper.
 */
public class SettingActivity extends MyBaseActivity {

    /**
     * Package-private so ButterKnife.bind in initBar can assign them; they stay null until then.
     */
    TextView settingsVoiceTv;
    TextView settingsVersionCodeTv;
    LinearLayout settingsAddQunLl;
    LinearLayout settingsClearCacheLl;
    TextView settingsClearCacheTv;
    TextView settingsAddQunTv;
    LinearLayout settingsCheckVersionLl;
    TextView paperSettingLiveWallpagerTv;
    TextView paperSettingLiveWallpagerResetTv;

    // Join key of the QQ group; null until the group request answers.
    private String qqGroupKey;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public boolean isShowTitle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initBar() {
        // initData reads the view fields, so this binding must already have run when initData is
        // called.
        ButterKnife.bind(this);
        mTitle.setTitleText("设置");
        mTitle.setLeftButtonBack(R.drawable.fanhui);
    }

    @Override
    public void initData() {
        // The text view's selected state is what shows the voice switch as on or off.
        settingsVoiceTv.setSelected(VideoWallpaper.isVoiceEnabled(this));
        settingsVersionCodeTv.setText(PackageUtils.getPackageInfo(this).versionName);
        showCacheSize();
        // A failed request is ignored and leaves qqGroupKey null, so tapping the group row then
        // shows the wait toast.
        DefaultApi.getInstance().getOneKeyAddQqGroup(new HttpSubscriber<OneKeyAddQQGroupData>() {
            @Override
            public void onSucceed(OneKeyAddQQGroupData data) {
                qqGroupKey = data.getInfo().getKey();
                settingsAddQunTv.setText(data.getInfo().getGroup());
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    // The video cache is the preview proxy's folder (see MyApplication.createProxyCache).
    private File getVideoCacheDir() {
        return new File(getExternalCacheDir(), "videoWallpaperTmp");
    }

    /**
     * Adds both cache sizes in bytes before formatting, so the row shows one total; e.g. 3 MB of
     * images and 5 MB of video appear as one 8 MB figure.
     */
    private void showCacheSize() {
        GlideCacheUtil cacheUtil = GlideCacheUtil.getInstance(this);
        long size = cacheUtil.getCacheSizeBytes() + cacheUtil.getFolderSize(getVideoCacheDir());
        settingsClearCacheTv.setText(GlideCacheUtil.getFormatSize(size));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.settings_voice_tv:
                // The state is read back after toggling rather than inverted locally, so the row
                // and the statistics follow what VideoWallpaper actually stored.
                VideoWallpaper.toggleVoice(this);
                boolean voiceOn = VideoWallpaper.isVoiceEnabled(this);
                if (voiceOn) {
                    UmengStatisUtils.statisSetting_desktop_voice_on();
                } else {
                    UmengStatisUtils.statisSetting_desktop_voice_off();
                }
                settingsVoiceTv.setSelected(voiceOn);
                break;
            case R.id.settings_add_qun_ll:
                UmengStatisUtils.statisSetting_add_group();
                joinQQGroup();
                break;
            case R.id.settings_clear_cache_ll:
                UmengStatisUtils.statisSetting_clear_cache();
                // Both caches are cleared, then the size is recomputed straight away for the row.
                GlideCacheUtil.getInstance(this).clearImageAllCache();
                FileUtil.deleteFile(getVideoCacheDir());
                showCacheSize();
                break;
            case R.id.settings_check_version_ll:
                UmengStatisUtils.statisSetting_check_new();
                checkUpdate();
                break;
            case R.id.paper_setting_local_livewallpager_tv:
                // Sets this app's live wallpaper again from the last video set successfully.
                String path = (String) LiveSharePUtils.instance(this).readObject("livewallpaper_now_setting");
                // The second key is written only for a non-empty path; applyLiveWallpaper is
                // called either way.
                if (!TextUtils.isEmpty(path)) {
                    LiveSharePUtils.instance(this).saveObject("livewallpaper_set_video", path);
                }
                new VideoWallpaper().applyLiveWallpaper(this, path);
                break;
            case R.id.paper_setting_local_livewallpager_reset_tv:
                // clearWallpaper can throw IOException; the stored paths are cleared and the toast
                // shown even when it does.
                try {
                    clearWallpaper();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // With both stored paths null, the reapply row has no saved video to use
                // afterwards.
                LiveSharePUtils.instance(this).saveObject("livewallpaper_now_setting", null);
                LiveSharePUtils.instance(this).saveObject("livewallpaper_set_video", null);
                MyUIHelper.showToastShort(this, "已恢复系统壁纸");
                break;
        }
    }

    // Opens QQ's join page for the group; a toast when QQ cannot take it.
    private void joinQQGroup() {
        if (TextUtils.isEmpty(qqGroupKey)) {
            MyUIHelper.showToastShort(this, "还没获取到数据，请稍候");
            return;
        }
        // The key is appended to a query that is already URL-encoded inside the URI, so it goes in
        // unencoded.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qqGroupKey));
        // startActivity would throw ActivityNotFoundException if no installed app handled this
        // scheme, hence the check first.
        if (MyUIHelper.isIntentExisting(this, intent)) {
            startActivity(intent);
        } else {
            MyUIHelper.showToastShort(this, "未安装手机QQ或安装的版本不支持");
        }
    }

    // Same check as MainActivity's at start, but "none" is told to the user.
    private void checkUpdate() {
        PackageInfo packageInfo = PackageUtils.getPackageInfo(this);
        // The server gets the package name and versionCode; success is taken to mean an update
        // exists, and the dialog is given data.getInfo().
        DefaultApi.getInstance().checkUpdate(packageInfo.packageName, packageInfo.versionCode, new HttpSubscriber<UpdateData>() {
            @Override
            public void onSucceed(UpdateData data) {
                ToastUtil.showToastInShort("发现新版本！");
                new UpgradeAppDialogNew(SettingActivity.this).showUpdate(data.getInfo());
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToastInShort(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 259 is handled; success is judged by whether this package is the
        // current live wallpaper, not by resultCode.
        if (requestCode == 259 && VideoWallpaper.isCurrentWallpaper(this, getPackageName())) {
            MyUIHelper.showToastShort(this, "设置成功，回桌面看看");
        }
    }
}
