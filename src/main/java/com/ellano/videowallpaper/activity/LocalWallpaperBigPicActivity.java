/*
 * Shows one local video file full screen as a muted-by-default looping preview, with a sound
 * toggle and a button that asks VideoWallpaper to install the file as a live wallpaper. initBar
 * binds the views and reads the file path from the launching intent. loadVideo, called from
 * initData and again from every onResume, feeds that path to the VideoView and registers this
 * activity as its prepared, completion and error listener, so playback starts in onPrepared and
 * loops in onCompletion. The sound choice is kept in SharePHelper under a fixed key; onResume
 * reads it before loadVideo so the volume matches. When the result for request code 259 comes back
 * and this package's wallpaper is now current, the path is saved and the screen closes.
 */
package com.ellano.videowallpaper.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.jiujie.base.util.SharePHelper;
import com.jiujie.base.widget.JJSimpleButton;
import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.base.MyBaseActivity;
import com.ellano.videowallpaper.service.VideoWallpaper;
import com.ellano.videowallpaper.utils.LiveSharePUtils;
import com.ellano.videowallpaper.utils.MyUIHelper;

public class LocalWallpaperBigPicActivity extends MyBaseActivity implements OnPreparedListener, OnCompletionListener, OnErrorListener {

    @BindView(R.id.local_wallpager_big_pic_back_iv)
    ImageView loacalWallpagerBigPicBackIv;
    @BindView(R.id.local_wallpager_big_pic_sound_iv)
    ImageView loacalWallpagerBigPicSoundIv;
    @BindView(R.id.local_wallpager_big_pic_confirm_btn)
    JJSimpleButton loacalWallpagerBigPicConfirmBtn;
    @BindView(R.id.video_view)
    VideoView videoView;

    /**
     * Mirrors the sound icon and the stored preference; loadVideo maps it to volume 1 (on) or 0
     * (muted).
     */
    private boolean soundOn = false;
    /**
     * Created in initBar; used only by the confirm button.
     */
    private VideoWallpaper wallpaper;
    /**
     * Null or empty keeps loadVideo in its failure state and makes the confirm button show a toast
     * instead of applying.
     */
    private String videoPath;
    private String description;

    /**
     * The file path travels under the extra "path", which initBar reads back.
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, LocalWallpaperBigPicActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        loadVideo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 259 is handled; if the user leaves without the wallpaper becoming
        // current, the screen stays open and nothing is saved.
        if (requestCode == 259) {
            boolean is = VideoWallpaper.isCurrentWallpaper(this, getPackageName());
            if (is) {
                // finish() only schedules the close, so the toast, log and save below still run.
                finish();
                MyUIHelper.showToastShort(this, "设置成功，回桌面看看");
                MyUIHelper.showLog("当前设置的动态壁纸桌面地址===========" + videoPath);
                // Records which video is now the live wallpaper under "livewallpaper_now_setting".
                LiveSharePUtils.instance(this).saveObject("livewallpaper_now_setting", videoPath);
            }
        }
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_wallpaper_big_pic;
    }

    @OnClick({R.id.local_wallpager_big_pic_back_iv, R.id.local_wallpager_big_pic_confirm_btn, R.id
            .local_wallpager_big_pic_sound_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.local_wallpager_big_pic_back_iv:
                finish();
                break;
            case R.id.local_wallpager_big_pic_sound_iv:
                // Each tap flips the flag, swaps the icon and sets volume to 1 or 0, so two taps
                // return to the starting state.
                if (!soundOn) {
                    loacalWallpagerBigPicSoundIv.setImageResource(R.drawable.shengyin_hd);
                    videoView.setVolume(1f);
                    soundOn = true;
                } else {
                    loacalWallpagerBigPicSoundIv.setImageResource(R.drawable.shengyingb_hd);
                    videoView.setVolume(0f);
                    soundOn = false;
                }
                // Persisting here lets loadSoundSetting restore the same choice on the next
                // onResume.
                SharePHelper.instance(this).saveObject("livewallpaper_set_video_detail_voice", soundOn);
                break;
            case R.id.local_wallpager_big_pic_confirm_btn:
                // Guards against a launch without a path, so applyLiveWallpaper is never called
                // with an empty path.
                if (TextUtils.isEmpty(videoPath)) {
                    MyUIHelper.showToastShort(this, "数据还没准备好哦");
                } else {
                    wallpaper.applyLiveWallpaper(this, videoPath);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void initBar() {
        // Views must be bound before any field below or in loadVideo is touched.
        ButterKnife.bind(this);
        wallpaper = new VideoWallpaper();
        Intent intent = getIntent();
        // The path is still null if the extra was missing; loadVideo then shows the failure state.
        if (intent != null) {
            videoPath = intent.getStringExtra("path");
            videoView.setVisibility(View.VISIBLE);
            loacalWallpagerBigPicSoundIv.setVisibility(View.VISIBLE);
        }
    }


    Thread backgroundThread;

    /**
     * Sets the loading state first; it ends in onPrepared via setLoadingEnd or in onError via
     * setLoadingFail. An empty path fails at once with a toast.
     */
    public void loadVideo() {
        MyUIHelper.showLog("mCurrentImageUrl============" + videoPath);
        setLoading();
        if (TextUtils.isEmpty(videoPath)) {
            MyUIHelper.showToastShort(mActivity, "数据还没准备好");
            setLoadingFail();
        } else {
            videoView.setVideoPath(videoPath);
            videoView.setScaleType(ScaleType.CENTER_CROP);
            // Volume follows soundOn, so onResume must run loadSoundSetting before calling this.
            if (soundOn) {
                videoView.setVolume(1f);
            } else {
                videoView.setVolume(0f);
            }
            videoView.setOnPreparedListener(this);
            videoView.setOnCompletionListener(this);
            videoView.setOnErrorListener(this);
        }
    }

    @Override
    public void onPrepared() {
        setLoadingEnd();
        // Playback is started 30 ms later through the view's message queue instead of inside the
        // callback.
        videoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoView.start();
            }
        }, 30);
    }

    @Override
    public void onCompletion() {
        // Restarting on completion makes the preview loop endlessly.
        videoView.restart();
    }

    @Override
    public boolean onError(Exception e) {
        setLoadingFail();
        return false;
    }

    @Override
    protected void onPause() {
        // Paused before the base class handles onPause.
        videoView.pause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is stopped here; onResume calls loadVideo again to set the path and start over.
        videoView.stopPlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player once the activity is gone.
        videoView.release();
    }

    /**
     * With no stored value it writes false, so a first visit starts muted. Otherwise the stored
     * Boolean sets both the icon and soundOn, which is also returned.
     */
    public boolean loadSoundSetting() {
        if (SharePHelper.instance(this).readObject("livewallpaper_set_video_detail_voice") == null) {
            loacalWallpagerBigPicSoundIv.setImageResource(R.drawable.shengyingb_hd);
            soundOn = false;
            SharePHelper.instance(this).saveObject("livewallpaper_set_video_detail_voice", soundOn);
        } else {
            if ((Boolean) SharePHelper.instance(this).readObject("livewallpaper_set_video_detail_voice")) {
                loacalWallpagerBigPicSoundIv.setImageResource(R.drawable.shengyin_hd);
                soundOn = true;
            } else {
                loacalWallpagerBigPicSoundIv.setImageResource(R.drawable.shengyingb_hd);
                soundOn = false;
            }
        }
        return soundOn;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadSoundSetting();
        // Skips reloading when there is no path, so a missing extra does not toast again on each
        // resume.
        if (videoPath != null && !videoPath.equals("")) {
            loadVideo();
        }
    }
}
