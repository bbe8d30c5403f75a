/*
 * Static helpers for the system wallpaper and the media store; no state is kept between calls.
 * calcPhotoHeight turns a "width*height" design ratio into a pixel height for a given width.
 * setWallpaper scales a bitmap to the size from SystemUtils.getDeviceInfo plus the navigation bar,
 * widens it threefold through toConformBitmap on Samsung devices, hands it to WallpaperManager and
 * reports the outcome through a WallpaperListener. scanPhotos has the media scanner index a saved
 * file, and measureSize reduces a View measure spec to a size.
 */
package com.ellano.videowallpaper.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.ellano.videowallpaper.http.LogUtil;

import java.io.File;
import java.io.IOException;

public final class WallpaperHelper {
    private WallpaperHelper() {
        throw new AssertionError();
    }

    /**
     * @param widthHeightRatio 例如：1280*400。
     * @return 图片高度。
     */
    public static int calcPhotoHeight(String widthHeightRatio, int imgWidth) {
        // The string is split at the first asterisk only; with no asterisk nothing is parsed and
        // -1 comes back.
        int index = widthHeightRatio.indexOf("*");
        int photoHeight = -1;
        if (index != -1) {
            String width = widthHeightRatio.substring(0, index);
            String height = widthHeightRatio.substring(index + 1);
            try {
                int photoWidth = Integer.parseInt(width);
                int photoDesignHeight = Integer.parseInt(height);
                // The design height is scaled by the same factor as the width, in float:
                // "1280*400" with imgWidth 640 gives 640 / 1280 * 400 = 200, and the cast drops
                // any fraction.
                photoHeight = (int) (imgWidth * 1.0f / photoWidth * photoDesignHeight);
            } catch (NumberFormatException e) {
            }
        }
        // -1 also results when either side fails Integer.parseInt, because the
        // NumberFormatException is swallowed.
        return photoHeight;
    }

    /**
     * 设置系统壁纸。
     */
    public static void setWallpaper(Context context, Bitmap bitmap, final WallpaperListener listener) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        int[] deviceInfo = SystemUtils.getDeviceInfo(context);
        int width = deviceInfo[0];
        int height = deviceInfo[1];
        if (bitmap != null && !bitmap.isRecycled()) {
            Bitmap zoomBitmap = bitmap;
            if (width != bitmap.getWidth() || height != bitmap.getHeight()) {
                float scaleX = width * 1.0f / bitmap.getWidth();
                // Each axis is scaled on its own, so the aspect ratio can change, and the height
                // target adds the navigation bar height: a 540x1000 bitmap on a 1080x1920 device
                // with an 80 pixel bar gets scales of 2.0 and 2.0 and becomes 1080x2000.
                float scaleY = (height + NavUtils.getNavigationBarHeight(context)) * 1.0f / bitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.postScale(scaleX, scaleY);
                zoomBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // The test is a case-sensitive substring match on Build.MANUFACTURER, and the tripled
            // bitmap then replaces the scaled one.
            if (Build.MANUFACTURER.contains("samsung")) {// 三星机型改用横向拼接三份的图片。
                zoomBitmap = toConformBitmap(zoomBitmap);
            }
            // The suggested size uses the same width and enlarged height that the scaling above
            // aimed at.
            wallpaperManager.suggestDesiredDimensions(width, height + NavUtils.getNavigationBarHeight(context));// 建议的桌面尺寸。
            try {
                wallpaperManager.setBitmap(zoomBitmap);
                if (null != listener) listener.onSucceed();
            } catch (IOException e) {
                e.printStackTrace();
                if (null != listener) listener.onError(e);
            } finally {
                // The caller's bitmap is recycled on both outcomes, so it must not be used after
                // this call. The isRecycled checks stop a second recycle when zoomBitmap is the
                // input itself.
                if (null != bitmap && !bitmap.isRecycled()) bitmap.recycle();
                if (null != zoomBitmap && !zoomBitmap.isRecycled()) zoomBitmap.recycle();
            }
        } else {
            if (null != listener) listener.onError(new Throwable("Bitmap is recycled!"));
        }
    }

    // 将图片横向拼接三份，生成三倍宽度的图片
    public static Bitmap toConformBitmap(Bitmap b) {
        if (b == null) {
            return null;
        }
        int w = b.getWidth();

        // RGB_565 stores no alpha, so transparent source pixels end up opaque. A 1080 wide source
        // gives a 3240 wide result, with copies drawn at x = 0, 1080 and 2160.
        Bitmap bitmap = Bitmap.createBitmap(w * 3, b.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(b, 0, 0, null);
        canvas.drawBitmap(b, w, 0, null);
        canvas.drawBitmap(b, 2 * w, 0, null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bitmap;
    }

    public interface WallpaperListener {
        void onSucceed();

        void onError(Throwable e);
    }

    // 通知图库更新
    public static void scanPhotos(String filePath, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
        } else {
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(new File(filePath)));
            context.sendBroadcast(scanIntent);
        }
    }

    /**
     * EXACTLY and AT_MOST both return the spec size and UNSPECIFIED returns 0, so a view sized
     * this way in an unbounded direction gets no size.
     */
    public static int measureSize(int measureSpec) {
        int result = 0;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        if (specMode == View.MeasureSpec.EXACTLY) {
            // This means the width of this view has been given.
            result = specSize;
        } else if (specMode == View.MeasureSpec.AT_MOST) {
            // No size of its own: take all that is allowed, as View.getDefaultSize does
            result = specSize;
        } else {
            // Set the size to 0
            result = 0;
        }
        return result;
    }

    /**
     * 获取当前壁纸的范围，并输出建议的最小尺寸。
     */
    private static Rect getWallpaperBounds(Context context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        Drawable drawable = wallpaperManager.getDrawable();
        int desiredMinimumHeight = wallpaperManager.getDesiredMinimumHeight();
        int desiredMinimumWidth = wallpaperManager.getDesiredMinimumWidth();
        LogUtil.logVerbose("desiredMinimumWidth=" + desiredMinimumWidth);
        LogUtil.logVerbose("desiredMinimumHeight=" + desiredMinimumHeight);
        return drawable.getBounds();
    }
}
