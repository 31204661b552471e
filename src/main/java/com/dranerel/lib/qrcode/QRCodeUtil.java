package com.dranerel.lib.qrcode;

import android.graphics.Bitmap;

import com.dranerel.commonbusinesslib.share.barcode.BarCodeEncoder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码图：内容编码成边长 size 的正方形二维码（UTF-8，窄边距）；内容为空时为 null，编码失败时抛出 WriterException
 * （调用方都接着它）。
 */
public class QRCodeUtil {

    public static Bitmap createQRCode(String contents, int size) throws WriterException {
        if (contents == null || contents.isEmpty() || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        return BarCodeEncoder.toBitmap(new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hints));
    }

    public static Bitmap createCodeBitmap(int size, String contents) throws WriterException {
        return createQRCode(contents, size);
    }
}
