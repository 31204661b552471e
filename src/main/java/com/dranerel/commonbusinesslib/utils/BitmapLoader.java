/*
 * Downloads and decodes one image on a new thread per call, then optionally scales it down for use
 * as a share thumbnail. The callback runs on that worker thread, so UI work inside it must be
 * posted to the main thread.
 */
package com.dranerel.commonbusinesslib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台线程下载一张网络图片并解码；thumb 为 true 时缩到边长不超过 THUMB_SIZE（分享缩略图）。
 * 结果在后台线程回调。
 */
public class BitmapLoader {

    public static final int THUMB_SIZE = 150;

    public interface Callback {
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }

    public void load(final String url, final boolean thumb, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // Ten-second limits on connecting and reading make a stalled server end in
                    // onFailure.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    InputStream in = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (IOException | RuntimeException e) {
                    bitmap = null;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // decodeStream also returns null for data that is not an image.
                if (bitmap == null) {
                    callback.onFailure();
                    return;
                }
                if (thumb && Math.max(bitmap.getWidth(), bitmap.getHeight()) > THUMB_SIZE) {
                    // Scales the longer side to 150 and keeps the ratio. A 600x300 image gives
                    // scale 0.25 and becomes 150x75; each side is at least 1 pixel.
                    float scale = (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
                    bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                            Math.max(1, (int) (bitmap.getHeight() * scale)), true);
                }
                callback.onSuccess(bitmap);
            }
        }).start();
    }
}
