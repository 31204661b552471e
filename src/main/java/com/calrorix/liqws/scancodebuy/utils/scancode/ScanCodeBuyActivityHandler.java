/*
 * Runs the scan loop across two threads: this handler on the main looper and a HandlerThread that
 * decodes. The constructor sets the zxing hints, starts the decode thread, starts preview and
 * autofocus, then asks for the first frame. Each frame reaches decodeHandler as MSG_DECODE. decode
 * then replies with MSG_DECODE_FAILED, which asks for the next frame while in PREVIEW, or with
 * MSG_DECODE_SUCCEEDED, which moves to SUCCESS and passes the result to the host until restartScan
 * is called. quit moves to the terminal DONE state, which stops restarts and refocusing.
 */
package com.calrorix.liqws.scancodebuy.utils.scancode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.calrorix.liqws.scancodebuy.activity.ScanCodeBuyCaptureActivity;
import com.calrorix.liqws.template.user.widget.scancode.camera.CameraManager;
import com.calrorix.liqws.template.user.widget.scancode.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * 扫码界面的消息处理：建好后开始预览，在解码线程里用 zxing 解每一帧预览（扫描框内的部分）；
 * 解不出就取下一帧，解出就停下并把结果交给界面的 onScanResult。restartScan 继续扫，quit 停止预览与解码线程。
 */
public final class ScanCodeBuyActivityHandler extends Handler {

    /** 扫码的界面 */
    public interface ScanHost {
        /**
         * Called on the main thread from handleMessage with the decoded result and a thumbnail of
         * the frame.
         */
        void onScanResult(Result result, Bitmap barcode);

        void drawViewfinder();

        /**
         * Read on the decode thread by the result point callback; a null return skips drawing the
         * point.
         */
        ViewfinderView getViewfinderView();
    }

    private static final int MSG_DECODE = 1;
    private static final int MSG_DECODE_SUCCEEDED = 2;
    private static final int MSG_DECODE_FAILED = 3;
    private static final int MSG_AUTO_FOCUS = 4;
    private static final int MSG_RESTART = 5;
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    /**
     * PREVIEW keeps requesting frames, SUCCESS pauses the loop until restartScan, and DONE is
     * terminal and never left.
     */
    private enum State {PREVIEW, SUCCESS, DONE}

    private final ScanHost host;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private State state;

    /**
     * Adapts a ScanCodeBuyCaptureActivity to ScanHost by forwarding all three calls to it.
     */
    public ScanCodeBuyActivityHandler(final ScanCodeBuyCaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this(new ScanHost() {
            @Override
            public void onScanResult(Result result, Bitmap barcode) {
                activity.onScanResult(result, barcode);
            }

            @Override
            public void drawViewfinder() {
                activity.drawViewfinder();
            }

            @Override
            public ViewfinderView getViewfinderView() {
                return activity.getViewfinderView();
            }
        }, decodeFormats, characterSet);
    }

    public ScanCodeBuyActivityHandler(ScanHost host, Collection<BarcodeFormat> decodeFormats, String characterSet) {
        // Bound to the main looper, so handleMessage and the host callbacks it makes run on the UI
        // thread, whichever thread builds the handler.
        super(Looper.getMainLooper());
        this.host = host;
        // An empty collection is treated like null because EnumSet.copyOf throws on an empty
        // collection that is not an EnumSet.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // 没有指定时：商品条码（一维码）与二维码都认
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
                BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.QR_CODE)
                : EnumSet.copyOf(decodeFormats));
        // This hint is sent only when a charset is given; CaptureActivity passes null.
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // zxing calls this during decodeWithState, so it runs on the decode thread.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
            @Override
            public void foundPossibleResultPoint(ResultPoint point) {
                ViewfinderView view = ScanCodeBuyActivityHandler.this.host.getViewfinderView();
                if (view != null) {
                    view.addPossibleResultPoint(point);
                }
            }
        });
        reader.setHints(hints);
        // The thread must be started before getLooper, which returns null for a thread that has
        // not started.
        decodeThread = new HandlerThread("scan-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Reads the bytes from obj, and the width and height from arg1 and arg2.
                if (msg.what == MSG_DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        // Preview starts before autofocus and before the first frame request. The camera driver
        // must already be open, which CaptureActivity does before building this handler.
        CameraManager.get().startPreview();
        CameraManager.get().requestAutoFocus(this, MSG_AUTO_FOCUS);
        restartScan();
    }

    /** 继续扫下一个码 */
    public void restartScan() {
        if (state == State.DONE) {
            return;
        }
        state = State.PREVIEW;
        // Each request yields one frame, and the loop continues only through MSG_DECODE_FAILED.
        CameraManager.get().requestPreviewFrame(decodeHandler, MSG_DECODE);
        host.drawViewfinder();
    }

    /** delayMillis 之后继续扫 */
    public void restartScanDelayed(long delayMillis) {
        // Goes through MSG_RESTART so the restart runs on the main thread; quit drops it if it is
        // still pending.
        sendEmptyMessageDelayed(MSG_RESTART, delayMillis);
    }

    public void quit() {
        // DONE is set first so the restart and refocus checks fail from here on. The decode looper
        // is then quit and joined for up to 500 ms, and an interrupt is re-flagged. Removing all
        // callbacks and messages last discards results the decode thread posted meanwhile, as well
        // as pending autofocus runnables.
        state = State.DONE;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeCallbacksAndMessages(null);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_DECODE_SUCCEEDED:
                // No new frame is requested here, so decoding stops until restartScan. obj holds
                // the Result first and the Bitmap second.
                state = State.SUCCESS;
                Object[] found = (Object[]) msg.obj;
                host.onScanResult((Result) found[0], (Bitmap) found[1]);
                break;
            case MSG_DECODE_FAILED:
                // A late failure after a success or after quit requests nothing.
                if (state == State.PREVIEW) {
                    CameraManager.get().requestPreviewFrame(decodeHandler, MSG_DECODE);
                }
                break;
            case MSG_AUTO_FOCUS:
                // 对焦结束后隔一会儿再对焦，预览一直清楚
                if (state != State.DONE) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Rechecked because quit may run during the 1.5 s delay.
                            if (state != State.DONE) {
                                CameraManager.get().requestAutoFocus(ScanCodeBuyActivityHandler.this, MSG_AUTO_FOCUS);
                            }
                        }
                    }, AUTO_FOCUS_INTERVAL_MS);
                }
                break;
            case MSG_RESTART:
                restartScan();
                break;
        }
    }

    /** 在解码线程里：横向帧转成竖向，解扫描框内的部分 */
    private void decode(byte[] data, int width, int height) {
        // Only the first width*height bytes, the luminance plane, are copied, turned 90 degrees
        // clockwise: sample (x, y) goes to row x, column height-1-y. With width 4 and height 3,
        // data[0] lands at rotated[2], the top-right of a 3-wide image.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // Width and height are swapped because the turned image is height wide and width tall.
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(rotated, height, width);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // 这一帧里没有码
        } finally {
            // Reset on both paths so nothing from this frame carries into the next decode.
            reader.reset();
        }
        if (result == null) {
            obtainMessage(MSG_DECODE_FAILED).sendToTarget();
        } else {
            int[] pixels = source.renderThumbnail();
            Bitmap barcode = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            obtainMessage(MSG_DECODE_SUCCEEDED, new Object[]{result, barcode}).sendToTarget();
        }
    }
}
