/*
 * Shows the user's orders of every status as a paged list with pull-to-refresh and a load-more
 * footer, and reacts to pickup, cancel, cart and after-sale results that arrive as events.
 * loadOrders asks OrderService for one page of 10 orders starting at the offset in startNum,
 * tagged "devilAll". The reply comes back through onEventMainThread(MyOrderStatusBean), which
 * checks that tag, fills the adapter and stores the next offset. Refresh, a successful pickup, a
 * cancellation notice and a successful after-sale all reset startNum to 0 before loading, so the
 * next reply replaces the rows instead of appending them. Replies reach the fragment only while it
 * is registered on the event bus, from onCreateView until onDestroy.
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
import com.dranerel.lib.base.util.LogUtil;
import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.core.service.order.OrderService;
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

public class AllOrderFragment extends ApFragment {
    @BindView(R.id.rl_no_data)
    RelativeLayout emptyData;
    @BindView(R.id.ptrFrameView)
    PtrClassicFrameLayout ptrFrameView;
    @BindView(R.id.dataRV)
    RecyclerView recycleView;
    @BindView(R.id.bt_visit)
    Button bt_visit;
    public static final String ENTER_ACTION = "enterAction";
    public static final String ENTER_FROM_LOGIN = "enterFromLogin";
    /**
     * Offset of the next page to request. At 0 the next successful reply clears the adapter first;
     * at any other value the reply is appended. After each successful page it is set from the
     * server's reply.
     */
    private int startNum = 0;
    /**
     * Reassigned to each page as it arrives, so it holds only the last page received; the adapter
     * keeps the accumulated rows through addData.
     */
    private List<OrderListBean> orderList;//订单列表
    /**
     * Wraps orderAdapter to add the footer row. Its enabled flag decides whether reaching the end
     * of the list calls loadOrders again.
     */
    private LoadMoreWrapper loadMoreAdapter;
    OrderAdapter orderAdapter;
    private View rootView;

    /**
     * Starts with an empty list, so the adapter built in initRecycleView never receives null.
     */
    public AllOrderFragment() {
        super();
        orderList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.module_fragment_all_order, container, false);
        // Binding has to come before initViews, because initViews uses the bound recycleView and
        // ptrFrameView.
        ButterKnife.bind(this, rootView);
        // Without this registration the replies to the requests below never reach the onEvent
        // handlers.
        EventBusUtil.register(this);
        // A new view starts with an empty adapter, so paging restarts from offset 0.
        startNum = 0;
        orderList = new ArrayList<>();
        loadOrders();
        initViews();
        return rootView;
    }

    private void initViews() {
        initPtrFrame();
        initRecycleView();
    }

    /**
     * The tag "devilAll" is echoed back in the reply's extra field. It lets this fragment ignore
     * pages that the other order tabs requested. The spinner shown here is hidden at the start of
     * both onEventMainThread handlers, whatever the reply's tag.
     */
    public void loadOrders() {
        showLoading(null);
        OrderService.getInstance().queryOrders("ALL", startNum, 10, "devilAll");
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setHasFixedSize(true);
        orderAdapter = new OrderAdapter(activity, R.layout.module_recycle_all_order, orderList);
        // Add-to-cart requests from a row are tagged "all_order", so onEvent(AddCarListBean) acts
        // only on requests made from this list.
        orderAdapter.setOnJsonAcceptListener(new OrderAdapter.OnJsonAcceptListener() {
            @Override
            public void onAccept(JSONArray jsonArray) {
                OrderService.getInstance().addToCart(jsonArray, "all_order");
            }
        });
        // Pickup confirmations are tagged "takeGoods". Their result is handled in
        // onEventMainThread(BaseResponse), which reloads from the first page on success.
        orderAdapter.setOnTakeGoodsListener(new OrderAdapter.OnTakeGoodsListener() {
            @Override
            public void onTakeGoods(String pickupNo, String grantCode, boolean approve, String desc) {
                OrderService.getInstance().takeGoods(pickupNo, grantCode, approve, desc, "takeGoods");
            }
        });
        // The RecyclerView is given the wrapper rather than orderAdapter, so the load-more footer
        // appears after the orders.
        loadMoreAdapter = new LoadMoreWrapper<>(orderAdapter);
        loadMoreAdapter.setContext(activity);
        // Load more keeps the offset stored by the last reply, so the next page is appended below
        // the current rows.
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
        // A pull resets the offset to 0, so its reply replaces the list instead of extending it.
        ptrFrameView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                startNum = 0;
                loadOrders();
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Whether a pull may start is decided from recycleView being scrolled to its top,
                // not from the content argument.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recycleView, header);
            }
        });
        ptrFrameView.disableWhenHorizontalMove(true);
        ptrFrameView.setHeaderView(header.getView());
        ptrFrameView.addPtrUIHandler(header.getPtrUIHandler());
        // Refresh starts when the finger is released rather than as soon as the header height is
        // reached. The header stays visible until refreshComplete is called in the reply handler.
        ptrFrameView.setPullToRefresh(false);
        ptrFrameView.setKeepHeaderWhenRefresh(true);
    }
    /**
     * The empty-state button opens MainActivity with the "come_form" extra set to
     * "come_form_order".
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
     * Runs for every BaseResponse event, but acts only on pickup results tagged "takeGoods". On
     * success it shows the server's message and reloads from offset 0, so the order appears in its
     * new state. On failure it only shows the message.
     */
    public void onEventMainThread(BaseResponse bean) {
        hideLoading();
        if ("takeGoods".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                ToastUtil.show(activity, bean.desc);
                startNum = 0;
                loadOrders();
            } else {
                ToastUtil.show(activity, bean.desc);
            }
        }
    }

    /**
     * Any non-null cancellation notice reloads the list from the first page.
     */
    public void onEvent(CancelOrderRefreshBean bean) {
            if (bean != null) {
                startNum = 0;
                loadOrders();
            }

    }
    @Override
    public void onDestroy() {
        // Unregistering stops later replies from reaching a fragment that has been destroyed.
        super.onDestroy();
        EventBusUtil.unregister(this);
    }
    /**
     * Applies one page of orders. The tag check drops replies meant for the other order tabs,
     * which receive the same event type. refreshComplete closes an open pull-to-refresh header
     * whether the call succeeded or not.
     */
    public void onEventMainThread(MyOrderStatusBean bean) {
        hideLoading();
        if ("devilAll".equals(bean.extra)) {
            if (ptrFrameView != null) {
                ptrFrameView.refreshComplete();
                ptrFrameView.setVisibility(View.VISIBLE);
            }
            if (bean.isSuccessCode()) {
                MyOrderStatusDataBean data = bean.getData();
                if (data != null) {
                    // An offset of 0 means a first load or a refresh, so the old rows are removed
                    // before this page is added.
                    if (startNum == 0) {
                        orderAdapter.clear();
                    }
                    orderList = data.getList();
                    orderAdapter.addData(orderList);
                    // The server supplies the next offset, and the following loadOrders sends it.
                    startNum = data.getStartNum();
                    loadMoreAdapter.loadMoreComplete();
                    // A full page suggests more rows may exist. For example, 10 rows keep the
                    // footer enabled, while 7 rows or a null list switch it off until a refresh
                    // brings a full page again.
                    if (orderList != null && orderList.size() >= 10) {
                    loadMoreAdapter.setLoadMoreEnabled(true);
                } else {
                    loadMoreAdapter.setLoadMoreEnabled(false);
                }
                }
                LogUtil.d("dev", "全部订单=dataSize=" + (orderList == null ? 0 : orderList.size()));
                // Checks every row held by the adapter, not just this page, so an empty later page
                // still leaves the earlier rows showing.
                if (orderAdapter.getDataCount() == 0) {
                    emptyData.setVisibility(View.VISIBLE);
                } else {
                    emptyData.setVisibility(View.GONE);
                }
            } else {
                // Switching load more off on failure stops the footer from requesting the same
                // offset again. A later refresh that returns a full page turns it back on.
                ToastUtil.showError(activity, bean.desc);
                loadMoreAdapter.setLoadMoreEnabled(false);
            }

        }
    }


    /**
     * Opens the cart after a successful add-to-cart that this list started, recognised by the
     * "all_order" tag. Results for other tags are left to the tabs that made those requests.
     */
    public void onEvent(AddCarListBean bean) {
        if (bean != null) {
            //判断加入购物车从哪里进入，如果是all_order 就说明是在全部订单入账的
            if ("all_order".equals(bean.extra)) {
                if (bean.isSuccessCode()) {
                    Intent intent = new Intent(activity, CartActivity.class);
                    activity.startActivity(intent);
                } else {
                    ToastUtil.show(activity, bean.desc);
                }
            }
        }
    }

    //售后成功，重新刷新
    public void onEvent(CommonMessage bean) {
        if (bean != null) {
            if ("after_sale_success".equals(bean.message)) {
                startNum=0;
                loadOrders();
            }
        }
    }

}
