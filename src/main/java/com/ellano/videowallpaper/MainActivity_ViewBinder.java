/*
 * ButterKnife's binder for MainActivity: each bind call creates a new MainActivityUnbinder, which
 * does the binding in its constructor.
 */
package com.ellano.videowallpaper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override
  public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return new MainActivityUnbinder<MainActivity>(target, finder, source);
  }
}
