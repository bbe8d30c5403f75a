/*
 * Base for single-layout BaseQuickAdapter lists. The constructor passes the layout id and a new
 * empty ArrayList to the superclass and keeps the given context.
 */
package com.ellano.videowallpaper.base;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public abstract class BaseSingleItemRecycleViewAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private Context context;

    public BaseSingleItemRecycleViewAdapter(Context context, int layoutResId) {
        super(layoutResId,new ArrayList<T>());
        this.context = context;
    }

    public void refresh() {
    }
}
