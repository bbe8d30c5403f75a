/*
 * Connects LiveWallpaperDetailActivity to ButterKnife's binding: bind passes the finder, target
 * and source on to bindActivity, which returns a LiveWallpaperDetailUnbinder built from them.
 */
package com.ellano.videowallpaper.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveWallpaperDetailActivity_ViewBinder implements ViewBinder<LiveWallpaperDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, LiveWallpaperDetailActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, LiveWallpaperDetailActivity target, Object source) {
    return new LiveWallpaperDetailUnbinder<>(target, finder, source);
  }
}
