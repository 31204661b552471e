/*
 * Shared camera helper for the barcode scanner. openDriver opens the back camera, attaches the
 * surface and picks a preview size. startPreview must come before requestPreviewFrame or
 * requestAutoFocus does anything. closeDriver stops and releases it. getFramingRect comes from the
 * cached screen size, and getFramingRectInPreview scales it into the rotated preview frame that
 * buildLuminanceSource crops.
 */
package com.calrorix.liqws.template.user.widget.scancode.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 扫码相机（一个实例，init 之后 get）：打开后置相机并把预览显示在 SurfaceHolder 上（竖屏，转 90 度），
 * 按需取一帧预览（requestPreviewFrame 把帧数据、宽、高发给 handler）与自动对焦；扫描框
 * （getFramingRect）为屏幕中央的正方形，解码只取帧中扫描框对应的部分（buildLuminanceSource）。
 */
public final class CameraManager {

    private static final int MIN_FRAME_SIZE = 240;
    private static final int MAX_FRAME_SIZE = 720;

    /**
     * Static instance: init creates it only once, and get returns null before init.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private Point screenResolution;
    /** 预览帧的宽高（相机横向：宽大于高） */
    private Point cameraResolution;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean previewing;

    private CameraManager(Context context) {
        // Keeps the application context, so the static instance does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /** 打开相机并设好预览；没有后置相机或打不开时抛出 IOException */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // Does nothing if a camera is already open. A second holder is ignored until closeDriver.
        if (camera == null) {
            try {
                // Camera.open returns null without a back camera and throws when the camera cannot
                // be opened. Both are turned into IOException.
                camera = Camera.open();
            } catch (RuntimeException e) {
                throw new IOException("camera open failed", e);
            }
            if (camera == null) {
                throw new IOException("no back-facing camera");
            }
            camera.setPreviewDisplay(holder);
            configure(camera);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            // Stops the preview before release and clears camera, so a later openDriver opens it
            // again.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clears any pending one-shot request, so no frame is delivered after the preview
            // stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** 下一帧预览以 message（obj 帧数据，arg1 宽，arg2 高）发给 handler */
    public void requestPreviewFrame(final Handler handler, final int message) {
        if (camera != null && previewing) {
            // One-shot: each call yields at most one frame, so the caller must request again for
            // every decode attempt.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    if (handler != null && cameraResolution != null) {
                        handler.obtainMessage(message, cameraResolution.x, cameraResolution.y, data).sendToTarget();
                    }
                }
            });
        }
    }

    /** 对焦一次，结束时把 message 发给 handler */
    public void requestAutoFocus(final Handler handler, final int message) {
        if (camera != null && previewing) {
            try {
                // autoFocus throws on cameras that cannot focus, and that exception is caught
                // here.
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera cam) {
                        if (handler != null) {
                            handler.obtainMessage(message, success).sendToTarget();
                        }
                    }
                });
            } catch (RuntimeException e) {
                // 不能对焦的相机（定焦）照样取帧
            }
        }
    }

    /** 扫描框：屏幕中央的正方形，边长为屏宽的 3/4（240 到 720 像素之间），偏上 */
    public Rect getFramingRect() {
        if (framingRect == null) {
            Point screen = getScreenResolution();
            // On a 1080×1920 screen, 810 is clamped to 720, so left = 180 and top = (1920 - 720) /
            // 3 = 400, giving the rect (180, 400, 900, 1120).
            int size = Math.max(MIN_FRAME_SIZE, Math.min(MAX_FRAME_SIZE, screen.x * 3 / 4));
            int left = (screen.x - size) / 2;
            int top = (screen.y - size) / 3;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    /** 扫描框在转成竖向的预览帧（宽为 cameraResolution.y，高为 cameraResolution.x）中的位置 */
    public Rect getFramingRectInPreview() {
        if (framingRectInPreview == null && cameraResolution != null) {
            Rect rect = new Rect(getFramingRect());
            Point screen = getScreenResolution();
            // Screen x maps to frame width cameraResolution.y, and screen y maps to frame height
            // cameraResolution.x. With a 1280×720 preview, the rect above becomes (120, 266, 600,
            // 746). The result stays null until configure has run.
            rect.left = rect.left * cameraResolution.y / screen.x;
            rect.right = rect.right * cameraResolution.y / screen.x;
            rect.top = rect.top * cameraResolution.x / screen.y;
            rect.bottom = rect.bottom * cameraResolution.x / screen.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /** 竖向帧 data（width×height 的亮度在前）中扫描框那一块，供 zxing 解码 */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        // When there is no preview rect, or the rect reaches past the frame, the whole frame is
        // decoded.
        if (rect == null || rect.right > width || rect.bottom > height) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }

    private Point getScreenResolution() {
        // Cached on first use, so later rotation or size changes are not picked up.
        if (screenResolution == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        }
        return screenResolution;
    }

    /** 取与屏幕（转成横向后）比例最接近的预览尺寸，竖屏显示，能连续对焦时连续对焦 */
    private void configure(Camera cam) {
        Camera.Parameters parameters = cam.getParameters();
        Point screen = getScreenResolution();
        int longSide = Math.max(screen.x, screen.y);
        int shortSide = Math.min(screen.x, screen.y);
        Camera.Size best = null;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Keeps the size with the lowest score, and on a tie the earlier one. For a
                // 1080×1920 screen, 1920×1080 scores 0 and 1280×720 scores 640 + 360 = 1000.
                if (best == null || score(size, longSide, shortSide) < score(best, longSide, shortSide)) {
                    best = size;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        cam.setParameters(parameters);
        // Rotates the shown preview by 90 degrees for portrait. The frame data stays in the
        // camera's landscape layout.
        cam.setDisplayOrientation(90);
        // Reads back the size the camera actually uses, not the one requested.
        Camera.Size previewSize = cam.getParameters().getPreviewSize();
        cameraResolution = previewSize == null ? new Point(longSide, shortSide) : new Point(previewSize.width, previewSize.height);
        // The scaled rect depends on cameraResolution, so it is cleared and rebuilt on the next
        // request.
        framingRectInPreview = null;
    }

    private static int score(Camera.Size size, int longSide, int shortSide) {
        return Math.abs(size.width - longSide) + Math.abs(size.height - shortSide);
    }
}
