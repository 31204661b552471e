/*
 * Camera scanner for scan-to-buy: a code decoded by the camera or typed into the text field is
 * sent with the store code to ScanCodeBuyService, and the product reply, delivered as a
 * BeanScanCodeBuyProduct on the main thread, either opens ScanCodeBuyProductActivity or resumes
 * scanning. The camera opens once the activity is resumed and the preview surface exists,
 * whichever comes later, and a ScanCodeBuyActivityHandler is created to drive decoding. onPause
 * quits that handler and closes the camera. hasSurface, handler and upc carry state between these
 * callbacks. Every scan result resets the inactivity timer and beeps and vibrates when enabled.
 */
package com.calrorix.liqws.scancodebuy.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.Keep;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.widget.dialog.CommonDialog;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.utils.EventBusUtil;
import com.dranerel.lib.base.utils.LogUtil;
import com.dranerel.lib.base.utils.PhoneUtil;
import com.dranerel.lib.net.api.service.ScanCodeBuyService;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.manager.CacheManager;
import com.calrorix.liqws.scancodebuy.api.bean.BeanScanCodeBuyProduct;
import com.calrorix.liqws.scancodebuy.api.param.ParamScanCodeBuyProduct;
import com.calrorix.liqws.scancodebuy.utils.scancode.ScanCodeBuyActivityHandler;
import com.calrorix.liqws.template.user.widget.scancode.camera.CameraManager;
import com.calrorix.liqws.template.user.widget.scancode.decoding.InactivityTimer;
import com.calrorix.liqws.template.user.widget.scancode.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

public class ScanCodeBuyCaptureActivity extends ApActivity implements SurfaceHolder.Callback, View.OnClickListener {
    /**
     * MediaPlayer.setVolume takes 0.0 to 1.0 per channel, so the beep plays at one tenth of full
     * stream volume.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION_MS = 200L;
    /**
     * Non-null only from a successful initCamera until onPause; the uses below check for null
     * because the camera may have failed to open.
     */
    private ScanCodeBuyActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * Tracks whether the preview surface exists, so onResume after a pause can open the camera at
     * once instead of waiting for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * Never given a non-null value in this class; passed to the handler as it stands.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private EditText barcodeEditText;
    private String storeCode;
    private String storeName;
    /**
     * Last code sent by queryProduct; read when a successful reply opens the product page.
     */
    private String upc;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_barcode_capture);
        // Must run before CameraManager.get() is used in initCamera and onPause.
        CameraManager.init(getApplication());
        ImageView iv = setImage(R.id.actionMoreIV, R.mipmap.ic_cart);
        iv.setVisibility(View.VISIBLE);
        setClickListener(iv, this);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        setClickListener(R.id.backIV, this);
        setViewText(R.id.pageTitleTV, getString(R.string.barcode_buy_scan_code_capture_title));
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        barcodeEditText = (EditText) findView(R.id.barcodeET);
        setClickListener(R.id.queryBT, this);
        parseIntent(getIntent());
    }

    private void parseIntent(Intent intent) {
        if (intent.hasExtra("EXTRA_STORE_CODE")) {
            storeCode = intent.getStringExtra("EXTRA_STORE_CODE");
        } else {
            ToastUtil.show(this, "亲，请先选择一个扫码购门店");
            finish();
        }
        if (intent.hasExtra("EXTRA_STORE_NAME")) {
            storeName = intent.getStringExtra("EXTRA_STORE_NAME");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registering in onResume and unregistering in onPause means product replies arriving
        // while paused are not handled here.
        EventBusUtil.register(this);
        // Runs on every resume; isCameraUsable opens and releases the camera briefly to test it.
        checkCameraPermission();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Push buffers are required for camera preview before API 11; later versions ignore
            // this setting.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn the beep off; vibration stays on.
        if (audioService != null && audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Builds a player only when the beep is on and none exists yet, so one player is kept
        // across resumes until onDestroy.
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        //关闭解析条码的订阅
        EventBusUtil.unregister(this);
        if (handler != null) {
            handler.quit();
            // Cleared so the next initCamera builds a fresh handler.
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    public void onScanResult(Result rawResult, Bitmap barcode) {
        // Each result first resets the inactivity timer and gives beep and vibration feedback,
        // even when the text turns out empty.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = rawResult.getText();
        // An empty result is reported and decoding restarts; a non-empty one is trimmed and
        // validated below.
        if (TextUtils.isEmpty(resultString)) {
            Toast.makeText(ScanCodeBuyCaptureActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
            if (handler != null) {
                handler.restartScan();
            }
        } else {
            LogUtil.d("camera scan code :" + resultString);
            // Text is trimmed before validation. Codes that fail isValidCode are dropped without a
            // message, and scanning goes on.
            if (PhoneUtil.isValidCode(resultString.trim())) {
                queryProduct(resultString.trim());
            } else if (handler != null) {
                handler.restartScan();
            }
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // Any failure to open returns before a handler exists, so no decoding starts and the
            // user sees no message.
            CameraManager.get().openDriver(surfaceHolder);
        } catch (Exception ioe) {
            return;
        }
        // An existing handler is kept, so repeated calls reuse it.
        if (handler == null) {
            handler = new ScanCodeBuyActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a second surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared here; the camera itself is closed in onPause.
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.clearResultBitmap();
    }

    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The listener rewinds the player after each beep so the next start plays from the
            // beginning.
            mediaPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // The descriptor is closed once setDataSource has taken it.
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // Without a player the beep is skipped but vibration still runs.
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_DURATION_MS);
            }
        }
    }

    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.seekTo(0);
        }
    };

    private void checkCameraPermission() {

        // The dialog cannot be cancelled, so the user must choose: confirm opens system settings
        // and cancel closes the scanner.
        if (!isCameraUsable()) {
            final CommonDialog dialog = new CommonDialog.Builder().setContext(context).setTitle(context.getString(R.string.app_tip)).setTitleGravity(Gravity.CENTER)
                    .setMessage(context.getString(R.string.scan_open_setting)).setMessageGravity(Gravity.CENTER).setPositiveButton(R.string.text_confirm).setNegativeButton(R.string.text_cancel)
                    .setAutoDismiss(true).setCancelable(false).build();
            dialog.setDialogClickListener(new CommonDialog.DialogClickListener() {
                @Override
                public void onClick(int tag, int which, Dialog dlg) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // GINGERBREAD_MR1 is API 10; from API 11 the general settings screen
                        // opens, before it the wireless settings screen.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
                        } else {
                            context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                        }
                    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                        finish();
                    }
                }
            });

            dialog.show();

        }
    }

    private static boolean isCameraUsable() {
        // Returns false when opening the default camera or reading and writing its parameters
        // throws, for example when another app holds the camera or access is denied; a camera that
        // did open is released before returning.
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        if (mCamera != null) {
            mCamera.release();
        }
        return canUse;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.actionMoreIV:
                // The cart needs a store code, so the tap does nothing without one.
                if (!TextUtils.isEmpty(storeCode)) {
                    CacheManager.openCart(ScanCodeBuyCaptureActivity.this, storeCode, storeName);
                }
                break;
            case R.id.queryBT:
                // This local name hides the upc field; queryProduct stores the trimmed value into
                // the field.
                String upc = barcodeEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(upc)) {
                    queryProduct(upc);
                }
                break;
        }
    }

    @Keep
    @UiThread
    public void onEventMainThread(BeanScanCodeBuyProduct bean) {
        // queryProduct passes this class to the service, and only replies that pass isEquals for
        // it are handled; others leave the loading view as it is.
        if (bean.isEquals(ScanCodeBuyCaptureActivity.class)) {
            hideLoading();
            if (!bean.isSuccessCode()) {
                // A failed reply shows its desc, or the generic network error text when desc is
                // empty; closing that dialog restarts scanning.
                showErrorDialog(TextUtils.isEmpty(bean.desc) ? getString(R.string.text_network_error) : bean.desc);
            } else {
                if (bean.data == null) {
                    // A successful reply without data resumes scanning without a message.
                    if (handler != null) {
                        handler.restartScan();
                    }
                } else {
                    Intent intent = new Intent(this, ScanCodeBuyProductActivity.class);
                    intent.putExtra("EXTRA_STORE_CODE", storeCode);
                    // Reads the upc field set by queryProduct, not a value taken from the reply.
                    intent.putExtra("EXTRA_UPC", upc);
                    // CLEAR_TOP returns to a product screen already in the task and removes the
                    // activities above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        }
    }

    public void queryProduct(String upc) {
        // Stored so onEventMainThread can put it in the product page intent.
        this.upc = upc;
        ParamScanCodeBuyProduct param = new ParamScanCodeBuyProduct(storeCode, upc);
        ScanCodeBuyService.getInstance().queryProduct(param, ScanCodeBuyCaptureActivity.class);
        // The loading view is hidden again in onEventMainThread once a matching reply arrives.
        showLoading();
    }

    private void showErrorDialog(String errorMessage) {
        CommonDialog dialog = new CommonDialog.Builder().setContext(context).setMessage(errorMessage).setMessageGravity(Gravity.CENTER).setAutoDismiss(true)
                .setSingleButton(R.string.text_confirm).setCancelable(true).build();
        // Both the button click and a cancel by back or an outside touch restart scanning, so
        // scanning resumes however the dialog is closed.
        dialog.setDialogClickListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onClick(int tag, int which, Dialog dlg) {
                if (handler != null) {
                    handler.restartScan();
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (handler != null) {
                    handler.restartScan();
                }
            }
        });

        dialog.show();
    }
}
