/*
 * Shows a shopping module's title in a single TextView, which onCreateView finds and onBindingView
 * fills from the bound bean's title.
 */
package com.calrorix.liqws.template.shopping.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainBodyBean;

public class ViewTypehot_product extends BaseModuleView<ShoppingMainBodyBean> {
    private TextView tv_title;

    public ViewTypehot_product(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_type_hot_product;
    }

    @Override
    protected void onCreateView(View mainView) {
        tv_title = (TextView) mainView.findViewById(R.id.tv_title);
    }

    @Override
    protected void onBindingView(ShoppingMainBodyBean data) {
        // Each bind overwrites the previous title, with no check for an empty one.
        tv_title.setText(data.getTitle());
    }

}
