/*
 * Renders text as a barcode or QR bitmap with zxing. encode checks its input and asks
 * MultiFormatWriter for a bit matrix of the requested format and size, and toBitmap turns set bits
 * black and clear bits white.
 */
package com.dranerel.commonbusinesslib.share.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * 条码图：用 zxing 把内容编码成给定格式与大小的黑白位图；内容不能编码时为 null。
 */
public class BarCodeEncoder {

    public BarCodeEncoder(Context context) {
    }

    public Bitmap encode(String contents, int width, int height, BarcodeFormat format) {
        if (contents == null || contents.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        try {
            return toBitmap(new MultiFormatWriter().encode(contents, format, width, height));
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /** 黑白位图 */
    public static Bitmap toBitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixels are stored row by row, so point (x, y) lands at index y * w + x.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
