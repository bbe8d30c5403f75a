/*
 * Implements Butter Knife's ViewBinder for SettingActivity. Each bind call returns a fresh
 * Unbinder, so binding twice creates two separate bindings with separate unbind calls.
 */
package com.ellano.videowallpaper.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point: each bind call creates a new ViewBinding for the activity.
 */
public final class SettingActivity_ViewBinder implements ViewBinder<SettingActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingActivity target, Object source) {
    return new SettingActivityViewBinding<>(target, finder, source);
  }
}
