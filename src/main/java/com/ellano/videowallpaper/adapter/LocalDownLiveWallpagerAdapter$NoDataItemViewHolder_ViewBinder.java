/*
 * Connects ButterKnife to the no-data placeholder holder. bind hands straight off to
 * createUnbinder, whose unbinder constructor looks up the message view, so the Unbinder it returns
 * is already bound.
 */
package com.ellano.videowallpaper.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocalDownLiveWallpagerAdapter$NoDataItemViewHolder_ViewBinder implements ViewBinder<LocalDownLiveWallpagerAdapter.NoDataItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LocalDownLiveWallpagerAdapter.NoDataItemViewHolder target,
      Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      LocalDownLiveWallpagerAdapter.NoDataItemViewHolder target, Object source) {
    return new LocalDownNoDataViewHolderUnbinder<>(target, finder, source);
  }
}
