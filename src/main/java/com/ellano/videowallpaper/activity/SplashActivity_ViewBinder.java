/*
 * ViewBinder for SplashActivity. bind wraps the activity, Finder and source in a new binding
 * object and returns it as the Unbinder the caller keeps to release the views.
 */
package com.ellano.videowallpaper.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point: each bind call creates a new ViewBinding for the activity.
 */
public final class SplashActivity_ViewBinder implements ViewBinder<SplashActivity> {
  @Override
  public Unbinder bind(Finder finder, SplashActivity target, Object source) {
    return new SplashActivityViewBinding<>(target, finder, source);
  }
}
