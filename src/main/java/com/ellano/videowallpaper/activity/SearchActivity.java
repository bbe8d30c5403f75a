/*
 * Runs a keyword search screen with a saved search history and a one-page result ViewPager. A
 * search can start from the button, the keyboard action or a history tap. search() rejects blank
 * input, hides the keyboard, saves the keyword, swaps the history panel for the results, and posts
 * a sticky TextFlag event carrying the keyword. That event is the only way the keyword leaves this
 * activity. History lives in MyAcacheManager as one JSONObject whose keys are the keywords. Each
 * change rewrites the whole object and calls loadHistory to refresh the list.
 */
package com.ellano.videowallpaper.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jiujie.base.jk.InputAction;
import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.adapter.SearchHistoryAdapter;
import com.ellano.videowallpaper.base.oldbase.BaseActivity;
import com.ellano.videowallpaper.fragment.SearchResultLivePaperFragment;
import com.ellano.videowallpaper.event.EventMessages.TextFlag;
import com.ellano.videowallpaper.utils.MyAcacheManager;
import com.ellano.videowallpaper.utils.MyUIHelper;
import com.ellano.videowallpaper.utils.ToastUtil;
import com.ellano.videowallpaper.view.ClearEditTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.search_back)
    ImageView searchBack;
    @BindView(R.id.search_edit)
    ClearEditTextView searchEdit;
    @BindView(R.id.search_searchbtn)
    TextView searchSearchbtn;
    @BindView(R.id.search_searchhistory_listview)
    RecyclerView searchSearchhistoryListview;
    @BindView(R.id.search_history_clear)
    TextView searchHistoryClear;
    @BindView(R.id.search_history_layout)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.search_result_title_tv)
    TextView searchResultTitleTv;
    @BindView(R.id.search_history_line)
    View searchHistoryLine;
    @BindView(R.id.search_tablayout_line1)
    View searchTabLayoutLine1;
    @BindView(R.id.search_viewpager)
    ViewPager searchViewpager;
    @BindView(R.id.search_searchbefor_layout)
    LinearLayout searchSearchbeforLayout;

    /**
     * The keyword of the last accepted search.
     */
    private String currentKeyword = "";
    /**
     * True only until the first accepted search; later TextFlag events carry false.
     */
    private boolean firstSearch = true;
    private int currentPage = 1;
    private int pageSize = 24;

    private SearchPagerAdapter pagerAdapter;
    ArrayList<Fragment> fragments;

    SearchHistoryAdapter historyAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews() {
        // Created here because initListeners attaches listeners to it and hands it to the
        // RecyclerView.
        historyAdapter = new SearchHistoryAdapter(this, R.layout.item_searchhistory);
    }

    @Override
    public void initListeners() {
        statusBarConfig.statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.titlelayout_bg).init();
        fragments = new ArrayList<>();
        // The only page, which shows the search results.
        fragments.add(new SearchResultLivePaperFragment());
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), fragments);
        searchViewpager.setAdapter(pagerAdapter);
        searchViewpager.setOffscreenPageLimit(1);
        // Child clicks inside a history row go to onItemChildClick, which deletes that entry.
        historyAdapter.setOnItemChildClickListener(this);
        searchSearchhistoryListview.setLayoutManager(new LinearLayoutManager(this));
        searchSearchhistoryListview.setAdapter(historyAdapter);

        // Tapping a history row searches it and also puts the keyword into the edit box.
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String keyword = historyAdapter.getItem(position);
                search(keyword);
                searchEdit.setText(keyword);
            }
        });

        // The keyboard's send action searches the typed text.
        MyUIHelper.setEditTextAction(activity, searchEdit, new InputAction() {
            @Override
            public void send(String message) {
                search(message);
            }
        });

    }

    @Override
    public void initData() {
        loadHistory();
    }

    @Override
    public void finish() {
        super.finish();
        // Also hides the soft keyboard after finishing, as onDestroy does.
        MyUIHelper.hidePan(activity);
    }

    @OnClick({R.id.search_back, R.id.search_searchbtn, R.id.search_history_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.search_searchbtn:
                search(searchEdit.getText().toString());
                break;
            case R.id.search_history_clear:
                clearHistory();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        MyUIHelper.hidePan(activity);
        super.onDestroy();
    }

    /**
     * 搜索对应词
     */
    private void search(String key) {
        // Null, empty and whitespace-only input is rejected; "  " trims to empty and only shows a
        // toast. Accepted keys are stored untrimmed.
        if (key == null || key.trim().isEmpty()) {
            ToastUtil.showToastInShort("请填写搜索词");
            return;
        }
        MyUIHelper.hidePan(activity);
        currentKeyword = key;
        // Saving also reloads the history list, even though the panel is hidden below.
        saveHistory(currentKeyword);
        currentPage = 1;
        searchResultTitleTv.setVisibility(View.VISIBLE);
        searchViewpager.setVisibility(View.VISIBLE);
        searchTabLayoutLine1.setVisibility(View.VISIBLE);
        // Hides the pre-search panel with the history and shows the result title, pager and
        // divider.
        searchSearchbeforLayout.setVisibility(View.GONE);
        // Posted sticky, so a subscriber that registers later still receives the latest keyword.
        EventBus.getDefault().postSticky(new TextFlag(currentKeyword, firstSearch));
        firstSearch = false;
    }


    private void loadHistory() {
        JSONObject data = MyAcacheManager.getInstance().getJSONObject(MyAcacheManager.KEY_SEARCH_HISTORY);
        List<String> historys = new ArrayList<>();
        // With no stored object the list becomes empty, which hides it below.
        if (data != null) {
            // 循环所有的key
            Iterator<String> it = data.keys();

            while (it.hasNext()) {// 遍历JSONObject
                String key = it.next();
                historys.add(key);
            }
        }
        historyAdapter.setNewData(historys);
        // An empty history hides the list view.
        if (historyAdapter.getData().size() == 0) {
            searchSearchhistoryListview.setVisibility(View.GONE);
        } else
            searchSearchhistoryListview.setVisibility(View.VISIBLE);
    }


    /**
     * 清空搜索记录
     */
    private void clearHistory() {
        // Dropping the whole cache entry empties the history; the reload then hides the list.
        MyAcacheManager.getInstance().remove(MyAcacheManager.KEY_SEARCH_HISTORY);
        loadHistory();
    }


    /**
     * 删除搜索记录
     */
    private void removeHistory(String key) {
        JSONObject data = MyAcacheManager.getInstance().getJSONObject(MyAcacheManager.KEY_SEARCH_HISTORY);
        data.remove(key);

        // The object is removed and stored again, passing 0 as the last argument, which is the
        // same write pattern saveHistory uses.
        MyAcacheManager.getInstance().remove(MyAcacheManager.KEY_SEARCH_HISTORY);
        MyAcacheManager.getInstance().putJSONObject(MyAcacheManager.KEY_SEARCH_HISTORY, data, 0);
        loadHistory();
    }

    /**
     * 保存搜索记录
     */
    private void saveHistory(String key) {
        JSONObject data = MyAcacheManager.getInstance().getJSONObject(MyAcacheManager.KEY_SEARCH_HISTORY);
        try {
            if (data != null) {
                // Duplicates are skipped, so searching the same keyword twice leaves one entry.
                // Key and value are the same string.
                if (!data.has(key)) {
                    data.put(key, key);
                }
            } else {
                data = new JSONObject();
                data.put(key, key);
            }
            MyAcacheManager.getInstance().remove(MyAcacheManager.KEY_SEARCH_HISTORY);
            MyAcacheManager.getInstance().putJSONObject(MyAcacheManager.KEY_SEARCH_HISTORY, data, 0);
            loadHistory();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * getItemPosition returns POSITION_NONE so every page is rebuilt on notifyDataSetChanged, and
     * the empty destroyItem keeps pages attached.
     */
    class SearchPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments = new ArrayList<>();

        public SearchPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }


        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Deletes the keyword of the tapped row from the stored history and refreshes the list.
        removeHistory(historyAdapter.getItem(position));
    }
}
