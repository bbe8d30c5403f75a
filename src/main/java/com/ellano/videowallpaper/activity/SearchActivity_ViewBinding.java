/*
 * Binds SearchActivity's eleven views from the inflated layout into its fields. The back, search
 * button and clear-history views each get their own debouncing listener, and all three forward to
 * onViewClicked. Private fields keep those three views so unbind can detach their listeners after
 * the activity fields are nulled. Each lookup throws if the id is missing, and the typed ones also
 * throw when the view has another class, so layout and field types must change together.
 */
package com.ellano.videowallpaper.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.view.ClearEditTextView;

/**
 * Binds SearchActivity views and click handlers; unbind must be called exactly once, since a
 * second call throws IllegalStateException.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * The listeners capture the final constructor parameter rather than this field, so nulling it
   * alone would not detach them; unbind removes the listeners for that.
   */
  protected T target;

  private View searchBackView;

  /**
   * Kept for the same reason as searchBackView.
   */
  private View searchSearchbtnView;

  private View searchHistoryClearView;

  public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when search_back is missing from the layout; the quoted text only
    // appears in that error message.
    view = finder.findRequiredView(source, R.id.search_back, "field 'searchBack' and method 'onViewClicked'");
    target.searchBack = finder.castView(view, R.id.search_back, "field 'searchBack'", ImageView.class);
    // Kept here because unbind nulls target.searchBack before it removes this listener.
    searchBackView = view;
    // All three clickable views go to the same onViewClicked, which gets the clicked view to tell
    // them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ClearEditTextView is the app's own view class; the cast fails if the layout uses a plain
    // EditText at this id.
    target.searchEdit = finder.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", ClearEditTextView.class);
    view = finder.findRequiredView(source, R.id.search_searchbtn, "field 'searchSearchbtn' and method 'onViewClicked'");
    target.searchSearchbtn = finder.castView(view, R.id.search_searchbtn, "field 'searchSearchbtn'", TextView.class);
    searchSearchbtnView = view;
    // A separate listener instance per view, where the other bindings share one; the effect is the
    // same, since each only forwards the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_history_clear, "field 'searchHistoryClear' and method 'onViewClicked'");
    target.searchHistoryClear = finder.castView(view, R.id.search_history_clear, "field 'searchHistoryClear'", TextView.class);
    searchHistoryClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchHistoryLayout = finder.findRequiredViewAsType(source, R.id.search_history_layout, "field 'searchHistoryLayout'", LinearLayout.class);
    // Bound as a plain View, so any view type at this id is accepted.
    target.searchHistoryLine = finder.findRequiredView(source, R.id.search_history_line, "field 'searchHistoryLine'");
    target.searchSearchhistoryListview = finder.findRequiredViewAsType(source, R.id.search_searchhistory_listview, "field 'searchSearchhistoryListview'", RecyclerView.class);
    target.searchSearchbeforLayout = finder.findRequiredViewAsType(source, R.id.search_searchbefor_layout, "field 'searchSearchbeforLayout'", LinearLayout.class);
    target.searchViewpager = finder.findRequiredViewAsType(source, R.id.search_viewpager, "field 'searchViewpager'", ViewPager.class);
    // Also bound as a plain View, like searchHistoryLine, so its type in the layout is free.
    target.searchTabLayoutLine1 = finder.findRequiredView(source, R.id.search_tablayout_line1, "field 'searchTabLayoutLine1'");
    target.searchResultTitleTv = finder.findRequiredViewAsType(source, R.id.search_result_title_tv, "field 'searchResultTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling fields before removing listeners is safe in either order, since the listener views
    // are held separately.
    target.searchBack = null;
    target.searchEdit = null;
    target.searchSearchbtn = null;
    target.searchHistoryClear = null;
    target.searchHistoryLayout = null;
    target.searchHistoryLine = null;
    target.searchSearchhistoryListview = null;
    target.searchSearchbeforLayout = null;
    target.searchViewpager = null;
    target.searchTabLayoutLine1 = null;
    target.searchResultTitleTv = null;

    // Removing the listener drops the anonymous class's reference to target, so this view no
    // longer keeps the activity reachable.
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    searchSearchbtnView.setOnClickListener(null);
    searchSearchbtnView = null;
    searchHistoryClearView.setOnClickListener(null);
    searchHistoryClearView = null;

    // Cleared last; the null check above relies on it to reject repeated unbind calls.
    this.target = null;
  }
}
