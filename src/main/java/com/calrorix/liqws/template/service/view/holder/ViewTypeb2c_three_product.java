/*
 * Module view for the three-product layout whose creation and binding steps are both empty, so
 * every instance shows only the layout's static content and ignores whatever section data is bound
 * to it.
 */
package com.calrorix.liqws.template.service.view.holder;

import android.content.Context;
import android.view.View;

import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.service.ServiceMainBodyBean;

public class ViewTypeb2c_three_product extends BaseModuleView<ServiceMainBodyBean> {


    public ViewTypeb2c_three_product(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_recycle_item_three_product;
    }

    @Override
    protected void onCreateView(View view) {

    }

    @Override
    protected void onBindingView(ServiceMainBodyBean data) {

    }
}
