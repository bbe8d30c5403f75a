/*
 * Butter Knife binder for ShareDialog. bind hands the finder, the dialog and the source object
 * unchanged to newBinder, which wraps them in a new ShareDialogUnbinder and returns it.
 */
package com.ellano.videowallpaper.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ShareDialog_ViewBinder implements ViewBinder<ShareDialog> {
  @Override public Unbinder bind(Finder finder, ShareDialog target, Object source) {
    return newBinder(finder, target, source);
  }

  public Unbinder newBinder(Finder finder, ShareDialog target, Object source) {
    return new ShareDialogUnbinder<>(target, finder, source);
  }
}
