/*
 * Connects the live wallpaper detail activity's layout to its fields. The constructor looks up
 * each required view through the Finder and stores it in the activity. The back, voice, setting,
 * download and share views also get one shared debouncing listener that forwards to the activity's
 * onClick. Those five views are kept in private fields so unbind can detach the listener after it
 * has nulled the activity's fields. Each lookup throws when its id is absent from the layout, and
 * a second unbind throws because target is already null.
 */
package com.ellano.videowallpaper.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.ellano.videowallpaper.R;
import com.jiujie.base.widget.RotateImageView;

/**
 * Binds LiveWallpaperDetailActivity's views and routes its five clickable views to onClick.
 * unbind undoes this and may be called once.
 */
public class LiveWallpaperDetailUnbinder<T extends LiveWallpaperDetailActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are held here so unbind can still remove their listeners after the activity's
   * own fields are nulled.
   */
  private View liveWallpaperBackIvView;
  private View liveWallpaperVoiceIvView;
  private View liveWallpaperSettingIvView;
  private View liveWallpaperDownloadRlView;
  /**
   * The share view has no field on the activity, so this is the only reference unbind has to it.
   */
  private View liveWallpaperShareTvView;

  public LiveWallpaperDetailUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // One listener instance serves all five views, so target.onClick gets the clicked view and
    // must tell them apart by its id. The debouncing base ignores clicks that arrive in the same
    // main-thread pass as one already handled.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    View view;
    // findRequiredViewAsType does lookup and cast in one step; it throws if the id is missing or
    // the view is not a RelativeLayout.
    target.titleLyout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLyout'", RelativeLayout.class);
    // Views with a click handler are looked up once as a plain View, so the same reference serves
    // the typed field, the private copy and the listener.
    view = finder.findRequiredView(source, R.id.activity_live_wallpaper_back_iv, "field 'liveWallpaperBackIv' and method 'onClick'");
    target.liveWallpaperBackIv = finder.castView(view, R.id.activity_live_wallpaper_back_iv, "field 'liveWallpaperBackIv'", ImageView.class);
    liveWallpaperBackIvView = view;
    view.setOnClickListener(click);
    target.liveWallpaperTitleTv = finder.findRequiredViewAsType(source, R.id.activity_live_wallpaper_title_tv, "field 'liveWallpaperTitleTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.activity_live_wallpaper_voice_iv, "field 'liveWallpaperVoiceIv' and method 'onClick'");
    target.liveWallpaperVoiceIv = finder.castView(view, R.id.activity_live_wallpaper_voice_iv, "field 'liveWallpaperVoiceIv'", ImageView.class);
    liveWallpaperVoiceIvView = view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.activity_live_wallpaper_setting_iv, "field 'liveWallpaperSettingIv' and method 'onClick'");
    target.liveWallpaperSettingIv = finder.castView(view, R.id.activity_live_wallpaper_setting_iv, "field 'liveWallpaperSettingIv'", ImageView.class);
    liveWallpaperSettingIvView = view;
    view.setOnClickListener(click);
    target.liveWallpaperCoverBgIv = finder.findRequiredViewAsType(source, R.id.activity_live_wallpaper_cover_bg_iv, "field 'liveWallpaperCoverBgIv'", ImageView.class);
    target.liveWallpaperClickRl = finder.findRequiredViewAsType(source, R.id.activity_live_wallpaper_click_bg_rl, "field 'liveWallpaperClickRl'", RelativeLayout.class);
    target.videoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.liveWallpaperDefaultIv = finder.findRequiredViewAsType(source, R.id.activity_live_wallpaper_default_iv, "field 'liveWallpaperDefaultIv'", ImageView.class);
    target.liveWallpaperPlayIv = finder.findRequiredViewAsType(source, R.id.activity_live_wallpaper_play_iv, "field 'liveWallpaperPlayIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.activity_live_wallpaper_download_rl, "field 'liveWallpaperDownloadRl' and method 'onClick'");
    target.liveWallpaperDownloadRl = finder.castView(view, R.id.activity_live_wallpaper_download_rl, "field 'liveWallpaperDownloadRl'", RelativeLayout.class);
    liveWallpaperDownloadRlView = view;
    view.setOnClickListener(click);
    // The share view only gets the listener; the description mentions just the method, and no
    // activity field receives it.
    view = finder.findRequiredView(source, R.id.activity_live_wallpaper_share_tv, "method 'onClick'");
    liveWallpaperShareTvView = view;
    view.setOnClickListener(click);
    // castView fails here if the layout puts any view other than a RotateImageView at this id.
    target.liveWallpaperLoadingRiv = finder.findRequiredViewAsType(source, R.id.activity_live_wallpaper_loading_riv, "field 'liveWallpaperLoadingRiv'", RotateImageView.class);
    target.liveWallpaperDownloadLeftTv = finder.findRequiredViewAsType(source, R.id.activity_live_wallpaper_download_left_tv, "field 'liveWallpaperDownloadLeftTv'", TextView.class);
    target.liveWallpaperDownloadRightTv = finder.findRequiredViewAsType(source, R.id.activity_live_wallpaper_download_right_tv, "field 'liveWallpaperDownloadRightTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call lands here because the first one nulled this.target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the activity no longer holds the view tree through them.
    target.titleLyout = null;
    target.liveWallpaperBackIv = null;
    target.liveWallpaperTitleTv = null;
    target.liveWallpaperVoiceIv = null;
    target.liveWallpaperSettingIv = null;
    target.liveWallpaperCoverBgIv = null;
    target.liveWallpaperClickRl = null;
    target.videoView = null;
    target.liveWallpaperDefaultIv = null;
    target.liveWallpaperPlayIv = null;
    target.liveWallpaperDownloadRl = null;
    target.liveWallpaperLoadingRiv = null;
    target.liveWallpaperDownloadLeftTv = null;
    target.liveWallpaperDownloadRightTv = null;

    // Removing the listener drops the anonymous listener's reference to target, which the view
    // would otherwise keep.
    liveWallpaperBackIvView.setOnClickListener(null);
    liveWallpaperBackIvView = null;
    liveWallpaperVoiceIvView.setOnClickListener(null);
    liveWallpaperVoiceIvView = null;
    liveWallpaperSettingIvView.setOnClickListener(null);
    liveWallpaperSettingIvView = null;
    liveWallpaperDownloadRlView.setOnClickListener(null);
    liveWallpaperDownloadRlView = null;
    liveWallpaperShareTvView.setOnClickListener(null);
    liveWallpaperShareTvView = null;

    // Cleared last so the null check at the top rejects any later call.
    this.target = null;
  }
}
