/*
 * Supplies a fixed layout, a fixed title and a visible back control to the BaseFragment lifecycle
 * hooks. Every other hook is left empty, so the screen fetches no data, registers no receivers and
 * does nothing when login state changes.
 */
package com.calrorix.liqws.fragment;

import android.view.View;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.base.BaseFragment;

public class IntegralRecordFragment extends BaseFragment {
    @Override
    protected int initLayoutResources() {
        return R.layout.o2o_fragment_integral_record;
    }
    @Override
    protected void initView(View rootView) {
    }
    @Override
    protected void initData() {

    }
    @Override
    protected void setTitle(TextView textView) {
        textView.setText("积分记录");
    }
    @Override
    protected void setBack(TextView textView) {
        textView.setVisibility(View.VISIBLE);
    }
    @Override
    protected void getData() {
    }
    @Override
    protected void initBroadcast() {

    }

    @Override
    protected void loginRefresh() {

    }


}
