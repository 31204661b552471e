/*
 * Shows a paged, pull-to-refresh list of deposit orders for invoicing, lets the user check orders,
 * and sends an invoice application. Pull-to-refresh, the cancel button, the supplier popup and
 * scroll-to-bottom all set pageIndex and isRefresh and then call getViewData. The reply in cbList
 * either replaces listData on a refresh or appends a page. isBusy is set by the list request's
 * onStart and cleared on success or failure, which keeps refresh and load-more from overlapping.
 * Picking in the popup filters the list by supplier and type and shows the selection row, and
 * apply sends the checked order IDs.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.InvoiceListAdapter;
import com.calrorix.liqws.model.DepositModel;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.CustomProtocol;
import com.calrorix.liqws.net.pro.InvoiceListProtocol;
import com.calrorix.liqws.popupwindow.PWInvoice;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.ContextHolder;
import com.calrorix.liqws.utils.HandlerUtils;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.LQConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*开票*/
public class InvoiceView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener, LQConstants, View.OnClickListener {
    private SwipeRefreshLayout mSwipeLayout;

    private RecyclerView recycler_view;
    private ImageView iv_nodata;
    private TextView tv_bottom;
    private LinearLayout ll_bottom;
    private RelativeLayout rl_cb;      //选择开票类型布局

    private Button btn_cancel;
    private Button btn_apply;

    /**
     * Load-more compares listData.size() with pageIndex * pageSize to tell a full last page from a
     * short one.
     */
    private final int pageSize = 10;
    private List<DepositModel> listData = new ArrayList<>();
    /**
     * Set while dragging or settling, so Glide requests paused then are resumed on the next idle
     * state.
     */
    private boolean isScrolling = false;
    private InvoiceListAdapter adapter;
    private final MainActivity mActivity;
    private InvoiceListProtocol proList;
    private IResponseCB<DSModel<DepositModel>> cbList;
    private CustomProtocol proApply;
    private IResponseCB<DSModel<String>> cbApply;
    /**
     * One-based page number sent as pageNo; every refresh path resets it to 1.
     */
    private int pageIndex = 1;
    private TextView tv_num;
    private CheckBox cb_top;
    /**
     * Sent as OrderInvoiceState. repeatGetData sets it to "N" for flag 0 and to "Y" otherwise.
     */
    private String OrderInvoiceState = "N";
    private PWInvoice pwInvoice;
    /**
     * Empty until the popup returns a choice, and cancel clears it again, so requests then carry
     * no type or supplier filter.
     */
    private String invoiceType = "";
    private String supplierId = "";

    public InvoiceView(Context context) {
        super(context);
        mActivity = (MainActivity) context;
        LayoutInflater.from(mActivity).inflate(R.layout.view_invoice, this);
        initViews();
        initData();
    }


    public InvoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (MainActivity) context;
        LayoutInflater.from(mActivity).inflate(R.layout.view_invoice, this);
        initViews();
        initData();
    }

    public InvoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = (MainActivity) context;
        LayoutInflater.from(mActivity).inflate(R.layout.view_invoice, this);
        initViews();
        initData();
    }

    @Override
    public void onRefresh() {
        // A list request is already running, so the spinner this pull started is stopped and no
        // second request is sent.
        if (isBusy) {
            mSwipeLayout.setRefreshing(false);
            return;
        }
        // isRefresh makes cbList replace listData instead of appending to it.
        isRefresh = true;
        pageIndex = 1;
        getViewData();
    }

    @Override
    public void onClick(View view) {
        if (AntiShake.check(view)) return;
        if (view == tv_bottom) {
            pwInvoice.showPopAwindow();
        } else if (view == btn_apply) {
            // Sends only the IDs checked in the adapter's data. Its callback only drives the
            // spinner, so the list is not reloaded after applying.
            proApply.getData("", getStringStringMap(), cbApply);
        } else if (view == btn_cancel) {
            /*取消*/
            tv_bottom.setVisibility(VISIBLE);
            // Cancel leaves selection mode: clearing invoiceType and supplierId reloads page 1
            // without a filter.
            rl_cb.setVisibility(GONE);
            invoiceType = "";
            supplierId = "";
            pageIndex = 1;
            isRefresh = true;
            getViewData();
        } else if (view == cb_top) {
            /*全选判断*/
            for (int i = 0; i < listData.size(); i++) {
                // Every loaded item takes the box's new state, and the count then shows either
                // listData.size() or 0.
                listData.get(i).setCheck(cb_top.isChecked());
            }
            tv_num.setText(cb_top.isChecked() ? ("已选中" + listData.size() + "个") : "已选中0个");
            // Passes true, the same value cbList passes once a supplier filter is set.
            adapter.setData(listData, true);
            adapter.notifyDataSetChanged();
        }
    }

    private Map<String, String> getStringStringMap() {
        StringBuilder OrderIDS = new StringBuilder();
        List<DepositModel> listSelect = adapter.getData();
        /*用"|"拼接订单编号*/
        for (int y = 0; y < listSelect.size(); y++) {
            if (listSelect.get(y).isCheck()) {
                // Each ID is inserted at the front, so checked orders end up in reverse order,
                // e.g. checked IDs 11 then 12 give "12|11|".
                OrderIDS.insert(0, listSelect.get(y).getOrderID() + "|");
            }
        }
        StringBuilder tempOrderIDS;
        // Drops the trailing separator, so "12|11|" becomes "12|11". With nothing checked the
        // value stays an empty string.
        if (OrderIDS.toString().endsWith("|")) {
            tempOrderIDS = new StringBuilder(OrderIDS.substring(0, OrderIDS.length() - 1));
        } else {
            tempOrderIDS = OrderIDS;
        }

        Map<String, String> map = new HashMap<>();
        map.put("URL", "");
        map.put("OrderIDS", tempOrderIDS.toString());
        return map;
    }

    private void initViews() {
        recycler_view = findViewById(R.id.recycler_view);
        iv_nodata = findViewById(R.id.iv_nodata);
        tv_bottom = findViewById(R.id.tv_bottom);
        View view_top = findViewById(R.id.view_top);
        rl_cb = findViewById(R.id.rl_cb);
        ll_bottom = findViewById(R.id.ll_bottom);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        btn_apply = findViewById(R.id.btn_apply);
        btn_apply.setOnClickListener(this);
        tv_num = findViewById(R.id.tv_num);
        cb_top = findViewById(R.id.cb_top);
        cb_top.setOnClickListener(this);


        tv_bottom.setOnClickListener(this);

        mSwipeLayout = findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setProgressViewEndTarget(true, 500);

        mSwipeLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                android.R.color.holo_orange_dark, android.R.color.holo_red_light);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL,
                false);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The handling runs 50 ms later on the UI thread with the state captured now, and
                // any exception is logged instead of thrown.
                HandlerUtils.runOnUiThreadDelayed(() -> {
                    try {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState ==
                                RecyclerView.SCROLL_STATE_SETTLING) {
                            isScrolling = true;
                            // Image loading pauses during a drag or fling and resumes on idle,
                            // using the activity held in ContextHolder.currentActivity.
                            Glide.with(ContextHolder.currentActivity).pauseRequests();
                        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (isScrolling) {
                                Glide.with(ContextHolder.currentActivity).resumeRequests();
                            }
                            // 判断是否滚动到底部
                            if (!isBusy && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                                int totalItem = recyclerView.getLayoutManager().getItemCount();
                                // The next page loads only when the last row is visible and every
                                // page so far was full. E.g. pageIndex 2 with 20 items asks for
                                // page 3, while 17 items means the last page was short, so nothing
                                // more is fetched.
                                if (((LinearLayoutManager) recyclerView.getLayoutManager())
                                        .findLastVisibleItemPosition() == totalItem - 1
                                        && listData.size() == pageIndex * pageSize) {
                                    pageIndex += 1;
                                    getViewData();
                                }
                            }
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

        /*开票数据初始化*/
        adapter = new InvoiceListAdapter(mActivity, listData);
        // The adapter's callback recounts checked items in the adapter's own data, not in
        // listData, and updates the selected count.
        adapter.setOKClick(() -> {
            List<DepositModel> listSelect = adapter.getData();
            int NumSelect = 0;
            for (int y = 0; y < listSelect.size(); y++) {
                if (listSelect.get(y).isCheck()) {
                    NumSelect += 1;
                }
            }
            tv_num.setText("已选中" + NumSelect + "个");
        });
        recycler_view.setAdapter(adapter);

        pwInvoice = new PWInvoice(mActivity, view_top);
        // A popup choice stores the supplier id and type, switches the bottom bar to the selection
        // row and reloads page 1 filtered by both.
        pwInvoice.setOnSuccess((id, type) -> {
            invoiceType = String.valueOf(type);
            supplierId = id;

            pageIndex = 1;
            isRefresh = true;

            tv_bottom.setVisibility(GONE);
            rl_cb.setVisibility(VISIBLE);

            getViewData();
        });
    }


    /**
     * True from the list request's onStart until its success or failure. It guards both onRefresh
     * and load-more.
     */
    private boolean isBusy = false;
    private boolean isRefresh = false;

    // 初始化数据
    public void initData() {

        proList = new InvoiceListProtocol();
        cbList = new IResponseCB<DSModel<DepositModel>>() {
            @Override
            public void onSuccess(DSModel<DepositModel> model) {
                mSwipeLayout.setRefreshing(false);
                isBusy = false;
                if (isRefresh) {
                    isRefresh = false;
                    // A refresh replaces listData with the reply's list object, so later appends
                    // and select-all act on that list. The adapter receives it through setData
                    // below.
                    listData = model.list;
                } else {
                    // model.list is expected to be non-null on both paths, since addAll and the
                    // isEmpty check below would throw otherwise.
                    listData.addAll(model.list);
                }
                iv_nodata.setVisibility(listData.isEmpty() ? VISIBLE : GONE);

                // The second argument is true once a supplier has been picked from the popup, and
                // false after cancel.
                adapter.setData(listData, !KUtils.isNull(supplierId));
                adapter.notifyDataSetChanged();

                recycler_view.setVisibility(VISIBLE);
                mSwipeLayout.setBackgroundColor(ContextCompat.getColor(mActivity,
                        R.color.liqunwangshang_searchview_bg));
            }

            @Override
            public void onFailure(ErrorModel model) {
                mSwipeLayout.setRefreshing(false);
                isBusy = false;
                // On failure the loaded list stays in place, and the empty image shows only if
                // nothing had been loaded before.
                iv_nodata.setVisibility(listData.isEmpty() ? VISIBLE : GONE);
            }

            @Override
            public void onStart() {
                mSwipeLayout.setRefreshing(true);
                isBusy = true;
            }
        };

        proApply = new CustomProtocol();
        // The apply callbacks only drive the spinner and leave isBusy alone, so a refresh can
        // still start while an apply request is pending.
        cbApply = new IResponseCB<DSModel<String>>() {
            @Override
            public void onSuccess(DSModel<String> model) {
                mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(ErrorModel model) {
                mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void onStart() {
                mSwipeLayout.setRefreshing(true);
            }
        };
    }

    private void getViewData() {
        // Both dates are counted back from the same moment d, three and four months before today,
        // and formatted as yyyy-MM-dd.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        /*把今天赋值给calendar*/
        Date d = new Date();
        calendar.setTime(d);
        calendar.add(Calendar.MONTH, -3);
        String BeginDate = dateFormat.format(calendar.getTime());
        // Resetting to d makes the second offset four months from today, not seven months.
        calendar.setTime(d);
        calendar.add(Calendar.MONTH, -4);
        String OrderReceiveBeginTime = dateFormat.format(calendar.getTime());

        Map<String, String> map = new HashMap<>();
        map.put("URL", "");
        map.put("pageNo", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("invoiceType", KUtils.emptyStringIfNull(invoiceType));
        // OrderState is sent as JSON array text that holds only "R".
        map.put("OrderState", "[\"R\"]");
        map.put("SupplierID", KUtils.emptyStringIfNull(supplierId));
        map.put("OrderInvoiceState", OrderInvoiceState);
        map.put("OrderReceiveBeginTime", KUtils.emptyStringIfNull(BeginDate));
        map.put("BeginDate", KUtils.emptyStringIfNull(OrderReceiveBeginTime));


        proList.getData("", map, cbList);
    }

    /**
     * Acts only while nothing is loaded. Flag 0 asks for OrderInvoiceState "N" and shows the
     * bottom bar, flag 1 asks for "Y" and hides it, and any other flag sends "Y" with the bar left
     * unchanged.
     */
    public void repeatGetData(int flag) {
        if (listData == null || listData.isEmpty()) {
            OrderInvoiceState = flag == 0 ? "N" : "Y";
            if (flag == 1) {
                ll_bottom.setVisibility(GONE);
            } else if (flag == 0) {
                ll_bottom.setVisibility(VISIBLE);
            }
            // Goes through onRefresh, so a call made while a request is busy still changes the
            // state and the bar but sends nothing.
            onRefresh();
        }

    }
}
