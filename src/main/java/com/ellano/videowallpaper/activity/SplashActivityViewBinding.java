/*
 * Binds the splash screen's background image into a SplashActivity. The constructor finds the
 * required ImageView in source and stores it in splashBgIv, and unbind clears that field and the
 * target, throwing if called twice.
 */
package com.ellano.videowallpaper.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellano.videowallpaper.R;

public class SplashActivityViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  public SplashActivityViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.splashBgIv = finder.findRequiredViewAsType(source, R.id.splash_bg_iv, "field 'splashBgIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splashBgIv = null;

    this.target = null;
  }
}
