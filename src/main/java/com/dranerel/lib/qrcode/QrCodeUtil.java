package com.dranerel.lib.qrcode;

import android.graphics.Bitmap;

/**
 * 二维码图（另一名字）：同 QRCodeUtil。
 */
public class QrCodeUtil {

    public static Bitmap createQrCode(String contents, int size) {
        return QRCodeUtil.createQRCode(contents, size);
    }

    public static Bitmap createBitmap(String contents, int size) {
        return QRCodeUtil.createQRCode(contents, size);
    }
}
