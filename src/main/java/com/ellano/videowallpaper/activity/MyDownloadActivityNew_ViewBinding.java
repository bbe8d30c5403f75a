/*
 * Binds the download screen's single ViewPager field into MyDownloadActivityNew and clears it on
 * unbind. Binding throws if the layout has no view with that id or that view is not a ViewPager.
 * unbind throws on a second call because target has already been nulled.
 */
package com.ellano.videowallpaper.activity;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellano.videowallpaper.R;

/**
 * Binds MyDownloadActivityNew's pager; unbind may be called once.
 */
public class MyDownloadActivityNew_ViewBinding<T extends MyDownloadActivityNew> implements Unbinder {
  protected T target;

  public MyDownloadActivityNew_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.myDownloadViewpager = finder.findRequiredViewAsType(source, R.id.my_download_viewpager, "field 'myDownloadViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myDownloadViewpager = null;

    this.target = null;
  }
}
