/*
 * Casts the untyped target to UpgradeAppDialog and returns an UpgradeAppDialogUnbinder, whose
 * constructor does all the lookups and listener setup at once.
 */
package com.ellano.videowallpaper.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpgradeAppDialog_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (UpgradeAppDialog) target, source);
    }

    public Unbinder createUnbinder(Finder finder, UpgradeAppDialog target, Object source) {
        return new UpgradeAppDialogUnbinder<>(target, finder, source);
    }
}
