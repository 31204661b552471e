/*
 * Shows one page of products in a three-column grid. onCreateView registers the instance with
 * EventBusUtil and builds the grid over an adapter. onBindingView takes the activity id from the
 * bean's first item and requests ten products, tagging the request with this instance's
 * hashCode(). onEvent accepts a ProductListBean only when it carries that tag and a success code,
 * then passes its list to the adapter. onDestroy unregisters, so it has to follow onCreateView.
 */
package com.calrorix.liqws.template.shopping.view.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.dranerel.lib.base.utils.EventBusUtil;
import com.dranerel.lib.base.utils.LogUtil;
import com.dranerel.lib.net.request.product.ProductRequestManager;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.ProductListBean;
import com.calrorix.liqws.template.bean.inner.ProductItem;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainBodyBean;
import com.calrorix.liqws.template.shopping.view.adapter.ShopProductAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewTypeb2c_three_product extends BaseModuleView<ShoppingMainBodyBean> {

    /**
     * Reset to 0 before each request and never advanced, so only the first page is ever asked for.
     */
    private int mPageNo = 0;
    RecyclerView recyclerView;
    /**
     * Starts empty and is handed to the adapter at creation; later results go to the adapter
     * through setList, not into this list.
     */
    private List<ProductItem> list=new ArrayList<>();
    private ShopProductAdapter adapter;
    private String activityId;

    private Context context;

    public ViewTypeb2c_three_product(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_recycle_item_three_product;
    }

    @Override
    protected void onCreateView(View view) {
        LogUtil.info("test","ViewTypeb2c_three_product---");
        EventBusUtil.register(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_three_product_list);
        initView();
    }

    private void initView(){
        GridLayoutManager manager=new GridLayoutManager(context,3);
        recyclerView.setLayoutManager(manager);
        adapter=new ShopProductAdapter(context,R.layout.module_recycle_item_three_product_list,list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    private void initData() {
        mPageNo=0;
        // The hashCode() tag lets onEvent ignore product lists returned for other modules'
        // requests; 10 is the page size.
        ProductRequestManager.getInstance().requestProductList(activityId, mPageNo, 10, hashCode());

    }

    @Override
    protected void onBindingView(ShoppingMainBodyBean bean) {
        // Needs a non-empty item list, since get(0) on an empty list throws before any request is
        // made.
        activityId = bean.getList().get(0).activityId;
        initData();
    }

    /**
     * Results for another instance, failed results and empty lists are all ignored, so the grid
     * keeps whatever it showed before.
     */
    public void onEvent(ProductListBean bean) {
        if (bean.isEquals(hashCode()) && bean.isSuccessCode()) {
            if (bean != null && bean.data != null && bean.data.list != null && bean.data.list.size() > 0) {
                adapter.setList(bean.data.list);
                adapter.refresh();
            }
        }
    }
}
