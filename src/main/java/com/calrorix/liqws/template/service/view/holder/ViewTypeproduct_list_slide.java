/*
 * Renders a horizontally scrolling product list for a service-page module and pages through
 * products using requests and EventBus replies. onBindingView takes the activity id from the first
 * entry of the bound bean and requests the first page. Results arrive asynchronously in onEvent,
 * which runs only while this view is registered on the default EventBus (from onCreateView until
 * onDestroy). The LoadMoreWrapper around the adapter calls initData again when the user reaches
 * the end. The page number that onEvent stores decides which page the next request asks for and
 * whether the adapter is cleared first.
 */
package com.calrorix.liqws.template.service.view.holder;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.dranerel.commonbusinesslib.widget.view.FocusRecycleView;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.core.business.api.ProductRequestManager;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.ProductListBean;
import com.calrorix.liqws.template.bean.inner.ProductItem;
import com.calrorix.liqws.template.bean.service.ServiceMainBodyBean;
import com.calrorix.liqws.template.bean.service.ServiceMainInfoBean;
import com.calrorix.liqws.template.shopping.view.adapter.ProductListAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ViewTypeproduct_list_slide extends BaseModuleView<ServiceMainBodyBean> {

    private FocusRecycleView recycleView;
    private Context context;
    private ProductListAdapter adapter;
    private List<ProductItem> list = new ArrayList<ProductItem>();

    public ViewTypeproduct_list_slide(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_topic_type_seventh;
    }

    @Override
    protected void onCreateView(View view) {
        // Without this registration onEvent never receives ProductListBean replies; onDestroy
        // removes it again.
        EventBus.getDefault().register(this);

        this.recycleView = (FocusRecycleView) view.findViewById(R.id.rv_product_list);
        initOrderAdapterView();
    }

    private void initOrderAdapterView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setHasFixedSize(true);
        // The adapter starts on the list field, and the wrapper, not the adapter, is what the
        // RecyclerView gets, so the loading footer and the load-more callback follow the products.
        adapter = new ProductListAdapter(context, R.layout.module_recycle_item_product_list, list);
        loadMoreWrapper = new LoadMoreWrapper(adapter);
        loadMoreWrapper.setLoadingView(context);
        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page held in mPageNo, which onEvent last set from the reply's
                // startNum.
                initData();
            }
        });
        recycleView.setAdapter(loadMoreWrapper);
    }

    private LoadMoreWrapper loadMoreWrapper;
    private int mPageNo = 0;

    private void initData() {
        // Page size is fixed at 10, and the tag "service" is what onEvent checks with isEquals to
        // pick out replies meant for this module.
        ProductRequestManager.getInstance().loadProductList(activityId, mPageNo, 10, "service");
    }

    private String activityId;

    @Override
    protected void onBindingView(ServiceMainBodyBean bean) {
        // Precondition: the bean's list needs at least one entry, or get(0) throws.
        this.activityId = bean.getList().get(0).activityId;
        initData();

    }

    @Override
    public boolean isVisibility() {
        return super.isVisibility();
    }

    @Override
    public boolean isRefresh(ServiceMainBodyBean bean) {
        return super.isRefresh(bean) || refresh;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(ProductListBean bean) {
        if (bean == null || !bean.isEquals("service")) {
            return;
        }


        if (bean.isSuccessCode()) {
            // mPageNo is 0 only until the first successful reply, so old items are cleared only
            // before the first page; later pages go to setData without a clear.
            if (mPageNo == 0) {
                adapter.clear();
            }
            ProductListBean.Data data = bean.data;
            list = data.list;
            // A null or empty page switches load-more off, so reaching the end no longer triggers
            // initData.
            if (list != null && list.size() > 0) {
                loadMoreWrapper.setHasMore(true);
            } else {
                loadMoreWrapper.setHasMore(false);
            }
            // The next request uses the startNum the server sent back; for example, a reply with
            // startNum 10 makes the next scroll call loadProductList with page 10.
            mPageNo = data.startNum;
            adapter.setData(list);
            loadMoreWrapper.notifyDataChanged();
        } else if (bean.isErrorCode()) {
            loadMoreWrapper.setHasMore(false);
            ToastUtil.showToast(context, context.getString(R.string.text_network_error));
        } else {
            loadMoreWrapper.setHasMore(false);
        }
    }
}
