/*
 * Binds a new/hot ItemViewHolder by wrapping the finder, holder and source in a
 * NewHotItemViewHolderUnbinder, which is returned as the binding's Unbinder.
 */
package com.ellano.videowallpaper.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveWallpagerNewHotAdapter$ItemViewHolder_ViewBinder implements ViewBinder<LiveWallpagerNewHotAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveWallpagerNewHotAdapter.ItemViewHolder target, Object source) {
    return new NewHotItemViewHolderUnbinder<>(target, finder, source);
  }
}
