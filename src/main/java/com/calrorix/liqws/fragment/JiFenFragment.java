/*
 * Shows a single total from the "total" float argument under a fixed title. initData and getData
 * are empty, so loginRefresh calls getData without any visible result.
 */
package com.calrorix.liqws.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calrorix.liqws.R;

public class JiFenFragment extends BaseFragment {
    private TextView tv_total, tv_prompt1;

    @Override
    protected int initLayoutResources() {
        return R.layout.o2o_fragment_jifen;
    }

    @Override
    protected void initView(View view) {
        tv_title.setText("积分");
        tv_total = view.findViewById(R.id.tv_total);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Concatenation prints the float the way Java formats it: 12.5f shows "12.5".
            // Arguments without the key give 0.0f, which shows "0.0".
            tv_total.setText("" + bundle.getFloat("total"));
        }
    }

    @Override
    protected void setTitle(TextView title) {
        title.setText("积分");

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
        getData();
    }

    @Override
    protected void initBroadcast() {
    }
}
