/*
 * Shows the wallpaper categories as a two-column list inside the shared list fragment. initData
 * and refresh both fetch the whole category set from DefaultApi, tagging the callback 0 and 1, and
 * analysisData turns each response into the InfoBean list the adapter shows. loadMore does
 * nothing, so no further pages are fetched.
 */
package com.ellano.videowallpaper.fragment;

import android.support.v7.widget.RecyclerView;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.util.UIHelper;
import com.ellano.videowallpaper.adapter.LiveWallpagerCatalogAdapter;
import com.ellano.videowallpaper.base.BaseListFragment;
import com.ellano.videowallpaper.http.DefaultApi;
import com.ellano.videowallpaper.http.bean.LiveWallpageCatalogData;
import com.ellano.videowallpaper.view.SpaceItemDecoration;

import java.util.List;

/**
 * Description: 壁纸分类
 */

public class LiveWallpagerCatalogFragment extends BaseListFragment{

    @Override
    protected List analysisData(Object data) {
        return toInfoList((LiveWallpageCatalogData) data);
    }

    @Override
    protected void initUI() {
        RecyclerView rv = recyclerViewUtil.getRecyclerView();
        // Twelve dp converted to pixels for the screen, for example 24 px at a density of 2.0,
        // used as equal padding on all four sides.
        int padding = UIHelper.dip2px(mActivity,12);
        rv.setPadding(padding,padding,padding,padding);
        rv.addItemDecoration(new SpaceItemDecoration(2));
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return new LiveWallpagerCatalogAdapter(mActivity,dataList);
    }

    @Override
    public int getRecycleViewGridNum() {
        return 2;
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {
        DefaultApi.getInstance()
                .getCategories(new LoadCallback(0));
    }

    @Override
    public void refresh() {
        DefaultApi.getInstance()
                .getCategories(new LoadCallback(1));
    }

    @Override
    public void loadMore() {

    }

    @Override
    public int getRecycleViewType() {
        return 1;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    protected List<LiveWallpageCatalogData.InfoBean> toInfoList(LiveWallpageCatalogData data) {
        // A null response yields null rather than an empty list.
        return data == null ? null : data.getInfo();
    }
}
