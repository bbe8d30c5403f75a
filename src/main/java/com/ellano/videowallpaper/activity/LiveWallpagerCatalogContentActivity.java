/*
 * Shows a paged grid of wallpapers for one catalog type inside the BaseListActivity framework.
 * start packs the type name and id into the Intent, and initList reads them back, styles the
 * RecyclerView and wires the title bar. The stored typeId then filters every getHomeWallpapers
 * request. initData, refresh and loadMore share the inherited page and size counters, and differ
 * only in how they set page and in the code passed to LoadCallback (0, 1 or 2). analysisData turns
 * each response into the InfoBean list that the adapter shows.
 */
package com.ellano.videowallpaper.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jiujie.base.util.UIHelper;
import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.adapter.LiveWallpagerNewHotAdapter;
import com.ellano.videowallpaper.base.BaseListActivity;
import com.ellano.videowallpaper.http.DefaultApi;
import com.ellano.videowallpaper.http.bean.LiveWallpagerNewHotData;
import com.ellano.videowallpaper.utils.MyUIHelper;
import com.ellano.videowallpaper.utils.UmengStatisUtils;
import com.ellano.videowallpaper.view.SpaceItemDecoration;

import java.util.List;

public class LiveWallpagerCatalogContentActivity extends BaseListActivity<LiveWallpagerNewHotData, LiveWallpagerNewHotData.InfoBean>{

    /**
     * Serves as the title until initList reads the Intent; a missing "typeName" extra replaces
     * this with null.
     */
    private String typeName = "";
    /**
     * Stays 0 when the Intent has no "typeId" extra, and is sent unchanged with each request.
     */
    private int typeId = 0;


    /**
     * The extra keys written here must match the ones initList reads back.
     */
    public static void start(Context mContext, String typeName,int typeId) {
        Intent startIntent = new Intent(mContext, LiveWallpagerCatalogContentActivity.class);
        startIntent.putExtra("typeName", typeName);
        startIntent.putExtra("typeId",typeId);
        mContext.startActivity(startIntent);
    }

    @Override
    public RecyclerView.Adapter getAdapter(){
        return new LiveWallpagerNewHotAdapter(mActivity, dataList,1);
    }

    @Override
    protected void initList() {

        RecyclerView recyclerView = recyclerViewUtil.getRecyclerView();
        recyclerView.setBackgroundColor(Color.WHITE);
        int padding = UIHelper.dip2px(mActivity, 12);
        recyclerView.setPadding(padding,padding, padding,0);
        recyclerView.addItemDecoration(new SpaceItemDecoration(2));
        // The extras are read before the title is set below, so the title shows the name passed to
        // start.
        Intent intent = getIntent();
        if(intent!=null){
            typeName = intent.getStringExtra("typeName");
            typeId = intent.getIntExtra("typeId",0);
            MyUIHelper.showLog("typeId===========" + typeId);
        }

        mTitle.setTitleText(typeName);
        mTitle.setLeftButtonBack(R.drawable.fanhui);
        mTitle.setRightButtonImage(R.drawable.sousuo);
        mTitle.setRightButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistics event is recorded before SearchActivity is opened.
                UmengStatisUtils.staticsHome_catalog_search();
                SearchActivity.start(mActivity);
            }
        });
    }

    @Override
    protected List analysisData(Object data) {
        // The base class passes the raw response as Object, so this cast relies on
        // getHomeWallpapers delivering LiveWallpagerNewHotData.
        return toInfoList((LiveWallpagerNewHotData) data);
    }

    protected  List<LiveWallpagerNewHotData.InfoBean> toInfoList(LiveWallpagerNewHotData data) {
        // A null response gives a null list, not an empty one.
        return data == null ? null : data.getInfo();
    }

    @Override
    public int getRecycleViewType() {
        return 1;
    }

    @Override
    public int getRecycleViewGridNum() {
        return 3;
    }

    @Override
    public void refresh() {
        // Refresh restarts at page 1, and callback code 1 tells it apart from the initial load (0)
        // and load-more (2).
        page = 1;
        DefaultApi.getInstance().getHomeWallpapers(page, size, typeId, new LoadCallback(1));    // 加载网络数据
    }

    @Override
    public void loadMore() {
        // page is raised before the request, so after a load of page 1 this call fetches page 2.
        page++;
        DefaultApi.getInstance().getHomeWallpapers(page, size, typeId,new LoadCallback(2));    // 加载网络数据
    }

    @Override
    public void initData() {
        // 默认加载
        page = 1;
        DefaultApi.getInstance().getHomeWallpapers(page, size, typeId,new LoadCallback(0));    // 加载网络数据
    }
}
