/*
 * Placeholder module view for the two-coupon layout: at creation it writes a fixed sample label
 * into tv_test, and binding ignores the data, so every item shows the same text.
 */
package com.calrorix.liqws.template.service.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.dranerel.commonbusinesslib.widget.view.FillGridView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.service.ServiceMainBodyBean;

public class ViewTypefunny_lady extends BaseModuleView<ServiceMainBodyBean> {

    private FillGridView productGV;
    private LinearLayout titleLL;
    public TextView leftTV;
    public FrameLayout rightFL;
    private TextView marginBottomTV;


    public ViewTypefunny_lady(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_recycle_item_two_coupon;
    }

    @Override
    protected void onCreateView(View view) {
        // tv_test must exist in module_recycle_item_two_coupon, or setText on the failed lookup
        // throws a NullPointerException when the view is created.
        TextView mTextview = (TextView) view.findViewById(R.id.tv_test);
        mTextview.setText("商品列表(样例版)");
    }

    @Override
    protected void onBindingView(ServiceMainBodyBean data) {

    }
}
