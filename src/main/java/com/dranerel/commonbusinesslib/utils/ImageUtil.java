/*
 * Writes a bitmap as a full-quality PNG into the shared Pictures directory and returns a file Uri.
 * It also maps a content or file Uri back to a filesystem path.
 */
package com.dranerel.commonbusinesslib.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片到相册目录（Pictures/<name>.png），以及由图片的 Uri 取其文件路径。
 */
public class ImageUtil {

    /** 保存成功时返回文件的 Uri，失败时为 null */
    public static Uri saveBitmap(Bitmap bitmap, String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The directory is created on demand; if it is missing and cannot be made, nothing is
        // written.
        if (bitmap == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        // An existing file with the same name is overwritten.
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(file);
    }

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks the content resolver for the DATA column. When there is no cursor or no row, the
        // Uri's own text is returned instead of a path.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.toString();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : uri.toString();
        } finally {
            cursor.close();
        }
    }
}
