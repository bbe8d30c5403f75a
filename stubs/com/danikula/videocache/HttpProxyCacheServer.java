// Stand-in for AndroidVideoCache (not served): gives the cached copy of a url once it is whole, else
// the url itself while a copy is saved into the cache folder on a background thread.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.danikula.videocache.file.Md5FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
    /** Urls whose copy is being saved. */
    private final Set<String> saving = Collections.synchronizedSet(new HashSet<String>());

    private HttpProxyCacheServer(File cacheRoot) {
        this.cacheRoot = cacheRoot;
    }

    public String getProxyUrl(final String url) {
        final File file = new File(cacheRoot, fileNameGenerator.generate(url));
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        if (saving.add(url)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    save(url, file);
                    saving.remove(url);
                }
            }).start();
        }
        // An uncached url comes back unchanged and plays from the network; AndroidVideoCache
        // instead returns a local proxy url that streams and caches in one pass.
        return url;
    }

    /** Downloads into a temp file, renamed to the cache name only when it is whole. */
    private void save(String url, File file) {
        File temp = new File(file.getPath() + ".download");
        try {
            cacheRoot.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            long length = connection.getContentLength();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
                in.close();
                connection.disconnect();
            }
            if ((length < 0 || temp.length() == length) && temp.renameTo(file)) {
                return;
            }
        } catch (IOException e) {
            Log.w("HttpProxyCacheServer", "caching failed: " + url, e);
        }
        temp.delete();
    }

    public static class Builder {
        private File cacheRoot;

        /**
         * The context is ignored, so without cacheDirectory the root stays null;
         * AndroidVideoCache's builder uses the context to pick a default cache folder.
         */
        public Builder(Context context) {
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot);
        }
    }
}
