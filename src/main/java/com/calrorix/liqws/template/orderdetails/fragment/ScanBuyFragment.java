/*
 * Supplies its layout id to BaseLazyFragment and adds no behaviour of its own: loadData and
 * bindViews have empty bodies, so only the static layout is shown.
 */
package com.calrorix.liqws.template.orderdetails.fragment;

import android.os.Bundle;
import android.view.View;

import com.calrorix.liqws.R;
import com.calrorix.liqws.base.fragment.BaseLazyFragment;

public class ScanBuyFragment extends BaseLazyFragment {
    private View rootView2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.module_fragment_scan_buy;
    }

    @Override
    public void initView() {
        super.initView();
        bindViews(rootView);
    }

    private void bindViews(View rootView) {



    }
}
