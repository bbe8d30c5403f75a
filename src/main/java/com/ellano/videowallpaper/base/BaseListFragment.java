/*
 * Fragment counterpart of the paged list base, built on BaseListSimpleFragment. It registers with
 * EventBus from onCreate to onDestroy and sets the page size from the column count. Like the
 * activity version, it tunes the list and can fade an overlapping title as the user scrolls. Its
 * inner LoadCallback turns each response into dataList changes and end-of-paging decisions,
 * depending on whether the request was a first load, a refresh or a load-more.
 */
package com.ellano.videowallpaper.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jiujie.base.fragment.BaseListSimpleFragment;
import com.jiujie.base.util.UIHelper;
import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.event.EventMessage;
import com.ellano.videowallpaper.http.HttpSubscriber;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class  BaseListFragment<T,V> extends BaseListSimpleFragment<T,V>  {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard avoids registering twice, which EventBus rejects with an
        // exception. onDestroy checks the same way before unregistering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Page size is ten rows of the grid, so 3 columns give 30. LoadCallback compares each
        // page's length against this value.
        size = getRecycleViewGridNum()*10;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getLoadingLayoutId() {
        return R.layout.layout_loading;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {

    }



    @Override
    protected boolean isEndFromSize() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // A list of type 0 uses an advance size of 2, while a grid uses twice its column count.
        if (getRecycleViewType() == 0) {
            recyclerViewUtil.setAdvanceSize(2);
        } else {
            recyclerViewUtil.setAdvanceSize(getRecycleViewGridNum() * 2);

        }
        // The fade applies only when the title is shown over the content. The bottom line stays
        // hidden until the title is mostly opaque.
        if (isTitleContentOverLap() && isShowTitle()) {
            View titleView = mTitle.getTitleView();
            View bottomLine = titleView.findViewById(R.id.title_bottom_line);
            if (bottomLine != null)
                bottomLine.setVisibility(View.GONE);

            // Index i of alphaColors and textColors form one step, from a transparent background
            // (index 0) to a fully opaque one (index 10). Both arrays need eleven entries.
            int[] alphaColors = {0, Color.parseColor("#1aF0F0F0"), Color.parseColor("#32F0F0F0"), Color.parseColor("#4dF0F0F0"), Color.parseColor("#66F0F0F0")
                    , Color.parseColor("#80F0F0F0"), Color.parseColor("#99F0F0F0"), Color.parseColor("#b3F0F0F0"), Color.parseColor("#ccF0F0F0")
                    , Color.parseColor("#e6F0F0F0"), Color.parseColor("#F0F0F0")};
            int[] textColors = {Color.WHITE, ContextCompat.getColor(mActivity, R.color.white8), ContextCompat.getColor(mActivity, R.color.white6), ContextCompat.getColor(mActivity, R.color.white4), ContextCompat.getColor(mActivity, R.color.black1), ContextCompat.getColor(mActivity, R.color.black2), ContextCompat.getColor(mActivity, R.color.black3), ContextCompat.getColor(mActivity, R.color.black4), ContextCompat.getColor(mActivity, R.color.black5), ContextCompat.getColor(mActivity, R.color.black6), ContextCompat.getColor(mActivity, R.color.black7)};
            titleView.setBackgroundColor(alphaColors[0]);
            mTitle.setTextColor(textColors[0]);
            recyclerViewUtil.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Net vertical scroll since the listener was attached. It grows on scroll down and
                // shrinks on scroll up.
                int scrolledDistance = 0;
                int lastLevel;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    scrolledDistance += dy;
                    // One level per 20 px, capped at 10. For example, 45 px gives level 2 and 400
                    // px gives level 10.
                    int level = Math.abs(scrolledDistance) / 20;
                    if (level > alphaColors.length - 1) {
                        level = alphaColors.length - 1;
                    }
                    if (lastLevel != level) {
                        lastLevel = level;
                        mTitle.setTextColor(textColors[lastLevel]);
                        titleView.setBackgroundColor(alphaColors[lastLevel]);
                        // Levels 6 to 10 count as past the midpoint (11 / 2 = 5): the bottom line
                        // appears and the overlap icons replace the regular ones.
                        if (lastLevel > alphaColors.length / 2) {
                            if (bottomLine != null)
                                bottomLine.setVisibility(View.VISIBLE);
                            if (getOverlapLeftIcon() > 0) {
                                mTitle.setLeftButtonImage(getOverlapLeftIcon());
                            }
                            if (getOverlapRightIcon() > 0) {
                                mTitle.setRightButtonImage(getOverlapRightIcon());
                            }
                        } else {
                            if (bottomLine != null)
                                bottomLine.setVisibility(View.GONE);
                            if (getLeftIcon() > 0) {
                                mTitle.setLeftButtonImage(getLeftIcon());
                            }
                            if (getRightIcon() > 0) {
                                mTitle.setRightButtonImage(getRightIcon());
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Each icon hook returns 0 here, which means no icon change. Override it with a drawable id to
     * set a title button on each side of the midpoint.
     */
    public int getOverlapLeftIcon() {
        return 0;
    }

    public int getLeftIcon() {
        return 0;
    }

    public int getOverlapRightIcon() {
        return 0;
    }

    public int getRightIcon() {
        return 0;
    }

    /**
     * Callback for one request. loadType selects how dataList, the end flag and the loading views
     * react.
     */
    public class LoadCallback extends HttpSubscriber<T> {
        // 0: first load, 1: pull to refresh, 2: load more
        private final int loadType;

        public LoadCallback(int loadType) {
            this.loadType = loadType;
            // The matching load-start state is set at construction. setEnabled receives true only
            // for a first load.
            setLoadDataStart(loadType);
            setEnabled(loadType == 0);
        }

        @Override
        public void onSucceed(T t) {
            // Types 0 and 1 clear old items before adding the new page. Type 2 keeps them.
            if (loadType == 0 || loadType == 1) {
                dataList.clear();
            }
            List<V> list = analysisData(t);
            if (list != null) {
                dataList.addAll(list);
                // For example, with size 30, a page of 12 items marks the end. When isEndFromSize
                // is false, only an empty page does.
                if (isEndFromSize()) {
                    setEnd(list.size() >= size ? false : true);
                } else {
                    setEnd(list.size() >= 1 ? false : true);
                }
            } else {
                setEnd(true);
            }
            setLoadDataEnd(loadType);
        }

        @Override
        public void onFail(String e) {
            // With no items yet, the failed state is shown. With items present, the loading view
            // is simply closed.
            if (loadType == 0) {
                if (dataList.size() == 0) {
                    setLoadingFail();
                } else {
                    setLoadingEnd();
                }
            } else if (loadType == 2) {
                // Load-more failure steps page back by one, shows the failed footer, redraws the
                // list and ends the load-more state.
                page--;
                recyclerViewUtil.setReadFail();
                notifyDataSetChanged();
                setLoadDataEnd(loadType);
            } else if (loadType == 1) {
                // Refresh failure turns off the refresh indicator and shows the error message as a
                // short toast.
                showRefreshing(false);
                recyclerViewUtil.setRefreshing(false);
                UIHelper.showToastShort(mActivity, e);
            }

        }
    }

    /**
     * The null check lets this run before the list utility exists, in which case it does nothing.
     */
    public void showRefreshing(boolean isRefresh) {
        if (recyclerViewUtil != null) {
            recyclerViewUtil.setRefreshing(isRefresh);
        }
    }

}
