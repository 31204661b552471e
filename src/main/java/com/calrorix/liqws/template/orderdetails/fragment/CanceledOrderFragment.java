/*
 * Lists the user's cancelled orders in pages of 10 with pull-to-refresh and a load-more footer. It
 * opens the cart when adding a cancelled order's goods back to the cart succeeds. loadOrders asks
 * OrderService for status "CANCLE" from offset startNum with the tag "cancel". The reply arrives
 * as a MyOrderStatusBean event and is matched on that tag; it either replaces the rows (offset 0)
 * or appends them, then stores the next offset. Pull-to-refresh resets the offset to 0, while load
 * more reuses the stored one. Events arrive only between the register call in onCreateView and the
 * unregister in onDestroy.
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

public class CanceledOrderFragment extends ApFragment {
    @BindView(R.id.rl_no_data)
    RelativeLayout emptyData;
    @BindView(R.id.ptrFrameView)
    PtrClassicFrameLayout ptrFrameView;
    @BindView(R.id.dataRV)
    RecyclerView recycleView;
    @BindView(R.id.bt_visit)
    Button bt_visit;

    /**
     * Offset of the next page. At 0 the next successful reply empties the adapter before adding
     * rows; otherwise the rows are appended.
     */
    private int startNum = 0;
    /**
     * Replaced by each page as it arrives; the rows on screen build up inside orderAdapter.
     */
    private List<OrderListBean> orderList;//订单列表
    private LoadMoreWrapper loadMoreAdapter;
    OrderAdapter orderAdapter;
    private View rootView;

    public CanceledOrderFragment() {
        super();
        orderList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.module_fragment_all_order, container, false);
        // The layout must be bound before initViews, which uses recycleView and ptrFrameView.
        ButterKnife.bind(this, rootView);
        EventBusUtil.register(this);
        startNum = 0;
        orderList = new ArrayList<>();
        // The views are set up before the first request, so orderAdapter and loadMoreAdapter
        // already exist when the reply handler uses them.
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
        // The "cancle_order" tag lets onEvent(AddCarListBean) pick out add-to-cart results for
        // requests made from this list.
        orderAdapter.setOnJsonAcceptListener(new OrderAdapter.OnJsonAcceptListener() {
            @Override
            public void onAccept(JSONArray jsonArray) {
                OrderService.getInstance().addToCart(jsonArray, "cancle_order");
            }
        });
        // The RecyclerView shows the wrapper, which adds the load-more footer after the order
        // rows.
        loadMoreAdapter = new LoadMoreWrapper<>(orderAdapter);
        loadMoreAdapter.setContext(activity);
        // Reaching the footer requests the page at the offset stored by the last reply.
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
                startNum = 0;
                loadOrders();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when recycleView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recycleView, header);
            }
        });
        ptrFrameView.disableWhenHorizontalMove(true);
        ptrFrameView.setHeaderView(header.getView());
        ptrFrameView.addPtrUIHandler(header.getPtrUIHandler());
        // Refresh begins on release, and the header stays visible until refreshComplete is called
        // in the reply handler.
        ptrFrameView.setPullToRefresh(false);
        ptrFrameView.setKeepHeaderWhenRefresh(true);
    }


    /**
     * Requests 10 cancelled orders from startNum. The "cancel" tag comes back in the reply's extra
     * field so the other tabs' replies can be ignored.
     */
    private void loadOrders() {
        showLoading(null);
        OrderService.getInstance().queryOrders("CANCLE", startNum, 10, "cancel");
    }

    /**
     * Opens MainActivity with "come_form" set to "come_form_order" from the empty-state button.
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
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops replies from reaching this fragment once it is destroyed.
        EventBusUtil.unregister(this);
    }
    /**
     * hideLoading runs before the tag check, so a reply for any tab hides the spinner. Only
     * "cancel" replies change the list. refreshComplete ends an open pull whether the call
     * succeeded or failed.
     */
    public void onEventMainThread(MyOrderStatusBean bean) {
        hideLoading();
        if ("cancel".equals(bean.extra)) {
            if (ptrFrameView != null) {
                ptrFrameView.refreshComplete();
                ptrFrameView.setVisibility(View.VISIBLE);
            }
            if (bean.isSuccessCode()) {
                // Old rows are cleared only on a first load or refresh; later pages are appended.
                if (startNum == 0) {
                    orderAdapter.clear();
                }
                MyOrderStatusDataBean data = bean.getData();
                orderList = data.getList();

                // Load more stays on only after a full page. For example, 10 rows keep it on,
                // while 3 rows or a null list turn it off.
                if (orderList != null && orderList.size() >= 10) {
                    loadMoreAdapter.setLoadMoreEnabled(true);
                } else {
                    loadMoreAdapter.setLoadMoreEnabled(false);
                }
                // The next offset comes from the server, and the next loadOrders sends it.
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
            // Runs after success and failure alike. Because a failed refresh never clears the
            // adapter, earlier rows stay visible and the empty view appears only when the adapter
            // holds none.
            if (orderAdapter != null && orderAdapter.getDataCount() > 0) {
                emptyData.setVisibility(View.GONE);
            } else {
                emptyData.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * On success the cart screen opens; on failure the server's desc is shown as a toast.
     */
    public void onEvent(AddCarListBean bean) {
        if (bean != null) {
            // only handle add-to-cart results started from this list
            if ("cancle_order".equals(bean.extra)) {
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
