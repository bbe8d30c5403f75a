// Stand-in for the com.jiujie.base library (not served): what BaseListSimpleActivity and
// BaseListSimpleFragment share: the list's hooks and its loading states.
package com.jiujie.base.jk;

import android.support.v7.widget.RecyclerView;

import com.jiujie.base.util.RecyclerViewUtil;

public interface ListPage {

    RecyclerView.Adapter getAdapter();

    /** 0 for a vertical list, else a grid. */
    int getRecycleViewType();

    int getRecycleViewGridNum();

    void refresh();

    void loadMore();

    RecyclerViewUtil getRecyclerViewUtil();

    /** The page's loading view. */
    void setLoading();

    void setLoadingEnd();

    /** True stops load-more; the footer then says there is no more. */
    default void setEnd(boolean isEnd) {
        getRecyclerViewUtil().setEnd(isEnd);
    }

    /** type 0: first load (shows the loading view), 1: refresh, 2: load more. */
    default void setLoadDataStart(int type) {
        if (type == 0) {
            setLoading();
        }
        getRecyclerViewUtil().setLoadDataStart(type);
    }

    /** Ends what setLoadDataStart(type) started and shows the list. */
    default void setLoadDataEnd(int type) {
        if (type == 0) {
            setLoadingEnd();
        }
        getRecyclerViewUtil().setLoadDataEnd(type);
    }

    default void notifyDataSetChanged() {
        getRecyclerViewUtil().notifyDataSetChanged();
    }
}
