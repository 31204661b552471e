// Stand-in for BGAQRCode's BGAQRCodeUtil: loads a picture small enough to decode.
package cn.bingoogolapple.qrcode.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BGAQRCodeUtil {
    private static final int MAX_SIDE = 1000;

    private BGAQRCodeUtil() {
    }

    /** Null when the path is null or the file is no picture. */
    public static Bitmap getDecodeAbleBitmap(String picturePath) {
        if (picturePath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_SIDE);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(picturePath, options);
    }
}
