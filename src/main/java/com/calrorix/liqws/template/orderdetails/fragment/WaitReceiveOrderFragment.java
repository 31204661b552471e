/*
 * Lists orders in the "RECEIVE" state ten at a time, with pull-to-refresh, a load-more footer, and
 * row actions for accepting or rejecting receipt and re-adding goods to the cart. All requests go
 * through ApiService, and their results come back as event-bus events. The events are told apart
 * by their extra tag: "receive" for list pages, "rejustOrder" for receipt handling, and
 * "wait_receive_order" for add-to-cart. A successful receipt action, an after-sale success message
 * and an order-cancel event each reset startNum to 0 and reload. The list handler clears the
 * adapter only when startNum is 0 and otherwise appends the page.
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
import com.dranerel.lib.base.bus.EventBusManager;
import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.net.api.impl.ApiService;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.MainActivity;
import com.calrorix.liqws.template.bean.commercial.CommonMessage;
import com.calrorix.liqws.template.bean.orderdetails.AddCarListBean;
import com.calrorix.liqws.template.bean.orderdetails.CancelOrderRefreshBean;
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

/**
 * 待收货的订单列表
 */
public class WaitReceiveOrderFragment extends ApFragment {
    private View rootView;

    OrderAdapter orderAdapter;
    /**
     * Paging cursor; 0 means first page and makes the list handler clear old rows, otherwise it
     * holds the startNum from the last successful response.
     */
    private int startNum = 0;
    private List<OrderListBean> orderList = new ArrayList<>();
    private LoadMoreWrapper wrapperAdapter;
    @BindView(R.id.ptrFrameView)
    PtrClassicFrameLayout ptrFrameView;
    @BindView(R.id.dataRV)
    RecyclerView recycleView;
    @BindView(R.id.rl_no_data)
    RelativeLayout emptyData;
    @BindView(R.id.bt_visit)
    Button bt_visit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.module_fragment_all_order, container, false);
        ButterKnife.bind(this, rootView);
        EventBusManager.register(this);
        // Reset on every view creation so a recreated view starts from page one with a fresh
        // backing list.
        startNum = 0;
        orderList = new ArrayList<>();
        initViews();
        requestOrders();
        return rootView;
    }

    private void initViews() {
        initRefresh();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setHasFixedSize(true);
        orderAdapter = new OrderAdapter(activity, R.layout.module_recycle_all_order, orderList);
        orderAdapter.setOnTakeGoodsListener(new OrderAdapter.OnTakeGoodsListener() {
            @Override
            public void onTakeGoods(
                    String orderNo, String pickingCode, boolean accept, String rejectReason) {
                // The tag "rejustOrder" routes the reply to onEventMainThread(BaseResponse), which
                // reloads on success.
                ApiService.getInstance().handleOrderReceive(orderNo, pickingCode, accept, rejectReason, "rejustOrder");
            }
        });
        orderAdapter.setOnJsonAcceptListener(new OrderAdapter.OnJsonAcceptListener() {
            @Override
            public void onAccept(JSONArray jsonArray) {
                // The tag "wait_receive_order" is matched in onEvent(AddCarListBean) to open the
                // cart.
                ApiService.getInstance().addToCart(jsonArray, "wait_receive_order");
            }
        });
        wrapperAdapter = new LoadMoreWrapper(orderAdapter);
        wrapperAdapter.setContext(activity);
        wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestOrders();
            }
        });
        recycleView.setAdapter(wrapperAdapter);
    }

    private void initRefresh() {
        PtrHeader header = PtrHeaderFactory
                .create(activity, ptrFrameView);
        ptrFrameView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                startNum = 0;
                requestOrders();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout,
                                             View view, View view1) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, recycleView,
                        view1);
            }
        });
        ptrFrameView.disableWhenHorizontalMove(true);
        ptrFrameView.setHeaderView(header.getView());
        ptrFrameView.addPtrUIHandler(header.getPtrUIHandler());
        ptrFrameView.setPullToRefresh(false);
        ptrFrameView.setKeepHeaderWhenRefresh(true);
    }

    private void requestOrders() {
        showLoading(null);
        // Page size 10 here is the same number the list handler compares against to decide whether
        // another page may exist.
        ApiService.getInstance().getOrderList("RECEIVE", startNum, 10, "receive");
    }

    /**
     * Hides the loading indicator for every BaseResponse event, but acts only on replies tagged
     * "rejustOrder".
     */
    public void onEventMainThread(BaseResponse bean) {
        dismissLoading();
        if ("rejustOrder".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                ToastUtil.showText(activity, bean.desc);
                // After a successful accept or reject the order may leave this state, so the list
                // is reloaded from the first page.
                startNum = 0;
                requestOrders();
            } else {
                ToastUtil.showText(activity, bean.desc);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this);
    }

    @OnClick(R.id.bt_visit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_visit:
                Intent intent = new Intent(activity, MainActivity.class);
                // The extra tells MainActivity the user came from the order list.
                intent.putExtra("come_form", "come_form_order");
                activity.startActivity(intent);
                break;
        }
    }

    public void onEventMainThread(MyOrderStatusBean bean) {
        dismissLoading();
        // Only pages requested with the "receive" tag are handled; other MyOrderStatusBean events
        // leave this list alone.
        if ("receive".equals(bean.extra)) {
            if (ptrFrameView != null) {
                ptrFrameView.refreshComplete();
                ptrFrameView.setVisibility(View.VISIBLE);
            }
            if (bean.isSuccessCode()) {
                if (startNum == 0) {
                    orderAdapter.clear();
                }
                MyOrderStatusDataBean data = bean.getData();
                // When data is null, orderList and startNum keep their previous values.
                if (data != null) {
                    orderList = data.getList();
                    startNum = data.getStartNum();
                }

                // A full page of 10 keeps load-more on; for example, 7 rows means the last page
                // was reached and the footer is switched off.
                if (orderList != null && orderList.size() >= 10) {
                    wrapperAdapter.setLoadMoreEnabled(true);
                } else {
                    wrapperAdapter.setLoadMoreEnabled(false);
                }
                orderAdapter.addData(orderList);
                wrapperAdapter.notifyDataSetChanged();
            } else if (bean.isErrorCode()) {
                // Failures disable load-more so the footer does not repeatedly request a failing
                // page.
                wrapperAdapter.setLoadMoreEnabled(false);
                ToastUtil.showError(activity,
                        activity.getString(R.string.text_network_error));
            } else {
                wrapperAdapter.setLoadMoreEnabled(false);
                if (!TextUtils.isEmpty(bean.desc)) {
                    ToastUtil.showMessage(activity, bean.desc);
                }
            }
            // Based on the adapter count after this response, so the no-data layout with the visit
            // button appears when nothing is listed.
            if (orderAdapter != null && orderAdapter.getItemCount() > 0) {
                emptyData.setVisibility(View.GONE);
            } else {
                emptyData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Another screen posts "after_sale_success" to make this list reload from its first page.
     */
    public void onEvent(CommonMessage bean) {
        if (bean != null) {
            if ("after_sale_success".equals(bean.message)) {
                startNum = 0;
                requestOrders();
            }
        }
    }

    /**
     * Any non-null cancel event reloads from the first page, since a cancelled order no longer
     * belongs in this list.
     */
    public void onEvent(CancelOrderRefreshBean bean) {
        if (bean != null) {
            startNum = 0;
            requestOrders();
        }
    }

    /**
     * Handles the reply to the add-to-cart request made from a row: success opens the cart,
     * failure shows the server's message.
     */
    public void onEvent(AddCarListBean bean) {
        if (bean != null) {
            if ("wait_receive_order".equals(bean.extra)) {
                if (bean.isSuccessCode()) {
                    activity.startActivity(new Intent(activity, CartActivity.class));
                } else {
                    ToastUtil.showText(activity, bean.desc);
                }
            }
        }
    }
}
