/*
 * Inflates a fixed layout and, when the view is created, writes a fixed caption into its tv_test
 * text view. The caption text describes two coupons shown side by side in one row. Binding does
 * nothing, and no method here assigns the declared view fields, so the bound ServiceMainBodyBean
 * never changes what the module shows.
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

public class ViewTypetwo_coupon extends BaseModuleView<ServiceMainBodyBean> {

    public ViewTypetwo_coupon(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_recycle_item_rebate_one_product;
    }

    @Override
    protected void onCreateView(View view) {
        ((TextView)view.findViewById(R.id.tv_test)).setText("一行并排展示两张优惠券");
    }

    @Override
    protected void onBindingView(ServiceMainBodyBean bean) {
    }

    public TextView leftTV;
    public FrameLayout rightFL;
    private LinearLayout titleLL;
    private TextView marginBottomTV;
    private FillGridView productGV;
}
