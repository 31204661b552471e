/*
 * Both methods pass straight to QRCodeUtil.createQRCode with contents first and size second. They
 * therefore return the same bitmap, null or exception as that method.
 */
package com.dranerel.lib.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.WriterException;

/**
 * 二维码图（另一名字）：同 QRCodeUtil。
 */
public class QrCodeUtil {

    public static Bitmap createQrCode(String contents, int size) throws WriterException {
        return QRCodeUtil.createQRCode(contents, size);
    }

    public static Bitmap createBitmap(String contents, int size) throws WriterException {
        return QRCodeUtil.createQRCode(contents, size);
    }
}
