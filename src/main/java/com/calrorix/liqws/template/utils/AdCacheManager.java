/*
 * Downloads one image on a background thread into a fixed file name under the caller's directory,
 * then hands the file path and the stored params to a listener on the main thread. saveParams and
 * setListener write fields of the single shared instance. The callback reads both fields only when
 * it runs, so values set while a download is in flight are the ones delivered. A failed download
 * logs and never reaches the listener.
 */
package com.calrorix.liqws.template.utils;

import android.os.Handler;
import android.os.Looper;

import com.calrorix.liqws.utils.ContextHolder;
import com.dranerel.lib.base.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 开屏广告的缓存：记下广告参数，把广告图下载到 cacheDir/cacheFileName，下载完把文件路径和参数交给监听者。
 */
public class AdCacheManager {

    public interface OnAdDownloadListener {
        void onDownloaded(String path, String params);
    }

    public static final String cacheFileName = "open_ad_image";
    /**
     * This is resolved when the class first loads, so ContextHolder.applicationContext must
     * already be set by then.
     */
    public static final String cacheDir = new File(ContextHolder.applicationContext.getFilesDir(), "open_ad").getPath();

    private static AdCacheManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String params;
    private OnAdDownloadListener listener;

    public static synchronized AdCacheManager getInstance() {
        if (instance == null) {
            instance = new AdCacheManager();
        }
        return instance;
    }

    public void saveParams(String params) {
        this.params = params;
    }

    public void setListener(OnAdDownloadListener listener) {
        this.listener = listener;
    }

    public void download(final String url, final String dir) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(dir, cacheFileName);
                // Bytes go to a .tmp sibling and are renamed into place only after the whole body
                // is copied, so a half-finished download never sits under cacheFileName.
                final File tmp = new File(dir, cacheFileName + ".tmp");
                try {
                    file.getParentFile().mkdirs();
                    // getInputStream throws for HTTP error statuses, which lands in the catch
                    // below like any network failure.
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    if (!tmp.renameTo(file)) {
                        throw new IOException("rename failed: " + tmp.getPath());
                    }
                } catch (Exception e) {
                    // This runs on every failure, including a failed rename, and the method
                    // returns before the listener is posted.
                    tmp.delete();
                    LogUtil.error("download " + url + ": " + e);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDownloaded(file.getPath(), params);
                        }
                    }
                });
            }
        }).start();
    }
}
