// Stand-in for BGAQRCode's QRCodeEncoder: draws QR codes and CODE_128 barcodes with zxing core
// (served, used for real). Contents that can't be encoded throw.
package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import java.util.EnumMap;
import java.util.Map;

public final class QRCodeEncoder {
    private QRCodeEncoder() {
    }

    /**
     * Unlike the library's method, which catches encoding errors and returns null, this stub lets
     * WriterException propagate to the caller.
     */
    public static Bitmap syncEncodeQRCode(String content, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 0);
        return draw(new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints), null, 0);
    }

    public static Bitmap createQRCode(String content, int size) throws WriterException {
        return syncEncodeQRCode(content, size);
    }

    /** A CODE_128 barcode; with textHeight > 0 the content is written under it in that many pixels. */
    public static Bitmap syncEncodeBarcode(String content, int width, int height, int textHeight)
            throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, height, hints);
        return draw(matrix, content, Math.max(0, textHeight));
    }

    private static Bitmap draw(BitMatrix matrix, String text, int textHeight) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h + textHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        if (textHeight > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(textHeight * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
            new Canvas(bitmap).drawText(text, w / 2f, h + textHeight * 0.8f, paint);
        }
        return bitmap;
    }
}
