/*
 * Binds the upgrade dialog's content text, two buttons, progress bar, button row, progress-number
 * text and a divider view onto fields of the dialog, and attaches debounced click handlers to the
 * two buttons. The constructor fills the target's fields directly, so they hold views only between
 * construction and unbind. unbind nulls every field, removes both listeners and clears target, and
 * any call after that throws.
 */
package com.ellano.videowallpaper.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ellano.videowallpaper.R;

/**
 * @desc UpgradeAppDialogNew 新版绑定代码
 */
public class UpgradeAppDialogNewUnbinder<T extends UpgradeAppDialogNew> implements Unbinder {
  protected T target;

  private View upgradeUpgradebtnView;
  private View upgradeCancelbtnView;

  public UpgradeAppDialogNewUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType looks up the id and checks the view's class, and fails if the view is
    // missing or is not a TextView.
    target.upgradeContent = finder.findRequiredViewAsType(source, R.id.upgrade_content, "field 'upgradeContent'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.upgrade_upgradebtn, "field 'upgradeUpgradebtn' and method 'onViewClicked'");
    // One lookup serves both steps: the view is cast for the dialog's field and also kept
    // privately so unbind can detach its listener.
    target.upgradeUpgradebtn = finder.castView(view, R.id.upgrade_upgradebtn, "field 'upgradeUpgradebtn'", TextView.class);
    upgradeUpgradebtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    // The cancel button calls onCancelClicked, not onViewClicked, so the two handlers must stay
    // distinct in the dialog.
    view = finder.findRequiredView(source, R.id.upgrade_cancelbtn, "field 'upgradeCancelbtn' and method 'onCancelClicked'");
    target.upgradeCancelbtn = finder.castView(view, R.id.upgrade_cancelbtn, "field 'upgradeCancelbtn'", TextView.class);
    upgradeCancelbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClicked();
      }
    });
    // The field's type must match RoundCornerProgressBar here, whereas UpgradeAppDialogUnbinder
    // binds a NumberProgressBar.
    target.upgradeProgressBar = finder.findRequiredViewAsType(source, R.id.upgrade_progress_bar, "field 'upgradeProgressBar'", RoundCornerProgressBar.class);
    target.updateBtnLl = finder.findRequiredViewAsType(source, R.id.update_btn_ll, "field 'updateBtnLl'", LinearLayout.class);
    target.updateProgressBarNumTv = finder.findRequiredViewAsType(source, R.id.upgrade_progress_bar_num_tv, "field 'updateProgressBarNumTv'", TextView.class);
    // line is bound as a plain View, with no type check.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.upgradeContent = null;
    target.upgradeUpgradebtn = null;
    target.upgradeCancelbtn = null;
    target.upgradeProgressBar = null;
    target.updateBtnLl = null;
    target.updateProgressBarNumTv = null;
    target.line = null;
    // Listeners are removed after the fields are cleared; without this step the views would keep
    // delivering clicks to the dialog.
    upgradeUpgradebtnView.setOnClickListener(null);
    upgradeUpgradebtnView = null;
    upgradeCancelbtnView.setOnClickListener(null);
    upgradeCancelbtnView = null;
    this.target = null;
  }
}
