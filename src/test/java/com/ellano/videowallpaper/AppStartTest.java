/*
 * Runs SplashActivity under Robolectric, takes the intent it started, and builds MainActivity from
 * that intent. It then waits until the first home fragment's dataList holds the stub server's
 * first page. It prints the tab titles and up to five wallpaper titles, and checks for three tabs
 * and thirty items.
 */
package com.ellano.videowallpaper;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ellano.videowallpaper.activity.SplashActivity;
import com.ellano.videowallpaper.fragment.LiveWallpagerNewFragment;
import com.ellano.videowallpaper.http.bean.LiveWallpagerNewHotData;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start as the README runs it: launcher, then the home screen with its first page of wallpapers. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensHomeWithWallpapersFromServer() throws Exception {
        // The stub server is obtained before any activity is built, as every test in these classes
        // does.
        TestServer.get();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself after starting home, so going back from home does not return
        // to it.
        assertTrue(splash.get().isFinishing());

        // Building from next keeps any extras that the splash put on the intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        SlidingTabLayout tabs = main.findViewById(R.id.main_tablayout);
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        LiveWallpagerNewFragment newest = (LiveWallpagerNewFragment) main.fragments.get(0);
        List<?> list = TestServer.field(newest, "dataList");
        TestServer.waitFor(() -> list.size() > 0);

        StringBuilder shown = new StringBuilder("tabs:");
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            shown.append(' ').append(pager.getAdapter().getPageTitle(i));
        }
        shown.append("\n最新:");
        // min(5, size) caps the printed titles: with 30 items only the first five appear.
        for (int i = 0; i < Math.min(5, list.size()); i++) {
            shown.append(' ').append(((LiveWallpagerNewHotData.InfoBean) list.get(i)).getTitle());
        }
        System.out.println(shown);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(30, list.size());
    }
}
