/*
 * Reads this app's own package data through PackageManager and launches the system installer for
 * an apk file. getPackageInfo takes the caller's context, while the other two use
 * MyApplication.getAppContext() and so need no context argument. Lookup failures are caught,
 * printed and returned as null.
 */
package com.ellano.videowallpaper.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ellano.videowallpaper.FileProviderUtils;
import com.ellano.videowallpaper.MyApplication;

import java.io.File;

public class PackageUtils {

    /**
     * Name of the application meta-data that holds the channel.
     */
    public static final String CHANNEL_KEY = "UMENG_CHANNEL";

    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks only for the basic PackageInfo, with no extra sections such as
            // activities or signatures.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 渠道号：manifest 中 application 的 meta-data，没有时为 null
     */
    public static String getAppMetaData() {
        Context context = MyApplication.getAppContext();
        try {
            // GET_META_DATA is required; without it info.metaData is not filled in.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(CHANNEL_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 调起系统安装界面安装 apk
     */
    public static void commandIntall(File file) {
        Context context = MyApplication.getAppContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = FileProviderUtils.getFileUri(context, intent, file);
        // getFileUri replaces the intent's flags, so the new task flag is added after it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Starting an activity from an application context needs FLAG_ACTIVITY_NEW_TASK, which is
        // why that flag must still be set after getFileUri.
        context.startActivity(intent);
    }
}
