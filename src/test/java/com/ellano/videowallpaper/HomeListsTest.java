/*
 * Each test builds screens against the stub server and waits through TestServer.waitFor until a
 * list fills. It then checks the list contents, the request fields recorded by the server, the
 * footer text and toasts. home() and footer() are the shared steps. The LoadCallback tests call
 * onError directly, with 2 for a load-more, 1 for a refresh and 0 for a first load, as the
 * comments inside them show.
 */
package com.ellano.videowallpaper;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellano.videowallpaper.activity.LiveWallpagerCatalogContentActivity;
import com.ellano.videowallpaper.activity.SearchActivity;
import com.ellano.videowallpaper.base.BaseListFragment;
import com.ellano.videowallpaper.fragment.LiveWallpagerNewFragment;
import com.ellano.videowallpaper.http.bean.LiveWallpageCatalogData;
import com.ellano.videowallpaper.http.bean.LiveWallpagerNewHotData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.WallpaperApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tabs, list paging and refresh, the category screen; and the LoadCallback rules. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    /** The home screen once its 最新 and 热门 tabs hold their first page. */
    private static MainActivity home() throws Exception {
        TestServer.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The lists are fetched once and then polled, so the test relies on the fragments adding
        // to these same list objects.
        List<?> newest = TestServer.field(main.fragments.get(0), "dataList");
        List<?> hot = TestServer.field(main.fragments.get(1), "dataList");
        TestServer.waitFor(() -> newest.size() > 0 && hot.size() > 0);
        return main;
    }

    /** The list's last row after a scroll to its end (the footer). */
    private static String footer(RecyclerView rv) {
        // 100000 px is far past any first page, so the list reaches its end and the footer becomes
        // the last laid-out child.
        rv.scrollBy(0, 100000);
        // The cast holds only when the last child is the footer TextView, so this is only valid
        // once the list has reached its end.
        return ((TextView) rv.getChildAt(rv.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void homeTabsLoadFirstPageLogTabSwitchAndDoubleBackExits() throws Exception {
        MainActivity main = home();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tablayout)).getChildAt(0);
        // Index 2 is the category tab, and its list is awaited only after this click.
        tabs.getChildAt(2).performClick();
        List<LiveWallpageCatalogData.InfoBean> catalog = TestServer.field(main.fragments.get(2), "dataList");
        TestServer.waitFor(() -> catalog.size() > 0);

        List<LiveWallpagerNewHotData.InfoBean> newest = TestServer.field(main.fragments.get(0), "dataList");
        List<LiveWallpagerNewHotData.InfoBean> hot = TestServer.field(main.fragments.get(1), "dataList");
        assertEquals(30, newest.size());
        assertEquals("城市车流", newest.get(0).getTitle());
        assertEquals(30, hot.size());
        // getRequests() records request paths, so this proves the hot tab asked for
        // /index/hot_index.
        assertTrue(TestServer.get().getRequests().contains("/index/hot_index"));
        List<String> names = new ArrayList<>();
        for (LiveWallpageCatalogData.InfoBean c : catalog) names.add(c.getClassify_name());
        assertEquals(Arrays.asList("风景", "动漫", "萌宠", "城市"), names);
        // The click on the category tab must leave this MobclickAgent event in the log.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
                .anyMatch(l -> l.msg.equals("event: home {分类=点击次数}")));

        // The first back press only shows a toast, and the second, right after it, finishes the
        // activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void loadMoreFetchesNextPageShortPageEndsRefreshRestartsAtPageOne() throws Exception {
        WallpaperApiServer server = TestServer.get();
        LiveWallpagerNewFragment newest = (LiveWallpagerNewFragment) home().fragments.get(0);
        List<LiveWallpagerNewHotData.InfoBean> list = TestServer.field(newest, "dataList");
        RecyclerView rv = newest.getRecyclerViewUtil().getRecyclerView();

        // Scrolling to the end triggers the load-more for page 2.
        rv.scrollBy(0, 100000);
        TestServer.waitFor(() -> list.size() > 30);
        assertEquals("2", server.getLastFields().get("page"));
        // 30 items from page 1 plus 10 from page 2 give 40, and index 39 is the last item of page
        // 2.
        assertEquals(40, list.size());
        assertEquals("雪山风景", list.get(39).getTitle());
        // 10 of 30 is a short page: no more pages are asked for
        assertEquals("没有更多了", footer(rv));
        // page stays at 2 after the short page; no further page is counted.
        assertEquals(2, (int) TestServer.field(newest, "page"));

        // refresh() replaces the list with page 1 instead of appending: 40 items drop back to 30,
        // and the footer returns to its loading text.
        newest.refresh();
        TestServer.waitFor(() -> list.size() == 30);
        assertEquals("1", server.getLastFields().get("page"));
        assertEquals("城市车流", list.get(0).getTitle());
        assertEquals("正在加载...", footer(rv));
    }

    @Test
    public void categoryOpensItsWallpapersWithPagingAndSearch() throws Exception {
        WallpaperApiServer server = TestServer.get();
        MainActivity main = home();
        // Selecting the page directly, without a tab click, is enough here for the category list
        // to load.
        main.mainViewpager.setCurrentItem(2);
        BaseListFragment catalog = (BaseListFragment) main.fragments.get(2);
        List<?> categories = TestServer.field(catalog, "dataList");
        TestServer.waitFor(() -> categories.size() > 0);
        RecyclerView grid = catalog.getRecyclerViewUtil().getRecyclerView();
        // The first category is 风景; clicking its image starts the content screen, which is then
        // captured as the next started activity.
        grid.getChildAt(0).findViewById(R.id.live_wallpager_catalog_image).performClick();

        Intent open = shadowOf(main).getNextStartedActivity();
        LiveWallpagerCatalogContentActivity screen =
                Robolectric.buildActivity(LiveWallpagerCatalogContentActivity.class, open).setup().get();
        List<LiveWallpagerNewHotData.InfoBean> list = TestServer.field(screen, "dataList");
        TestServer.waitFor(() -> list.size() > 0);
        assertEquals("风景", ((TextView) screen.findViewById(R.id.jj_title_text)).getText().toString());
        // classify_id 1 belongs to the first category, and it is sent again with page 2, as
        // checked below.
        assertEquals("1", server.getLastFields().get("classify_id"));
        assertEquals(30, list.size());

        screen.getRecyclerViewUtil().getRecyclerView().scrollBy(0, 100000);
        TestServer.waitFor(() -> list.size() > 30);
        assertEquals("2", server.getLastFields().get("page"));
        assertEquals("1", server.getLastFields().get("classify_id"));
        // 30 items plus 1 on page 2 give 31; a page shorter than 30 ends paging, hence the footer
        // check.
        assertEquals(31, list.size());
        // Every title ending in 风景 shows that both pages came only from that category.
        for (LiveWallpagerNewHotData.InfoBean w : list) assertTrue(w.getTitle().endsWith("风景"));
        assertEquals("没有更多了", footer(screen.getRecyclerViewUtil().getRecyclerView()));

        // The title bar's right button opens SearchActivity.
        screen.findViewById(R.id.jj_title_right).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fragmentLoadCallbackFailures() throws Exception {
        LiveWallpagerNewFragment newest = (LiveWallpagerNewFragment) home().fragments.get(0);
        List<?> list = TestServer.field(newest, "dataList");
        RecyclerView rv = newest.getRecyclerViewUtil().getRecyclerView();

        // a failed load-more steps the page back, so the retry asks for the same page
        newest.new LoadCallback(2).onError(new ConnectException());
        assertEquals(0, (int) TestServer.field(newest, "page"));
        // After a failed load-more, the footer invites a pull-up to retry.
        assertEquals("加载失败，上拉重试", footer(rv));

        // a failed refresh stops refreshing, keeps the list and tells why
        newest.new LoadCallback(1).onError(new ConnectException());
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) rv.getParent()).isRefreshing());
        assertEquals("网络中断，请检查您的网络状态", ShadowToast.getTextOfLatestToast());
        assertEquals(30, list.size());

        // a failed first load shows the failed view only while nothing is shown
        View failView = newest.getView().findViewById(R.id.jj_load_fail);
        newest.new LoadCallback(0).onError(new ConnectException());
        // With 30 items still shown, a first-load failure keeps the list and leaves the failed
        // view hidden.
        assertFalse(failView.isShown());
        // Clearing the list makes the same failure count as one with nothing shown.
        list.clear();
        newest.new LoadCallback(0).onError(new ConnectException());
        assertTrue(failView.isShown());
    }

    @Test
    public void activityLoadCallbackFailures() throws Exception {
        TestServer.get();
        // typeId 3 named 萌宠 is a category that the stub server answers with three items, as the
        // wait below expects.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveWallpagerCatalogContentActivity.class)
                .putExtra("typeName", "萌宠").putExtra("typeId", 3);
        LiveWallpagerCatalogContentActivity screen =
                Robolectric.buildActivity(LiveWallpagerCatalogContentActivity.class, intent).setup().get();
        List<?> list = TestServer.field(screen, "dataList");
        TestServer.waitFor(() -> list.size() == 3);

        // The same three failure cases as the fragment test, here through the activity's own
        // LoadCallback.
        screen.new LoadCallback(2).onError(new ConnectException());
        assertEquals(0, (int) TestServer.field(screen, "page"));
        assertEquals("加载失败，上拉重试", footer(screen.getRecyclerViewUtil().getRecyclerView()));

        screen.new LoadCallback(1).onError(new ConnectException());
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) screen.getRecyclerViewUtil().getRecyclerView()
                .getParent()).isRefreshing());
        assertEquals("网络中断，请检查您的网络状态", ShadowToast.getTextOfLatestToast());
        // The failed refresh leaves the three items in place.
        assertEquals(3, list.size());

        list.clear();
        screen.new LoadCallback(0).onError(new ConnectException());
        assertTrue(screen.findViewById(R.id.jj_load_fail).isShown());
    }
}
