/*
 * Tests MyDownloadActivityNew, the list of downloaded videos read from the live-wallpaper
 * directory. open() empties that directory and creates the named files, modified a minute apart in
 * argument order. It then opens the screen and waits until the first fragment's list holds them
 * all and the last row is bound. A long press enters edit mode with a delete bar, and taps select
 * rows while the title counts them; confirmDelete() drives the delete button and its dialog. The
 * last test registers a media provider to check that MyUIHelper.initVideoInfo pairs each video
 * with its thumbnail and closes every cursor.
 */
package com.ellano.videowallpaper.activity;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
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
import com.ellano.videowallpaper.utils.MyUIHelper;
import com.ellano.videowallpaper.view.FileModifiedComparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The downloaded videos, edit mode, selection with its count, confirmed delete. */
@RunWith(RobolectricTestRunner.class)
public class MyDownloadActivityNewTest {
    private MyDownloadActivityNew a;
    private RecyclerView rv;

    /** Videos named by age, oldest first, then the screen open with its list loaded. */
    private File[] open(String... names) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(FileProviderUtils.liveWallpaperDir);
        dir.mkdirs();
        // Clearing files left by earlier tests keeps the list to exactly the names given here.
        for (File old : dir.listFiles()) old.delete();
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            files[i] = new File(dir, names[i]);
            files[i].createNewFile();
            // Times are 60 s apart from a fixed base, so the first name is the oldest and the last
            // the newest.
            files[i].setLastModified(1_600_000_000_000L + i * 60_000L);
        }
        a = Robolectric.buildActivity(MyDownloadActivityNew.class).setup().get();
        rv = a.findViewById(R.id.jj_recycler_view);
        // The list object is read once, and the screen fills it in place, so waitFor sees its size
        // grow.
        List<?> list = TestServer.field(a.fragments.get(0), "dataList");
        TestServer.waitFor(() -> list.size() == names.length && row(names.length - 1) != null);
        return files;
    }

    private View row(int i) {
        // Returns null when the row is not bound yet or the position is out of range.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    private int bar() {
        // The delete button's parent is the bar, so its visibility tells whether edit mode is on.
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
        // Newest first: new.mp4, modified a minute later, is row 0.
        assertEquals(files[1].getAbsolutePath(), list.get(0).getVideoPath());
        assertEquals(files[0].getAbsolutePath(), list.get(1).getVideoPath());
        assertEquals(0, new FileModifiedComparator().compare(files[0], files[0])); // a tie keeps the sort's contract
        ImageView newThumb = row(0).findViewById(R.id.live_wallpager_image);
        Drawable placeholder = ((ImageView) row(1).findViewById(R.id.live_wallpager_image)).getDrawable();
        assertEquals(R.drawable.ktt_, shadowOf(placeholder).getCreatedFromResId());
        // The placeholder on row 0 is replaced once the server's thumbnail has loaded.
        TestServer.waitFor(() -> shadowOf(newThumb.getDrawable()).getCreatedFromResId() != R.drawable.ktt_);

        // A long press enters edit mode, and the idle lets the bar show.
        row(0).performLongClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, bar());
        // In edit mode a tap selects rather than opens; row 1 is old.mp4.
        row(1).performClick();
        assertEquals("已选择1张动态壁纸", title());
        // The right dialog button confirms: only the selected file is deleted, the list shrinks,
        // and edit mode ends.
        confirmDelete(R.id.jj_dialog_right);
        assertFalse(files[0].exists());
        assertTrue(files[1].exists());
        assertEquals(1, list.size());
        assertEquals("我的下载", title());

        row(0).performLongClick();
        ShadowLooper.idleMainLooper();
        // In edit mode, back leaves edit mode and keeps the screen open.
        a.onBackPressed();
        assertEquals(View.GONE, bar());
        assertFalse(a.isFinishing());
    }

    @Test
    public void selectAllCountsAndOnlyConfirmDeletes() throws Exception {
        File[] files = open("a.mp4", "b.mp4", "c.mp4");
        row(0).performLongClick();
        ShadowLooper.idleMainLooper();
        // The title's right text selects every row.
        a.findViewById(R.id.jj_title_right_text).performClick();
        assertEquals("已选择3张动态壁纸", title());
        // the title fills the room between the back button and 全选, not over them
        assertEquals(a.findViewById(R.id.jj_title_left).getRight(), a.findViewById(R.id.jj_title_text).getLeft());
        assertEquals(a.findViewById(R.id.jj_title_right_text).getLeft(), a.findViewById(R.id.jj_title_text).getRight());

        // The left dialog button cancels, so the files and the selection both stay.
        confirmDelete(R.id.jj_dialog_left);
        for (File f : files) assertTrue(f.exists());
        assertEquals("已选择3张动态壁纸", title());

        Thread.sleep(800); // the delete button ignores taps within 800 ms
        confirmDelete(R.id.jj_dialog_right);
        for (File f : files) assertFalse(f.exists());
        // Once the list is empty, row 0 is a notice item spanning all 3 grid columns.
        TestServer.waitFor(() -> row(0) != null);
        assertEquals("小主，您暂未下载动态壁纸哦！", ((TextView) row(0).findViewById(R.id.ind_text)).getText().toString());
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanSizeLookup().getSpanSize(0));
    }

    @Test
    public void videoInfoTakesEachVideosThumbnailAndClosesEveryCursor() {
        List<Cursor> cursors = new ArrayList<>();
        // Answers every query on the media authority. The video table gets two rows, and any other
        // table gets one row whose path is built from the digits of the selection, so video 2 maps
        // to /t/2.jpg.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                MatrixCursor c = new MatrixCursor(columns);
                if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                    c.addRow(new Object[]{1, "/v/1.mp4", 1000});
                    c.addRow(new Object[]{2, "/v/2.mp4", 2000});
                } else {
                    c.addRow(new Object[]{"/t/" + selection.replaceAll("\\D", "") + ".jpg", 0});
                }
                cursors.add(c);
                return c;
            }

            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        java.util.Map<String, MyUIHelper.VideoInfo> map = MyUIHelper.initVideoInfo(RuntimeEnvironment.getApplication());
        assertEquals("/t/2.jpg", map.get("/v/2.mp4").getThumbPath());
        assertEquals(1000, map.get("/v/1.mp4").getDuration());
        // One video query plus one thumbnail query per video makes 3 cursors, and each must be
        // closed.
        assertEquals(3, cursors.size());
        for (Cursor c : cursors) assertTrue(c.isClosed());
    }
}
