/*
 * Builds a shareable URI for a file and holds the fixed external-storage folders the app writes
 * to. On Android N and above it returns a FileProvider content URI under this app's authority; on
 * older versions it returns a plain file URI. The three folder paths all sit under
 * Download/videowallpaper on external storage.
 */
package com.ellano.videowallpaper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileProviderUtils {

    /**
     * The authority handed to FileProvider.getUriForFile is the application id with
     * ".fileProvider" appended.
     */
    public static final String fileProviderAuthority =BuildConfig.APPLICATION_ID+".fileProvider";

    public static boolean debug =BuildConfig.DEBUG;
    /**
     * Each path ends with a separator, so callers can append a file name directly.
     */
    public static final String tmpDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Download" + File.separator +"videowallpaper"+ File.separator + "tmp" + File.separator;
    public static final String liveWallpaperDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Download" + File.separator +"videowallpaper"+ File.separator + "liveWallpaper" + File.separator;
    public static final String textDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Download" + File.separator +"videowallpaper"+ File.separator + "text" + File.separator;

    /**
     * setFlags replaces any flags the intent already has rather than adding to them; a null intent
     * only skips this step. If getUriForFile throws, for example for a file outside the provider's
     * configured paths, the trace is printed and null is returned.
     */
    public static Uri getFileUri(Context context, Intent intent, File file) {
        Uri uri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                uri = FileProvider.getUriForFile(context, fileProviderAuthority, file);
            } else {
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                uri = Uri.fromFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }
}
