/*
 * Connects ButterKnife to the downloaded-wallpaper item holder. bind hands straight off to
 * createUnbinder, whose unbinder constructor does the view lookups, so the Unbinder it returns is
 * already bound.
 */
package com.ellano.videowallpaper.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocalDownLiveWallpagerAdapter$ItemViewHolder_ViewBinder implements ViewBinder<LocalDownLiveWallpagerAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LocalDownLiveWallpagerAdapter.ItemViewHolder target,
      Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      LocalDownLiveWallpagerAdapter.ItemViewHolder target, Object source) {
    return new LocalDownItemViewHolderUnbinder<>(target, finder, source);
  }
}
