/*
 * Binds the local big-picture activity. Back, sound and confirm are found, cast into the
 * activity's fields and given one shared debouncing listener that calls the activity's onClick,
 * while the video view is bound without a listener. The three clickable views are also kept here
 * so unbind can remove their listeners after the activity fields are nulled. Lookups throw when an
 * id is missing or a view has the wrong type, and a second unbind throws because target is already
 * null.
 */
package com.ellano.videowallpaper.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.ellano.videowallpaper.R;
import com.jiujie.base.widget.JJSimpleButton;

/**
 * Binds LocalWallpaperBigPicActivity's views and routes back, sound and confirm to onClick.
 * unbind undoes this and may be called once.
 */
public class LocalWallpaperBigPicActivity_ViewBinding<T extends LocalWallpaperBigPicActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the clickable views; unbind still needs them after target's fields are set
   * to null.
   */
  private View backView;
  private View soundView;
  private View confirmView;

  public LocalWallpaperBigPicActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Shared by all three views, so onClick must tell them apart by the clicked view's id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    View view;
    view = finder.findRequiredView(source, R.id.local_wallpager_big_pic_back_iv, "field 'loacalWallpagerBigPicBackIv' and method 'onClick'");
    target.loacalWallpagerBigPicBackIv = finder.castView(view, R.id.local_wallpager_big_pic_back_iv, "field 'loacalWallpagerBigPicBackIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.local_wallpager_big_pic_sound_iv, "field 'loacalWallpagerBigPicSoundIv' and method 'onClick'");
    target.loacalWallpagerBigPicSoundIv = finder.castView(view, R.id.local_wallpager_big_pic_sound_iv, "field 'loacalWallpagerBigPicSoundIv'", ImageView.class);
    soundView = view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.local_wallpager_big_pic_confirm_btn, "field 'loacalWallpagerBigPicConfirmBtn' and method 'onClick'");
    target.loacalWallpagerBigPicConfirmBtn = finder.castView(view, R.id.local_wallpager_big_pic_confirm_btn, "field 'loacalWallpagerBigPicConfirmBtn'", JJSimpleButton.class);
    confirmView = view;
    view.setOnClickListener(click);
    // The video view has no click handler, so no private copy of it is kept.
    target.videoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loacalWallpagerBigPicBackIv = null;
    target.loacalWallpagerBigPicSoundIv = null;
    target.loacalWallpagerBigPicConfirmBtn = null;
    target.videoView = null;

    backView.setOnClickListener(null);
    backView = null;
    soundView.setOnClickListener(null);
    soundView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
