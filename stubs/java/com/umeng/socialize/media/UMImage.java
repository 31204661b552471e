// Stand-in for the UMeng share SDK's UMImage: a share thumbnail from a URL, a drawable resource or
// a bitmap, turned into the bytes the WeChat open SDK takes (a URL is not fetched: no thumbnail).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.ByteArrayOutputStream;

public class UMImage {
    private final Bitmap bitmap;
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
        this.bitmap = null;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.url = null;
        this.bitmap = bitmap;
    }

    /** JPEG bytes of the image, scaled to at most 150 px, or null without a bitmap. */
    public byte[] toThumbData() {
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, 150f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
