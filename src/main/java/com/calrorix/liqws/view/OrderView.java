/*
 * Shows a paged, pull-to-refresh list of orders inside MainActivity and runs the actions offered
 * on each order row. A load starts from onRefresh, from scrolling to the last row, or from
 * repeatGetData. getViewData builds the query and sends it through pro, and the list callback
 * replaces or extends listData before resubmitting it to the adapter, with initNull switching to
 * the empty state when nothing is left. The flags isBusy and isRefresh and the counter pageIndex
 * are shared by every path and decide whether a load may start and how its result is merged. Row
 * actions record operationOrder first, then either open a fragment or send a request whose
 * callback broadcasts a change and reloads from page 1.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.OrderListAdapter;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.callback.InvoiceInformationCheck;
import com.calrorix.liqws.callback.OrderListClickListener;
import com.calrorix.liqws.fragment.CarFragment;
import com.calrorix.liqws.fragment.CommentDetailFragment;
import com.calrorix.liqws.fragment.InvoiceInformationFragment;
import com.calrorix.liqws.fragment.LogisticsFragment;
import com.calrorix.liqws.fragment.OrderDetailFragment;
import com.calrorix.liqws.fragment.PdfFragment;
import com.calrorix.liqws.glide.UtilsGlide;
import com.calrorix.liqws.model.OrderModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.CustomProtocol;
import com.calrorix.liqws.net.pro.OrderListProtocol;
import com.calrorix.liqws.popupwindow.WarnPopupWindow;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.HandlerUtils;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.FastjsonUtil;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.ToastCustom;
import com.calrorix.liqws.utils.UtilsDensity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every constructor casts its Context to MainActivity, so the view can only be created with that
 * activity as its context; any other context throws ClassCastException.
 */
public class OrderView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener,LQConstants, View.OnClickListener {

    /**
     * Backing list for the adapter; it is changed in place and submitted again after each load, so
     * it always holds every page loaded so far.
     */
    private final List<OrderModel> listData = new ArrayList<>();
    /**
     * Page length sent with each request; it also decides whether paging goes on, because only a
     * list holding exactly pageIndex full pages asks for the next one.
     */
    private final int pageSize = 10;
    private ImageView iv_nodata;
    private TextView tv_nodata,tv_new;
    private OrderListAdapter adapter;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView recycler_view;
    private WarnPopupWindow pwCancel, pwConfirm,pwDeleteY,pwDelete;
    /**
     * Order whose action button was tapped last, set at the start of okClick; the action requests
     * read its ID, and while it is null the ID is left out of the request map.
     */
    private OrderModel operationOrder;
    private OrderListProtocol pro;
    private IResponseCB<DSModel<OrderModel>> callback;
    private CustomProtocol proDeleteOrder, proConfirmOrder, proAddCar;

    private IResponseCB<DSModel<String>> cbDeleteOrder, cbConfirmOrder, cbAddCar;
    /**
     * isBusy is set in every onStart and cleared in every onSuccess and onFailure, and it blocks
     * both refresh and load-more while true; isRefresh makes the next list result replace listData
     * instead of being appended.
     */
    private boolean isScrolling = false, isBusy = false, isRefresh = false;

    private final MainActivity mActivity;

    /**
     * One-based page number; it is reset to 1 on refresh, raised by load-more and lowered again
     * when a load-more fails.
     */
    private int pageIndex = 1;
    /**
     * 0 selects the order list endpoint filtered by orderState; any other value selects the
     * evaluation list, where 1 asks for IsEvaluated "N" and every other non-zero value asks for
     * "Y".
     */
    private int viewType = 0;
    /**
     * "T" marks the recycle-bin filter: requests send an empty OrderState with IsHide "T", the
     * adapter is switched to recycle mode, and action 8 deletes permanently.
     */
    private String orderState = "";
    /**
     * Built once with show_bottom false and reused each time a buy-again succeeds.
     */
    private CarFragment carFragment;
    /**
     * Supplier of the order used by the latest buy-again; the cart callback reads it after the
     * request returns.
     */
    private String orderSupplierID = "";

    public OrderView(Context context) {
        super(context);
        mActivity = (MainActivity) context;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_order, this);
        initViews(view);
        initData();
    }

    /**
     * viewType is assigned before initViews and initData because both the adapter and the list
     * protocol are created from it.
     */
    public OrderView(Context context, int viewType) {
        super(context);
        mActivity = (MainActivity) context;
        this.viewType = viewType;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_order, this);
        initViews(view);
        initData();
    }

    /**
     * viewType is read from the XML attribute, defaulting to 0, before inflation for the same
     * reason; the TypedArray is recycled right after the read.
     */
    public OrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mActivity = (MainActivity) context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderView);
        viewType = typedArray.getInteger(R.styleable.OrderView_viewType, 0);
        typedArray.recycle();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_order, this);
        initViews(view);
        initData();
    }

    public OrderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (MainActivity) context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderView);
        viewType = typedArray.getInteger(R.styleable.OrderView_viewType, 0);
        typedArray.recycle();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_order, this);
        initViews(view);
        initData();
    }


    @Override
    public void onRefresh() {
        // The spinner is hidden at once, and the list callback's onStart shows it again only if a
        // request really starts. A refresh during a load is dropped; otherwise it goes back to
        // page 1 and sets isRefresh so the result replaces the list.
        mSwipeLayout.setRefreshing(false);
        if (isBusy) return;
        isRefresh = true;
        pageIndex = 1;
        getViewData(orderState);
    }

    private void initViews(View view) {
        carFragment = new CarFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_bottom", false);
        carFragment.setArguments(bundle);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        tv_nodata = (TextView) view.findViewById(R.id.tv_nodata);
        tv_new = (TextView) view.findViewById(R.id.tv_new);
        tv_new.setOnClickListener(this);
        iv_nodata = view.findViewById(R.id.iv_nodata);

        mSwipeLayout.setOnRefreshListener(OrderView.this);
        mSwipeLayout.setProgressViewEndTarget(true, 500);
        // 设置进度条的颜色变化
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_orange_dark,
                android.R.color.holo_red_light);

        final LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(manager);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The state change is handled 50 ms later on the UI thread, and nothing runs
                // unless KUtils.isActivityValid() reports the activity usable at that moment.
                HandlerUtils.runOnUiThreadDelayed(() -> {
                    try {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (KUtils.isActivityValid()) {
                            if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                                isScrolling = true;
                                // Image loading is paused while the list is dragged or settling,
                                // and it is resumed on idle only if a pause happened first.
                                UtilsGlide.pauseRequests();
                            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {  //滚动停止
                                if (isScrolling) {
                                    UtilsGlide.resumeRequests();
                                }
                                // 上拉加载更多
                                if (!isBusy && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                                    int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                                    if (lastVisibleItemPosition == totalItemCount - 1) {
                                        // Example with pageSize 10: after page 2 the list holds 20
                                        // = 2 × 10, so page 3 is requested. If page 2 returned 7
                                        // rows, 17 ≠ 20 and paging stops. Rows dropped as
                                        // duplicates also shrink the count and stop paging.
                                        if (listData.size() == pageIndex * pageSize) {
                                            // 有更多的数据可以加载
                                            pageIndex++;
                                            getViewData(orderState);
                                        }
                                    }
                                }
                                // Cleared on every idle state so the next idle only resumes images
                                // after a fresh drag or settle.
                                isScrolling = false;
                            }
                        }
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                }, 50);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        int spanCount = (int) (MyApplication.deviceWidth / getResources().getDisplayMetrics().density + 0.5f) / 70;
        // orderState is still empty here, so recycle mode starts off; each successful load sets it
        // again from the current filter.
        adapter = new OrderListAdapter(mActivity, viewType, "T".equals(orderState),false);
        adapter.setOnOrderListClickListener(new OrderListClickListener() {
            @Override
            public void okClick(OrderModel order, int position) {
                operationOrder = order;
                switch (position){
                    case 0:
                        changeCommentDetail(order);
                        break;
                    case 1:
                        orderSupplierID = order.getMainSupplierID();
                        // When no store is set or the order's supplier differs from the current
                        // store, the activity is asked to check that supplier's store first.
                        // buyAgain runs either way, while action 3 skips this check.
                        if (KUtils.isNull(MyApplication.getStore().getID()) || !KUtils.emptyStringIfNull(orderSupplierID).equals(MyApplication.getStore().getID())) {
                            mActivity.checkStore(orderSupplierID,true);
                        }
                        buyAgain();
                        break;
                    case 2:
                        mActivity.getMainRouter().openPayDetail(order.getID(),"");
                        break;
                    case 3:
                        orderSupplierID = order.getMainSupplierID();
                        buyAgain();
                        break;
                    case 4:
                        lookLogist();
                        break;
                    case 5:
                        // Confirm-receipt and cancel only show a popup; the request is sent from
                        // the popup's callback.
                        pwConfirm.shoPopWindow(recycler_view);
                        break;
                    case 6:
                        pwCancel.shoPopWindow(recycler_view);
                        break;
                    // Inside the recycle bin, delete removes the order for good; elsewhere it
                    // moves the order to the recycle bin.
                    case 8:
                        if ("T".equals(orderState)){
                            pwDeleteY.shoPopWindow(recycler_view);
                        }else {
                            pwDelete.shoPopWindow(recycler_view);
                        }
                        break;
                    case 9:
                        pwDeleteY.shoPopWindow(recycler_view);
                        break;
                    case 10:
                        orderRestore();
                        break;
                    case 11:
                        try {
                            // N shows a still-invoicing toast. Y opens the PDF when a URL exists
                            // and otherwise asks the user to wait for delivery. C opens the
                            // invoice form, and other states do nothing. A null state makes the
                            // string switch throw NullPointerException, which is caught and
                            // logged.
                            switch (order.getInvoiceState()){
                                case "N":
                                    ToastCustom.showToast("开票中，请稍后查看!");
                                    break;
                                case "Y":
                                    if (KUtils.isNull(order.getEInvoiceURL())){
                                        ToastCustom.showToast("请在商品收到后再查看发票!");
                                    }else {
                                        mActivity.changeFragment(PdfFragment.newInstance(order.getEInvoiceURL()));
                                    }
                                    break;
                                case "C":
                                    mActivity.changeFragment(getInvoiceInformationFragment(order));
                                    break;
                            }
                        } catch (Exception e) {
                            KLog.eLog(e);
                        }
                        break;
                }
            }

            @Override
            public void orderDetail(OrderModel order, long endTime, boolean isAfterSale, String backProductState) {
                changeOrderDetail(order.getID(), endTime, order.getDelFlag(), isAfterSale, backProductState);
            }

            @Override
            public void onOrderCheckedChange(OrderModel order, boolean isChecked) {

            }
        });

        recycler_view.setAdapter(adapter);

        pwCancel = new WarnPopupWindow(mActivity);
        pwCancel.setContent("确定要取消订单吗？");
        pwCancel.setSuccessClick(code -> {
            // Only code 0 counts as confirmation; any other code closes the popup without sending
            // a request.
            if (code == 0) {
                orderCancel();
            }
        });
        pwConfirm = new WarnPopupWindow(mActivity);
        pwConfirm.setContent("确认收货吗？");
        pwConfirm.setSuccessClick(code -> {
            if (code==0){
                confirmReceive();
            }
        });
        pwDelete = new WarnPopupWindow(mActivity);
        pwDelete.setContent("是否删除订单？删除的订单将放入订单回收站。");
        pwDelete.setSuccessClick(code -> {
            if (code==0){
                // OrderHide takes the IsHide value as the target state: "T" here moves the order
                // to the recycle bin, "Y" deletes it permanently, and orderRestore sends "N".
                orderDelete("T");
            }
        });
        pwDeleteY = new WarnPopupWindow(mActivity);
        pwDeleteY.setContent("确认永久删除吗？");
        pwDeleteY.setSuccessClick(code -> {
            if (code==0){
                orderDelete("Y");
            }
        });
    }

    /**
     * Builds the invoice form fragment in mode 2 for one order and registers a router callback so
     * that adding an invoice to the order broadcasts a change and reloads page 1. That reload
     * calls getViewData directly, so it does not check isBusy.
     */
    private InvoiceInformationFragment getInvoiceInformationFragment(OrderModel order){
        InvoiceInformationFragment fragment = new InvoiceInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",2);
        bundle.putString("orderId", order.getID());
        fragment.setArguments(bundle);
        mActivity.getMainRouter().registerInvoiceInformationResult(new InvoiceInformationCheck(){

            @Override
            public void orderMasterAddInvoiceSuccess(String account,String supplierId) {
                isRefresh = true;
                pageIndex = 1;
                refreshOrderList();
                getViewData(orderState);
            }
            @Override
            public void invoiceCheckSuccess(String account,String companyName,String taxCode) {

            }
        });
        // The serialised invoice info is put into the same Bundle object that was already passed
        // to setArguments.
        bundle.putString("invoice_model", FastjsonUtil.toJSONString(order.getInvoiceInfo()));
        return fragment;
    }

    public void initData() {
        // The list protocol is created from viewType, which the constructors have already set, and
        // the three action protocols share no state with it.
        pro = new OrderListProtocol(viewType);
        callback = new IResponseCB<DSModel<OrderModel>>() {
            @Override
            public void onSuccess(DSModel<OrderModel> data) {
                mSwipeLayout.setRefreshing(false);
                isBusy = false;
                // A refresh replaces the whole list, and a null list from the server leaves it
                // empty.
                if (isRefresh) {
                    isRefresh = false;
                    listData.clear();
                    if (data.list != null) {
                        listData.addAll(data.list);
                    }
                } else {
                    // Appended pages skip any order whose ID is already in the list. For example,
                    // if an order moves from page 1 to page 2 between requests, its second copy is
                    // dropped.
                    if (data.list != null) {
                        for (OrderModel entity : data.list) {
                            boolean same = false;
                            for (OrderModel entityLocal : listData) {
                                if (entityLocal.getID().equals(entity.getID())) {
                                    same = true;
                                    break;
                                }
                            }
                            if (!same) {
                                listData.add(entity);
                            }
                        }
                    }
                }
                // The recycle flag is set on every result because repeatGetData may have changed
                // orderState since the adapter was built.
                adapter.setIsRecycle("T".equals(orderState));
                adapter.submitList(listData);
                recycler_view.setVisibility(View.VISIBLE);
                initNull();
                // The layout animation only plays when the first page arrives.
                if (pageIndex == 1) {
                    recycler_view.scheduleLayoutAnimation();
                }
            }


            @Override
            public void onStart() {
                mSwipeLayout.setRefreshing(true);
                isBusy = true;
            }

            @Override
            public void onFailure(ErrorModel message) {
                mSwipeLayout.setRefreshing(false);
                isBusy = false;
                // A failed refresh empties the list, so the empty state shows. A failed load-more
                // rolls pageIndex back instead: if page 3 fails, pageIndex returns to 2, the 20
                // rows still equal 2 × 10, and the next idle scroll at the bottom asks for page 3
                // again.
                if (isRefresh) {
                    listData.clear();
                } else if (pageIndex > 1) {
                    pageIndex--;
                }
                isRefresh = false;
                adapter.submitList(listData);
                initNull();
            }
        };

        proDeleteOrder = new CustomProtocol();
        cbDeleteOrder = new IResponseCB<DSModel<String>>() {
            @Override
            public void onSuccess(DSModel<String> data) {
                // isBusy is cleared before onRefresh is called; otherwise the reload would be
                // dropped by the busy check. The broadcast goes out before the reload starts.
                isRefresh = true;
                isBusy = false;
                mSwipeLayout.setRefreshing(false);
                ToastCustom.showToast(data.message);
                refreshOrderList();
                onRefresh();
            }

            @Override
            public void onStart() {
                isBusy = true;
                mSwipeLayout.setRefreshing(true);
            }

            @Override
            public void onFailure(ErrorModel message) {
                isBusy = false;
                mSwipeLayout.setRefreshing(false);
                ToastCustom.showToast(message.getErrorMessage());
            }
        };

        proConfirmOrder = new CustomProtocol();
        cbConfirmOrder = new IResponseCB<DSModel<String>>() {
            @Override
            public void onSuccess(DSModel<String> data) {
                // Confirm-receipt success follows the same order: clear busy, broadcast, then
                // reload from page 1. Unlike delete, it shows no server message.
                isBusy = false;
                mSwipeLayout.setRefreshing(false);
                refreshOrderList();
                onRefresh();
            }

            @Override
            public void onStart() {
                isBusy = true;
                mSwipeLayout.setRefreshing(true);
            }

            @Override
            public void onFailure(ErrorModel message) {
                isBusy = false;
                mSwipeLayout.setRefreshing(false);
                ToastCustom.showToast(message.getErrorMessage());
            }
        };

        proAddCar = new CustomProtocol();
        cbAddCar = new IResponseCB<DSModel<String>>() {
            @Override
            public void onSuccess(DSModel<String> data) {
                // orderSupplierID is assigned by actions 1 and 3 from the clicked order.
                mActivity.storeChange( orderSupplierID);
                // Buy-again uses the activity's loading overlay rather than the swipe spinner, and
                // on success it opens the cart fragment built in initViews.
                isBusy = false;
                mActivity.hideLoading();
                mActivity.changeFragment(carFragment);
            }

            @Override
            public void onStart() {
                isBusy = true;
                mActivity.showLoading();
            }

            @Override
            public void onFailure(ErrorModel message) {
                isBusy = false;
                mActivity.hideLoading();
                ToastCustom.showToast(message.getErrorMessage());
            }
        };

    }

    /**
     * Callers pass the orderState field itself, so the "T" check on the field and the OrderState
     * value from the parameter always agree. viewType 0 sends pageNo and pageSize, while the
     * evaluation list sends PageIndex and PageSize.
     */
    private void getViewData(String orderState) {
        Map<String, String> maps = new HashMap<>();
        if (viewType==0) {
            if (this.orderState.equals("T")) {
                maps.put("OrderState", "");
                maps.put("IsHide" ,"T");
            } else {
                maps.put("OrderState", KUtils.emptyStringIfNull(orderState));
            }
            maps.put("pageNo", String.valueOf(pageIndex));
            maps.put("pageSize", String.valueOf(pageSize));
            pro.getData(MyApplication.myConfig.urlAPIFormat("api/Order/OrderMasterListGetFromMemberID"), maps, callback);
        }else {
            maps.put("IsEvaluated", viewType == 1 ? "N" : "Y");
            maps.put("PageIndex", String.valueOf(pageIndex));
            maps.put("PageSize", String.valueOf(pageSize));
            pro.getData(MyApplication.myConfig.urlAPIFormat("api/Order/OrderMasterEvaluateListGet"), maps, callback);
        }
    }

    /**
     * Sets the filter used by every later load, then reloads from page 1. A request still running
     * for another filter is cancelled first; one for the same filter is left to finish.
     */
    public void repeatGetData(String orderState){
        if (isBusy && !this.orderState.equals(orderState)) {
            pro.cancel();
            // isBusy is cleared so that the onRefresh below is not ignored by its busy check.
            isBusy = false;
        }
        this.orderState = orderState;
        onRefresh();
    }

    /**
     * Cancel shares the delete protocol and callback, so a successful cancel shows the server
     * message and reloads the list just as delete does.
     */
    private void orderCancel() {
        Map<String, String> maps = new HashMap<>();
        if (null != operationOrder) {
            maps.put("ID", KUtils.emptyStringIfNull(operationOrder.getID()));
        }
        proDeleteOrder.getData(MyApplication.myConfig.urlAPIFormat("api/order/OrderDel"), maps, cbDeleteOrder);
    }

    private void orderDelete(String isDel) {
        Map<String, String> maps = new HashMap<>();
        if (null != operationOrder) {
            maps.put("ID", KUtils.emptyStringIfNull(operationOrder.getID()));
            maps.put("IsHide" , isDel);
        }
        proDeleteOrder.getData(MyApplication.myConfig.urlAPIFormat("api/order/OrderHide"), maps, cbDeleteOrder);
    }

    private void orderRestore() {
        Map<String, String> maps = new HashMap<>();
        if (null != operationOrder) {
            maps.put("ID", KUtils.emptyStringIfNull(operationOrder.getID()));
            maps.put("IsHide" ,"N" );
        }
        proDeleteOrder.getData(MyApplication.myConfig.urlAPIFormat("api/order/OrderHide"), maps, cbDeleteOrder);
    }

    private void confirmReceive() {
        Map<String, String> maps = new HashMap<>();
        if (null != operationOrder) {
            maps.put("ID", KUtils.emptyStringIfNull(operationOrder.getID()));
        }
        proConfirmOrder.getData(MyApplication.myConfig.urlAPIFormat("api/order/OrderReceive"), maps, cbConfirmOrder);
    }

    private void buyAgain() {
        Map<String, String> maps = new HashMap<>();
        if (null != operationOrder) {
            maps.put("OrderID", KUtils.emptyStringIfNull(operationOrder.getID()));
        }
        proAddCar.getData(MyApplication.myConfig.urlAPIFormat("api/order/MemberCartAddByOrder"), maps, cbAddCar);
    }

    /**
     * Opens the logistics page with the order ID and supplier name, using empty strings when
     * either value is null.
     */
    private void lookLogist() {
        LogisticsFragment fragment = new LogisticsFragment();
        Bundle bundle = new Bundle();
        if (null != operationOrder) {
            bundle.putString("orderid", KUtils.emptyStringIfNull(operationOrder.getID()));
            bundle.putString("supplier", KUtils.emptyStringIfNull(operationOrder.getSupplierName()));
        }
        fragment.setArguments(bundle);
        mActivity.changeFragment(fragment);
    }

    /**
     * The showCancel argument holds the row's after-sale flag and is stored under the "aftersale"
     * key.
     */
    private void changeOrderDetail(String OrderId, long endTime, String delFlag, boolean showCancel, String backProductState) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderid", OrderId);
        bundle.putLong("endtime", endTime);
        bundle.putString("delflag", delFlag);
        bundle.putBoolean("aftersale", showCancel);
        bundle.putString("backProductState", backProductState);
        fragment.setArguments(bundle);
        mActivity.changeFragment(fragment);
    }

    private void changeCommentDetail(OrderModel orderModel) {
        CommentDetailFragment fragment = new CommentDetailFragment();
        Bundle b = new Bundle();
        // The whole order is passed as a Serializable, with ShowDetail set to false.
        b.putSerializable("OrderModel", orderModel);
        b.putBoolean("ShowDetail", false);
        fragment.setArguments(b);
        mActivity.changeFragment(fragment);
    }

    @Override
    public void onClick(View view){
        // Repeated taps caught by AntiShake are ignored before the view is checked.
        if (AntiShake.check(view)) return;
        if (view==tv_new) {
            // Leaves the current fragment first and then selects navigation tab 0.
            mActivity.backFragment();
            mActivity.navigationClick(0);
        }
    }

    /**
     * The empty-state text and image are set again on every call from viewType, and then the empty
     * views or the list are shown depending on whether listData has any rows.
     */
    private void initNull() {
        if (viewType==0) {
            tv_nodata.setText("您还没有相关订单");
            iv_nodata.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.module_order_empty));
        }else {
            tv_nodata.setText("抱歉,该页面没有相关内容");
            // The evaluation empty-state image is loaded through UtilsGlide from a remote address,
            // with R.drawable.comment_null passed as its fallback resource.
            UtilsGlide.load("https://images.shop.example/O2O/Static/Page/Evaluation/NullInfo.png", iv_nodata, R.drawable.comment_null);
        }
        if (listData.isEmpty()) {
            tv_nodata.setVisibility(View.VISIBLE);
            iv_nodata.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        } else {
            tv_nodata.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        }
    }

    private void refreshOrderList() {
        // Broadcasts an intent whose action and extra both carry cancel_order_success. It is sent
        // after every cancel, delete, restore, receipt or invoice change, before the list reloads.
        Intent intent = new Intent("cancel_order_success");
        intent.putExtra("cancel_order_success", "cancel_order_success");
        KUtils.sendBroadcast(intent);
    }

}
