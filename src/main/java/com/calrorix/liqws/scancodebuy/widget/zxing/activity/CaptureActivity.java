/*
 * Ties the preview SurfaceView's lifecycle to the camera and to a ScanCodeBuyActivityHandler.
 * onResume opens the camera at once if the surface already exists, and otherwise waits for
 * surfaceCreated. Both paths lead to initCamera, which opens the driver and builds the handler.
 * onPause quits the handler and closes the driver, so every resume starts with a new handler, and
 * scanHost adapts the handler's callbacks to this activity.
 */
package com.calrorix.liqws.scancodebuy.widget.zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.scancodebuy.utils.scancode.ScanCodeBuyActivityHandler;
import com.calrorix.liqws.template.user.widget.scancode.camera.CameraManager;
import com.calrorix.liqws.template.user.widget.scancode.decoding.InactivityTimer;
import com.calrorix.liqws.template.user.widget.scancode.view.ViewfinderView;
import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.google.zxing.Result;

/**
 * 扫码界面的基类：子类给出布局（含 preview_view 的 SurfaceView 与 viewfinder_view 的扫描框）、
 * 在 initViews 里设好其余视图；前台时相机预览，每帧用 zxing 解码，解出的码交给 onScanResult，
 * 之后由 restartPreviewAfterDelay 继续扫。
 */
public abstract class CaptureActivity extends ApActivity implements SurfaceHolder.Callback {

    private ScanCodeBuyActivityHandler handler;
    private ViewfinderView viewfinderView;
    private InactivityTimer inactivityTimer;
    /**
     * True between surfaceCreated and surfaceDestroyed; it tells onResume whether the camera can
     * open right away.
     */
    private boolean hasSurface;

    private final ScanCodeBuyActivityHandler.ScanHost scanHost = new ScanCodeBuyActivityHandler.ScanHost() {
        @Override
        public void onScanResult(Result result, Bitmap barcode) {
            // Each decoded code counts as activity for the timer before the subclass sees it.
            inactivityTimer.onActivity();
            CaptureActivity.this.onScanResult(result, barcode);
        }

        @Override
        public void drawViewfinder() {
            // Called on every restartScan to clear the last result image from the frame.
            viewfinderView.clearResultBitmap();
        }

        @Override
        public ViewfinderView getViewfinderView() {
            return viewfinderView;
        }
    };

    public abstract int getLayoutResId();

    public abstract void initViews();

    /** 扫出的码；处理完后调 restartPreviewAfterDelay 继续扫 */
    public abstract void onScanResult(Result rawResult, Bitmap barcode);

    /** 扫描框的提示 */
    public String getScanTitle() {
        return getString(R.string.scan_text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Must run before the CameraManager.get() calls in onResume and initCamera.
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setContentDescription(getScanTitle());
        inactivityTimer = new InactivityTimer(this);
        hasSurface = false;
        // Runs last so the layout and viewfinder are in place when subclasses set up their views.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        if (handler != null) {
            // The handler is stopped before the driver is closed, and cleared so the next
            // initCamera builds a new one.
            handler.quit();
            handler = null;
        }
        CameraManager.get().closeDriver();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    /** delayMillis 之后继续扫码 */
    public void restartPreviewAfterDelay(long delayMillis) {
        // Does nothing while paused or when the camera failed to open.
        if (handler != null) {
            handler.restartScanDelayed(delayMillis);
        }
    }

    /** 标题栏右侧的图标 */
    public View setActionImage(int viewId, int resId) {
        ImageView view = (ImageView) findViewById(viewId);
        view.setImageResource(resId);
        return view;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // Any exception while opening leaves handler null, so no scanning starts this time.
            CameraManager.get().openDriver(surfaceHolder);
        } catch (Exception e) {
            return;
        }
        if (handler == null) {
            // Null formats and charset select the handler's default barcode and QR formats, with
            // no charset hint.
            handler = new ScanCodeBuyActivityHandler(scanHost, null, null);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume then waits for a new surfaceCreated.
        hasSurface = false;
    }
}
