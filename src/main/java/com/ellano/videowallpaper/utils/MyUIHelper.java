/*
 * Static helpers for app-level UI and storage tasks: copying text to the clipboard, launching an
 * installed app by package name, showing toasts from any thread, creating files, starting the
 * camera and listing device videos. File creation runs in a chain. createLogFile and
 * createCameraFile pick a subfolder and a default name, then call createFile(Context, ...). That
 * asks getDirFile for a directory, and getDirFile builds it from getCacheSDDic or falls back to
 * the app cache dir. createFile(String, String) then makes the file. getPicFromCamera uses this
 * chain to prepare the output file the camera writes to. initVideoInfo reads the media store and
 * returns video metadata keyed by path.
 */
package com.ellano.videowallpaper.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jiujie.base.util.UIHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyUIHelper extends UIHelper {
    public static final String TAG = "MyUIHelper";

    /**
     * 将数据拷贝到剪切板中,可以粘贴.
     * @param content 要复制的字符
     */
    public static void copyText(Context context, CharSequence content) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb == null) {
            Log.e("Log", "复制失败，clipboard==null");
            return;
        }
        // Null and empty content both stop here without touching the clipboard.
        if (TextUtils.isEmpty(content)) {
            Log.e("Log", "复制内容为空，不复制");
            return;
        } else {
            // Above HONEYCOMB the text is set as a ClipData labelled "text"; older levels use the
            // deprecated setText. Either way the clipboard is read back and compared with content,
            // but the outcome is only logged, so callers cannot tell whether the copy worked.
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            if (currentapiVersion > android.os.Build.VERSION_CODES.HONEYCOMB) {
                ClipData myClip = ClipData.newPlainText("text", content);
                cmb.setPrimaryClip(myClip);
                if (content.equals(cmb.getText())) {
                    Log.e("Log", "复制成功");
                } else {
                    Log.e("Log", "复制失败");
                }
            } else {
                cmb.setText(content);
                if (content.equals(cmb.getText())) {
                    Log.e("Log", "复制成功");
                } else {
                    Log.e("Log", "复制失败");
                }
            }
        }
    }

    /**
     * 启动支付宝界面
     * @param context
     */
    public static void openZhiFuBao(Context context, String url) {
        openZhiFuBaoByPackageName(context, "com.eg.android.AlipayGphone", url);// 支付宝
    }

    /**
     * 通过包名打开支付宝APP
     * @param context，上下文,
     * @param zhiFuBaoPackage，支付宝包名
     * @param url,支付 url
     */
    public static void openZhiFuBaoByPackageName(Context context, String zhiFuBaoPackage, String url) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed. That
            // sends control to the catch block, which shows the install toast and opens url
            // instead.
            PackageInfo pi = context.getPackageManager().getPackageInfo(zhiFuBaoPackage, 0);
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.setPackage(pi.packageName);
            PackageManager pManager = context.getPackageManager();
            // Launchable activities are found by querying ACTION_MAIN limited to that package, and
            // only the first result is started. An empty list makes next() throw
            // NoSuchElementException, which also lands in the catch block.
            List<ResolveInfo> appList = pManager.queryIntentActivities(resolveIntent, 0);
            Iterator iterator = appList.iterator();
            ResolveInfo ri = (ResolveInfo) iterator.next();
            if (ri != null) {

                String packageName = ri.activityInfo.packageName;
                String className = ri.activityInfo.name;

                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cn = new ComponentName(packageName, className);

                // FLAG_ACTIVITY_NEW_TASK is needed because context need not be an Activity.
                // RESET_TASK_IF_NEEDED lets an already running task of the target app be brought
                // to its launch state.
                intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cn);

                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Log", "openAppByPackageName " + e);

            ToastUtil.showToastInShort("请先安装支付宝客户端");
            // The URL fallback runs only for a non-empty url. This startActivity is outside any
            // try, so an exception such as no app handling the URL propagates to the caller.
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            }

        }
    }

    /**
     * 根据包名打开对应的app
     * @param context,上下文
     * @param packageName，app包名
     */
    public static void openAppByPackageName(Context context, String packageName) {
        PackageInfo pi;
        // Same lookup as openZhiFuBaoByPackageName, but any failure, such as the app not being
        // installed or having no launcher activity, is only logged, with no fallback for the user.
        try {
            pi = context.getPackageManager().getPackageInfo(packageName, 0);
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.setPackage(pi.packageName);
            PackageManager pManager = context.getPackageManager();
            List<ResolveInfo> appList = pManager.queryIntentActivities(resolveIntent, 0);
            Iterator iterator = appList.iterator();
            ResolveInfo ri = (ResolveInfo) iterator.next();
            if (ri != null) {

                String activityPackageName = ri.activityInfo.packageName;
                String className = ri.activityInfo.name;

                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cn = new ComponentName(activityPackageName, className);

                intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cn);

                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Log", "openAppByPackageName " + e);
        }

    }

    /**
     * 弹出Toast消息.短时间显示Toast
     * @param msg 要显示的吐司
     */
    public static void showToastShort(Activity context, String msg) {
        // Null, empty and whitespace-only messages are dropped. The isEmpty check must come first
        // because msg.trim() would throw on null.
        if ((!TextUtils.isEmpty(msg)) && (!TextUtils.isEmpty(msg.trim()))) {
            // Toasts must be made on a thread with a Looper, so off the main thread the call is
            // posted with runOnUiThread. That is why an Activity rather than a plain Context is
            // required.
            if (Looper.myLooper() == Looper.getMainLooper()) {// 如果是主线程
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } else {// 在子线程中
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * 弹出Toast消息.长时间显示Toast
     * @param msg 要显示的吐司
     */
    public static void showToastLong(Activity context, String msg) {
        // Same filtering and thread handling as showToastShort, only with LENGTH_LONG.
        if ((!TextUtils.isEmpty(msg)) && (!TextUtils.isEmpty(msg.trim()))) {
            if (Looper.myLooper() == Looper.getMainLooper()) {// 如果是主线程
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            } else {// 在子线程中
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    /**
     * 把一个毫秒数转换为指定日期格式显示
     *
     * @param time
     * @param format
     * @return
     */
    public static String timeLongHaoMiaoToString(long time, String format) {
        // A new SimpleDateFormat is built on each call, using the default locale and time zone; an
        // invalid pattern makes the constructor throw IllegalArgumentException. Example: time 0
        // with "yyyy" gives "1970" when the zone is UTC.
        SimpleDateFormat dateFormatter = new SimpleDateFormat(format);
        Date date = new Date(time);
        return dateFormatter.format(date);
    }
    /**
     * 创建一个sdCard下的log文件
     *
     * @param context context
     * @param fileName 文件名称
     * @return 创建的文件，有可能为null
     */
    public static File createLogFile(Context context, String fileName) {
        // A null or empty name becomes a timestamp name ending in ".txt". The file goes into the
        // "log" subfolder, and the result is null if the folder or file cannot be made.
        String fileName1 = TextUtils.isEmpty(fileName) ? getTimeFileName(".txt") : fileName;
        return createFile(context, DirName_Log, fileName1);// .txt
    }

    /**
     * Subfolder name appended to the path from getCacheSDDic by getDirFile.
     */
    private static final String DirName_Log = "log";

    /**
     * 在SD卡中或者应用内部中创建文件
     *
     * @param context
     * @param fileDirectory , 要创建的文件目录
     * @param fileName      ，文件的名称
     * @return 返回创建的文件file，有可能为null
     */
    public static File createFile(Context context, String fileDirectory, String fileName) {
        File outFile = null;
        try {
            // getDirFile may fall back to the internal cache dir, so the file can end up there
            // even with storage mounted. Exceptions are logged and swallowed, giving null.
            File dirFile = MyUIHelper.getDirFile(context, fileDirectory);
            if (dirFile != null && dirFile.exists()) {
                outFile = createFile(dirFile.getAbsolutePath(), fileName);
            }
        } catch (Exception e) {
            showLog("MyUIHelper" + "createFile fail :" + e.getMessage());
            e.printStackTrace();
        }
        return outFile;
    }

    /**
     * 在一个目录下创建文件file
     *
     * @param dirPath  目录路径
     * @param fileName 文件名称
     * @return
     */
    public static File createFile(String dirPath, String fileName) {
        File outFile = null;
        try {
            File dirFile = new File(dirPath);
            // A missing directory is created first; if mkdirs fails, outFile stays null and no
            // file is attempted.
            if (!dirFile.exists()) {
                boolean s = dirFile.mkdirs();
                if (!s)
                    showLog("MyUIHelper" + "createFile " + "dirFile.mkdirs fail");
                else {
                    outFile = new File(dirPath, fileName);
                    // An existing file is returned as is, without truncation. Because exists() was
                    // checked just before, createNewFile returns false only if the file appeared
                    // in between, and that case also gives null.
                    if (!outFile.exists()) {
                        boolean c = outFile.createNewFile();
                        if (!c) {
                            showLog("MyUIHelper" + "createFile " + "createNewFile fail");
                            outFile = null;
                        }
                    }
                }

            } else {
                outFile = new File(dirPath, fileName);
                // Same rule as the branch above: reuse an existing file, or create it and return
                // null if createNewFile reports false.
                if (!outFile.exists()) {
                    boolean c = outFile.createNewFile();
                    if (!c) {
                        showLog("MyUIHelper" + "createFile " + "createNewFile fail");
                        outFile = null;
                    }
                }

            }
        } catch (Exception e) {
            // An IOException from createNewFile or a SecurityException ends here, and null is
            // returned.
            showLog("MyUIHelper" + "createFile fail :" + e.getMessage());
            e.printStackTrace();
        }
        return outFile;
    }

    /**
     * 生成以当前时间为名称的文件
     *
     * @param suffix 后缀，如".txt"
     * @return 以当前时间为名称的问文件。
     */
    public static String getTimeFileName(String suffix) {
        // The name has one-second resolution, so two calls in the same second give the same name,
        // and createFile then hands back the file that already exists. Underscores keep characters
        // such as ':' out of the name.
        long currentTime = System.currentTimeMillis();
        String fileName = timeLongHaoMiaoToString(currentTime, "yyyy_MM_dd_HH_mm_ss");
        return fileName + suffix;
    }

    public static void showLog(String info) {
        // Both branches log the same text. For a null info, "" + info turns it into the string
        // "null".
        if (TextUtils.isEmpty(info)) {
            Log.e("LOG", "" + info);
        } else {
            Log.e("LOG", info);
        }
    }

    /**
     * 获取文件目录，SD卡内的或内部存储里面的,没有sd卡要自己创建文件夹
     *
     * @param fileDirectory ，目录名称
     * @return 文件目录 Dir。
     */
    public static File getDirFile(Context context, String fileDirectory) {
        File outFile;
        // With storage mounted, the folder sits under the getCacheSDDic path and is created on
        // demand. If mkdirs fails, or storage is not mounted, the app's internal cache dir is used
        // instead, and fileDirectory is then not applied.
        if (isSdCardExist()) {
            String cachePath = getCacheSDDic(context);
            // cachePath always ends with "/". For package "com.ellano.videowallpaper" with
            // fileDirectory "log", this gives external root + "/ellano/videowallpaper/log".
            String dirPath = cachePath + fileDirectory;
            File dirFile = new File(dirPath);

            if (!dirFile.exists()) {
                boolean s = dirFile.mkdirs();
                if (s) {
                    outFile = dirFile;
                } else {
                    outFile = context.getCacheDir();
                }
            } else {
                outFile = dirFile;
            }
        } else {
            outFile = context.getCacheDir();
        }
        // The final exists check returns null rather than a missing directory, so callers must
        // null-check.
        if (!outFile.exists()) {
            showLog("MyUIHelper" + "createFile dir mkdirs fail");
            outFile = null;
        }
        return outFile;
    }

    /**
     * SD卡下以包名（去掉"com"段）为路径的缓存目录，以"/"结尾
     *
     * @param context
     * @return
     */
    public static String getCacheSDDic(Context context) {
        // Every package segment except "com" becomes one path level followed by "/", and "com" is
        // skipped wherever it appears. Example: "org.example.app" gives the external root +
        // "/org/example/app/". A package with no dot gets a fixed folder name instead.
        String packageName = context.getPackageName();
        String[] packageNames = packageName.split("\\.");
        String packagePath = Environment.getExternalStorageDirectory() + "/";
        if (packageNames.length <= 1) {
            packagePath = packagePath + "jiujie" + "/";
        } else {
            for (String name : packageNames) {
                if (!name.equals("com")) {
                    packagePath = packagePath + name + "/";
                }
            }
        }
        return packagePath;
    }



    /**
     * 判断是否存在sd卡 true if SdCard exist,else false.
     *
     * @return
     */
    public static boolean isSdCardExist() {
        // Only MEDIA_MOUNTED counts; MEDIA_MOUNTED_READ_ONLY and every other state return false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))//判断sdcard是否存在
        {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 从相机中获取图片
     *
     * @param activity 要启动相机的Activity
     * @param requestCode ,跳转的对应的码
     * @return 相机中的图片file的路径
     */
    public static String getPicFromCamera(Activity activity, int requestCode) {
        String path = null;

        // Without mounted storage the user gets a toast and null is returned.
        if (!isSdCardExist()) {
            MyUIHelper.showToastShort(activity, "请检查您的SD卡");
        } else {
            // The file may still land in the internal cache dir if the external folder cannot be
            // made. The camera is given its file URI through EXTRA_OUTPUT so it writes the picture
            // there.
            File file = createCameraFile(activity, null);
            if (file != null && file.exists()) {
                Intent intent = new Intent();
                Uri uri = Uri.fromFile(file);
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                activity.startActivityForResult(intent, requestCode); // 采用ForResult打开
                // The path is returned right after the camera is launched. The file is still the
                // empty one created above until the result for requestCode arrives.
                path = file.getAbsolutePath();
            }
        }

        return path;
    }

    private static final String DirName_Camera = "camera";

    /**
     * 得到一个Camera文件夹下的某个文件，如果文件没创建，则帮忙创建一个空的。
     *
     * @param context
     * @param fileName 文件名字
     * @return 创建的相机文件
     */
    public static File createCameraFile(Context context, String fileName) {
        // The default name is a timestamp ending in ".png"; an existing name returns that file
        // unchanged.
        String fileName1 = TextUtils.isEmpty(fileName) ? getTimeFileName(".png") : fileName;
        return createFile(context, DirName_Camera, fileName1);// .png
    }



    /**
     * 读取外部存储中的视频，以视频路径为key，附带时长和缩略图路径
     */
    public static Map<String, VideoInfo> initVideoInfo(Context context) {
        Map<String, VideoInfo> videoHashMap = new HashMap<>();
        Cursor cursor = null;
        Cursor cursorThumb = null;
        try {
            String[] thumbColumns = {MediaStore.Video.Thumbnails.DATA,
                    MediaStore.Video.Thumbnails.VIDEO_ID};

            String[] mediaColumns = {MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DURATION};

            // Reads every row of the external video table, with no selection or sort order. A null
            // cursor returns the empty map.
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    mediaColumns, null, null, null);

            if (cursor == null) {
                return videoHashMap;
            }
            if (cursor.moveToFirst()) {
                do {
                    VideoInfo videoInfo = new VideoInfo();
                    // For each video, a second query fetches thumbnail rows whose VIDEO_ID equals
                    // this row's _ID. Only the first row is used, and a video with none keeps
                    // thumbPath null.
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    cursorThumb = context.getContentResolver().query(
                            MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                            thumbColumns,
                            MediaStore.Video.Thumbnails.VIDEO_ID + "=" + id,
                            null,
                            null);

                    // A null thumbnail cursor ends the scan and returns only the videos collected
                    // so far; the finally block still closes the main cursor.
                    if (cursorThumb == null) {
                        return videoHashMap;
                    }
                    if (cursorThumb.moveToFirst()) {
                        String thumbPath = cursorThumb.getString(cursorThumb.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                        videoInfo.setThumbPath(thumbPath);
                    }
                    // Each video's thumbnail cursor is closed before the next one is queried.
                    cursorThumb.close();
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    videoInfo.setPath(path);
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    videoInfo.setDuration(duration);

                    // Entries are keyed by file path, so if two rows share a DATA value, only the
                    // later one is kept.
                    videoHashMap.put(path, videoInfo);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursorThumb != null) {
                cursorThumb.close();
            }
        }
        return videoHashMap;
    }

    /**
     * Holder filled by initVideoInfo. duration is the media store DURATION column in milliseconds,
     * read as an int.
     */
    public static class VideoInfo {
        private String path;       //视频路径
        private int duration;    //视频时长
        private String thumbPath;  //缩略图路径

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getThumbPath() {
            return thumbPath;
        }

        public void setThumbPath(String thumbPath) {
            this.thumbPath = thumbPath;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
