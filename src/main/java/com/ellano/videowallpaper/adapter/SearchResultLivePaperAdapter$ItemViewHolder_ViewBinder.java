/*
 * Connects ButterKnife to the search-result item holder. bind hands straight off to
 * createUnbinder, whose unbinder constructor does the view lookups, so the Unbinder it returns is
 * already bound.
 */
package com.ellano.videowallpaper.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResultLivePaperAdapter$ItemViewHolder_ViewBinder implements ViewBinder<SearchResultLivePaperAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchResultLivePaperAdapter.ItemViewHolder target,
      Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      SearchResultLivePaperAdapter.ItemViewHolder target, Object source) {
    return new SearchResultItemViewHolderUnbinder<>(target, finder, source);
  }
}
