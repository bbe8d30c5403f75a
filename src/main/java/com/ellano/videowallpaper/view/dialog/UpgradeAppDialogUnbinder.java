/*
 * Binds the content text, upgrade button and NumberProgressBar of UpgradeAppDialog onto its fields
 * and sends debounced upgrade-button clicks to onViewClicked. unbind undoes this once and throws
 * if called again.
 */
package com.ellano.videowallpaper.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ellano.videowallpaper.R;

public class UpgradeAppDialogUnbinder<T extends UpgradeAppDialog> implements Unbinder {
  protected T target;

  /**
   * Only the upgrade button has a listener, so it is the only view kept for unbind.
   */
  private View upgradeUpgradebtnView;

  public UpgradeAppDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.upgradeContent = finder.findRequiredViewAsType(source, R.id.upgrade_content, "field 'upgradeContent'", TextView.class);
    View view;
    // Fails if upgrade_upgradebtn is missing from source; castView then fails if the view is not a
    // TextView.
    view = finder.findRequiredView(source, R.id.upgrade_upgradebtn, "field 'upgradeUpgradebtn' and method 'onViewClicked'");
    target.upgradeUpgradebtn = finder.castView(view, R.id.upgrade_upgradebtn, "field 'upgradeUpgradebtn'", TextView.class);
    upgradeUpgradebtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.upgradeProgressBar = finder.findRequiredViewAsType(source, R.id.upgrade_progress_bar, "field 'upgradeProgressBar'", NumberProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Nulling the dialog's fields lets its views be released while the dialog object itself lives
    // on.
    target.upgradeContent = null;
    target.upgradeUpgradebtn = null;
    target.upgradeProgressBar = null;
    upgradeUpgradebtnView.setOnClickListener(null);
    upgradeUpgradebtnView = null;
    this.target = null;
  }
}
