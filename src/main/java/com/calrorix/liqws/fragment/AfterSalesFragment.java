/*
 * Shows the member's after-sales return orders as a paged list, optionally filtered by an order
 * number passed in the fragment arguments, with pull-to-refresh, load-more at the list end and a
 * cancel action on each item. initView wires the list, adapter and listeners, and initData builds
 * the list and cancel protocols with their callbacks. Every load goes through getData, whose
 * callback either replaces or appends to listData and then toggles the empty view. A successful
 * cancel or a local "login_success" broadcast restarts loading from page 1.
 */
package com.calrorix.liqws.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.adapter.AfterSalesChildAdapter;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.base.BaseFragment;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.OrderModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.AfterSalesProtocol;
import com.calrorix.liqws.net.pro.CustomProtocol;
import com.calrorix.liqws.utils.HandlerUtils;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.ToastCustom;
import com.calrorix.liqws.widget.TopSmoothScroller;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 售后退货
 */

public class AfterSalesFragment extends BaseFragment {

    private TextView tv_nodata;
    private RecyclerView recycler_view;
    private SmartRefreshLayout swipe_container;
    private AfterSalesChildAdapter adapter;
    /**
     * Also the load-more test: another page is requested only when listData holds exactly
     * pageIndex * pageSize items, i.e. the last page came back full.
     */
    private final int pageSize = 10;
    private final List<OrderModel> listData = new ArrayList<OrderModel>();
    /**
     * Set in the list callback's onStart and cleared in onSuccess/onFailure; while set, getData
     * returns without sending.
     */
    private boolean isBusy = false;
    /**
     * When set, the next successful page replaces listData instead of appending to it; it is
     * cleared once consumed.
     */
    private boolean isRefresh = false; //下拉刷新
    /**
     * Set on drag or settle so that reaching the idle state triggers load-more only after a real
     * scroll.
     */
    private boolean isScrolling = false;
    /**
     * pageIndex is the page the UI wants; requestPage is the page actually sent. A response whose
     * requestPage differs from pageIndex is stale and triggers a new request.
     */
    private int pageIndex = 1;
    private int requestPage = 1;
    private LinearLayoutManager layoutManager;
    private LocalBroadcastManager broadcastManager;
    private AfterSalesProtocol pro;
    private IResponseCB<DSModel<OrderModel>> callback;//数据回调
    /**
     * Sent as OrderID only when KUtils.isNull reports it non-empty; otherwise the request is
     * unfiltered.
     */
    private String orderId = "";

    @Override
    protected void initBroadcast() {
        receiveLoginChange();
    }

    @Override
    public void onDestroy() {
        // After this, adapter and recycler_view are null, which is what the list callback checks
        // before touching the views.
        super.onDestroy();
        try {
            //取消广播
            if (broadcastManager != null) {
                // Pairs with the registration in receiveLoginChange, reached via initBroadcast.
                broadcastManager.unregisterReceiver(mLoginChangeReceiver);
            }
            listData.clear();
            if (recycler_view != null) {
                recycler_view.removeAllViews();
            }
            recycler_view = null;
            adapter = null;
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    /**
     * 登录状态改变后的回调
     */
    private final BroadcastReceiver mLoginChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matching the action is not enough: the extra under key "login_success" must also
            // carry the value "login_success".
            if ("login_success".equals(intent.getStringExtra("login_success"))) {
                loginRefresh();
            }
        }
    };

    private void receiveLoginChange() {
        broadcastManager = LocalBroadcastManager.getInstance(getMainActivity());
        IntentFilter itFilter = new IntentFilter();
        itFilter.addAction("login_success");
        broadcastManager.registerReceiver(this.mLoginChangeReceiver, itFilter);
    }

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_after_sales;
    }

    @Override
    protected void loginRefresh() {
        isRefresh = true;
        pageIndex = 1;
        getData();
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The "ordernumber" argument becomes the OrderID filter used by getData.
            orderId = bundle.getString("ordernumber");
        }
        tv_nodata = view.findViewById(R.id.tv_nodata);
        recycler_view = view.findViewById(R.id.recycler_view);
        swipe_container = view.findViewById(R.id.smart_refresh_layout);
        layoutManager = new LinearLayoutManager(getMainActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(layoutManager);
        adapter = new AfterSalesChildAdapter(getMainActivity(), listData);
        // The item's ID is sent to the delete endpoint; cbCancel then reloads from page 1 on
        // success.
        adapter.setCancelOperation(itemOrderId -> {
            Map<String, String> params = new HashMap<String, String>();
            params.put("ID", KUtils.emptyStringIfNull(itemOrderId));
            String url = MyApplication.myConfig.urlAPIFormat("api/order/OrderBackProductDel");
            proCancel.getData(url, params, cbCancel);
        });
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                // The state check runs on the UI thread 50 ms after the state change, not inline.
                HandlerUtils.runOnUiThreadDelayed(() -> {
                    try {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                            isScrolling = true;
                        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (isScrolling && !isBusy) {
                                //加载更多
                                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                                    int total = recyclerView.getLayoutManager().getItemCount();
                                    int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                                    // Example: pageSize 10, pageIndex 2, listData has 20 items and
                                    // position 19 is the last visible of 20, so pageIndex becomes
                                    // 3 and page 3 is requested; if page 2 had returned 7 items,
                                    // 17 ≠ 20 and nothing more is loaded.
                                    if (lastPosition == total - 1) {
                                        if (listData.size() == pageIndex * pageSize) {
                                            pageIndex++;
                                            getData();
                                        }
                                    }
                                }
                            }
                            // Reset on every idle state, whether or not a page was requested.
                            isScrolling = false;
                        }
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                }, 50);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        swipe_container.setOnRefreshListener(refreshLayout -> {
            // Same reset as loginRefresh: page 1 with replacement of the current list.
            isRefresh = true;
            pageIndex = 1;
            getData();
        });
    }

    @Override
    protected void initData() {
        pro = new AfterSalesProtocol();
        callback = new IResponseCB<DSModel<OrderModel>>() {

            @Override
            public void onSuccess(DSModel<OrderModel> model) {
                // Spinner is stopped and busy cleared before the null checks, so a response after
                // onDestroy still releases the busy flag.
                KUtils.INSTANCE.stopRefresh(swipe_container);
                isBusy = false;
                if (adapter == null || recycler_view == null) {
                    return;
                }
                // Example: page 3 is in flight when pull-to-refresh sets pageIndex to 1; the
                // page-3 data is dropped and page 1 is requested instead.
                if (requestPage != pageIndex) {
                    getData();
                    return;
                }
                // A null list rolls back the page increment so a later scroll retries the same
                // page.
                if (model.list == null) {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    return;
                }
                if (isRefresh) {
                    isRefresh = false;
                    listData.clear();
                }
                listData.addAll(model.list);
                adapter.setData(listData);
                adapter.notifyDataSetChanged();
                // On later pages, smooth-scrolls to the last visible position read right after the
                // data change, if it lies inside the list and is above 0.
                int last = layoutManager.findLastVisibleItemPosition();
                if (pageIndex > 1) {
                    if (last < listData.size()) {
                        if (last > 0) {
                            TopSmoothScroller smoothScroller = new TopSmoothScroller(getMainActivity());
                            smoothScroller.setTargetPosition(last);
                            layoutManager.startSmoothScroll(smoothScroller);
                        }
                    }
                }
                initNull();
            }

            @Override
            public void onFailure(ErrorModel errorMsg) {
                KUtils.INSTANCE.stopRefresh(swipe_container);
                isBusy = false;
                if (recycler_view == null) {
                    return;
                }
                if (requestPage != pageIndex) {
                    getData();
                    return;
                }
                // Rolls back the load-more increment, so the failed page is requested again on the
                // next scroll to the end.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                initNull();
            }

            @Override
            public void onStart() {
                // Marks the list as busy when a request starts, which blocks further getData calls
                // until a response arrives.
                swipe_container.autoRefreshAnimationOnly();
                isBusy = true;
            }
        };
        proCancel = new CustomProtocol();
        cbCancel = new IResponseCB<DSModel<String>>() {

            @Override
            public void onSuccess(DSModel<String> model) {
                KUtils.INSTANCE.stopRefresh(swipe_container);
                // A successful cancel reloads page 1 and replaces the list, so the removed entry
                // disappears.
                isRefresh = true;
                pageIndex = 1;
                getData();
            }

            @Override
            public void onFailure(ErrorModel errorMsg) {
                KUtils.INSTANCE.stopRefresh(swipe_container);
                // On failure only the server message is shown; the list is left as it was.
                ToastCustom.showToast(errorMsg.getErrorMessage());
            }

            @Override
            public void onStart() {
                swipe_container.autoRefreshAnimationOnly();
            }
        };
    }

    @Override
    protected void getData() {
        // Callers change pageIndex and isRefresh before calling here. A call dropped while busy
        // does not undo those changes, and when the in-flight response finds pageIndex moved
        // (requestPage != pageIndex), it sends the call again.
        if (isBusy) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNo", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        if (!KUtils.isNull(orderId)) {
            map.put("OrderID", orderId);
        }
        String url = MyApplication.myConfig.urlAPIFormat("api/Order/OrderBackProductGetFromMemberID");
        // Recorded just before sending so the callback can detect that pageIndex moved while the
        // request was in flight.
        requestPage = pageIndex;
        pro.getData(url, map, callback);
    }

    @Override
    protected void setTitle(TextView v) {
        v.setText("售后退货");
    }

    @Override
    protected void setBack(TextView v) {
        v.setVisibility(View.VISIBLE);
    }

    /**
     * 列表为空时显示无数据提示
     */
    private void initNull() {
        // Either the list or the "no data" text is shown, never both.
        if (listData.isEmpty()) {
            recycler_view.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.VISIBLE);
        } else {
            recycler_view.setVisibility(View.VISIBLE);
            tv_nodata.setVisibility(View.GONE);
        }
    }

    /**
     * Created in initData and used by the item cancel action set up in initView.
     */
    private CustomProtocol proCancel;
    private IResponseCB<DSModel<String>> cbCancel;
}
