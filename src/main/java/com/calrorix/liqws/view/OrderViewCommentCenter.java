/*
 * A LinearLayout that shows a paged list of the user's orders and runs the actions on them;
 * viewType picks all orders (0), orders awaiting a review (1) or reviewed orders (2). getViewData
 * posts page requests, and the shared callback appends each page to listData, submits it to
 * OrderListAdapter and switches between list and empty-state views in initNull. Reaching the
 * bottom of a full page loads the next page, while a set isRefresh makes the next response replace
 * the list from page 1. isBusy is raised in each callback's onStart and cleared on success or
 * failure, and it gates both refreshing and paging. Adapter clicks store the tapped order in
 * operationOrder, which the popups, buyAgain and lookLogist read afterwards.
 */
package com.calrorix.liqws.view;

import android.annotation.SuppressLint;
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
 * 订单项控件
 */
public class OrderViewCommentCenter extends LinearLayout implements LQConstants,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * 上下文
     */
    private final MainActivity mActivity;
    /**
     * 集合数据
     */
    private final List<OrderModel> listData = new ArrayList<>();
    /**
     * 列表控件
     */
    private RecyclerView recycler_view;
    /**
     * tv_nodata and iv_nodata form the empty state that initNull fills and shows; tv_new is the
     * one view this class handles in onClick.
     */
    private TextView tv_nodata, tv_new;
    private ImageView iv_nodata;
    /**
     * 适配器对象
     */
    private OrderListAdapter adapter;
    /**
     * 页码
     */
    private int pageIndex = 1;
    /**
     * 每页条目数
     */
    private final int pageSize = 10;
    /**
     * 网络请求协议类
     */
    private CustomProtocol proDeleteOrder, proConfirmOrder, proAddCar;
    /**
     * Built in initData with viewType and used for every list page; the three CustomProtocol
     * instances each serve one order action.
     */
    private OrderListProtocol pro;

    /**
     * 回调获取订单信息
     */
    private IResponseCB<DSModel<OrderModel>> callback;
    /**
     * 回调删除订单信息
     */
    private IResponseCB<DSModel<String>> cbDeleteOrder;
    /**
     * 回调确认到货、加入购物车
     */
    private IResponseCB<DSModel<String>> cbConfirmOrder, cbAddCar;
    /**
     * 滚动条是否正在滚动
     */
    private boolean isScrolling = false;
    /**
     * 是否正在加载数据
     */
    private boolean isBusy = false;
    /**
     * 是否重新加载数据
     */
    private boolean isRefresh = false;
    /**
     * 加载成功接口
     */
    private LoadSuccess loadSuccess;
    /**
     * 列表类型
     * 0:全部订单项
     * 1:待评价订单项
     * 2:已评价订单项
     */
    private int viewType = 0;
    /**
     * 订单状态
     */
    private String orderState = "";
    /**
     * 删除确认弹窗
     */
    private WarnPopupWindow pwCancel, pwConfirm;
    /**
     * 点击操作的实体
     */
    private OrderModel operationOrder;
    /**
     * 订单所属门店
     */
    private String orderSupplierID = "";
    /**
     * 购物车fragment
     */
    private CarFragment carFragment;
    /**
     * Set through setType and passed to the review detail screen as "ShowDetail".
     */
    private boolean viewDetail = false;
    /**
     * 是否已经加载过数据
     */
    private boolean hasLoadedData = false;
    /**
     * 是否已经初始化过
     */
    private boolean isInitialized = false;

    /**
     * Every constructor casts the context to MainActivity, so any other context fails with
     * ClassCastException. viewType comes from the OrderView styleable and defaults to 0. The
     * layout is inflated with this view as root, and initViews must run before any response
     * reaches the callbacks that initData creates, because those callbacks use the adapter and
     * views.
     */
    public OrderViewCommentCenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (MainActivity) context;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OrderView);
        viewType = ta.getInteger(R.styleable.OrderView_viewType, 0);
        // The TypedArray is released once viewType has been read from it.
        ta.recycle();
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_order_comment_center, this);
        initViews(view);
        initData();
    }

    public OrderViewCommentCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = (MainActivity) context;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OrderView);
        viewType = ta.getInteger(R.styleable.OrderView_viewType, 0);
        ta.recycle();
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_order_comment_center, this);
        initViews(view);
        initData();
    }

    /**
     * Programmatic constructor: viewType comes from the argument and no attributes are read.
     */
    public OrderViewCommentCenter(Context context, int viewType) {
        super(context);
        mActivity = (MainActivity) context;
        this.viewType = viewType;
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_order_comment_center, this);
        initViews(view);
        initData();
    }

    /**
     * viewType keeps its field default of 0, so this view lists all orders.
     */
    public OrderViewCommentCenter(Context context) {
        super(context);
        mActivity = (MainActivity) context;
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_order_comment_center, this);
        initViews(view);
        initData();
    }

    public void setLoadSuccess(LoadSuccess loadSuccess) {
        this.loadSuccess = loadSuccess;
    }

    /**
     * A request goes out only when nothing is loading and either isRefresh is set or no data is
     * loaded or the list is empty. For example, with ten rows loaded and isRefresh false, a swipe
     * returns at once. Otherwise isRefresh is set so onSuccess clears listData before it appends
     * the new page 1.
     */
    @Override
    public void onRefresh() {
        // 如果正在加载中，直接返回
        if (isBusy) return;
        
        // 如果已经加载过数据且列表不为空，且不是强制刷新，则不重新加载
        if (!isRefresh && hasLoadedData && !listData.isEmpty()) {
            return;
        }
        
        isRefresh = true;
        pageIndex = 1;
        getViewData(orderState);
    }

    @Override
    public void onClick(View v) {
        // A click is ignored when AntiShake.check(v) returns true; for tv_new the current fragment
        // is closed and navigation entry 0 is selected.
        if (AntiShake.check(v)) return;
        if (v == tv_new) {
            mActivity.backFragment();
            mActivity.navigationClick(0);
        }
    }

    private void initViews(View view) {
        carFragment = new CarFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_bottom", false);
        carFragment.setArguments(bundle);

        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Nested scrolling is turned off for the review lists (viewType 1 and 2) but left on for
        // the all-orders list.
        if (viewType > 0) recycler_view.setNestedScrollingEnabled(false);

        tv_nodata = (TextView) view.findViewById(R.id.tv_nodata);
        tv_new = (TextView) view.findViewById(R.id.tv_new);
        tv_new.setOnClickListener(this);
        iv_nodata = (ImageView) view.findViewById(R.id.iv_nodata);
        //创建线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(layoutManager);

        //recycler_view滑动监听
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Scroll state handling runs 50 ms later on the UI thread, only while
            // KUtils.isActivityValid() holds, and any exception is logged so the listener cannot
            // crash the app.
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                //延迟50ms再进行操作
                HandlerUtils.runOnUiThreadDelayed(() -> {
                    try {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (KUtils.isActivityValid()) {
                            if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                                // Dragging or settling pauses Glide requests, and isScrolling
                                // records this so the idle state resumes them exactly once.
                                isScrolling = true;
                                //滑动时暂停图片加载
                                UtilsGlide.pauseRequests();
                            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                //判断是否需要继续加载
                                if (isScrolling) UtilsGlide.resumeRequests();
                                // Paging waits while a request is in flight, so fast flings cannot
                                // queue duplicate page requests.
                                if (!isBusy) {
                                    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                                        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                                        //判断是否是底部 并且没有在加载数据
                                        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == totalItemCount - 1 && listData.size() == pageIndex * pageSize) {
                                            pageIndex = pageIndex + 1;
                                            getViewData(orderState);
                                        }
                                    }
                                }
                                // Reset after each idle state so a later idle without a drag does
                                // not resume Glide again.
                                isScrolling = false;
                            }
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

        //图片显示一行个数
        int count = (int) (MyApplication.deviceWidth / getResources().getDisplayMetrics().density + 0.5f) / 70;
        //订单适配器
        adapter = new OrderListAdapter(mActivity, viewType, false, false);
        adapter.setOnOrderListClickListener(new OrderListClickListener() {
            @Override
            public void okClick(OrderModel orderMaster, int type) {
                // The tapped order is stored first, because popup confirmation, buyAgain and
                // lookLogist run later and read operationOrder rather than the argument.
                operationOrder = orderMaster;
                // Click types: 0 review detail, 1 buy now with a store check, 2 pay, 3 buy again,
                // 4 logistics, 5 confirm receipt, 6 cancel order, 11 invoice; any other value does
                // nothing.
                switch (type) {
                    case 0:
                        changeCommentDetail(orderMaster);
                        break;
                    case 1:
                        //立即购买
                        orderSupplierID = operationOrder.getMainSupplierID();

                        //当前门店没有初始化或当前进货门店不是该订单所属门店
                        if (KUtils.isNull(MyApplication.getStore().getID()) ||
                                !KUtils.emptyStringIfNull(orderSupplierID)
                                        .equals(MyApplication.getStore().getID())) {
                            // The store check does not stop the purchase: buyAgain always runs
                            // next. orderSupplierID must be set before that call, because cbAddCar
                            // passes it to storeChange. Case 3 sets it in the same way.
                            mActivity.checkStore(orderSupplierID, true);
                        }
                        buyAgain();

                        break;
                    case 2:
                        //去支付
                        mActivity.getMainRouter().openPayDetail(orderMaster.getID(), "");
                        break;
                    case 3:
                        //再次购买
                        orderSupplierID = operationOrder.getMainSupplierID();
                        // Unlike case 1, the current store is not checked here before the cart
                        // request goes out.
                        buyAgain();
                        break;
                    case 4:
                        //查看物流
                        lookLogist();
                        break;
                    case 5:
                        //确认收货
                        pwConfirm.shoPopWindow(recycler_view);
                        break;
                    case 6:
                        //取消未支付
                        pwCancel.shoPopWindow(recycler_view);
                        break;
                    case 11:
                        try {
                            String invoiceState = orderMaster.getInvoiceState();
                            // Invoice state "C" opens invoice entry, "N" shows that the invoice is
                            // being issued, and "Y" opens the PDF when a URL exists; a null state
                            // makes the string switch throw, and the catch below logs that.
                            switch (invoiceState) {
                                case "C":
                                    // 去添加发票信息
                                    mActivity.changeFragment(
                                            getInvoiceInformationFragment(orderMaster));

                                    break;
                                case "N":
                                    ToastCustom.showToast("开票中，请稍后查看!");
                                    break;
                                case "Y":
                                    if (KUtils.isNull(orderMaster.getEInvoiceURL()))
                                        ToastCustom.showToast("请在商品收到后再查看发票!");
                                    else {
                                        // 去查看电子发票
                                        PdfFragment fragment = PdfFragment.newInstance(
                                                orderMaster.getEInvoiceURL());
                                        mActivity.changeFragment(fragment);

                                    }
                                    break;
                            }
                        } catch (Exception e) {
                            KLog.eLog(e);
                        }
                        break;
                }
            }

            @Override
            public void onOrderCheckedChange(OrderModel orderMaster, boolean isChecked) {

            }

            @Override
            public void orderDetail(OrderModel orderMaster, long expireTime, boolean afterSale,
                                    String backProductState) {
                // The adapter supplies the expiry time, after-sale flag and return state, and
                // these are forwarded with the order's ID and delete flag to the detail screen.
                changeOrderDetail(orderMaster.getID(), expireTime, orderMaster.getDelFlag(),
                        afterSale, backProductState);
            }
        });
        recycler_view.setAdapter(adapter);

        //初始化取消订单弹窗
        pwCancel = new WarnPopupWindow(mActivity);
        pwCancel.setContent("确定要取消订单吗？");
        // Popup option 0 is the confirm choice; any other option closes the popup without a
        // request.
        pwCancel.setSuccessClick(type -> {
            if (type == 0) orderDelete();
        });
        pwConfirm = new WarnPopupWindow(mActivity);
        pwConfirm.setContent("确认收货吗？");
        pwConfirm.setSuccessClick(type -> {
            if (type == 0) {
                confirmReceive();
            }
        });
    }

    /**
     * @param orderModel 改变为添加订单发票信息界面(修改发票)
     */
    private InvoiceInformationFragment getInvoiceInformationFragment(OrderModel orderModel) {

        // Builds the invoice screen in edit mode (type 2) for one order. Its result listener,
        // registered on the router, broadcasts and reloads page 1 once invoice details have been
        // added.
        InvoiceInformationFragment fragment = new InvoiceInformationFragment();
        Bundle data = new Bundle();
        // 修改发票信息
        data.putInt("type", 2);
        data.putString("orderId", orderModel.getID());

        fragment.setArguments(data);
        mActivity.getMainRouter().registerInvoiceInformationResult(new InvoiceInformationCheck() {
            @Override
            public void orderMasterAddInvoiceSuccess(String invoiceID, String invoiceType) {
                // 添加订单发票信息后，回来刷新页面
                isRefresh = true;
                pageIndex = 1;
                refreshOrderList();
                // getViewData itself does not check isBusy, so this reload is sent even while
                // another request is pending.
                getViewData(orderState);
            }

            @Override
            public void invoiceCheckSuccess(String invoiceID, String invoiceNum,
                                            String invoiceTitle) {

            }
        });
        // The order's invoice info goes to the screen as a JSON string under "invoice_model".
        data.putString("invoice_model", FastjsonUtil.toJSONString(orderModel.getInvoiceInfo()));
        return fragment;
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Creates the list protocol and all four callbacks; calling it again replaces them, so
        // responses from earlier requests still go to the old callbacks.
        pro = new OrderListProtocol(viewType);
        callback = new IResponseCB<DSModel<OrderModel>>() {
            @Override
            public void onStart() {
                isBusy = true;
            }

            @Override
            public void onSuccess(DSModel<OrderModel> model) {
                // hasLoadedData becomes true on any successful response, even one whose list is
                // null.
                isBusy = false;
                hasLoadedData = true;
                // A refresh response replaces the rows; a paging response is appended after the
                // rows already shown.
                if (isRefresh) {
                    isRefresh = false;
                    listData.clear();
                }
                // With no list in the response, only the loading indicator is hidden; the rows and
                // empty state stay as they were.
                if (model.list == null) {
                    mActivity.hideLoading();
                    return;
                }
                listData.addAll(model.list);
                adapter.submitList(listData);
                recycler_view.setVisibility(VISIBLE);
                // The listener gets the server's total count as text with 1 for success; the
                // failure path reports "0" with 0.
                if (loadSuccess != null) loadSuccess.success(String.valueOf(model.total), 1);
                initNull();
                // The layout animation plays only for page 1, so appended pages do not re-animate
                // rows that are already visible.
                if (pageIndex == 1) {
                    recycler_view.scheduleLayoutAnimation();
                }
                mActivity.hideLoading();
            }

            @Override
            public void onFailure(ErrorModel error) {
                isBusy = false;
                // A failed refresh empties the list. A failed next page keeps the rows already
                // shown, and pageIndex goes back to the last page loaded.
                if (isRefresh) listData.clear();
                else if (pageIndex > 1) pageIndex--;
                isRefresh = false;
                // The adapter and empty state are updated on failure as well, so a failed refresh
                // shows the empty view.
                adapter.submitList(listData);
                if (loadSuccess != null) loadSuccess.success("0", 0);
                initNull();
                mActivity.hideLoading();
            }
        };

        proDeleteOrder = new CustomProtocol();
        cbDeleteOrder = new IResponseCB<DSModel<String>>() {
            @Override
            public void onStart() {
                isBusy = true;
            }

            @Override
            public void onSuccess(DSModel<String> model) {
                // isRefresh is set before onRefresh, so it reloads from page 1 and the response
                // replaces the list.
                isRefresh = true;
                isBusy = false;
                // The server's message is shown, and the broadcast tells other order screens that
                // the list changed.
                ToastCustom.showToast(model.message);
                refreshOrderList();

                onRefresh();
            }

            @Override
            public void onFailure(ErrorModel error) {
                isBusy = false;
                ToastCustom.showToast(error.getErrorMessage());
            }
        };

        proConfirmOrder = new CustomProtocol();

        cbConfirmOrder = new IResponseCB<DSModel<String>>() {
            @Override
            public void onStart() {
                isBusy = true;
            }

            @Override
            public void onSuccess(DSModel<String> model) {
                // isBusy has to be cleared before onRefresh, which returns early while a request
                // is marked busy.
                isBusy = false;
                refreshOrderList();

                isRefresh = true;
                onRefresh();
            }

            @Override
            public void onFailure(ErrorModel error) {
                isBusy = false;
                ToastCustom.showToast(error.getErrorMessage());
            }
        };

        proAddCar = new CustomProtocol();

        cbAddCar = new IResponseCB<DSModel<String>>() {
            @Override
            public void onStart() {
                isBusy = true;
                // The loading indicator is raised here; both outcomes below hide it.
                mActivity.showLoading();
            }

            @Override
            public void onSuccess(DSModel<String> model) {
                //门店切换或第一次添加到购物车时
                mActivity.storeChange(orderSupplierID);
                isBusy = false;
                mActivity.hideLoading();
                //进购物车
                mActivity.changeFragment(carFragment);
            }

            @Override
            public void onFailure(ErrorModel error) {
                isBusy = false;
                mActivity.hideLoading();
                ToastCustom.showToast(error.getErrorMessage());
            }
        };
    }

    /**
     * 获取订单所有订单项聚合数据
     */
    private void getViewData(String orderState) {
        // The all-orders endpoint takes OrderState, pageNo and pageSize; the review endpoint takes
        // IsEvaluated ("N" for type 1, "Y" for type 2) with PageIndex and PageSize. Example:
        // pageIndex 3 on type 0 posts pageNo "3" and pageSize "10".
        mActivity.showLoading();
        Map<String, String> postData = new HashMap<>();
        if (viewType == 0) {
            postData.put("OrderState", KUtils.emptyStringIfNull(orderState));
            postData.put("pageNo", String.valueOf(pageIndex));
            postData.put("pageSize", String.valueOf(pageSize));
            pro.getData(MyApplication.myConfig.urlAPIFormat("api/Order/OrderMasterListGetFromMemberID"), postData, callback);
        } else {
            postData.put("IsEvaluated", viewType == 1 ? "N" : "Y");
            postData.put("PageIndex", String.valueOf(pageIndex));
            postData.put("PageSize", String.valueOf(pageSize));
            pro.getData(MyApplication.myConfig.urlAPIFormat("api/Order/OrderMasterEvaluateListGet"), postData, callback);
        }
    }

    /**
     * @param orderState 变化数据，重新加载
     */
    public void repeatGetData(String orderState, int position) {
        // orderState is stored for later paging requests, nested scrolling is turned off, and a
        // request goes out only when no data is loaded, the list is empty or isRefresh is set.
        this.orderState = orderState;
        recycler_view.setNestedScrollingEnabled(false);
        
        // 只有在未加载过、数据为空或需要刷新时才重新加载数据
        if (!hasLoadedData || listData.isEmpty() || isRefresh) {
            onRefresh();
        }
    }

    /**
     * @param isShowDetail 是否显示详情
     */
    public void setType(boolean isShowDetail) {
        this.viewDetail = isShowDetail;
    }
    
    /**
     * 检查是否需要重新加载数据
     */
    public boolean needReloadData() {
        // True when no request is pending and no data is loaded yet or the list is empty.
        return !isBusy && (!hasLoadedData || listData.isEmpty());
    }
    
    /**
     * 标记为已初始化
     */
    public void markAsInitialized() {
        // Clearing hasLoadedData lets the next onRefresh or repeatGetData send a request even when
        // rows are already shown.
        this.isInitialized = true;
        this.hasLoadedData = false; // 重置数据加载标志，准备首次加载
    }
    
    /**
     * 检查是否已初始化
     */
    public boolean isInitialized() {
        return isInitialized;
    }
    
    /**
     * 检查是否已经加载过数据
     */
    public boolean isDataLoaded() {
        return hasLoadedData;
    }

    /**
     * 删除订单
     */
    private void orderDelete() {
        // The ID comes from operationOrder; when it is null, the request is posted with no ID.
        Map<String, String> postData = new HashMap<>();
        if (operationOrder != null) {
            postData.put("ID", KUtils.emptyStringIfNull(operationOrder.getID()));
        }
        proDeleteOrder.getData(MyApplication.myConfig.urlAPIFormat("api/order/OrderDel"), postData, cbDeleteOrder);
    }

    /**
     * 确认到货
     */
    private void confirmReceive() {
        Map<String, String> postData = new HashMap<>();
        if (operationOrder != null) {
            postData.put("ID", KUtils.emptyStringIfNull(operationOrder.getID()));
        }
        // On success cbConfirmOrder broadcasts and reloads from page 1 without a toast; failures
        // show the server's error.
        proConfirmOrder.getData(MyApplication.myConfig.urlAPIFormat("api/order/OrderReceive"), postData, cbConfirmOrder);
    }

    /**
     * 再次购买
     */
    private void buyAgain() {
        Map<String, String> postData = new HashMap<>();
        if (operationOrder != null) {
            // This endpoint takes the key "OrderID", unlike delete and confirm, which take "ID".
            postData.put("OrderID", KUtils.emptyStringIfNull(operationOrder.getID()));
        }
        proAddCar.getData(MyApplication.myConfig.urlAPIFormat("api/order/MemberCartAddByOrder"), postData, cbAddCar);
    }

    /**
     * 查看物流
     */
    private void lookLogist() {
        LogisticsFragment fragment = new LogisticsFragment();
        Bundle bundle = new Bundle();
        if (operationOrder != null) {
            // Null ID and supplier name are passed as empty strings; with no operationOrder the
            // bundle carries neither key.
            bundle.putString("orderid", KUtils.emptyStringIfNull(operationOrder.getID()));
            bundle.putString("supplier", KUtils.emptyStringIfNull(operationOrder.getSupplierName()));
        }
        fragment.setArguments(bundle);
        mActivity.changeFragment(fragment);
    }

    /**
     * 订单详情
     */
    private void changeOrderDetail(String OrderID, long EndTime, String delFlag,
                                   boolean afterSale, String backProductState) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderid", OrderID);
        bundle.putLong("endtime", EndTime);
        bundle.putString("delflag", delFlag);
        bundle.putBoolean("aftersale", afterSale);
        bundle.putString("backProductState", backProductState);
        fragment.setArguments(bundle);
        mActivity.changeFragment(fragment);
    }

    /**
     * 评价详情
     */
    private void changeCommentDetail(OrderModel orderMaster) {
        // putSerializable compiles only because OrderModel is Serializable; the whole order is
        // passed, not just its ID.
        CommentDetailFragment fragment = new CommentDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("OrderModel", orderMaster);
        bundle.putBoolean("ShowDetail", viewDetail);
        fragment.setArguments(bundle);
        mActivity.changeFragment(fragment);
    }

    /**
     * 无数据显示
     */
    private void initNull() {
        // The text and image depend on viewType: a local drawable for all orders, and a remote
        // image with the comment_null drawable as fallback for the review lists.
        if (viewType == 0) {
            tv_nodata.setText("您还没有相关订单");
            iv_nodata.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.module_order_empty));
        } else {
            tv_nodata.setText("抱歉,该页面没有相关内容");
            UtilsGlide.load("https://images.store.example/O2O/Static/Page/Evaluation/NullInfo.png",
                    iv_nodata, R.drawable.comment_null);
        }
        // Exactly one of the empty state and the list is visible, chosen by whether listData has
        // rows.
        if (listData.isEmpty()) {
            tv_nodata.setVisibility(VISIBLE);
            iv_nodata.setVisibility(VISIBLE);
            recycler_view.setVisibility(GONE);
        } else {
            tv_nodata.setVisibility(GONE);
            iv_nodata.setVisibility(GONE);
            recycler_view.setVisibility(VISIBLE);
        }
    }

    /**
     * 获取RecyclerView
     */
    public RecyclerView getMRecyclerView() {
        return recycler_view;
    }

    /**
     * 加载成功
     */
    public interface LoadSuccess {
        /**
         * num is the total order count as text; fail is 1 after a successful load and 0 after a
         * failed one.
         */
        void success(String num, int fail);
    }

    /**
     * 刷新订单信息成功后发送全局广播，通知订单页面刷新订单状态
     */
    private void refreshOrderList() {
        // Action and extra both use "cancel_order_success"; this broadcast is sent after delete,
        // confirm receipt and invoice entry succeed.
        Intent intent = new Intent("cancel_order_success");
        intent.putExtra("cancel_order_success", "cancel_order_success");
        KUtils.sendBroadcast(intent);
    }
}
