/*
 * Shows wallpaper search results three to a row, driven by sticky TextFlag events. Each event
 * stores the text and updates the adapter's keyword, and when the text is not blank and the flag
 * is false, it starts a fresh search. initData and refresh request page 1 with callback tags 0 and
 * 1, and loadMore requests the next page with tag 2.
 */
package com.ellano.videowallpaper.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.util.UIHelper;
import com.ellano.videowallpaper.adapter.SearchResultLivePaperAdapter;
import com.ellano.videowallpaper.event.EventMessages;
import com.ellano.videowallpaper.base.BaseListFragment;
import com.ellano.videowallpaper.http.DefaultApi;
import com.ellano.videowallpaper.http.bean.SearchResultLivePaperData;
import com.ellano.videowallpaper.view.SpaceItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 搜索在线壁纸数据
 *
 */

public class SearchResultLivePaperFragment extends BaseListFragment{

    private String search = "";
    private boolean isFirstSearch;
    private SearchResultLivePaperAdapter adapter;
    @Override
    protected List analysisData(Object data) {
        return toInfoList((SearchResultLivePaperData) data);
    }

    @Override
    protected void initUI() {
        RecyclerView rv = recyclerViewUtil.getRecyclerView();
        int padding = UIHelper.dip2px(mActivity,12);
        rv.setPadding(padding,padding,padding,padding);
        rv.addItemDecoration(new SpaceItemDecoration(2));
    }

    /**
     * Being sticky, the last TextFlag posted is delivered even if it was posted before this
     * subscriber registered. A flag of true stores the text but skips the request, and a text of
     * two spaces trims to empty and also causes no request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessage(EventMessages.TextFlag message){
        search = message.getText();
        isFirstSearch = message.isFlag();
        if (adapter != null) adapter.setKeyword(search);
        if (!TextUtils.isEmpty(search.trim())) {   //编辑的结果不为空
            if (!message.isFlag()) {
                initData();
            }
        }
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter starts with the current search text; onMessage hands it each later one.
        return adapter = new SearchResultLivePaperAdapter(mActivity,dataList,3,search);
    }

    @Override
    public int getRecycleViewGridNum() {
        return 3;
    }

    @Override
    public boolean isShowTitle() {
        return  false;
    }

    @Override
    public void initData() {
        // initData does nothing while the search text is empty, so a load before any search event
        // leaves the list empty.
        if (!search.equals("") && search!=null) {
            page = 1;
            DefaultApi.getInstance().searchWallpapers(search,page,size,new LoadCallback(0));
        }
    }

    @Override
    public void refresh() {
           page = 1;
            DefaultApi.getInstance().searchWallpapers(search,page,size,new LoadCallback(1));
    }

    @Override
    public void loadMore() {
            page ++;
            DefaultApi.getInstance().searchWallpapers(search,page,size,new LoadCallback(2));
    }

    @Override
    public int getRecycleViewType() {
        return 1;
    }

    @Override
    protected boolean isEndFromSize() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected List<SearchResultLivePaperData.InfoBean> toInfoList(SearchResultLivePaperData data) {
        return  data == null ? null : data.getInfo();
    }

}
