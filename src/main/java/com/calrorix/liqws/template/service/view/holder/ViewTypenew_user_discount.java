/*
 * Shows a horizontally scrolling list of products for one activity, fetched in pages of 10 through
 * ProductRequestManager. Each bind takes the activityId from the first list item, resets paging,
 * and requests the first page. Responses come back as ProductListBean events tagged
 * "serviceDiscount". LoadMoreWrapper asks for further pages only while the last response held a
 * full page.
 */
package com.calrorix.liqws.template.service.view.holder;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.dranerel.commonbusinesslib.widget.view.FocusRecycleView;
import com.dranerel.lib.net.api.request.ProductRequestManager;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.ProductListBean;
import com.calrorix.liqws.template.bean.inner.ProductItem;
import com.calrorix.liqws.template.bean.service.ServiceMainBodyBean;
import com.calrorix.liqws.template.shopping.view.adapter.NewCouponProductAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 新用户优惠券列表
 */

public class ViewTypenew_user_discount extends BaseModuleView<ServiceMainBodyBean> {

    /**
     * Passed to the adapter when it is built. onEvent then replaces this field with each page's
     * list, so after a response it holds only that page, not the adapter's contents.
     */
    private List<ProductItem> list = new ArrayList<>();
    /**
     * 0 marks the next response as a first page, which clears the adapter. After each success it
     * becomes the response's startNum and is sent as the start of the next request.
     */
    private int mPageNo = 0;
    private FocusRecycleView recycleView;
    private LoadMoreWrapper loadMoreWrapper;
    private NewCouponProductAdapter adapter;
    private String activityId;
    private Context context;

    public ViewTypenew_user_discount(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_recycle_item_new_coupon_discoupon;
    }

    @Override
    protected void onCreateView(View convertView) {
        // Registered here and unregistered in onDestroy, so ProductListBean events reach onEvent
        // only while the module is alive.
        EventBus.getDefault().register(this);
        recycleView = (FocusRecycleView) convertView.findViewById(R.id.rv_discount_list);
        //绑定列表视图
        initOrderAdapterView();
    }

    //绑定列表视图
    private void initOrderAdapterView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setHasFixedSize(true);
        //init list view
        adapter = new NewCouponProductAdapter(context, R.layout.module_recycle_item_shopping_new_coupon, list);
        // The RecyclerView gets the wrapper, not the adapter, so change notifications go through
        // loadMoreWrapper.
        loadMoreWrapper = new LoadMoreWrapper(adapter);

        loadMoreWrapper.initLoadMoreView(context);
        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A load-more request uses the mPageNo set by the last successful response.
                initData();
            }
        });

        recycleView.setAdapter(loadMoreWrapper);
    }

    private void initData() {
        // The page size of 10 matches the full-page check in onEvent, and "serviceDiscount" is the
        // tag that onEvent filters on.
        ProductRequestManager.getInstance().requestActivityProducts(activityId, mPageNo, 10, "serviceDiscount");
    }

    @Override
    protected void onBindingView(ServiceMainBodyBean bean) {
        // Only the first list item's activityId is used. Resetting mPageNo makes the first
        // response replace the old products instead of adding to them.
        activityId = bean.getList().get(0).activityId;//活动id
        mPageNo = 0;
        initData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls onEvent on the thread that posted the event. Responses carrying a different
     * extra are ignored.
     */
    public void onEvent(ProductListBean bean) {
        if (bean.extra.equals("serviceDiscount")) {
            if (bean.isSuccessCode()) {
                if (mPageNo == 0) {
                    adapter.clearData();
                }
                ProductListBean.Data data1 = bean.data;
                list = data1.list;
                // Load-more is enabled only when a page holds a full 10 items, and any failed
                // response disables it.
                if (list != null && list.size() >= 10) {
                    loadMoreWrapper.setLoadMoreEnabled(true);
                } else {
                    loadMoreWrapper.setLoadMoreEnabled(false);
                }
                // Whatever startNum the response carries becomes the start of the next request.
                // For example, after a first response with startNum 10, load-more asks from 10.
                mPageNo = data1.startNum;
                // Appends this page's products after any already shown; only a page-0 response
                // clears them first.
                adapter.addData(list);
                loadMoreWrapper.notifyDataSetChanged();
            } else {
                loadMoreWrapper.setLoadMoreEnabled(false);
            }
        }
    }


}
