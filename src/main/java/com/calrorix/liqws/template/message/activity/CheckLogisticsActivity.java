/*
 * Shows the shipment details for one order, whose number comes from the "order_number" intent
 * extra. onCreate registers on the event bus, shows loading and asks UserApi for tracking data.
 * The answer arrives as a LogisticsTrackingBean in onEventMainThread, which hides loading, fills
 * the header texts through fillExpressInfo and passes the goods and tracking lists to their
 * adapters. The copy button puts the shown express number on the clipboard, and onDestroy ends the
 * bus registration.
 */
package com.calrorix.liqws.template.message.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.utils.EventBusUtil;
import com.dranerel.lib.net.user.api.UserApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.logistics.LogisticsDetailListBean;
import com.calrorix.liqws.template.bean.logistics.LogisticsListBean;
import com.calrorix.liqws.template.bean.logistics.LogisticsTrackingBean;
import com.calrorix.liqws.template.bean.logistics.LogisticsTrackingDataBean;
import com.calrorix.liqws.template.message.adapter.LogisticsGoodsAdapter;
import com.calrorix.liqws.template.message.adapter.LogisticsTrackingAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流模块
 */
public class CheckLogisticsActivity extends ApActivity {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_common_name)
    TextView title;
    @BindView(R.id.tv_logistics_store)
    TextView tvStoreName;
    @BindView(R.id.rv_logistics_goods)
    RecyclerView rvLogisticsGoods;
    @BindView(R.id.rv_logistics_tracking)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_express_company)
    TextView expressCompany;
    @BindView(R.id.tv_express_order_number)
    TextView expressOrderNumber;
    @BindView(R.id.tv_express_order_date)
    TextView expressOrderDate;
    @BindView(R.id.tv_copy_order)
    TextView copyOrder;

    private LogisticsGoodsAdapter goodsAdapter;
    private LogisticsTrackingAdapter trackingAdapter;
    /**
     * These empty lists only seed the adapters at creation. The response handler later reassigns
     * the fields and hands the new lists to the adapters with addData.
     */
    private List<LogisticsDetailListBean> detailList = new ArrayList<>();
    private List<LogisticsListBean> logisticsList = new ArrayList<>();
    private String orderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_check_logistics);
        ButterKnife.bind(this);
        // Registration happens before initRecyclerViews sends the query and lasts until onDestroy,
        // so the response can reach onEventMainThread.
        EventBusUtil.register(this);
        initHeader();
        initRecyclerViews();
    }


    private void initHeader() {
        title.setText(getString(R.string.module_check_logistics));
        // This must run before initRecyclerViews, which sends whatever value is read here, null
        // included, as the query key.
        orderNumber = getIntent().getStringExtra("order_number");
    }

    private void initRecyclerViews() {
        showLoading();
        // The query only starts the request, and its result is handled in onEventMainThread.
        UserApi.getInstance().queryLogisticsTracking(orderNumber);
        //物流 商品  列表
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLogisticsGoods.setLayoutManager(manager);
        goodsAdapter = new LogisticsGoodsAdapter(this, R.layout.module_recycle_logistics_goods, detailList);
        rvLogisticsGoods.setAdapter(goodsAdapter);

        //物流  列表
        LinearLayoutManager managerTwo = new LinearLayoutManager(this);
        managerTwo.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(managerTwo);
        trackingAdapter = new LogisticsTrackingAdapter(this, R.layout.logistics_check_contentitem, logisticsList);
        recyclerView.setAdapter(trackingAdapter);
        // Starts the outer ScrollView at the top, above the goods and tracking lists.
        scrollView.smoothScrollTo(0, 0);
    }

    @OnClick({R.id.iv_back, R.id.tv_copy_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy_order:
                ClipboardManager m = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the trimmed text now shown in the number field, so before any response
                // fills it, that is the layout's own text.
                m.setText(expressOrderNumber.getText().toString().trim());
                ToastUtil.showToast(mContext, getString(R.string.user_order_logistics_has_copy));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * 填充 页面 公用部分  数据
     */
    public void onEventMainThread(LogisticsTrackingBean logisticsTrackingBean) {
        hideLoading();
        // On failure only the server's desc is shown as a toast, and the header and lists keep
        // what they had.
        if (logisticsTrackingBean.isSuccessCode()) {
            if (logisticsTrackingBean != null) {
                LogisticsTrackingDataBean data = logisticsTrackingBean.getData();
                //填充 物流业务动态
                detailList = data.getDetailList();
                //填充 快递 信息
                fillExpressInfo(data);
                //填充 包裹中一件商品
                if (detailList != null && detailList.size() > 0) {
                    goodsAdapter.addData(detailList);
                    goodsAdapter.notifyDataSetChanged();
                }
                //填充 物流动态
                logisticsList = data.getLogisticsList();
                // Each list is passed on only when it is non-null and non-empty, so an empty
                // tracking history leaves that list as it was.
                if (logisticsList != null && logisticsList.size() > 0) {
                    trackingAdapter.addData(logisticsList);
                    trackingAdapter.notifyDataSetChanged();
                }
            }
        } else {
            ToastUtil.showToast(this, logisticsTrackingBean.desc);
        }

    }

    /***
     *填充物流header  数据
     */
    private void fillExpressInfo(LogisticsTrackingDataBean data) {
        // Each header field is set only when non-empty, so a null or "" value leaves the text view
        // showing its previous or layout text.
        String storeName = data.getStoreName();
        String expressName = data.getExpressName();
        String logisticsCode = data.getLogisticsCode();
        String createTime = data.getCreateTime();
        //店铺信息
        if (!TextUtils.isEmpty(storeName)) {
            tvStoreName.setText(storeName);
        }
        //快递公司信息
        if (!TextUtils.isEmpty(expressName)) {
            expressCompany.setText(expressName);
        }
        //快递单号信息
        if (!TextUtils.isEmpty(logisticsCode)) {
            expressOrderNumber.setText(logisticsCode);
        }
        //快递订单生成日期
        if (!TextUtils.isEmpty(createTime)) {
            expressOrderDate.setText(createTime);
        }
    }
}
