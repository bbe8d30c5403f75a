package com.ellano.videowallpaper.activity;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellano.videowallpaper.FileProviderUtils;
import com.ellano.videowallpaper.R;
import com.ellano.videowallpaper.TestServer;
import com.ellano.videowallpaper.http.bean.WallpaperLocalDownData;
import com.ellano.videowallpaper.utils.LiveSharePUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the downloaded videos, edit mode, selection with its count, confirmed delete. */
@RunWith(RobolectricTestRunner.class)
public class MyDownloadActivityNewTest {
    private MyDownloadActivityNew a;
    private RecyclerView rv;

    /** Videos named by age, oldest first, then the screen open with its list loaded. */
    private File[] open(String... names) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(FileProviderUtils.liveWallpaperDir);
        dir.mkdirs();
        for (File old : dir.listFiles()) old.delete();
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            files[i] = new File(dir, names[i]);
            files[i].createNewFile();
            files[i].setLastModified(1_600_000_000_000L + i * 60_000L);
        }
        a = Robolectric.buildActivity(MyDownloadActivityNew.class).setup().get();
        rv = a.findViewById(R.id.jj_recycler_view);
        List<?> list = TestServer.field(a.fragments.get(0), "dataList");
        TestServer.waitFor(() -> list.size() == names.length && row(names.length - 1) != null);
        return files;
    }

    private View row(int i) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    private int bar() {
        return ((View) a.findViewById(R.id.ld_btn_del).getParent()).getVisibility();
    }

    private String title() {
        return ((TextView) a.findViewById(R.id.jj_title_text)).getText().toString();
    }

    private void confirmDelete(int button) {
        a.findViewById(R.id.ld_btn_del).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsNewestFirstSelectsAndDeletes() throws Exception {
        String thumb = TestServer.get().getBaseUrl() + "media/thumb/1.png";
        LiveSharePUtils.instance(RuntimeEnvironment.getApplication())
                .addThumb(FileProviderUtils.liveWallpaperDir + "new.mp4", thumb);
        File[] files = open("old.mp4", "new.mp4");
        List<WallpaperLocalDownData.InfoBean> list = TestServer.field(a.fragments.get(0), "dataList");
        assertEquals(files[1].getAbsolutePath(), list.get(0).getVideoPath());
        assertEquals(files[0].getAbsolutePath(), list.get(1).getVideoPath());
        ImageView newThumb = row(0).findViewById(R.id.live_wallpager_image);
        Drawable placeholder = ((ImageView) row(1).findViewById(R.id.live_wallpager_image)).getDrawable();
        assertEquals(R.drawable.ktt_, shadowOf(placeholder).getCreatedFromResId());
        TestServer.waitFor(() -> shadowOf(newThumb.getDrawable()).getCreatedFromResId() != R.drawable.ktt_);

        row(0).performLongClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, bar());
        row(1).performClick();
        assertEquals("已选择1张动态壁纸", title());
        confirmDelete(R.id.jj_dialog_right);
        assertFalse(files[0].exists());
        assertTrue(files[1].exists());
        assertEquals(1, list.size());
        assertEquals("我的下载", title());

        row(0).performLongClick();
        ShadowLooper.idleMainLooper();
        a.onBackPressed();
        assertEquals(View.GONE, bar());
        assertFalse(a.isFinishing());
    }

    @Test
    public void selectAllCountsAndOnlyConfirmDeletes() throws Exception {
        File[] files = open("a.mp4", "b.mp4", "c.mp4");
        row(0).performLongClick();
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.jj_title_right_text).performClick();
        assertEquals("已选择3张动态壁纸", title());
        // the title fills the room between the back button and 全选, not over them
        assertEquals(a.findViewById(R.id.jj_title_left).getRight(), a.findViewById(R.id.jj_title_text).getLeft());
        assertEquals(a.findViewById(R.id.jj_title_right_text).getLeft(), a.findViewById(R.id.jj_title_text).getRight());

        confirmDelete(R.id.jj_dialog_left);
        for (File f : files) assertTrue(f.exists());
        assertEquals("已选择3张动态壁纸", title());

        Thread.sleep(800); // the delete button ignores taps within 800 ms
        confirmDelete(R.id.jj_dialog_right);
        for (File f : files) assertFalse(f.exists());
        TestServer.waitFor(() -> row(0) != null);
        assertEquals("小主，您暂未下载动态壁纸哦！", ((TextView) row(0).findViewById(R.id.ind_text)).getText().toString());
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanSizeLookup().getSpanSize(0));
    }
}
