/*
 * Static parking-help screen: it sets the title text and closes itself when the back icon is
 * tapped.
 */
package com.calrorix.liqws.template.parkpayment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.calrorix.liqws.R;

/**
 * 停车帮助页面
 */
public class  ParkingHelpActivity extends ApActivity{
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_common_name)
    TextView name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_parking_help);
        // Binding must come after setContentView so the ids resolve, and before initView, which
        // writes to name.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        name.setText(getString(R.string.module_parking_help));
    }

    /**
     * Called through the binding's click listener on iv_back; any other id falls to default and
     * does nothing.
     */
    @OnClick({R.id.iv_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:{
                ParkingHelpActivity.this.finish();
                break;
            }
            default:
                break;
        }
    }
}
