/*
 * Fills a catalog item holder's image and title fields with views found by id in the given source,
 * and nulls them again on unbind. Each instance serves one binding: unbind runs once, then the
 * target reference is dropped.
 */
package com.ellano.videowallpaper.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellano.videowallpaper.R;

public class CatalogItemViewHolderUnbinder<T extends LiveWallpagerCatalogAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public CatalogItemViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.liveWallpagerCatalogImg = finder.findRequiredViewAsType(source, R.id.live_wallpager_catalog_image, "field 'liveWallpagerCatalogImg'", ImageView.class);
    target.liveWallpagerCatalogTitle = finder.findRequiredViewAsType(source, R.id.live_wallpager_catalog_title, "field 'liveWallpagerCatalogTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liveWallpagerCatalogImg = null;
    target.liveWallpagerCatalogTitle = null;

    this.target = null;
  }
}
