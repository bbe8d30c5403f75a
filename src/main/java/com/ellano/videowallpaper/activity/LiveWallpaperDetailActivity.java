/*
 * Shows one live wallpaper: a preview streamed through the cache proxy from subVideoUrl, and a
 * full download of videoUrl that can then be applied as the live wallpaper. initBar reads the
 * launch extras and sets up the views and the download button, and it creates proxyCache,
 * fileNameGenerator and videoWallpaper. initData, prepareVideo and startDownload use those
 * objects, so initBar has to run before them. The download writes to a file named
 * fileNameGenerator.generate(videoUrl) plus ".ls" and renames it when done. Progress and
 * completion travel as EventBus IntHolder messages into onMessage, where 100 means finished. A tap
 * on the download button goes through checkPermissionAndDownload to startDownloadOrSet, which
 * either starts the download or applies the finished file.
 */
package com.ellano.videowallpaper.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.jiujie.base.APP;
import com.jiujie.base.jk.DownloadFileListen;
import com.jiujie.base.jk.OnListener;
import com.jiujie.base.util.SharePHelper;
import com.jiujie.base.util.appupdate.DownloadFileUtil;
import com.jiujie.base.util.glide.GlideUtil;
import com.jiujie.base.widget.RotateImageView;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.ellano.videowallpaper.FileProviderUtils;
import com.ellano.videowallpaper.MyApplication;
import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.event.EventMessages;
import com.ellano.videowallpaper.base.MyBaseActivity;
import com.ellano.videowallpaper.http.DefaultApi;
import com.ellano.videowallpaper.http.HttpSubscriber;
import com.ellano.videowallpaper.http.bean.BaseData;
import com.ellano.videowallpaper.http.bean.LiveWallpagerDetailData;
import com.ellano.videowallpaper.service.VideoWallpaper;
import com.ellano.videowallpaper.utils.FileUtils;
import com.ellano.videowallpaper.utils.LiveSharePUtils;
import com.ellano.videowallpaper.utils.MyUIHelper;
import com.ellano.videowallpaper.utils.NetWorkUtils;
import com.ellano.videowallpaper.utils.UIUtil;
import com.ellano.videowallpaper.utils.UmengStatisUtils;
import com.ellano.videowallpaper.view.dialog.ShareDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Detail screen for one live wallpaper. It previews through the cache proxy, downloads the full
 * video and applies it. The three video-view listeners are onPrepared, onCompletion and onError.
 */
public class LiveWallpaperDetailActivity extends MyBaseActivity implements com.devbrackets.android.exomedia.listener.OnPreparedListener,
        com.devbrackets.android.exomedia.listener.OnCompletionListener, com.devbrackets.android.exomedia.listener.OnErrorListener {

    /**
     * Created in initBar, and takes a local file path to apply as the live wallpaper.
     */
    private VideoWallpaper videoWallpaper;

    @BindView(R.id.title_layout)
    RelativeLayout titleLyout;
    @BindView(R.id.activity_live_wallpaper_back_iv)
    ImageView liveWallpaperBackIv;
    @BindView(R.id.activity_live_wallpaper_title_tv)
    TextView liveWallpaperTitleTv;
    @BindView(R.id.activity_live_wallpaper_voice_iv)
    ImageView liveWallpaperVoiceIv;
    @BindView(R.id.activity_live_wallpaper_setting_iv)
    ImageView liveWallpaperSettingIv;
    @BindView(R.id.activity_live_wallpaper_cover_bg_iv)
    ImageView liveWallpaperCoverBgIv;
    @BindView(R.id.activity_live_wallpaper_click_bg_rl)
    RelativeLayout liveWallpaperClickRl;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.activity_live_wallpaper_default_iv)
    ImageView liveWallpaperDefaultIv;
    @BindView(R.id.activity_live_wallpaper_play_iv)
    ImageView liveWallpaperPlayIv;
    @BindView(R.id.activity_live_wallpaper_download_rl)
    RelativeLayout liveWallpaperDownloadRl;
    @BindView(R.id.activity_live_wallpaper_loading_riv)
    RotateImageView liveWallpaperLoadingRiv;
    @BindView(R.id.activity_live_wallpaper_download_left_tv)
    TextView liveWallpaperDownloadLeftTv;
    @BindView(R.id.activity_live_wallpaper_download_right_tv)
    TextView liveWallpaperDownloadRightTv;
    /**
     * Stays null until requestDetail succeeds with non-null info, so sharing, startDownloadOrSet
     * and the re-prepare in onResume all wait for it, while onMessage reads it without a check.
     */
    private LiveWallpagerDetailData.InfoBean infoBean;
    /**
     * Read from the intent only when jumpType is 3; otherwise it stays "" and is passed as is to
     * getWallpaperDetail.
     */
    private String keyWord = "";
    private int jumpType = 0;

    /**
     * Falls back to 0 when the intent has no "id" extra.
     */
    private int wallpaperId = 0;

    /**
     * 下载
     */
    private DownloadFileUtil downloader;
    /**
     * Used as the video preview image, the default image and the blurred background.
     */
    private String thumb;
    /**
     * 原始视频地址
     */
    private String videoUrl;
    /**
     * 通过缓存代理播放的视频地址
     */
    private String subVideoUrl;
    private String title;
    /**
     * A display string that goes in parentheses on the download button, and is shown again after a
     * failed download.
     */
    private String size;

    /**
     * Shared proxy from MyApplication; prepareVideo plays its proxy URL for subVideoUrl rather
     * than subVideoUrl directly.
     */
    private HttpProxyCacheServer proxyCache;
    /**
     * Maps a video URL to a fixed file name, so the same videoUrl always resolves to the same path
     * under liveWallpaperDir; initBar relies on this to spot an earlier download.
     */
    private Md5FileNameGenerator fileNameGenerator;
    /**
     * Set in startDownload to the generated name plus ".ls"; onFail and onPause build the partial
     * file's path from it.
     */
    private String tempFileName;
    /**
     * 是否下载完成
     */
    private boolean isDownloaded;
    /**
     * 是否下载中
     */
    private boolean isDownloading;

    private ShareDialog shareDialog;
    private boolean isLoading;
    private boolean hasReportedPlay = false; // 详情页播放只统计一次

    /**
     * Launches without a keyword, so no "keyWord" extra is added; note that jumpType moves to the
     * third argument in the call.
     */
    public static void start(Context context, int id, String thumb, String videoUrl, String subVideoUrl, String title, String size, int jumpType) {
        startWithKeyWord(context, id, jumpType, thumb, videoUrl, subVideoUrl, title, size, null);
    }

    /**
     * The extra keys written here must match those read in initBar. Each launch also records a
     * total-count statistic.
     */
    public static void startWithKeyWord(Context context, int id, int jumpType, String thumb, String videoUrl, String subVideoUrl, String title, String size, String keyWord) {
        Intent intent = new Intent(context, LiveWallpaperDetailActivity.class);
        intent.putExtra("jumpType", jumpType);
        intent.putExtra("id", id);
        intent.putExtra("thumb", thumb);
        intent.putExtra("subVideoUrl", subVideoUrl);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("title", title);
        intent.putExtra("size", size);
        if (!TextUtils.isEmpty(keyWord)) {
            intent.putExtra("keyWord", keyWord);
        }
        context.startActivity(intent);
        UmengStatisUtils.statisVideoWallpaper_total();
    }

    // 分享
    private void showShareDialog() {
        // With no detail data yet, a tap on share does nothing.
        if (infoBean != null) {
            shareDialog = new ShareDialog(mActivity, infoBean.getThumb(), infoBean.getTitle(), infoBean.getShareDes(), infoBean.getShareUrl());
            shareDialog.show();
        }
    }

    /**
     * Mirrors the stored "livewallpaper_set_video_detail_voice" flag; refreshVoiceState reloads it
     * from storage on each resume.
     */
    private boolean isVoiceOn = false;


    @OnClick({R.id.activity_live_wallpaper_back_iv, R.id.activity_live_wallpaper_voice_iv, R.id.activity_live_wallpaper_setting_iv, R.id.activity_live_wallpaper_download_rl, R.id.activity_live_wallpaper_share_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_live_wallpaper_back_iv:
                finish();
                break;
            case R.id.activity_live_wallpaper_voice_iv: // 开闭声音
                if (!isVoiceOn) {
                    liveWallpaperVoiceIv.setImageResource(R.drawable.shengyin);
                    videoView.setVolume(1.0f);
                    UmengStatisUtils.statisVideoWallpaper_detail_voice_on();
                    isVoiceOn = true;
                } else {
                    liveWallpaperVoiceIv.setImageResource(R.drawable.shengyin_g);
                    videoView.setVolume(0.0f);
                    UmengStatisUtils.statisVideoWallpaper_detail_voice_off();
                    isVoiceOn = false;
                }
                // Stores the new state, so refreshVoiceState and the next prepareVideo pick up the
                // same volume.
                SharePHelper.instance(LiveWallpaperDetailActivity.this).saveObject("livewallpaper_set_video_detail_voice", isVoiceOn);
                break;
            case R.id.activity_live_wallpaper_setting_iv: // 设置
                UmengStatisUtils.statisVideoWallpaper_setting();
                SettingActivity.launch(this);
                break;
            case R.id.activity_live_wallpaper_download_rl: // 下载和设置
                checkPermissionAndDownload();
                break;
            case R.id.activity_live_wallpaper_share_tv: // 分享
                UmengStatisUtils.statisVideoWallpaper_share();
                showShareDialog();
                break;
        }
    }

    /**
     * The checks run in a fixed order: an empty URL, then a download in progress, then an existing
     * download, which is applied straight away, then missing downloader or detail data, and only
     * after that a new download.
     */
    private void startDownloadOrSet() {
        if (TextUtils.isEmpty(videoUrl)) return;
        if (isDownloading) {
            MyUIHelper.showToastShort(this, "下载中...");
            return;
        }
        if (isDownloaded) {
            // Saves the final file path, without the ".ls" suffix, the same path that is applied
            // on the next line.
            LiveSharePUtils.instance(LiveWallpaperDetailActivity.this).saveObject("livewallpaper_set_video", FileProviderUtils.liveWallpaperDir + fileNameGenerator.generate(videoUrl));
            MyUIHelper.showLog(FileProviderUtils.liveWallpaperDir + fileNameGenerator.generate(videoUrl));
            videoWallpaper.applyLiveWallpaper(LiveWallpaperDetailActivity.this, FileProviderUtils.liveWallpaperDir + fileNameGenerator.generate(videoUrl));
            return;
        }
        // downloader is built in initData and infoBean arrives later from requestDetail, so an
        // early tap only shows a wait message.
        if (downloader == null || infoBean == null) {
            MyUIHelper.showToastShort(mActivity, "还没获取到数据，请稍候");
            return;
        }
        // For the network type names "wap", "2g" and "eg", a dialog showing the video size comes
        // first. For "wifi" the download starts at once. Any other name shows a network error and
        // does not download.
        String type = NetWorkUtils.getNetworkTypeName(this);
        if (type.equals("wap") || type.equals("2g") || type.equals("eg")) {
            UIUtil.showEnsureDialog(mActivity, "当前视频大小：" + infoBean.getSize() + "，您处于非wifi环境中，是否继续？", new OnListener<Boolean>() {
                @Override
                public void onListen(Boolean ensure) {
                    // isDownloading is set before start(), so a second tap during the download
                    // only shows the "下载中..." toast.
                    isDownloading = true;
                    liveWallpaperDownloadLeftTv.setText("下载中 0%");
                    liveWallpaperDownloadRightTv.setText("");
                    downloader.start();
                }
            });
        } else if (type.equals("wifi")) {
            isDownloading = true;
            liveWallpaperDownloadLeftTv.setText("下载中 0%");
            liveWallpaperDownloadRightTv.setText("");
            downloader.start();
        } else {
            MyUIHelper.showToastShort(this, "网络错误...下载失败");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_wallpaper_detail;
    }

    /**
     * 通过缓存代理地址准备预览视频
     */
    public void prepareVideo() {
        // The play icon stays visible until the user taps to start playback. The volume comes from
        // the stored preference, and all three listeners are attached again on each call.
        liveWallpaperPlayIv.setVisibility(View.VISIBLE);
        videoView.setVideoPath(proxyCache.getProxyUrl(subVideoUrl));
        if (refreshVoiceState()) {
            videoView.setVolume(1.0f);
        } else {
            videoView.setVolume(0.0f);
        }
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
    }

    @Override
    public void initData() {
        // The detail request runs asynchronously. startDownload only builds the downloader without
        // starting it. The preview is prepared at once, so it does not wait for the detail data.
        requestDetail();
        startDownload();
        prepareVideo();
    }

    public void startDownload() {
        // Example: for the name N returned by the generator, the download writes N.ls, and
        // onFinish renames it to N in liveWallpaperDir.
        final String fileName = fileNameGenerator.generate(videoUrl);
        tempFileName = fileName + ".ls";
        downloader = new DownloadFileUtil(videoUrl, FileProviderUtils.liveWallpaperDir, tempFileName, new DownloadFileListen() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onStart(long fileSize) {

            }
            @Override
            public void onFinish(String file) {
                // When the screen is finishing, the completed .ls file is neither renamed nor
                // announced.
                if (mActivity != null && !mActivity.isFinishing()) {
                    File tempFile = new File(file);
                    if (tempFile.exists()) {
                        File endFile = new File(FileProviderUtils.liveWallpaperDir, fileName);
                        // The rename gives the file its final name, which initBar and onMessage
                        // look for. On success, posting 100 moves the button into the "set" state
                        // through onMessage on the main thread. On failure the partial file is
                        // deleted.
                        boolean result = tempFile.renameTo(endFile);
                        if (result) {
                            if (infoBean != null) {
                                // Links the final file path to this wallpaper's thumbnail; it is
                                // skipped when the detail data never arrived.
                                LiveSharePUtils.instance(mActivity).addThumb(endFile.getAbsolutePath(), infoBean.getThumb());
                            }
                            EventBus.getDefault().post(new EventMessages.IntHolder(100));
                        } else {
                            tempFile.delete();
                            MyUIHelper.showToastShort(LiveWallpaperDetailActivity.this.mActivity, "下载失败");
                        }
                    }
                }
            }

            @Override
            public void onFail(String error) {
                // A failed download leaves no .ls file behind, and the button offers it again.
                File failFile = new File(FileProviderUtils.liveWallpaperDir, tempFileName);
                if (failFile.exists()) {
                    failFile.delete();
                }
                // Returns the button to its initial "download HD (size)" state, so a later tap can
                // start again.
                isDownloading = false;
                liveWallpaperDownloadLeftTv.setText("下载高清");
                liveWallpaperDownloadRightTv.setText("（ " + size + " ）");
            }

            @Override
            public void onLoading(long loaded, int percent) {
                if (mActivity != null && !mActivity.isFinishing()) {
                    // Only values below 100 are posted here. The 100 message comes only from
                    // onFinish, after the rename, so the button never switches to "set" before the
                    // final file exists.
                    if (percent < 100) {
                        EventBus.getDefault().post(new EventMessages.IntHolder(percent));
                    }
                    MyUIHelper.showLog("=======刷新下载进度");
                }
            }
        });
    }

    /**
     * With no stored value, it defaults to off and saves that default. Otherwise it reads the
     * stored Boolean. Either way it updates the icon and returns the flag.
     */
    public boolean refreshVoiceState() {
        if (SharePHelper.instance(LiveWallpaperDetailActivity.this).readObject("livewallpaper_set_video_detail_voice") == null) {
            liveWallpaperVoiceIv.setImageResource(R.drawable.shengyin_g);
            isVoiceOn = false;
            SharePHelper.instance(LiveWallpaperDetailActivity.this).saveObject("livewallpaper_set_video_detail_voice", isVoiceOn);
        } else if ((Boolean) SharePHelper.instance(LiveWallpaperDetailActivity.this).readObject("livewallpaper_set_video_detail_voice")) {
            liveWallpaperVoiceIv.setImageResource(R.drawable.shengyin);
            isVoiceOn = true;
        } else {
            liveWallpaperVoiceIv.setImageResource(R.drawable.shengyin_g);
            isVoiceOn = false;
        }
        return isVoiceOn;
    }

    private void requestDetail() {

        // Sends the id, jumpType and keyWord taken from the intent. Both outcomes end the loading
        // state, with success or failure, and only non-null info replaces infoBean.
        DefaultApi.getInstance().getWallpaperDetail(wallpaperId, jumpType, keyWord, new HttpSubscriber<LiveWallpagerDetailData>(mActivity, true) {
            @Override
            public void onSucceed(LiveWallpagerDetailData liveWallpaperDetailData) {
                setLoadingEnd();
                if (liveWallpaperDetailData.getInfo() != null) {
                    infoBean = liveWallpaperDetailData.getInfo();
                    MyUIHelper.showLog("infoId====" + infoBean.getId());
                }
            }

            @Override
            public void onFail(String error) {
                setLoadingFail();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessages.IntHolder message) {
        if (TextUtils.isEmpty(videoUrl)) return;
        if (message.getValue() == 100) {
            // Saves the final path under the "videoUrl" key and marks the state as downloaded. It
            // then asks for a media update on the file and stores the thumbnail keyed by that
            // path. infoBean must be set by this point.
            LiveSharePUtils.instance(this).saveObject("videoUrl", FileProviderUtils.liveWallpaperDir + fileNameGenerator.generate(videoUrl));
            liveWallpaperDownloadLeftTv.setText("设为桌面");
            liveWallpaperDownloadRightTv.setText("");
            isDownloaded = true;
            isDownloading = false;
            FileUtils.updataMedia(mActivity, FileProviderUtils.liveWallpaperDir + fileNameGenerator.generate(videoUrl));
            LiveSharePUtils.instance(this).saveObject(FileProviderUtils.liveWallpaperDir + fileNameGenerator.generate(videoUrl), infoBean.getThumb());

            // Applies the new file right away only when this app's wallpaper is not already the
            // current one. Otherwise it just reports that the download is finished.
            if (!VideoWallpaper.isCurrentWallpaper(this, getPackageName())) { // 如果没设置过视频壁纸
                videoWallpaper.applyLiveWallpaper(this, FileProviderUtils.liveWallpaperDir + fileNameGenerator.generate(videoUrl));
            } else {
                MyUIHelper.showToastShort(this, "下载完成");
            }
            UmengStatisUtils.statisVideoWallpaper_download();
            // Reports the download to the server once per completed download; both outcomes are
            // only logged.
            DefaultApi.getInstance().reportDownloadHits(infoBean.getId(), new HttpSubscriber<BaseData>() {
                @Override
                public void onSucceed(BaseData baseData) {
                    MyUIHelper.showLog("onSucceed=========" + baseData.getMsg());
                }

                @Override
                public void onFail(String error) {
                    MyUIHelper.showLog("onFail=========" + error);
                }
            });
        } else {
            liveWallpaperDownloadLeftTv.setText("下载中 " + message.getValue() + "%");
            liveWallpaperDownloadRightTv.setText("");
        }
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    protected void initBar() {
        // Views have to be bound before any field below touches them. The EventBus registration
        // here is undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        videoWallpaper = new VideoWallpaper();
        proxyCache = MyApplication.getProxyCache(this);
        fileNameGenerator = new Md5FileNameGenerator();
        Intent intent = getIntent();
        if (intent != null) {
            jumpType = intent.getIntExtra("jumpType", 0);
            wallpaperId = intent.getIntExtra("id", 0);
            thumb = intent.getStringExtra("thumb");
            subVideoUrl = intent.getStringExtra("subVideoUrl");
            videoUrl = intent.getStringExtra("videoUrl");
            title = intent.getStringExtra("title");
            size = intent.getStringExtra("size");
            // The keyword only counts for jumpType 3, which matches how startWithKeyWord is used.
            if (jumpType == 3) {
                keyWord = intent.getStringExtra("keyWord");
            }

            videoView.setPreviewImage(Uri.parse(thumb));
            GlideUtil.instance().setDefaultImage(this, thumb, liveWallpaperDefaultIv, UIUtil.getDefaultId());
            GlideUtil.instance().setSimpleBlur(this, thumb, liveWallpaperCoverBgIv, UIUtil.getDefaultId(), 12, 4);
            liveWallpaperTitleTv.setText(title);
            // If the final file from an earlier download exists, the button starts in the "set"
            // state and no download is needed.
            if (FileUtils.isFileExist(FileProviderUtils.liveWallpaperDir + fileNameGenerator.generate(videoUrl))) {
                liveWallpaperDownloadLeftTv.setText("设为桌面");
                liveWallpaperDownloadRightTv.setText("");
                isDownloaded = true;
            } else {
                liveWallpaperDownloadLeftTv.setText("下载高清");
                liveWallpaperDownloadRightTv.setText("（ " + size + " ）");
                isDownloaded = false;
            }
        }
        // Makes the title bar tall enough to cover the status bar plus the title height.
        setViewHeight(titleLyout, APP.getTitleHeight() + APP.getStatusBarHeight());

        // Tapping the preview area toggles between pause and play. The first start on this screen
        // records the play statistic once. The default image is hidden 500 ms after starting, so
        // the cover stays up while playback begins.
        liveWallpaperClickRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    liveWallpaperPlayIv.setVisibility(View.VISIBLE);
                    videoView.pause();
                } else {
                    if (!hasReportedPlay) {
                        MyUIHelper.showLog("点开详情页面播放");
                        hasReportedPlay = true;
                        UmengStatisUtils.statisVideoWallpaper_play();
                    }
                    liveWallpaperPlayIv.setVisibility(View.GONE);
                    liveWallpaperDefaultIv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            liveWallpaperDefaultIv.setVisibility(View.GONE);
                        }
                    }, 500);
                    videoView.start();
                }
            }
        });
    }

    /**
     * 准备完成后结束加载状态
     */
    @Override
    public void onPrepared() {
        // Ends the loading state 30 ms after the video is prepared, instead of inside the
        // callback.
        videoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                setLoadingEnd();
            }
        }, 30);
    }

    /**
     * 播放结束
     */
    @Override
    public void onCompletion() {
        // Restarting on completion makes the preview loop.
        videoView.restart();
    }

    /**
     * 播放出错
     */
    @Override
    public boolean onError(Exception e) {
        // A playback error puts the screen into its loading-failed state.
        setLoadingFail();
        return false;
    }

    @Override
    protected void onPause() {
        // Pauses playback before the superclass call.
        videoView.pause();
        super.onPause();
        //删除临时文件
        File tempFile = new File(FileProviderUtils.liveWallpaperDir, tempFileName);
        // Once the screen is left, no partial .ls file for this video is kept; a download under way
        // goes on while the screen is only in the background.
        if (tempFile.exists() && isFinishing()) {
            // Runs only when leaving for good, so a partial .ls file is kept while the screen is
            // merely in the background.
            tempFile.delete();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping playback means onResume must prepare the video again. The icon and cover come
        // back so the screen reappears in its "tap to play" state.
        videoView.stopPlayback();
        liveWallpaperPlayIv.setVisibility(View.VISIBLE);
        liveWallpaperDefaultIv.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initBar, so no IntHolder messages reach this screen after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        videoView.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updates the voice icon even when no detail data exists yet. Without infoBean the preview
        // is not prepared here, and the one from initData is used instead.
        refreshVoiceState();
        if (infoBean != null) {
            prepareVideo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a result for request code 259. The path is saved as the current setting only if
        // this app's wallpaper is now active and a videoUrl exists.
        if (requestCode == 259 && VideoWallpaper.isCurrentWallpaper(this, getPackageName()) && !TextUtils.isEmpty(videoUrl)) { // 设置成功之后保存地址
            MyUIHelper.showLog("回调成功");
            MyUIHelper.showToastShort(LiveWallpaperDetailActivity.this, "设置成功，回桌面看看");
            MyUIHelper.showLog("当前设置的视频桌面地址===========" + FileProviderUtils.liveWallpaperDir + fileNameGenerator.generate(videoUrl));
            LiveSharePUtils.instance(LiveWallpaperDetailActivity.this).saveObject("livewallpaper_now_setting", FileProviderUtils.liveWallpaperDir + fileNameGenerator.generate(videoUrl));
        }
    }

    /**
     * Download or apply goes ahead only when the permission result's granted flag is set. Otherwise only
     * a log line is written.
     */
    private void checkPermissionAndDownload() {
        // requestEach emits one Permission result for each requested name; only storage write
        // access is requested here.
        RxPermissions rxPermissions = RxPermissions.getInstance(LiveWallpaperDetailActivity.this);
        rxPermissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Action1<Permission>() {
            @Override
            public void call(Permission permission) {
                if (permission.granted) {
                    // 已授权，继续下载或设置
                    startDownloadOrSet();

                } else {
                    Log.e("requestPermission", "无" + permission.name + "权限，请在系统权限管理中给予壁纸精灵相应权限！");
                }
            }
        });
    }
}
