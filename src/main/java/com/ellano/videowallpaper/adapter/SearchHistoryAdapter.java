/*
 * Shows search history strings in a single-layout list. Each row's title is set to its string, and
 * the row's clear control is registered as a child click, so taps on it reach the adapter's
 * item-child-click listener instead of the row click.
 */
package com.ellano.videowallpaper.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.base.BaseSingleItemRecycleViewAdapter;

public class SearchHistoryAdapter extends BaseSingleItemRecycleViewAdapter<String> {
    public SearchHistoryAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindHistoryItem(helper, item);
    }

    protected void bindHistoryItem(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_search_history_title, item);
        helper.addOnClickListener(R.id.item_search_history_clear);
    }
}
