/*
 * Shows orders with status "WAITPAY" in a list that supports pull-to-refresh and load-more,
 * requesting pages of 10 through OrderApi. loadOrders only issues the request; the result arrives
 * as a MyOrderStatusBean event, and onEventMainThread appends its rows and takes the next
 * pageIndex from the response. Pulling to refresh and a CancelOrderRefreshBean event both reset
 * pageIndex to 0, so the next result replaces the list. The fragment registers on the event bus
 * when its view is created and unregisters in onDestroy.
 */
package com.calrorix.liqws.template.orderdetails.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.dranerel.lib.net.api.order.OrderApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.MainActivity;
import com.calrorix.liqws.template.bean.orderdetails.CancelOrderBean;
import com.calrorix.liqws.template.bean.orderdetails.CancelOrderRefreshBean;
import com.calrorix.liqws.template.bean.orderstatus.MyOrderStatusBean;
import com.calrorix.liqws.template.bean.orderstatus.MyOrderStatusDataBean;
import com.calrorix.liqws.template.bean.orderstatus.OrderListBean;
import com.calrorix.liqws.template.orderdetails.adapter.OrderAdapter;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class OrderUnpaidFragment extends ApFragment {

    @BindView(R.id.dataRV)
    RecyclerView recycleView;
    @BindView(R.id.rl_no_data)
    RelativeLayout emptyData;
    @BindView(R.id.ptrFrameView)
    PtrClassicFrameLayout ptrFrameView;
    @BindView(R.id.bt_visit)
    Button bt_visit;

    private View rootView;

    OrderAdapter orderAdapter;
    private LoadMoreWrapper loadMoreAdapter;

    /**
     * Paging cursor sent with each request. A value of 0 means start over, and after a successful
     * response it holds the server's startNum rather than being incremented here.
     */
    private int pageIndex = 0;

    private List<OrderListBean> orders = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.module_fragment_all_order, container, false);
        ButterKnife.bind(this, rootView);
        EventBusUtil.register(this);
        pageIndex = 0;
        orders = new ArrayList();
        // onEventMainThread uses the adapters that initViews creates below, so the response to
        // this request must be delivered after onCreateView returns.
        loadOrders();
        initViews();
        return rootView;
    }



    private void initViews() {

        initPtrFrame();
        initRecycler();
    }

    public void loadOrders(){

        showLoading(null);
        // The "devilTest" tag comes back in the response's extra field, and onEventMainThread
        // ignores any MyOrderStatusBean carrying a different tag.
        OrderApi.getInstance().getOrderList("WAITPAY",pageIndex, 10,"devilTest");

    }

    //初始化recycleview
    private void initRecycler(){
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setHasFixedSize(true);

        orderAdapter = new OrderAdapter(activity,R.layout.module_recycle_all_order, orders );

        loadMoreAdapter = new LoadMoreWrapper(orderAdapter);
        loadMoreAdapter.setContext(activity);
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadOrders();
            }
        });

        recycleView.setAdapter(loadMoreAdapter);
    }

    private void initPtrFrame(){
        final PtrHeader header = PtrHeaderFactory.createHeader(activity, ptrFrameView);

        ptrFrameView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 0;
                loadOrders();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when recycleView itself cannot scroll further up,
                // whatever content view is passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recycleView, header);
            }
        });

        ptrFrameView.disableWhenHorizontalMove(true);
        ptrFrameView.setHeaderView(header.getView());
        ptrFrameView.addPtrUIHandler(header.getPtrUIHandler());
        // Refresh starts on release rather than mid-pull, and the header stays visible while it
        // runs.
        ptrFrameView.setPullToRefresh(false);
        ptrFrameView.setKeepHeaderWhenRefresh(true);
    }


    /**
     * Any non-null event, including the one this fragment posts after a successful cancel, reloads
     * the list from page 0.
     */
    public void onEvent(CancelOrderRefreshBean cancelOrderRefreshBean){
        if (cancelOrderRefreshBean != null){
            pageIndex = 0;
            loadOrders();
        }
    }

    @OnClick(R.id.bt_visit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_visit://去逛逛
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("come_form", "come_form_order");
                activity.startActivity(intent);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // orderAdapter is created in initViews, so this call assumes initViews has run.
        orderAdapter.release();
    }


    public void onEventMainThread(MyOrderStatusBean event) {
        hideLoading();
        if ("devilTest".equals(event.extra)) {
            // unbind nulls the bound view, so this guard skips the header when the response
            // arrives after the view is gone.
            if (ptrFrameView != null) {
                ptrFrameView.refreshComplete();
                ptrFrameView.setVisibility(View.VISIBLE);
            }

            if (event.isSuccessCode()) {
                MyOrderStatusDataBean orderStatusDataBean = event.getData();
                if (orderStatusDataBean!=null){
                    // A pageIndex of 0 marks a fresh load (the first load, a refresh or a cancel),
                    // so the old rows are dropped before the new page is added.
                    if (pageIndex == 0) {
                        orderAdapter.clearData();
                    }

                    orders = orderStatusDataBean.getList();

                    orderAdapter.addData(orders);

                    pageIndex = orderStatusDataBean.getStartNum();

                    loadMoreAdapter.finishLoadMore();
                    // A full page suggests more remain. For example, 10 rows, matching the page
                    // size requested in loadOrders, enable load-more, while 7 rows or a null list
                    // disable it.
                    if (orders != null && orders.size() >= 10) {
                        loadMoreAdapter.setHasMore(true);
                    } else {
                        loadMoreAdapter.setHasMore(false);
                    }
                }
                // Checked on every successful response, even one without a data body, so the empty
                // panel follows what the adapter actually holds.
                if (orderAdapter.getItemCount() == 0) {//订单列表为空
                    emptyData.setVisibility(View.VISIBLE);
                } else {
                    emptyData.setVisibility(View.GONE);
                }

            } else {
                ToastUtil.show(activity, event.desc);

                // Load-more stays off until a later successful full page turns it back on.
                loadMoreAdapter.setHasMore(false);
            }
        }
    }

    public void onEvent(CancelOrderBean event){
        // Only cancel results tagged "order_unpaid" count. A success is rebroadcast as a
        // CancelOrderRefreshBean, which this fragment's own handler turns into a reload from page
        // 0.
        if ("order_unpaid".equals(event.extra)) {
            if (event.isSuccessCode()) {
               EventBus.getDefault().post(new CancelOrderRefreshBean());
            }
        }
    }
}
