/*
 * Looks up the no-data placeholder's message TextView by id and nulls it on unbind. Unbind may run
 * only once; a second call throws because the target reference is gone.
 */
package com.ellano.videowallpaper.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ellano.videowallpaper.R;

public class LocalDownNoDataViewHolderUnbinder<T extends LocalDownLiveWallpagerAdapter.NoDataItemViewHolder> implements Unbinder {
  protected T target;

  public LocalDownNoDataViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.text = finder.findRequiredViewAsType(source, R.id.ind_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;

    this.target = null;
  }
}
