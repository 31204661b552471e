// Stand-in for BGAQRCode's QRCodeView (a camera scan view). There is no camera here: the "camera"
// sees the image given to setCameraImage, or else the picture file named by the system property
// liqws.camera.image. While spotting, each image the camera sees becomes one preview frame (luminance,
// turned to the sensor's landscape orientation), decoded through the app's ProcessDataCoroutineTask
// and ScanTaskController; a code found is reported to the Delegate, once per startSpot. A frame that
// gives no code is followed by the next one, as a camera keeps sending them.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;

public abstract class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private static final List<WeakReference<QRCodeView>> VIEWS = new ArrayList<>();
    private static volatile Bitmap cameraImage;

    private final ScanTaskController scanTasks = new ScanTaskController();
    private final ImageView preview;
    private Delegate delegate;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        synchronized (VIEWS) {
            VIEWS.add(new WeakReference<>(this));
        }
    }

    /** Test/run hook: what the camera sees from now on (null: nothing); spotting views get it as a frame. */
    public static void setCameraImage(Bitmap image) {
        cameraImage = image;
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (VIEWS) {
                for (WeakReference<QRCodeView> ref : VIEWS) {
                    QRCodeView view = ref.get();
                    if (view != null) {
                        view.onCameraFrame();
                    }
                }
            }
        });
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startSpot() {
        spotting = true;
        onCameraFrame();
    }

    public void stopCamera() {
        spotting = false;
        scanTasks.invalidate(false);
        preview.setImageBitmap(null);
    }

    public void onDestroy() {
        stopCamera();
        scanTasks.invalidate(true);
        synchronized (VIEWS) {
            VIEWS.removeIf(ref -> ref.get() == null || ref.get() == this);
        }
    }

    public ScanTaskController getScanTasks() {
        return scanTasks;
    }

    /** Runs one decode for the task generation token; a result that went stale meanwhile is dropped (no code). */
    public ScanResult withDecodeGeneration(long token, Function0<ScanResult> decode) {
        ScanResult result = scanTasks.isCurrent(token) ? decode.invoke() : null;
        return result != null && scanTasks.isCurrent(token) ? result : new ScanResult(null);
    }

    /** Decodes a luminance frame; isRetry asks for the second, slower way. */
    public abstract ScanResult processData(byte[] data, int width, int height, boolean isRetry);

    public abstract ScanResult processBitmapData(Bitmap bitmap);

    public void onPostParseData(ScanResult scanResult) {
        if (!spotting) {
            return;
        }
        if (scanResult == null || scanResult.result == null || scanResult.result.isEmpty()) {
            postDelayed(this::onCameraFrame, 100);
            return;
        }
        spotting = false;
        if (delegate != null) {
            delegate.onScanQRCodeSuccess(scanResult.result);
        }
    }

    public void onPostParseBitmapOrPicture(ScanResult scanResult) {
        if (delegate != null) {
            delegate.onScanQRCodeSuccess(scanResult == null ? null : scanResult.result);
        }
    }

    private void onCameraFrame() {
        if (!spotting) {
            return;
        }
        Bitmap image = cameraImage;
        if (image == null) {
            image = BGAQRCodeUtil.getDecodeAbleBitmap(System.getProperty("liqws.camera.image"));
        }
        preview.setImageBitmap(image);
        if (image == null) {
            return;
        }
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        // The sensor is landscape: the frame is the picture turned a quarter counter-clockwise.
        byte[] frame = new byte[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = pixels[y * w + x];
                frame[(w - 1 - x) * h + y] = (byte) ((((c >> 16) & 0xff) + 2 * ((c >> 8) & 0xff) + (c & 0xff)) / 4);
            }
        }
        ProcessDataCoroutineTask.Companion.fromData(frame, h, w, this).perform();
    }
}
