/*
 * Binds a catalog ItemViewHolder by building a CatalogItemViewHolderUnbinder from the finder,
 * holder and source, and returns it as the binding's Unbinder.
 */
package com.ellano.videowallpaper.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LiveWallpagerCatalogAdapter$ItemViewHolder_ViewBinder implements ViewBinder<LiveWallpagerCatalogAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveWallpagerCatalogAdapter.ItemViewHolder target, Object source) {
    return new CatalogItemViewHolderUnbinder<>(target, finder, source);
  }
}
