/*
 * Shows the newest wallpapers three to a row with paging, using the home wallpaper endpoint.
 * initData and refresh set page to 1 and pass callback tags 0 and 1, and loadMore requests the
 * following page with tag 2. It shares the data type and adapter class with the hot list and
 * differs in the endpoint and the adapter's third argument.
 */
package com.ellano.videowallpaper.fragment;

import android.support.v7.widget.RecyclerView;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.util.UIHelper;
import com.ellano.videowallpaper.adapter.LiveWallpagerNewHotAdapter;
import com.ellano.videowallpaper.base.BaseListFragment;
import com.ellano.videowallpaper.http.DefaultApi;
import com.ellano.videowallpaper.http.bean.LiveWallpagerNewHotData;
import com.ellano.videowallpaper.view.SpaceItemDecoration;

import java.util.List;

/**
 * Description: 在线壁纸-》最新
 */

public class LiveWallpagerNewFragment extends BaseListFragment{
    @Override
    protected List analysisData(Object data) {

        // Casts the response to the shared new/hot type; toInfoList returns null when the response
        // is null.
        return toInfoList((LiveWallpagerNewHotData) data);
    }

    @Override
    protected void initUI() {
        RecyclerView rv = recyclerViewUtil.getRecyclerView();
        int padding = UIHelper.dip2px(mActivity,12);
        rv.setPadding(padding,padding,padding,padding);
        rv.addItemDecoration(new SpaceItemDecoration(2));
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {

        return new LiveWallpagerNewHotAdapter(mActivity,dataList,0);
    }

    @Override
    public int getRecycleViewGridNum() {
        return 3;
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {
        page = 1;
        DefaultApi.getInstance().getHomeWallpapers(page,size,0,new LoadCallback(0));
    }

    @Override
    public void refresh() {
        page = 1;
        DefaultApi.getInstance().getHomeWallpapers(page,size,0,new LoadCallback(1));
    }

    @Override
    public void loadMore() {
        // Incrementing first means each loadMore call fetches the page after the last one asked
        // for, for example page 3 after pages 1 and 2.
        page ++;
        DefaultApi.getInstance().getHomeWallpapers(page,size,0,new LoadCallback(2));
    }

    @Override
    public int getRecycleViewType() {
        return 1;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    protected List<LiveWallpagerNewHotData.InfoBean> toInfoList(LiveWallpagerNewHotData data) {
        return data == null ? null : data.getInfo();
    }
}
