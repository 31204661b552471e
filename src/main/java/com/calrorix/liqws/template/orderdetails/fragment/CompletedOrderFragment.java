/*
 * Lists the user's finished orders in pages of 10 with pull-to-refresh and a load-more footer, and
 * opens the cart after a successful add-to-cart started from a row. loadOrders requests status
 * "FINISH" from offset startNum with the tag "completed". The MyOrderStatusBean reply is accepted
 * only when that tag matches. A reply at offset 0 clears the adapter first; later replies append
 * rows and replace startNum with the server's next offset. Pull-to-refresh sets the offset back to
 * 0. Events are delivered from the register call in onCreateView until onDestroy unregisters.
 */
package com.calrorix.liqws.template.orderdetails.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.fragment.ApFragment;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeader;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeaderFactory;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.EventBusUtil;
import com.dranerel.lib.core.service.order.OrderService;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.MainActivity;
import com.calrorix.liqws.template.bean.orderdetails.AddCarListBean;
import com.calrorix.liqws.template.bean.orderstatus.MyOrderStatusBean;
import com.calrorix.liqws.template.bean.orderstatus.MyOrderStatusDataBean;
import com.calrorix.liqws.template.bean.orderstatus.OrderListBean;
import com.calrorix.liqws.template.cart.CartActivity;
import com.calrorix.liqws.template.orderdetails.adapter.OrderAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CompletedOrderFragment extends ApFragment {
    @BindView(R.id.rl_no_data)
    RelativeLayout emptyData;
    @BindView(R.id.ptrFrameView)
    PtrClassicFrameLayout ptrFrameView;
    @BindView(R.id.dataRV)
    RecyclerView recycleView;
    @BindView(R.id.bt_visit)
    Button bt_visit;
    /**
     * Offset of the next page. At 0 the next successful reply starts the list over; otherwise it
     * adds to the end.
     */
    private int startNum = 0;
    /**
     * Points at the latest page received; the full set of rows lives in orderAdapter.
     */
    private List<OrderListBean> orderList;//订单列表
    private LoadMoreWrapper loadMoreAdapter;
    OrderAdapter orderAdapter;
    private View rootView;

    public CompletedOrderFragment() {
        super();
        orderList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.module_fragment_all_order, container, false);
        // Binding precedes initViews, which needs recycleView and ptrFrameView to be set.
        ButterKnife.bind(this, rootView);
        EventBusUtil.register(this);
        startNum = 0;
        orderList = new ArrayList<>();
        // The adapters are built before the first request, so the reply handler finds orderAdapter
        // and loadMoreAdapter in place.
        initViews();
        loadOrders();
        return rootView;
    }

    private void initViews() {
        initPtrFrame();
        initRecycleView();
    }
    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setHasFixedSize(true);
        orderAdapter = new OrderAdapter(activity, R.layout.module_recycle_all_order, orderList);
        orderAdapter = new OrderAdapter(activity, R.layout.module_recycle_all_order, orderList);
        // The "complete_order" tag marks add-to-cart requests from this list for
        // onEvent(AddCarListBean).
        orderAdapter.setOnJsonAcceptListener(new OrderAdapter.OnJsonAcceptListener() {
            @Override
            public void onAccept(JSONArray jsonArray) {
                OrderService.getInstance().addToCart(jsonArray, "complete_order");
            }
        });
        // The RecyclerView shows this wrapper, which adds a footer after the orders.
        loadMoreAdapter = new LoadMoreWrapper<>(orderAdapter);
        loadMoreAdapter.setContext(activity);
        // The footer requests the page at the offset stored by the previous reply.
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadOrders();
            }
        });
        recycleView.setAdapter(loadMoreAdapter);
    }
    private void initPtrFrame() {
        PtrHeader header = PtrHeaderFactory.create(activity, ptrFrameView);
        ptrFrameView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Starting again from offset 0 makes the reply replace the current rows.
                startNum = 0;
                loadOrders();
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only while recycleView is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recycleView, header);
            }
        });
        ptrFrameView.disableWhenHorizontalMove(true);
        ptrFrameView.setHeaderView(header.getView());
        ptrFrameView.addPtrUIHandler(header.getPtrUIHandler());
        // Refresh is triggered on release; the header stays up until the reply handler calls
        // refreshComplete.
        ptrFrameView.setPullToRefresh(false);
        ptrFrameView.setKeepHeaderWhenRefresh(true);
    }
    /**
     * Requests 10 finished orders starting at startNum. The "completed" tag returns in the reply's
     * extra field and separates this tab's pages from the others'.
     */
    private void loadOrders() {
        showLoading(null);
        OrderService.getInstance().queryOrders("FINISH", startNum, 10, "completed");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this call, replies no longer reach the destroyed fragment.
        EventBusUtil.unregister(this);
    }

    /**
     * The empty-state button opens MainActivity with "come_form" set to "come_form_order".
     */
    @OnClick({R.id.bt_visit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_visit:
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("come_form", "come_form_order");
                activity.startActivity(intent);
                break;
        }
    }
    /**
     * Every MyOrderStatusBean hides the spinner, but only replies tagged "completed" change this
     * list. Any open pull-to-refresh header is closed whether or not the call succeeded.
     */
    public void onEventMainThread(MyOrderStatusBean bean) {
        hideLoading();
        if ("completed".equals(bean.extra)) {
            if (ptrFrameView != null) {
                ptrFrameView.refreshComplete();
                ptrFrameView.setVisibility(View.VISIBLE);
            }
            if (bean.isSuccessCode()) {
                // Clearing happens only when the page was requested from offset 0, as on first
                // load and refresh.
                if (startNum == 0) {
                    orderAdapter.clear();
                }
                MyOrderStatusDataBean data = bean.getData();
                orderList = data.getList();
                // Only a full page keeps load more on. For example, a page of 10 rows leaves the
                // footer active, while 4 rows or a null list switch it off.
                if (orderList != null && orderList.size() >= 10) {
                    loadMoreAdapter.setLoadMoreEnabled(true);
                } else {
                    loadMoreAdapter.setLoadMoreEnabled(false);
                }
                // The following loadOrders call sends the offset returned here.
                startNum = data.getStartNum();
                orderAdapter.addData(orderList);
                loadMoreAdapter.loadMoreComplete();
            } else if (bean.isErrorCode()) {
                loadMoreAdapter.setLoadMoreEnabled(false);
                ToastUtil.showNetworkError(activity, activity.getString(R.string.text_network_error));
            } else {
                loadMoreAdapter.setLoadMoreEnabled(false);
                if (!TextUtils.isEmpty(bean.desc)) ToastUtil.showFailure(activity, bean.desc);
            }
            // Checked after every reply. A failed refresh did not clear the adapter, so its rows
            // remain, and the empty view shows only when the adapter has no rows at all.
            if (orderAdapter != null && orderAdapter.getDataCount() > 0) {
                emptyData.setVisibility(View.GONE);
            } else {
                emptyData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles add-to-cart results for any list but acts only on the "complete_order" tag. Success
     * opens the cart; failure shows the server's desc.
     */
    public void onEvent(AddCarListBean bean) {
        if (bean != null) {
            // only handle add-to-cart results started from this list
            if ("complete_order".equals(bean.extra)) {
                if (bean.isSuccessCode()) {
                    Intent intent = new Intent(activity, CartActivity.class);
                    activity.startActivity(intent);
                } else {
                    ToastUtil.show(activity, bean.desc);
                }
            }
        }
    }
}
