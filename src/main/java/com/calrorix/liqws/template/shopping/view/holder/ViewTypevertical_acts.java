/*
 * Shows the bound activities as a vertical list of banners. onCreateView only finds the recycler
 * view. Each bind installs a new vertical LinearLayoutManager and a new ActBannerAdapter built
 * from the bean's list and pprd, so nothing carries over from an earlier binding.
 */
package com.calrorix.liqws.template.shopping.view.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainBodyBean;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainInfoBean;
import com.calrorix.liqws.template.shopping.view.adapter.ActBannerAdapter;

import java.util.List;

/**
 * Desc:垂直展示活动列表
 */
public class ViewTypevertical_acts extends BaseModuleView<ShoppingMainBodyBean> {

    private RecyclerView recyclerView;
    private Context context;

    /**
     * Package-private, and replaced by a new instance on every bind.
     */
    ActBannerAdapter adapter;

    public ViewTypevertical_acts(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_type_vertical_acts;
    }

    @Override
    protected void onCreateView(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.rv_type_acts);
    }


    @Override
    protected void onBindingView(ShoppingMainBodyBean item) {
        List<ShoppingMainInfoBean> list = item.getList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The bean's list is passed as it is, with module_recycle_banner as the item layout and
        // the bean's pprd as the last argument.
        adapter = new ActBannerAdapter(context, R.layout.module_recycle_banner, list, item.getPprd());
        recyclerView.setAdapter(adapter);
    }

}
