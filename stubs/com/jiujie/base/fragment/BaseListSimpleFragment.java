// Stand-in for the com.jiujie.base library (not served): a fragment holding one list of V, loaded
// a page of `size` at a time, with pull-to-refresh (refresh()) and load-more (loadMore()); the
// hooks and loading states are ListPage's.
package com.jiujie.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jiujie.base.jk.ListPage;
import com.jiujie.base.util.RecyclerViewUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListSimpleFragment<T, V> extends BaseFragment implements ListPage {
    protected List<V> dataList = new ArrayList<>();
    protected int page = 1;
    protected int size = 10;
    protected RecyclerViewUtil recyclerViewUtil;

    /** The list is made here, so a load started before the view exists (e.g. by a sticky event) finds it. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerViewUtil = new RecyclerViewUtil(mActivity, getRecycleViewType(), getRecycleViewGridNum(), this::refresh, this::loadMore);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup parent) {
        return recyclerViewUtil.getRootView();
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerViewUtil.setAdapter(getAdapter());
        initUI();
    }

    @Override
    public RecyclerViewUtil getRecyclerViewUtil() {
        return recyclerViewUtil;
    }

    /** Sets up the list's views; runs after the adapter is set, before initData(). */
    protected abstract void initUI();

    /** The page's items from a response T. */
    protected abstract List<V> analysisData(Object data);

    /** True when a page shorter than size ends the list. */
    protected boolean isEndFromSize() {
        return false;
    }
}
