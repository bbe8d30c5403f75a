// Stand-in for the com.jiujie.base library (not served): Glide's memory and disk caches, their
// size and clearing.
package com.jiujie.base.util.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.util.Locale;

public class GlideCacheUtil {
    private final Context context;

    private GlideCacheUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GlideCacheUtil getInstance(Context context) {
        return new GlideCacheUtil(context);
    }

    /** Main thread only. */
    public void clearCacheMemory() {
        Glide.get(context).clearMemory();
    }

    /** Bytes in Glide's disk cache. */
    public long getCacheSizeBytes() {
        return getFolderSize(new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR));
    }

    /** Bytes in a file or folder (0 when missing). */
    public long getFolderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /** A readable size, e.g. "0B", "12.50KB", "3.20MB". */
    public static String getFormatSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        double size = bytes;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? bytes + "B" : String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    /**
     * Clears the memory cache and the disk cache, and returns once both are empty. Main thread
     * only; the disk cache is cleared on a worker thread, as Glide requires, and waited for.
     */
    public void clearImageAllCache() {
        clearCacheMemory();
        Thread thread = new Thread(() -> Glide.get(context).clearDiskCache());
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
