/*
 * Butter Knife hook: bind wraps the target activity, finder and source in a
 * LocalWallpaperBigPicActivity_ViewBinding that binds its annotated views.
 */
package com.ellano.videowallpaper.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocalWallpaperBigPicActivity_ViewBinder implements ViewBinder<LocalWallpaperBigPicActivity> {
  @Override
  public Unbinder bind(Finder finder, LocalWallpaperBigPicActivity target, Object source) {
    return new LocalWallpaperBigPicActivity_ViewBinding<>(target, finder, source);
  }
}
