/*
 * Builds the screen from its layout alone. It sets a fixed title and shows the back button, and
 * every other hook is empty, so the fragment itself loads no data and handles no input.
 */
package com.calrorix.liqws.fragment;

import android.view.View;
import android.widget.TextView;

import com.calrorix.liqws.R;

/**
 * 优惠券
 */
public class ReceiveCouponFragment extends BaseFragment {

    @Override
    protected int initLayoutResources() {
        return R.layout.o2o_fragment_receive_coupon;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void setTitle(TextView title) {
        title.setText("兑换码领券");
    }

    @Override
    protected void setBack(TextView back) {
        back.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loginRefresh() {

    }

    @Override
    protected void initBroadcast() {

    }
}
