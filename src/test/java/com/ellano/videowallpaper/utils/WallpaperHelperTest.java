/*
 * Calls WallpaperHelper.setWallpaper with a listener that appends "ok" or the error message to
 * result, then reads the bitmap that the WallpaperManager shadow holds for the system wallpaper.
 * The expected size is the screen width by the screen height plus the navigation bar, and three
 * screens wide on a samsung device. The source bitmap is recycled afterwards, and an already
 * recycled bitmap is refused.
 */
package com.ellano.videowallpaper.utils;

import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The static wallpaper, scaled to the screen and its navigation bar, then set. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Checked right after the call, so the listener must have run before setWallpaper returned.
     */
    private final StringBuilder result = new StringBuilder();
    private final WallpaperHelper.WallpaperListener listener = new WallpaperHelper.WallpaperListener() {
        @Override
        public void onSucceed() {
            result.append("ok");
        }

        @Override
        public void onError(Throwable e) {
            result.append(e.getMessage());
        }
    };

    private Bitmap wallpaper() {
        return shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    @Test
    public void setWallpaperFitsBitmapToScreenAndSetsIt() {
        Bitmap picture = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        WallpaperHelper.setWallpaper(app, picture, listener);
        int[] screen = SystemUtils.getDeviceInfo(app);
        int nav = NavUtils.getNavigationBarHeight(app);
        // A non-zero bar height makes the height check below prove that the bar was added.
        assertTrue(nav > 0);
        assertEquals("ok", result.toString());
        assertEquals(screen[0], wallpaper().getWidth());
        assertEquals(screen[1] + nav, wallpaper().getHeight());
        // The input bitmap is recycled by the helper, so a caller must not use it again.
        assertTrue(picture.isRecycled());
    }

    @Test
    public void samsungGetsThreeScreensWideAndRecycledBitmapIsRefused() {
        ShadowBuild.setManufacturer("samsung");
        WallpaperHelper.setWallpaper(app, Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888), listener);
        // With the manufacturer set to samsung, the width is three screen widths.
        assertEquals(3 * SystemUtils.getDeviceInfo(app)[0], wallpaper().getWidth());

        // Emptied so only the recycled bitmap's outcome is checked.
        result.setLength(0);
        Bitmap recycled = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        recycled.recycle();
        WallpaperHelper.setWallpaper(app, recycled, listener);
        // A recycled input goes to onError with this message and never to onSucceed.
        assertEquals("Bitmap is recycled!", result.toString());
    }

    @Test
    public void measureSizeTakesAllThatAtMostAllows() {
        // An AT_MOST spec of 300 measures to the full 300.
        assertEquals(300, WallpaperHelper.measureSize(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST)));
    }
}
