/*
 * Static helpers over java.io.File and the media scanner, each building a fresh File from the
 * given path and holding no state.
 */
package com.ellano.videowallpaper.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public class FileUtils {

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }

    /**
     * The entries of the folder; an empty array when the folder is missing.
     */
    public static File[] getFileList(String dir) {
        File[] files = new File(dir).listFiles();
        return files == null ? new File[0] : files;
    }

    public static boolean deleteFile(String path) {
        // Returns false, not an exception, when the file is missing or cannot be removed.
        return new File(path).delete();
    }

    /**
     * 通知媒体库更新该文件（已删除的文件会从媒体库中移除）
     */
    public static void updataMedia(Context context, String path) {
        // The null MIME types let the scanner infer the type from the file, and no completion
        // callback is set.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
