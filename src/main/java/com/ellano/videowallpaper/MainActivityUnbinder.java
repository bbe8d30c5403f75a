/*
 * Binds MainActivity's tab layout, pager and two image buttons from a view source through
 * ButterKnife's Finder. The search and download buttons get debounced click listeners that forward
 * to the activity's onClick. The constructor performs the binding; unbind later nulls the activity
 * fields, removes the listeners and clears the target. A second call to unbind throws.
 */
package com.ellano.videowallpaper;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;

public class MainActivityUnbinder<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * The raw views are kept so that unbind can detach their listeners after the activity's fields
   * have been cleared.
   */
  private View mainSearchView;
  private View mainDownloadView;

  public MainActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mainTablayout = finder.findRequiredViewAsType(source, R.id.main_tablayout, "field 'mainTablayout'", SlidingTabLayout.class);
    target.mainViewpager = finder.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mainViewpager'", ViewPager.class);
    View view;
    // The description text is used in the exception that findRequiredView throws when the view is
    // missing. castView then checks the type.
    view = finder.findRequiredView(source, R.id.main_search, "field 'mainSearch' and method 'onClick'");
    target.mainSearch = finder.castView(view, R.id.main_search, "field 'mainSearch'", ImageView.class);
    mainSearchView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the current click has been
    // handled, so rapid taps do not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.main_download, "field 'mainDownload' and method 'onClick'");
    target.mainDownload = finder.castView(view, R.id.main_download, "field 'mainDownload'", ImageView.class);
    mainDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the null check and the field clearing act on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainTablayout = null;
    target.mainViewpager = null;
    target.mainSearch = null;
    target.mainDownload = null;

    mainSearchView.setOnClickListener(null);
    mainSearchView = null;
    mainDownloadView.setOnClickListener(null);
    mainDownloadView = null;

    this.target = null;
  }
}
