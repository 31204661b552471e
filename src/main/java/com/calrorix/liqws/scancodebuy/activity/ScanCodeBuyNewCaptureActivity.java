/*
 * Scans a barcode or takes a typed one, looks the product up for the store passed in the launching
 * intent, and opens the product page when the lookup returns data. Camera results arrive in
 * onScanResult and typed codes come through the query button. Both end in queryProduct, which
 * remembers the code and sends a request tagged with ScanCodeBuyCaptureActivity.class. The reply
 * comes back on the event bus to onEventMainThread, which accepts only beans carrying that tag.
 * Every path that stays on this screen restarts the camera preview so scanning resumes: an empty
 * scan, an invalid code, an empty result or a closed error dialog.
 */
package com.calrorix.liqws.scancodebuy.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dranerel.commonbusinesslib.widget.dialog.CommonDialog;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.EventBusUtil;
import com.dranerel.lib.base.util.LogUtil;
import com.dranerel.lib.base.util.PhoneUtil;
import com.dranerel.lib.net.api.service.ScanCodeBuyService;
import com.google.zxing.Result;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.manager.CacheManager;
import com.calrorix.liqws.scancodebuy.api.bean.BeanScanCodeBuyProduct;
import com.calrorix.liqws.scancodebuy.api.param.ParamScanCodeBuyProduct;
import com.calrorix.liqws.scancodebuy.widget.zxing.activity.CaptureActivity;

public class ScanCodeBuyNewCaptureActivity extends CaptureActivity implements View.OnClickListener {
    private EditText barcodeInput;
    /**
     * Store the lookup is made for, taken from EXTRA_STORE_CODE; the cart button also needs it
     * before it does anything.
     */
    private String storeCode;
    private String storeName;
    /**
     * Code of the most recent query, kept so the response handler can pass it to the product page
     * as EXTRA_UPC.
     */
    private String upcCode;

    @Override
    protected void onResume() {
        super.onResume();
        // The camera check runs on every resume, so a user coming back from system settings is
        // checked again.
        this.checkCameraPermission();
        // Registered only while the screen is resumed, between this call and the unregister in
        // onPause.
        EventBusUtil.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onScanResult(Result rawResult, Bitmap barcode) {
        String code = rawResult.getText();
        if (TextUtils.isEmpty(code)) {
            // An empty decode shows a toast and restarts the preview instead of querying.
            Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
            this.restartPreviewAfterDelay(20L);
        } else {
            LogUtil.d("camera scan code :" + code);
            // The code is trimmed before validation. A code that fails validation sends no query
            // and shows no message; the preview is restarted so scanning continues.
            if (PhoneUtil.isValidBarcode(code.trim())) {
                this.queryProduct(code.trim());
            } else {
                this.restartPreviewAfterDelay(20L);
            }
        }

    }

    @Override
    public String getScanTitle() {
        return this.getResources().getString(R.string.scan_text);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_barcode_capture;
    }

    @Override
    public void initViews() {
        // The action image serves as the cart button; its id actionMoreIV is what onClick switches
        // on.
        ImageView selectStoreBtn = (ImageView) this.setActionImage(R.id.actionMoreIV, R.mipmap.ic_cart);
        selectStoreBtn.setVisibility(View.VISIBLE);
        this.setClickListener(selectStoreBtn, this);
        this.setClickListenerById(R.id.backIV, this);
        this.setTextById(R.id.pageTitleTV, this.getString(R.string.barcode_buy_scan_code_capture_title));
        this.barcodeInput = (EditText) this.findView(R.id.barcodeET);
        this.setClickListenerById(R.id.queryBT, this);
        // Store extras are read after the views exist; without a store code the screen shows a
        // toast and finishes.
        this.readStoreExtras(this.getIntent());
    }



    private void readStoreExtras(Intent intent) {
        if (intent.hasExtra("EXTRA_STORE_CODE")) {
            this.storeCode = intent.getStringExtra("EXTRA_STORE_CODE");
        } else {
            ToastUtil.showToast(this, "亲，请先选择一个扫码购门店");
            this.finish();
        }

        // The store name is optional and is only passed along to the cart page.
        if (intent.hasExtra("EXTRA_STORE_NAME")) {
            this.storeName = intent.getStringExtra("EXTRA_STORE_NAME");
        }

    }



    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.queryBT:
                // Typed codes are trimmed but, unlike scanned codes, are not checked with
                // isValidBarcode; an empty entry is ignored.
                String code = this.barcodeInput.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    this.queryProduct(code);
                }
                break;
            case R.id.backIV:
                this.finish();
                break;
            case R.id.actionMoreIV:
                // The cart opens only when a store code was received; otherwise the click does
                // nothing.
                if (!TextUtils.isEmpty(this.storeCode)) {
                    CacheManager.startScanCodeBuyCart(this, this.storeCode, this.storeName);
                    return;
                }
        }

    }

    public void queryProduct(String upcCode) {
        // Stored before the request so the result handler knows which code to forward.
        this.upcCode = upcCode;
        // The class passed here is the tag that onEventMainThread checks with isEquals, so replies
        // carrying another tag are ignored.
        ScanCodeBuyService.getInstance().queryProduct(new ParamScanCodeBuyProduct(this.storeCode, upcCode), ScanCodeBuyCaptureActivity.class);
        this.showLoading();
    }

    @Keep
    @UiThread
    public void onEventMainThread(BeanScanCodeBuyProduct bean) {
        if (bean.isEquals(ScanCodeBuyCaptureActivity.class)) {
            this.hideLoading();
            if (!bean.isSuccessCode()) {
                // A failed reply shows the server's desc, or the generic network error text when
                // desc is empty; the preview restarts when the dialog closes.
                this.showErrorDialog(TextUtils.isEmpty(bean.desc) ? this.getString(R.string.text_network_error) : bean.desc);
            } else if (bean.data == null) {
                // A successful reply with no product restarts scanning without any message.
                this.restartPreviewAfterDelay(20L);
            } else {
                Intent intent = new Intent(this, ScanCodeBuyProductActivity.class);
                intent.putExtra("EXTRA_STORE_CODE", this.storeCode);
                intent.putExtra("EXTRA_UPC", this.upcCode);
                // If a product page is already in the task, the screens above it are closed
                // instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(intent);
            }
        }

    }

    private void showErrorDialog(String errorMsg) {
        // Both the button click and a cancel restart the preview, so scanning resumes however the
        // dialog is closed.
        CommonDialog dialog = (new com.dranerel.commonbusinesslib.widget.dialog.CommonDialog.Builder()).setContext(this.mContext).setMessage(errorMsg).setMessageGravity(Gravity.CENTER).setCanceledOnTouchOutside(true).setSingleButtonText(R.string.text_confirm).setCancelable(true).build();
        dialog.setOnDialogClickListener(new com.dranerel.commonbusinesslib.widget.dialog.CommonDialog.DialogClickListener() {
            @Override
            public void onClick(int tag, int which, Dialog dialog) {
                ScanCodeBuyNewCaptureActivity.this.restartPreviewAfterDelay(20L);
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ScanCodeBuyNewCaptureActivity.this.restartPreviewAfterDelay(20L);
            }
        });
        dialog.show();
    }

    /**
     * Probes the camera by opening it and writing back its own parameters; any exception counts as
     * unavailable. The camera is released whenever open succeeded, so the scanner can open it
     * afterwards.
     */
    private static boolean isCameraAvailable() {
        Camera mCamera = null;
        boolean canUse = true;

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

    private void checkCameraPermission() {
        if (!isCameraAvailable()) {
            // Offered only when the probe fails: the positive button leads to system settings and
            // the negative button closes the scanner.
            CommonDialog dialog = (new com.dranerel.commonbusinesslib.widget.dialog.CommonDialog.Builder()).setContext(this.mContext).setTitle(this.mContext.getString(R.string.app_tip)).setTitleGravity(Gravity.CENTER).setMessage(this.mContext.getString(R.string.scan_open_setting)).setMessageGravity(Gravity.CENTER).setPositiveButtonText(R.string.text_confirm).setNegativeButtonText(R.string.text_cancel).setCanceledOnTouchOutside(true).setCancelable(false).build();
            dialog.setOnDialogClickListener(new com.dranerel.commonbusinesslib.widget.dialog.CommonDialog.DialogClickListener() {
                @Override
                public void onClick(int tag, int which, Dialog dialog) {
                    // BUTTON_POSITIVE opens settings and BUTTON_NEGATIVE closes this screen; any other
                    // value leaves the dialog's result unhandled.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // Above GINGERBREAD_MR1 the general settings screen opens; older versions
                        // get the wireless settings screen.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                            ScanCodeBuyNewCaptureActivity.this.mContext.startActivity(new Intent(Settings.ACTION_SETTINGS));
                        } else {
                            ScanCodeBuyNewCaptureActivity.this.mContext.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                        }
                    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                        ScanCodeBuyNewCaptureActivity.this.finish();
                    }

                }
            });
            dialog.show();
        }

    }
}
