/*
 * Scans codes with the camera view from activity_scan_code. On the first result it returns that
 * result under EXTRA_RESULT with RESULT_OK and closes. Scanning starts in onStart, and the camera
 * stops in onStop.
 */
package com.calrorix.liqws.template.user.activity;

import android.content.Intent;
import android.os.Bundle;

import com.calrorix.liqws.R;
import com.dranerel.commonbusinesslib.base.activity.ApActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * 扫码（网页请求扫码、售后扫码等）：相机识别到条码或二维码后，把内容作为 "result" 返回给调用方。
 */
public class ScanCodeCaptureActivity extends ApActivity {

    public static final String EXTRA_RESULT = "result";
    private ZXingView zxingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        zxingView = (ZXingView) findViewById(R.id.zxing_view);
        zxingView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                Intent data = new Intent();
                data.putExtra(EXTRA_RESULT, result);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                // Closes without setResult, so the caller receives RESULT_CANCELED and no data.
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so scanning resumes when the screen comes back from the
        // background.
        zxingView.startSpot();
    }

    @Override
    protected void onStop() {
        // Stops the camera before super.onStop, so it is not held while the screen is hidden.
        zxingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zxingView.onDestroy();
        super.onDestroy();
    }
}
