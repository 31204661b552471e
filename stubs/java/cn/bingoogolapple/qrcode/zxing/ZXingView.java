// Stand-in for BGAQRCode's ZXingView: the QRCodeView that decodes with zxing core (served, used for real).
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.core.ScanResult;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import java.util.EnumMap;
import java.util.Map;

public class ZXingView extends QRCodeView {
    public ZXingView(Context context) {
        this(context, null);
    }

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ScanResult processData(byte[] data, int width, int height, boolean isRetry) {
        // This stub always decodes the full frame. The library's view can limit decoding to its
        // scan box area, and this stub has no such setting.
        return decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false), isRetry);
    }

    @Override
    public ScanResult processBitmapData(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        ScanResult result = decode(new RGBLuminanceSource(w, h, pixels), false);
        return result != null ? result : decode(new RGBLuminanceSource(w, h, pixels), true);
    }

    /** The retry uses the global-histogram binarizer, which copes better with even lighting. */
    private static ScanResult decode(LuminanceSource source, boolean retry) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        BinaryBitmap bitmap = new BinaryBitmap(retry ? new GlobalHistogramBinarizer(source)
                : new HybridBinarizer(source));
        try {
            return new ScanResult(new MultiFormatReader().decode(bitmap, hints).getText());
        } catch (NotFoundException e) {
            return null;
        }
    }
}
