/*
 * Shows the rebate one-product layout with a fixed Chinese caption on its tv_test view.
 * onBindingView ignores the bean, so every instance looks the same whatever data it is given.
 */
package com.calrorix.liqws.template.shopping.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.dranerel.commonbusinesslib.widget.view.FillGridView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainBodyBean;

public class ViewTypetwo_coupon extends BaseModuleView<ShoppingMainBodyBean> {
    private LinearLayout titleLL;
    public TextView leftTV;
    public FrameLayout rightFL;
    private FillGridView productGV;
    private TextView marginBottomTV;

    public ViewTypetwo_coupon(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_recycle_item_rebate_one_product;
    }

    @Override
    protected void onCreateView(View v) {
        // The layout must contain tv_test; otherwise findViewById returns null and setText throws.
        TextView tv_test = (TextView) v.findViewById(R.id.tv_test);
        tv_test.setText("一行并排展示两张优惠券");
    }

    @Override
    protected void onBindingView(ShoppingMainBodyBean bean) {

    }
}
