// Stand-in for the com.jiujie.base library (not served): a screen holding one list of V, loaded a
// page of `size` at a time, with pull-to-refresh (refresh()) and load-more (loadMore()); the
// hooks and loading states are ListPage's.
package com.jiujie.base.activity;

import android.view.View;
import android.view.ViewGroup;

import com.jiujie.base.jk.ListPage;
import com.jiujie.base.util.RecyclerViewUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListSimpleActivity<T, V> extends BaseActivity implements ListPage {
    protected List<V> dataList = new ArrayList<>();
    protected int page = 1;
    protected int size = 10;
    protected RecyclerViewUtil recyclerViewUtil;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected View getContentView(ViewGroup parent) {
        recyclerViewUtil = new RecyclerViewUtil(this, getRecycleViewType(), getRecycleViewGridNum(), this::refresh, this::loadMore);
        return recyclerViewUtil.getRootView();
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerViewUtil.setAdapter(getAdapter());
    }

    @Override
    public RecyclerViewUtil getRecyclerViewUtil() {
        return recyclerViewUtil;
    }

    /** The page's items from a response T. */
    protected abstract List<V> analysisData(Object data);

    /** True when a page shorter than size ends the list. */
    protected boolean isEndFromSize() {
        return false;
    }
}
