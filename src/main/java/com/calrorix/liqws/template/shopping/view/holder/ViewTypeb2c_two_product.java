package com.calrorix.liqws.template.shopping.view.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.dranerel.lib.base.utils.EventBusUtil;
import com.dranerel.lib.net.request.product.ProductRequestManager;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.ProductListBean;
import com.calrorix.liqws.template.bean.inner.ProductItem;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainBodyBean;
import com.calrorix.liqws.template.shopping.view.adapter.ShopProductAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page of products in a two-column grid. It reuses the three-column module's layouts.
 * onCreateView registers with EventBusUtil and builds the grid. onBindingView reads the first
 * item's activity id and requests ten products tagged with this instance's hashCode(). onEvent
 * keeps only results that carry that tag and a success code. The list field is replaced by each
 * accepted result, and a non-empty one is pushed into the adapter. onDestroy unregisters.
 */
public class ViewTypeb2c_two_product extends BaseModuleView<ShoppingMainBodyBean> {

    private int mPageNo = 0;
    RecyclerView recyclerView;
    private List<ProductItem> list=new ArrayList<>();
    private ShopProductAdapter adapter;
    private String activityId;
    private Context context;

    public ViewTypeb2c_two_product(Context context) {
        super(context);
        this.context=context;

    }

    @Override
    protected int getLayoutId() {
        // Same layout as the three-column module; the column count set in initView is the only
        // layout difference.
        return R.layout.module_recycle_item_three_product;
    }

    @Override
    protected void onCreateView(View view) {
        EventBusUtil.register(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_three_product_list);
        initView();
    }

    private void initView(){
        GridLayoutManager manager=new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(manager);
        adapter=new ShopProductAdapter(context,R.layout.module_recycle_item_three_product_list,list);
        recyclerView.setAdapter(adapter);
        // Tells RecyclerView that changes to the adapter's contents do not change its own size, so
        // an update does not force a relayout of the parent.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    private void initData() {
        // mPageNo is never changed, so this always asks for page 0 of 10 items.
        ProductRequestManager.getInstance().requestProductList(activityId, mPageNo, 10, hashCode());

    }

    @Override
    protected void onBindingView(ShoppingMainBodyBean bean) {
        // An empty item list makes get(0) throw here, so the request is never sent.
        activityId = bean.getList().get(0).activityId;
        initData();
    }

    public void onEvent(ProductListBean bean) {
        if (bean.isEquals(hashCode()) && bean.isSuccessCode()) {
            if (bean != null&&bean.data!=null) {
                // The field takes the response list even when it is null or empty. The adapter
                // still gets it through setList only when it has at least one item.
                list=bean.data.list;
                if (list!= null && list.size() > 0) {
                    adapter.setList(list);
                adapter.refresh();
                }
            }

        }
    }
}
