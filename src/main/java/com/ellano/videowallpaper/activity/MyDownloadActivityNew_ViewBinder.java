/*
 * Butter Knife hook: bind passes the target, finder and source to a new
 * MyDownloadActivityNew_ViewBinding.
 */
package com.ellano.videowallpaper.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyDownloadActivityNew_ViewBinder implements ViewBinder<MyDownloadActivityNew> {
  @Override
  public Unbinder bind(Finder finder, MyDownloadActivityNew target, Object source) {
    return new MyDownloadActivityNew_ViewBinding<>(target, finder, source);
  }
}
