/*
 * Shows the bound bean's list as a vertical list of banners. The RecyclerView is found once, when
 * the view is created. Each binding builds a new vertical layout manager and a new
 * ServiceBannerAdapter from the list and the bean's getPprd value, and it replaces whatever the
 * RecyclerView showed before.
 */
package com.calrorix.liqws.template.service.view.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.service.ServiceMainBodyBean;
import com.calrorix.liqws.template.bean.service.ServiceMainInfoBean;
import com.calrorix.liqws.template.service.view.adapter.ServiceBannerAdapter;

import java.util.List;

public class ViewTypevertical_acts extends BaseModuleView<ServiceMainBodyBean> {

    private RecyclerView recyclerView;
    private Context context;
    ServiceBannerAdapter adapter;

    public ViewTypevertical_acts(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_type_vertical_acts;
    }

    @Override
    protected void onCreateView(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_type_acts);
    }

    @Override
    protected void onBindingView(ServiceMainBodyBean bean) {
        List<ServiceMainInfoBean> list = bean.getList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Both the layout manager and the adapter are recreated on every bind, so a rebind starts
        // the list fresh instead of updating the previous adapter's data.
        adapter = new ServiceBannerAdapter(context, R.layout.module_recycle_banner, list, bean.getPprd());
        recyclerView.setAdapter(adapter);
    }
}
