/*
 * Shows a shopping module's item list as one horizontally scrolling row. onCreateView looks up the
 * FocusRecycleView once, and each onBindingView builds a new TopicSlideAdapter over the bound list
 * and installs it with a horizontal LinearLayoutManager.
 */
package com.calrorix.liqws.template.shopping.view.holder;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.dranerel.commonbusinesslib.widget.view.FocusRecycleView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainBodyBean;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainInfoBean;
import com.calrorix.liqws.template.shopping.view.adapter.TopicSlideAdapter;

import java.util.List;

public class ViewTypehorizontal_slide_act extends BaseModuleView<ShoppingMainBodyBean> {

    private FocusRecycleView productRV;
    TopicSlideAdapter mMainProductAdapter;

    public ViewTypehorizontal_slide_act(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_recycle_item_topic_slide_type;
    }

    @Override
    protected void onCreateView(View mainView) {

        productRV = (FocusRecycleView) mainView.findViewById(R.id.productRV);
    }

    @Override
    protected void onBindingView(ShoppingMainBodyBean data) {
        // A null list is passed unchanged to the adapter.
        List<ShoppingMainInfoBean> list = data.getList();

        // Every bind creates a new adapter and layout manager, so rebinding replaces the previous
        // adapter instead of updating it. productRV must already have been found by onCreateView.
        mMainProductAdapter = new TopicSlideAdapter(context, R.layout.module_recycle_item_topic_slide,list);
        LinearLayoutManager productLLM = new LinearLayoutManager(productRV.getContext());

        productLLM.setOrientation(LinearLayoutManager.HORIZONTAL);
        productRV.setLayoutManager(productLLM);
        productRV.setItemAnimator(new DefaultItemAnimator());
        // Lets RecyclerView skip measuring itself again when only the adapter contents change.
        productRV.setHasFixedSize(true);
        productRV.setAdapter(mMainProductAdapter);
    }
}
