// Stand-in for the com.jiujie.base library (not served): downloads one URL over HTTP into
// dir/fileName on a background thread and reports each step on the main thread.
package com.jiujie.base.util.appupdate;

import android.os.Handler;
import android.os.Looper;

import com.jiujie.base.jk.DownloadFileListen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadFileUtil {
    private final String url;
    private final String dir;
    private final String fileName;
    private final DownloadFileListen listen;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadFileUtil(String url, String dir, String fileName, DownloadFileListen listen) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
        this.listen = listen;
    }

    public void start() {
        handler.post(listen::onPrepare);
        new Thread(this::download).start();
    }

    private void download() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() >= 400) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            // -1 when the server sends no length; the percent then stays 0.
            final long total = conn.getContentLength();
            handler.post(() -> listen.onStart(total));
            File folder = new File(dir);
            folder.mkdirs();
            final File file = new File(folder, fileName);
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long loaded = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    loaded += n;
                    final int percent = total > 0 ? (int) (loaded * 100 / total) : 0;
                    // Progress goes out once per percent step, not once per buffer.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final long done = loaded;
                        handler.post(() -> listen.onLoading(done, percent));
                    }
                }
            }
            handler.post(() -> listen.onFinish(file.getAbsolutePath()));
        } catch (final Exception e) {
            handler.post(() -> listen.onFail(String.valueOf(e.getMessage())));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
