/*
 * Drives SearchActivity under Robolectric against the shared TestServer stub by typing a word into
 * the search box and clicking the search button. It then watches the dataList field of the first
 * result fragment until the expected number of results has arrived. The first test covers the
 * request path and fields, the load of page 2 when scrolling reaches the end, and the detail
 * screen that a tapped result opens. The second test covers blank input, the order of history
 * entries and their lack of duplicates, history surviving a new activity, and clearing one entry
 * or all of them. Results arrive asynchronously, so each search is followed by a wait rather than
 * an immediate assertion.
 */
package com.ellano.videowallpaper.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.TestServer;
import com.ellano.videowallpaper.adapter.SearchHistoryAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Search, its results page by page, a result opening the detail; the history rules. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Returns the same activity it was given, so searches can be chained, as the history test does
     * with three words in a row.
     */
    private SearchActivity search(SearchActivity a, String word) {
        ((EditText) a.findViewById(R.id.search_edit)).setText(word);
        a.findViewById(R.id.search_searchbtn).performClick();
        ShadowLooper.idleMainLooper(); // lets Butter Knife take the next click
        return a;
    }

    @Test
    public void searchPagesResultsAndOpensDetailWithWord() throws Exception {
        TestServer.get();
        SearchActivity a = search(Robolectric.buildActivity(SearchActivity.class).setup().get(), "风景");
        // Keeps a reference to the live list rather than a copy, so every later wait sees later
        // pages and the second search landing in this same object.
        List<?> list = TestServer.field(a.fragments.get(0), "dataList");
        // The stub's first page holds 30 results.
        TestServer.waitFor(() -> list.size() == 30);
        assertEquals("search/index", TestServer.get().getLastPath());
        assertEquals("风景", TestServer.get().getLastFields().get("word"));

        RecyclerView rv = a.findViewById(R.id.jj_recycler_view);
        // Scrolling far past the end makes the list ask for the next page; 30 growing to 31 shows
        // that page 2 appended a single item.
        rv.scrollBy(0, 100000);
        TestServer.waitFor(() -> list.size() == 31);
        assertEquals("2", TestServer.get().getLastFields().get("page"));

        rv.scrollToPosition(0);
        // After the scroll back, waits until position 0 has a bound view holder, because the click
        // below needs its item view.
        TestServer.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.live_wallpager_image).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LiveWallpaperDetailActivity.class.getName(), next.getComponent().getClassName());
        // The jump type is compared exactly as the activity sets it.
        assertEquals(3, next.getIntExtra("jumpType", 0));
        assertEquals("风景", next.getStringExtra("keyWord"));

        // A second search on the same screen: its results open with the second word.
        search(a, "樱花");
        // Waiting for a size of 2 rather than 33 shows that a new search replaces the earlier
        // results in the same list.
        TestServer.waitFor(() -> list.size() == 2 && rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.live_wallpager_image).performClick();
        assertEquals("樱花", shadowOf(a).getNextStartedActivity().getStringExtra("keyWord"));
    }

    @Test
    public void blankWordRefusedAndHistoryKeepsNoDuplicates() throws Exception {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Clears the history first, so only entries recorded by this test are counted.
        a.findViewById(R.id.search_history_clear).performClick();
        ShadowLooper.idleMainLooper();
        // Two spaces count as blank, so the word is trimmed before the check; the pager stays
        // hidden and no history entry is written.
        search(a, "  ");
        assertEquals("请填写搜索词", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.search_viewpager).getVisibility());
        SearchHistoryAdapter history = a.historyAdapter;
        assertEquals(0, history.getData().size());

        // The repeated word is not added a second time; it ends up at the front, with the newest
        // search first.
        search(search(search(a, "雪山"), "海边"), "雪山");
        assertEquals(Arrays.asList("雪山", "海边"), history.getData());

        // A new activity reads the history back from the cache, which shows the entries were
        // persisted.
        a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        history = a.historyAdapter;
        assertEquals(Arrays.asList("雪山", "海边"), history.getData());
        RecyclerView rows = a.findViewById(R.id.search_searchhistory_listview);
        TestServer.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // The first row's own clear button removes only that row.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_search_history_clear).performClick();
        assertEquals(Arrays.asList("海边"), history.getData());
        a.findViewById(R.id.search_history_clear).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, history.getData().size());
        // Clearing everything removes the cache key itself, so the lookup returns null rather than
        // an empty list.
        assertNull(com.ellano.videowallpaper.utils.MyAcacheManager.getInstance().getJSONObject("com.fairy.searchHistory"));
    }
}
