/*
 * Lets the user redeem a coupon code: the typed code is trimmed and sent through UserApi, and the
 * result arrives later as an ExchangeCouponBean event on the main thread. The step hints differ
 * when the starting intent carries the parkCoupon source. A loading indicator covers the time
 * between submit and the event. Registration with the event bus spans onCreate to onDestroy.
 */
package com.calrorix.liqws.template.coupon.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.EventBusUtil;
import com.dranerel.lib.net.service.api.UserApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.my.ExchangeCouponBean;

/**
 * @描述 兑换优惠券（兑换码）
 */
public class ExchangeCouponsActivity extends ApActivity {
    @BindView(R.id.tv_common_name)
    TextView title;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.bt_exchange_coupon)
    Button bt_exchange_coupon;
    @BindView(R.id.et_exchange_coupon)
    EditText et_exchange_coupon;
    @BindView(R.id.tv_step_one)
    TextView tv_step_one;
    @BindView(R.id.tv_step_two)
    TextView tv_step_two;
    private String exchangeSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_exchange_coupons);
        ButterKnife.bind(this);
        // Registration must happen before any request is sent, or the result event would not reach
        // onEventMainThread.
        EventBusUtil.register(this);
        initViews();
    }

    private void initViews() {
        title.setText(getString(R.string.module_exchange_code_coupon));
        exchangeSource = getIntent().getStringExtra("exchange_coupon");
        // Only the exact value parkCoupon picks the parking texts; a missing extra or any other
        // value gets the default string resources.
        if (!TextUtils.isEmpty(exchangeSource) && "parkCoupon".equals(exchangeSource)) {
            tv_step_one.setText("在输入框中输入兑换码，点击领取卡券");
            tv_step_two.setText("领取卡券后，在停车缴费-停车券中查看卡券");
        } else {
            tv_step_one.setText(getString(R.string.module_input_redeem_code_next));
            tv_step_two.setText(getString(R.string.module_next_two));
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_exchange_coupon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_exchange_coupon:
                submitCode();
                break;
            default:
                break;
        }
    }

    private void submitCode() {
        String code = et_exchange_coupon.getText().toString().trim();
        // A blank or whitespace-only entry trims to empty, so it shows a hint toast and sends
        // nothing.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, getString(R.string.user_coupon_exchange_code_hint));
        } else {
            showLoading();
            UserApi.getInstance().exchangeCoupon(code);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    public void onEventMainThread(ExchangeCouponBean bean) {
        hideLoading();
        // The loading indicator is hidden even for a null bean; on success the screen closes after
        // the message, and on failure it stays open for another try.
        if (bean != null) {
            if (bean.isSuccessCode()) {
                ToastUtil.show(this, bean.desc);
                finish();
            } else {
                ToastUtil.show(this, bean.desc);
            }
        }
    }
}
