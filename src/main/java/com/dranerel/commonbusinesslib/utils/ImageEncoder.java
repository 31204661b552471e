/*
 * Turns local image files into Base64 JPEG text for upload. encode runs encodeFile for each path
 * on one background thread, then posts the whole result array to the main thread in one callback.
 * encodeFile reads the image size first and picks a power-of-two sampling factor that brings the
 * longer side to MAX_SIDE or less. It then decodes, compresses at QUALITY and recycles the bitmap.
 */
package com.dranerel.commonbusinesslib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 把本地图片编码成上传用的 Base64 文本：在后台线程按需缩小（长边不超过 MAX_SIDE）、压成 JPEG，
 * 全部完成后在主线程回调，顺序与传入的路径一致；读不出的图片为空串。
 */
public class ImageEncoder {

    public static final int MAX_SIDE = 1280;
    public static final int QUALITY = 80;

    public interface EncodeListener {
        void onEncoded(String... data);
    }

    public static void encode(final EncodeListener listener, final String... paths) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Slot i always holds the result for paths[i], and an empty string marks a file
                // that could not be decoded.
                final String[] data = new String[paths.length];
                for (int i = 0; i < paths.length; i++) {
                    data[i] = encodeFile(paths[i]);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEncoded(data);
                    }
                });
            }
        }).start();
    }

    static String encodeFile(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // A 4000-pixel side needs sample 4: 4000/2 = 2000 is still above 1280, while 4000/4 = 1000
        // is not.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // This second decode reads pixels at the chosen sampling, so the full-size image is never
        // held in memory.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        bitmap.recycle();
        // NO_WRAP keeps the Base64 text on one line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
