/*
 * Butter Knife binder for UpgradeAppDialogNew. bind hands the finder, the dialog and the source
 * object unchanged to newBinder, which wraps them in a new UpgradeAppDialogNewUnbinder and returns
 * it.
 */
package com.ellano.videowallpaper.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class UpgradeAppDialogNew_ViewBinder implements ViewBinder<UpgradeAppDialogNew> {
  @Override public Unbinder bind(Finder finder, UpgradeAppDialogNew target, Object source) {
    return newBinder(finder, target, source);
  }

  public Unbinder newBinder(Finder finder, UpgradeAppDialogNew target, Object source) {
    return new UpgradeAppDialogNewUnbinder<>(target, finder, source);
  }
}
