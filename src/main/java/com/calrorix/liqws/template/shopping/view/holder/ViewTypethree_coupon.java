/*
 * Shows the two-coupon layout and nothing more. Both hooks are empty, so binding a bean changes
 * nothing on screen.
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

public class ViewTypethree_coupon extends BaseModuleView<ShoppingMainBodyBean> {
    private LinearLayout titleLL;
    public TextView leftTV;
    public FrameLayout rightFL;
    private FillGridView productGV;
    private TextView marginBottomTV;

    public ViewTypethree_coupon(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        // BaseModuleView receives this layout id; no views inside it are looked up or filled.
        return R.layout.module_recycle_item_two_coupon;
    }

    @Override
    protected void onCreateView(View v) {
    }

    @Override
    protected void onBindingView(ShoppingMainBodyBean item) {
    }

}
