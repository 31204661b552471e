/*
 * Shows the rebate one-product layout and nothing more. Both lifecycle hooks are empty, so the
 * widgets stay as the layout defines them whatever bean is bound.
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

public class ViewTyperebate_one_product extends BaseModuleView<ShoppingMainBodyBean> {
    private LinearLayout titleLL;
    public TextView leftTV;
    public FrameLayout rightFL;
    private FillGridView productGV;
    private TextView marginBottomTV;

    public ViewTyperebate_one_product(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        // BaseModuleView receives this layout id for the module; the views it contains are not
        // looked up.
        return R.layout.module_recycle_item_rebate_one_product;
    }

    @Override
    protected void onCreateView(View v) {
    }

    @Override
    protected void onBindingView(ShoppingMainBodyBean item) {
    }

}
