/*
 * Payment success screen that shows the order number from the intent, the time the screen opened
 * and a QR code of the order number. Leaving by back or by showing the order first posts the
 * string event EVENT_PAY_SUC on the default EventBus; showing the order then opens
 * ScanCodeOrderDetailActivity with the same number. Saving encodes the number again as a 300-pixel
 * code bitmap, writes it through ImageUtil and asks the media scanner to index it.
 */
package com.calrorix.liqws.scancodebuy.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.utils.CountDownUtil;
import com.dranerel.commonbusinesslib.utils.ImageUtil;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.utils.EventBusUtil;
import com.dranerel.lib.qrcode.QRCodeUtil;
import com.google.zxing.WriterException;
import com.calrorix.liqws.R;

import de.greenrobot.event.EventBus;

public class PaySucActivity extends ApActivity implements View.OnClickListener {

    /**
     * Starts non-null so the views and encoders get a value when the extra is absent.
     */
    private String orderNo = "";

    static String EXTRA_ORDER_NO = "extra_orderno";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scancode_paysuc);
        if (getIntent().hasExtra(EXTRA_ORDER_NO)) {
            orderNo = getIntent().getStringExtra(EXTRA_ORDER_NO);
        }
        EventBusUtil.register(this);

        setClickListener(R.id.backBtn, this);
        setClickListener(R.id.btnShowOrder, this);
        setClickListener(R.id.btnSavePic, this);
        setViewText(R.id.tv_order_code, orderNo);
        setViewText(R.id.tv_order_tips, getString(R.string.barcode_order_tip2));
        setViewText(R.id.tv_order_time, CountDownUtil.getInstance().formatTime(System.currentTimeMillis()));

        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        Bitmap smallQR = null;
        try {
            // If encoding throws, the image view keeps whatever its layout set.
            smallQR = QRCodeUtil.createQRCode(orderNo, 350);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        if (smallQR != null) {
            imageView.setImageBitmap(smallQR);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * Gives this registered subscriber an onEvent handler method, which EventBus 2 requires of an
     * object passed to register.
     */
    public void onEvent(String event) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                // Posted before finish, while this activity is still registered, so its own
                // onEvent(String) also receives it.
                EventBus.getDefault().post("EVENT_PAY_SUC");
                finish();
                break;
            case R.id.btnShowOrder:
                EventBus.getDefault().post("EVENT_PAY_SUC");
                Intent intent = new Intent(context, ScanCodeOrderDetailActivity.class);
                intent.putExtra("extra_orderno", orderNo);
                // CLEAR_TOP removes activities above a detail screen already in the task; the
                // extra key is the same string as EXTRA_ORDER_NO.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.btnSavePic:
                Bitmap codeBmp = null;
                try {
                    codeBmp = QRCodeUtil.createCodeBitmap(300, orderNo);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                if (codeBmp != null) {
                    Uri imgUri = ImageUtil.saveBitmap(codeBmp, orderNo);
                    if (imgUri != null) {
                        ToastUtil.show(context, "保存成功！" + ImageUtil.getPath(context, imgUri));
                        // The scan broadcast with the file Uri lets gallery apps pick up the saved
                        // image.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imgUri));
                    } else {
                        // Shown only when saving returns no Uri; an encoding failure shows no
                        // toast at all.
                        ToastUtil.show(context, "保存失败！");
                    }
                }
                break;
        }
    }
}
