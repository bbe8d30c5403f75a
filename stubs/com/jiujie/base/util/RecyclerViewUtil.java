// Stand-in for the com.jiujie.base library (not served): the list of BaseListSimpleActivity and
// BaseListSimpleFragment, made in code: a RecyclerView (linear, or a grid) in a
// SwipeRefreshLayout, with pull-to-refresh and load-more near the end.
package com.jiujie.base.util;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jiujie.base.R;
import com.jiujie.base.adapter.BaseRecyclerViewAdapter;

public class RecyclerViewUtil {
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private int footerStatus = BaseRecyclerViewAdapter.FOOTER_LOADING;
    private int advanceSize;
    private boolean isEnd;
    private boolean isLoadingMore;

    /**
     * @param type 0 for a vertical list, else a grid of gridNum columns
     */
    public RecyclerViewUtil(Context context, int type, int gridNum, final Runnable refresh, final Runnable loadMore) {
        recyclerView = new RecyclerView(context);
        recyclerView.setId(R.id.jj_recycler_view);
        recyclerView.setLayoutManager(type == 0 ? new LinearLayoutManager(context) : new GridLayoutManager(context, gridNum));
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.setId(R.id.jj_refresh_layout);
        refreshLayout.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        refreshLayout.setOnRefreshListener(refresh::run);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Only a scroll down asks for more, and only one request at a time.
                if (dy <= 0 || isEnd || isLoadingMore || refreshLayout.isRefreshing()) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1 - advanceSize) {
                    setLoadingMore();
                    loadMore.run();
                }
            }
        });
    }

    public View getRootView() {
        return refreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        setFooterStatus(footerStatus);
        recyclerView.setAdapter(adapter);
    }

    /** Load-more starts when the last visible row is within this many rows of the end. */
    public void setAdvanceSize(int advanceSize) {
        this.advanceSize = advanceSize;
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void setRefreshEnable(boolean enable) {
        refreshLayout.setEnabled(enable);
    }

    /** True stops load-more and the footer says there is no more. */
    public void setEnd(boolean isEnd) {
        this.isEnd = isEnd;
        setFooterStatus(isEnd ? BaseRecyclerViewAdapter.FOOTER_END : BaseRecyclerViewAdapter.FOOTER_LOADING);
    }

    /** The footer shows that reading the next page failed. */
    public void setReadFail() {
        setFooterStatus(BaseRecyclerViewAdapter.FOOTER_FAIL);
    }

    /** type 1: refresh, 2: load more; the first load (0) is the screen's loading view. */
    public void setLoadDataStart(int type) {
        if (type == 1) {
            setRefreshing(true);
        } else if (type == 2) {
            setLoadingMore();
        }
    }

    /** Ends what setLoadDataStart(type) started and shows the list; an end of load-more keeps the footer's status. */
    public void setLoadDataEnd(int type) {
        if (type == 1) {
            setRefreshing(false);
        } else if (type == 2) {
            isLoadingMore = false;
        }
        notifyDataSetChanged();
    }

    private void setLoadingMore() {
        isLoadingMore = true;
        setFooterStatus(BaseRecyclerViewAdapter.FOOTER_LOADING);
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void setFooterStatus(int status) {
        footerStatus = status;
        if (adapter instanceof BaseRecyclerViewAdapter) {
            ((BaseRecyclerViewAdapter) adapter).setFooterStatus(status);
        }
    }
}
