/*
 * Binds a downloaded-wallpaper item holder's image view and its check marker by id, and nulls both
 * on unbind. The check marker is looked up as a plain View with no type cast.
 */
package com.ellano.videowallpaper.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellano.videowallpaper.R;

public class LocalDownItemViewHolderUnbinder<T extends LocalDownLiveWallpagerAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public LocalDownItemViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.liveWallpagerImg = finder.findRequiredViewAsType(source, R.id.live_wallpager_image, "field 'liveWallpagerImg'", ImageView.class);
    target.check = finder.findRequiredView(source, R.id.ic_icon_check, "field 'check'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind is one-shot: a second call throws because the target is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liveWallpagerImg = null;
    target.check = null;

    this.target = null;
  }
}
