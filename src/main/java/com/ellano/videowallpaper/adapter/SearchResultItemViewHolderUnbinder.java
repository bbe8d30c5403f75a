/*
 * Binds the thumbnail image and duration text of a search-result item holder by id, failing if
 * either view is missing from the source, and clears both fields on unbind. After one unbind the
 * target is dropped and a repeat call throws.
 */
package com.ellano.videowallpaper.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellano.videowallpaper.R;

public class SearchResultItemViewHolderUnbinder<T extends SearchResultLivePaperAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public SearchResultItemViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.liveWallpagerImg = finder.findRequiredViewAsType(source, R.id.live_wallpager_image, "field 'liveWallpagerImg'", ImageView.class);
    target.liveWallpagerTime = finder.findRequiredViewAsType(source, R.id.live_wallpager_time, "field 'liveWallpagerTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liveWallpagerImg = null;
    target.liveWallpagerTime = null;

    this.target = null;
  }
}
