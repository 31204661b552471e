/*
 * Shows the details of one order, whose number arrives in the intent, and offers the actions that
 * fit the order's status. onCreate binds the views, registers for events and reads the number,
 * then asks OrderApi for the order detail and for its invoice. The replies come back as event
 * objects to the onEvent and onEventMainThread handlers. The detail reply fills the item list,
 * payment countdown, pickup QR code, address or store block, price rows and buttons. Cancel,
 * after-sale and receipt-confirmation events call loadOrderDetail again, so the page refreshes in
 * place. currentOrderNo, storeCode, storeNameValue, orderType and detailList are set by the detail
 * reply and read later by the click handlers.
 */
package com.calrorix.liqws.template.orderdetails.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.constants.UrlConstants;
import com.dranerel.commonbusinesslib.utils.CountDownUtil;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.DensityUtil;
import com.dranerel.lib.base.util.EventBusUtil;
import com.dranerel.lib.base.util.LogUtil;
import com.dranerel.lib.base.util.ScreenUtil;
import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.core.service.api.OrderApi;
import com.dranerel.lib.qrcode.QrCodeUtil;
import com.google.zxing.WriterException;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.manager.CacheManager;
import com.calrorix.liqws.base.activity.TWebActivity;
import com.calrorix.liqws.template.bean.commercial.CommonMessage;
import com.calrorix.liqws.template.bean.orderdetails.AddCarListBean;
import com.calrorix.liqws.template.bean.orderdetails.CancelOrderRefreshBean;
import com.calrorix.liqws.template.bean.orderdetails.CheckInvoicebean;
import com.calrorix.liqws.template.bean.orderdetails.OrderDetailListBean;
import com.calrorix.liqws.template.bean.orderdetails.OrderDetailsBean;
import com.calrorix.liqws.template.bean.orderdetails.OrderDetailsDataBean;
import com.calrorix.liqws.template.cart.CartActivity;
import com.calrorix.liqws.template.message.activity.CheckLogisticsActivity;
import com.calrorix.liqws.template.orderdetails.adapter.OrderDetailsAdapter;
import com.calrorix.liqws.template.orderdetails.view.FreightDialog;
import com.calrorix.liqws.template.orderdetails.view.PayDiffDialog;
import com.calrorix.liqws.template.pay.PayTypeSelectActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mContext, showLoading and hideLoading are used here but not declared in this class, so they come
 * from ApActivity or its parents.
 */
public class MyOrderDetailsActivity extends ApActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_common_name)
    TextView name;
    @BindView(R.id.tv_order_details_status)
    TextView orderDetailsStatus;
    @BindView(R.id.rv_order_details)
    RecyclerView recyclerView;
    @BindView(R.id.tv_order_total_num)
    TextView orderTotalNum;

    //待提货扫码
    @BindView(R.id.ll_show_qr)
    LinearLayout showQR;//提货二维码的布局
    @BindView(R.id.iv_show_qr)
    ImageView showQrCode;//展示二维码
    @BindView(R.id.tv_pickCode)
    TextView tv_pickCode;//显示提货码

    @BindView(R.id.re_time)
    RelativeLayout re_time;
    @BindView(R.id.re_pay_time)
    RelativeLayout re_pay_time;//支付时间
    @BindView(R.id.ll_order_date_show)
    LinearLayout ll_order_date_show;//订单显示时间的布局
    @BindView(R.id.tv_pay_time)
    TextView payTime;//还剩多少时间,用于支付
    @BindView(R.id.tv_appointment_time)
    TextView appointmentTime;//预约提货时间
    @BindView(R.id.tv_appointment_time_name)
    TextView tv_appointment_time_name;//预约时间的标题

    @BindView(R.id.rl_details_pay_type)
    RelativeLayout rl_details_pay_type;
    @BindView(R.id.tv_pay_type)
    TextView payType;//支付方式

    @BindView(R.id.rl_to_home)
    RelativeLayout toHome;//送上门布局
    @BindView(R.id.iv_address_img)
    ImageView iv_address_img;
    @BindView(R.id.tv_delivery_method)
    TextView deliveryMethod;//配送方式
    @BindView(R.id.tv_order_recipients_name)
    TextView recipientsName;
    @BindView(R.id.tv_order_recipients_phone)
    TextView recipientsPhone;
    @BindView(R.id.tv_order_recipients_address)
    TextView recipientsAddress;

    @BindView(R.id.ll_details_to_store)
    LinearLayout ll_details_to_store;//显示到店提货的布局
    @BindView(R.id.tv_order_to_store_name)
    TextView storeName;//门店名称
    @BindView(R.id.tv_order_delivery_address)
    TextView deliveryAddress;//提货地址
    @BindView(R.id.tv_order_tv_order_store_phone)
    TextView storePhone;//门店电话
    @BindView(R.id.tv_order_business_hours)
    TextView businessHours;//营业时间

    @BindView(R.id.tv_order_number)
    TextView orderNumber;//订单编号
    @BindView(R.id.tv_order_time)
    TextView orderTime;//下单时间
    @BindView(R.id.tv_gift_card_deduction)
    TextView giftCardDeduction;//礼品卡抵扣金额
    @BindView(R.id.tv_order_pay_time)
    TextView orderPayTime;//支付时间
    @BindView(R.id.tv_buyer_message)
    TextView buyerMessage;//买家留言

    @BindView(R.id.tv_transportation_expense)
    TextView transportationExpense;//运费
    @BindView(R.id.tv_copy_order)
    TextView copyOrder;//复制订单号

    @BindView(R.id.bt_cancel_pay)
    Button bt_cancel_pay;
    @BindView(R.id.bt_cancel_order)
    Button bt_cancel_order;
    @BindView(R.id.ll_cancel_order)
    LinearLayout cancelOrderLL;//取消时显示得布局

    @BindView(R.id.bt_commit_order)
    Button bt_commit_order;
    @BindView(R.id.tv_amount_goods)
    TextView amountGoods;//商品总金额
    @BindView(R.id.tv_promotion_activity)
    TextView promotionActivity;//促销活动直降
    @BindView(R.id.tv_voucher_deduction)
    TextView voucherDeduction;//优惠券抵扣
    @BindView(R.id.tv_points_deduction)
    TextView pointsDeduction;//积分抵扣
    @BindView(R.id.tv_price_difference)
    TextView priceDifference;//价格差
    @BindView(R.id.tv_order_details_total)
    TextView tv_order_details_total;//合计

    @BindView(R.id.bt_after_sales)
    Button bt_after_sales;
    @BindView(R.id.bt_buy_again)
    Button bt_buy_again;
    @BindView(R.id.ll_send_to_house)
    LinearLayout ll_send_to_house;
    @BindView(R.id.ll_take_their)
    LinearLayout ll_take_their;
    @BindView(R.id.bt_check_logistics)
    Button bt_check_logistics;

    @BindView(R.id.bt_confirm_goods)
    Button bt_confirm_goods;
    @BindView(R.id.ll_receive)
    LinearLayout ll_receive;
    @BindView(R.id.ll_delivery)
    LinearLayout ll_delivery;

    /**
     * Starts as an empty list that the first adapter is built over. A successful detail reply
     * replaces this reference with the server's list, which may be null, so after that it need not
     * be the adapter's list. "Buy again" reads this field.
     */
    private List<OrderDetailListBean> detailList = new ArrayList<>();
    /**
     * Stays null until a successful detail reply sets it. The pay, cancel, logistics, after-sales
     * and receipt actions send this value, not orderNo.
     */
    private String currentOrderNo;//保存当前的订单号
    /**
     * Used for the detail request, the invoice query and the per-item after-sale link, whether or
     * not a detail reply has arrived.
     */
    private String orderNo;//从其他界面传来的订单号
    OrderDetailsAdapter adapter;
    /**
     * A count of seconds held as a string. startCountdown parses it with Long.parseLong, which
     * throws on non-numeric text.
     */
    private String remainSeconds;
    /**
     * Cancelled before each new countdown and again in onDestroy, so a leftover timer cannot call
     * finish on this page later.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds the last drawn pickup QR code so it can be recycled before a new one is drawn and when
     * the page is destroyed.
     */
    private Bitmap qrBitmap;
    /**
     * Filled from the detail reply. While it is empty, a tap on the freight icon shows nothing.
     */
    private String freightDesc;
    /**
     * Read only by updateActionButtons, in the FINISH and RECEIVE branches, to show or hide the
     * after-sales button.
     */
    private boolean canAfterSales;//标示能否售后
    @BindView(R.id.iv_order_freight)
    ImageView iv_order_freight;//运费详情

    @BindView(R.id.tv_invoice_type)
    TextView tv_invoice_type;//发票状态

    @BindView(R.id.iv_pay_difference)
    ImageView iv_pay_difference;//补差价
    @BindView(R.id.rl_invoice_type)
    RelativeLayout rl_invoice_type;

    /**
     * updateAddressInfo and updateActionButtons read this field rather than the data they are
     * passed. It must therefore be assigned before they run, which the detail reply handler does.
     */
    private String orderType;
    /**
     * Compared with the user's saved store code when "buy again" is tapped. A null value never
     * matches.
     */
    private String storeCode;
    private String storeNameValue;
    /**
     * Stays null until a successful invoice reply carries data. The invoice row's click listener
     * reads it at click time.
     */
    private String invoiceUrl;//发票的链接

    /**
     * The order of steps matters. ButterKnife.bind must run before readIntentOrderNo, which writes
     * the title view. Event registration happens before either request is sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_my_order_details);
        ButterKnife.bind(this);
        EventBusUtil.register(this);
        readIntentOrderNo();
        loadOrderDetail();
        queryOrder();
    }

    /**
     * 查询订单是否开了发票.
     */
    private void queryOrder() {
        // Only the invoice query is skipped for an empty number. loadOrderDetail sends its request
        // whatever orderNo holds.
        if (!TextUtils.isEmpty(orderNo)) {
            OrderApi.getInstance().queryInvoice(orderNo);
        }
    }

    /**
     * 获取传过来的订单号
     */
    private void readIntentOrderNo() {
        name.setText(getString(R.string.module_oorder_details));
        orderNo = getIntent().getStringExtra("extra_orderno");
        // An empty number only shows a toast. The page stays open and onCreate goes on to send the
        // requests.
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtil.showToast(this, "订单号不能为空");
        }
    }

    /**
     * 加载订单详情
     */
    private void loadOrderDetail() {
        // Runs on the first load and on every refresh. Each call shows the loading indicator,
        // sends a new detail request, builds a new layout manager and adapter over the current
        // detailList, and attaches a new item listener. The next detail reply then fills that new
        // adapter.
        showLoading();
        OrderApi.getInstance().queryOrderDetail(orderNo);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new OrderDetailsAdapter(this, R.layout.module_recycle_order_detals, detailList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        //申请售后
        adapter.setOnItemClickListener(new OrderDetailsAdapter.OnItemClickListener() {
            @Override
            public void onApplyAfterSale(String itemCode) {
                Intent intent = new Intent(MyOrderDetailsActivity.this, TWebActivity.class);
                intent.putExtra("url", String.format(UrlConstants.APPLY_AFTERSALE_AND_IETMCODE, orderNo, itemCode));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops further replies from reaching this finished page. Cancelling the
        // timer keeps its onFinish from calling finish after destruction.
        super.onDestroy();
        EventBusUtil.unregister(this);
        recycleBitmap(qrBitmap);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.bt_commit_order, R.id.iv_back, R.id.bt_cancel_order, R.id.bt_cancel_pay, R.id.bt_check_logistics,
            R.id.bt_buy_again, R.id.bt_after_sales, R.id.bt_confirm_goods, R.id.tv_copy_order, R.id.iv_order_freight, R.id.iv_pay_difference})
    public void OnClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.bt_commit_order://提交订单
                // Payment selection gets currentOrderNo under "ORDER_NO" and the source tag
                // "product_order". finish then removes this page from the back stack.
                intent = new Intent(mContext, PayTypeSelectActivity.class);
                intent.putExtra("ORDER_NO", currentOrderNo);
                intent.putExtra("from", "product_order");
                startActivity(intent);
                finish();
                break;
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.bt_cancel_order://取消订单
                // Both cancel buttons open the same CancelOrderActivity with "order_no". A later
                // CancelOrderRefreshBean event reloads this page.
                intent = new Intent(mContext, CancelOrderActivity.class);
                intent.putExtra("order_no", currentOrderNo);
                mContext.startActivity(intent);
                break;
            case R.id.bt_cancel_pay://取消支付
                intent = new Intent(mContext, CancelOrderActivity.class);
                intent.putExtra("order_no", currentOrderNo);
                mContext.startActivity(intent);
                break;
            case R.id.bt_check_logistics://查看物流
                intent = new Intent(this, CheckLogisticsActivity.class);
                intent.putExtra("order_number", currentOrderNo);
                startActivity(intent);
                break;
            case R.id.bt_buy_again://再次购买
                // equals is called on the saved store code. If the order's storeCode is null or
                // different, the else branch runs. For example, saved "S1" and order "S1" add the
                // items to the cart. Saved "S1" and order "S2" call switchStore with the order's
                // store name instead.
                if (UserPrefs.getStoreCode().equals(storeCode)) {
                    addDetailsToCart(detailList);
                } else {
                    CacheManager.switchStore(this, storeNameValue);
                }
                break;
            case R.id.bt_after_sales://申请售后
                intent = new Intent(mContext, TWebActivity.class);
                intent.putExtra("url", String.format(UrlConstants.APPLY_AFTERSALE, currentOrderNo));
                mContext.startActivity(intent);
                break;
            case R.id.bt_confirm_goods://确认收货
                // The "rejustOrder" tag here is matched in onEventMainThread(BaseResponse), which
                // shows the result and reloads on success.
                OrderApi.getInstance().confirmReceipt(currentOrderNo, "", true, "", "rejustOrder");
                break;
            case R.id.tv_copy_order://复制订单号
                ClipboardManager mClipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever text the order-number view shows. Before a detail reply fills
                // it, that is the layout's text.
                mClipboardManager.setText(orderNumber.getText().toString().trim());
                ToastUtil.showToast(mContext, getString(R.string.user_order_logistics_has_copy));
                break;
            case R.id.iv_order_freight://显示运费明细对话框
                // Shows the freight dialog only when the detail reply gave a non-empty freight
                // description.
                if (!TextUtils.isEmpty(freightDesc)) {
                    FreightDialog freightDialog = FreightDialog.newInstance(freightDesc);
                    freightDialog.show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.iv_pay_difference:
                // The price-difference dialog is created with no order data.
                PayDiffDialog payDiffDialog = PayDiffDialog.newInstance();
                payDiffDialog.show(getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * Builds a JSON array of {itemCode, buyNum} objects from the order's items and sends it to
     * addToCart with the tag "addCarToDetails". For example, take three items where one has
     * putAway 1 and one has saleStatus 0: only the third is sent. A null or empty list does
     * nothing, with no toast and no request.
     */
    private void addDetailsToCart(List<OrderDetailListBean> detailList) {
        JSONArray jsonArray = new JSONArray();
        if (detailList != null && detailList.size() > 0) {
            for (int i = 0; i < detailList.size(); i++) {
                // The loop skips each item whose getPutAway() is 1 or whose getSaleStatus() is 0,
                // and later items that can be sold are still added.
                // If no item can be sold, the array stays empty and the sold-out toast is shown.
                if (detailList.get(i).getPutAway() == 1 || detailList.get(i).getSaleStatus() == 0) {
                    continue;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("itemCode", detailList.get(i).getItemCode());
                    jsonObject.put("buyNum", detailList.get(i).getItemCount());
                    // A JSONException while filling an object drops only that item. The loop goes
                    // on with the next one.
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jsonArray.length() > 0) {
                // The loading indicator shown here is hidden when the AddCarListBean reply
                // arrives.
                showLoading();
                OrderApi.getInstance().addToCart(jsonArray, "addCarToDetails");
            } else {
                ToastUtil.showMessage(mContext, "该订单商品已售罄,不能加入购物车");
            }
        }
    }

    /**
     * 再次购买加入到购物车中
     */
    public void onEvent(AddCarListBean bean) {
        // Loading is hidden before any check, so it clears even for a null reply or one with
        // another tag. Only replies tagged "addCarToDetails" go on: success opens the cart,
        // failure shows the server's desc.
        hideLoading();
        if (bean == null) {
            return;
        }
        if ("addCarToDetails".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                mContext.startActivity(new Intent(mContext, CartActivity.class));
            } else {
                ToastUtil.showMessage(mContext, bean.desc);
            }
        }
    }

    /**
     * 查询发票是否开了
     */
    public void onEvent(CheckInvoicebean bean) {
        // Only a successful reply with data stores the link. On failure invoiceUrl keeps its
        // value, so while it is null the invoice row does nothing when tapped.
        hideLoading();
        if (bean != null && bean.isSuccessCode()) {
            CheckInvoicebean.DataBean data = bean.getData();
            if (data != null) {
                //订单开了发票
                invoiceUrl = data.getInvoiceUrl();
            }
        }
    }

    /**
     * 取消订单成功 刷新订单详情状态
     */
    public void onEvent(CancelOrderRefreshBean bean) {
        // Any non-null refresh event reloads the detail. Its contents are not read.
        if (bean != null) {
            loadOrderDetail();
        }
    }

    /**
     * 加入购物车后返回的接口
     */
    public void onEventMainThread(BaseResponse bean) {
        // The extra tag decides which request this reply belongs to. Replies with other tags fall
        // through with no effect. A successful "rejustOrder" reply reloads the detail so the new
        // status and buttons appear.
        if ("orderDetails".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                ToastUtil.showToast(this, "加入购物车成功");
            } else {
                ToastUtil.showToast(this, bean.desc);
            }
        } else if ("rejustOrder".equals(bean.extra)) {//确认收货
            if (bean.isSuccessCode()) {
                ToastUtil.showMessage(mContext, "确认收货成功");
                loadOrderDetail();
            } else {
                ToastUtil.showMessage(mContext, bean.desc);
            }
        }
    }

    /**
     * 订单详情接口返回
     */
    public void onEventMainThread(OrderDetailsBean bean) {
        // Loading is hidden first whatever the outcome. A successful reply with null data changes
        // nothing on screen, and a failed one only shows the server's desc.
        hideLoading();
        if (bean.isSuccessCode()) {
            OrderDetailsDataBean data = bean.getData();
            if (data != null) {
                currentOrderNo = data.getOrderNo();//保存当前得orderNo
                detailList = data.getDetailList();
                storeNameValue = data.getStoreName();
                storeCode = data.getStoreCode();
                // Old rows are cleared only when the adapter has some. New rows are added only
                // when the server list is non-empty, so an empty list leaves the adapter empty
                // after a refresh.
                if (adapter != null && adapter.getItemCount() > 0) {
                    adapter.clear();
                }
                if (detailList != null && detailList.size() > 0) {
                    adapter.setStoreCode(storeCode);
                    adapter.setStoreName(storeNameValue);
                    adapter.setOrderStatus(data.getOrderStatus(), bean.getData().getOrderType());
                    adapter.addAll(detailList);
                    adapter.notifyDataSetChanged();
                }
                //设置订单详情的状态，取消，支付完成，待提货等等
                freightDesc = data.getFreightDesc();
                canAfterSales = data.isCanAfterSales();
                // Builds the item-count line from the total count, for example 3 gives "共3件商品".
                orderTotalNum.setText("共" + data.getTotalCount() + "件商品");
                String appOrderStatus = data.getAppOrderStatus();
                if (!TextUtils.isEmpty(appOrderStatus)) {
                    //订单状态
                    orderDetailsStatus.setText(appOrderStatus);
                }
                // The heading changes only for a WAIT_ZT status or a ZT order. Otherwise it keeps
                // the layout's text.
                if ("WAIT_ZT".equals(data.getOrderStatus()) || "ZT".equals(data.getOrderType())) {
                    tv_appointment_time_name.setText("预约提货时间");
                }
                orderType = data.getOrderType();//保存订单类型
                //倒计时
                startCountdown(data);
                //待提货时的扫码
                updateQrCodeView(data);
                //更新收货地址
                updateAddressInfo(data);
                //设置订单信息
                updateOrderInfo(data);
                //操作按钮
                updateActionButtons(data);
            }
        } else {
            ToastUtil.showToast(this, bean.desc);
        }
    }

    public void onEvent(CommonMessage bean) {
        if (bean != null && "after_sale_success".equals(bean.message)) {
            //售后成功后刷新订单详情
            loadOrderDetail();
        }
    }

    /**
     * 显示对应状态的操作按钮
     */
    private void updateActionButtons(OrderDetailsDataBean data) {
        // The branches are tried in order and the first match wins. Each branch sets only the
        // views it names, so all other views keep their visibility from the layout or an earlier
        // reload. For example, a FINISH, ZT order with canAfterSales false hides after-sales and
        // shows buy-again and the pickup row.
        String orderStatus = data.getOrderStatus();
        if (!TextUtils.isEmpty(orderStatus) && orderStatus.equals("WAITPAY")) {
            //待支付
            bt_cancel_pay.setVisibility(View.VISIBLE);
            bt_commit_order.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(orderStatus) && orderStatus.equals("FINISH")) {
            //已完成
            bt_confirm_goods.setVisibility(View.GONE);
            ll_receive.setVisibility(View.GONE);
            if ("ZT".equals(orderType)) {
                if (canAfterSales) {
                    bt_after_sales.setVisibility(View.VISIBLE);
                } else {
                    bt_after_sales.setVisibility(View.GONE);
                }
                bt_buy_again.setVisibility(View.VISIBLE);
                ll_take_their.setVisibility(View.VISIBLE);
            } else if ("COMMON".equals(orderType)) {
                ll_send_to_house.setVisibility(View.VISIBLE);
                bt_buy_again.setVisibility(View.VISIBLE);
                bt_check_logistics.setVisibility(View.VISIBLE);
                if (canAfterSales) {
                    bt_buy_again.setVisibility(View.VISIBLE);
                    bt_check_logistics.setVisibility(View.VISIBLE);
                    bt_after_sales.setVisibility(View.VISIBLE);
                } else {
                    bt_buy_again.setVisibility(View.VISIBLE);
                    bt_check_logistics.setVisibility(View.VISIBLE);
                    bt_after_sales.setVisibility(View.GONE);
                }
            }
        } else if (!TextUtils.isEmpty(orderStatus) && orderStatus.equals("CANCLE")) {
            //用户自己取消.
            bt_buy_again.setVisibility(View.VISIBLE);
            cancelOrderLL.setVisibility(View.VISIBLE);
            bt_cancel_pay.setVisibility(View.GONE);
            bt_commit_order.setVisibility(View.GONE);
            bt_cancel_order.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(orderStatus) && orderStatus.equals("RECEIVE")) {
            //待收货
            ll_receive.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(orderType) && orderType.equals("COMMON")) {
                bt_check_logistics.setVisibility(View.VISIBLE);
                if (canAfterSales) {
                    bt_after_sales.setVisibility(View.VISIBLE);
                } else {
                    bt_after_sales.setVisibility(View.GONE);
                }
                bt_confirm_goods.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(orderType) && orderType.equals("ZT")) {
                bt_cancel_order.setVisibility(View.VISIBLE);
                bt_buy_again.setVisibility(View.VISIBLE);
            }
        } else if (!TextUtils.isEmpty(orderStatus) && orderStatus.equals("CLOSE")) {
            //订单关闭
            bt_buy_again.setVisibility(View.VISIBLE);
            cancelOrderLL.setVisibility(View.VISIBLE);
        } else if ("ZT".equals(orderType) && "WAIT_ZT".equals(orderStatus)) {
            //待自提
            bt_buy_again.setVisibility(View.VISIBLE);
            bt_cancel_order.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(orderStatus) && orderStatus.equals("DELIVERY") && "COMMON".equals(orderType)) {
            //待发货的时候 有取消订单的按钮
            bt_cancel_order.setVisibility(View.VISIBLE);
            ll_delivery.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新扫码展示UI
     */
    private void updateQrCodeView(OrderDetailsDataBean data) {
        // The pickup code is drawn as a QR image and shown as text only in the WAIT_ZT state.
        // Every other state hides the block.
        String orderStatus = data.getOrderStatus();
        if (!TextUtils.isEmpty(orderStatus) && "WAIT_ZT".equals(orderStatus)) {
            showQR.setVisibility(View.VISIBLE);
            createQrCode(data.getPickCode());
            tv_pickCode.setText(data.getPickCode());
        } else {
            showQR.setVisibility(View.GONE);
        }
    }

    /**
     * 更新倒计时
     */
    private void startCountdown(OrderDetailsDataBean data) {
        // Any running timer is cancelled first, so a reload never leaves two timers updating the
        // same view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        String orderStatus = data.getOrderStatus();
        remainSeconds = data.getRemainSeconds();
        // In the WAITPAY state the time row is shown. An empty remainSeconds leaves it visible
        // with no timer. "0" or a negative value hides it. For example, "900" starts a timer
        // created with 900 that writes each tick's text into payTime.
        if (!TextUtils.isEmpty(orderStatus) && "WAITPAY".equals(orderStatus)) {
            ll_order_date_show.setVisibility(View.VISIBLE);//显示时间的布局
            if (!TextUtils.isEmpty(remainSeconds)) {
                long second = Long.parseLong(remainSeconds);
                if (second > 0) {//倒计时还没到0都显示
                    countDownTimer = CountDownUtil.getInstance().createTimer(second, new CountDownUtil.OnCountDownListener() {
                        @Override
                        public void onTick(long millisUntilFinished, String select) {
                            payTime.setText(select);
                        }

                        @Override
                        public void onFinish() {
                            // When the countdown ends, the page closes.
                            finish();//倒计时为0时关闭当前页面
                        }
                    });
                    countDownTimer.start();
                } else {//倒计时为0时隐藏
                    ll_order_date_show.setVisibility(View.GONE);
                }
            }
        } else {//非待支付时隐藏
            ll_order_date_show.setVisibility(View.GONE);
        }
    }

    /**
     * 生成二维码
     */
    private void createQrCode(String qrcode) {
        // An empty pickup code leaves the previous image in place. The QR side is the screen width
        // less 80dp. For example, a 1080 px wide screen at density 3 gives 1080 − 240 = 840 px.
        // The old bitmap is recycled before the new one is assigned. On a WriterException the
        // stack trace prints only in debug builds.
        if (!TextUtils.isEmpty(qrcode)) {
            try {
                recycleBitmap(qrBitmap);
                int with = ScreenUtil.getScreenWidth(this) - DensityUtil.dp2px(this, 80.0F);
                qrBitmap = QrCodeUtil.createBitmap(qrcode, with);
                showQrCode.setImageBitmap(qrBitmap);
            } catch (WriterException e) {
                if (LogUtil.isDebug) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 回收图片
     */
    private void recycleBitmap(Bitmap qrBitmap) {
        // The parameter hides the field of the same name. Recycling does not null the field, so
        // the isRecycled check keeps a second call from recycling it twice.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
        }
    }

    /**
     * 更新收货地址或自提门店
     */
    private void updateAddressInfo(OrderDetailsDataBean data) {
        // Uses the orderType field. COMMON shows the delivery address block and ZT shows the store
        // block. A null or other type changes neither. Empty values keep whatever text the views
        // already show.
        if (!TextUtils.isEmpty(orderType) && orderType.equals("COMMON")) {
            //更新收货地址
            toHome.setVisibility(View.VISIBLE);
            ll_details_to_store.setVisibility(View.GONE);
            String receiver = data.getReceiver();
            String receiverTel = data.getReceiverTel();
            String address = data.getAddress();
            if (!TextUtils.isEmpty(receiver)) {
                recipientsName.setText(receiver);
            }
            if (!TextUtils.isEmpty(receiverTel)) {
                recipientsPhone.setText(receiverTel);
            }
            if (!TextUtils.isEmpty(address)) {
                recipientsAddress.setText(address);
            }
        } else if (!TextUtils.isEmpty(orderType) && orderType.equals("ZT")) {
            //更新自提门店
            toHome.setVisibility(View.GONE);
            ll_details_to_store.setVisibility(View.VISIBLE);
            String storeAddress = data.getStoreAddress();
            String storeTel = data.getStoreTel();
            String storeOpenTime = data.getStoreOpenTime();
            // The pickup location's name comes from getStoreName, the same value that "buy again"
            // passes to switchStore.
            String pickupAddress = data.getStoreName();
            if (!TextUtils.isEmpty(pickupAddress)) {
                storeName.setText(pickupAddress);
            }
            if (!TextUtils.isEmpty(storeAddress)) {
                deliveryAddress.setText(storeAddress);
            }
            if (!TextUtils.isEmpty(storeTel)) {
                storePhone.setText(storeTel);
            }
            if (!TextUtils.isEmpty(storeOpenTime)) {
                businessHours.setText(storeOpenTime);
            }
        }
    }

    /**
     * 更新订单信息
     */
    private void updateOrderInfo(OrderDetailsDataBean data) {
        /* 配送方式*/
        if (!TextUtils.isEmpty(data.getDeliveryType())) {
            deliveryMethod.setText(data.getDeliveryType());
        }
        /*订单编号*/
        if (!TextUtils.isEmpty(data.getOrderNo())) {
            orderNumber.setText(data.getOrderNo());
        }
        /* 下单时间*/
        if (!TextUtils.isEmpty(data.getCreateTime())) {
            orderTime.setText(data.getCreateTime());
        }
        /* 支付时间*/
        if (!TextUtils.isEmpty(data.getPayTime())) {
            orderPayTime.setText(data.getPayTime());
        } else {//支付时间为空 隐藏布局
            re_pay_time.setVisibility(View.GONE);
        }
        /*支付方式*/
        if (!TextUtils.isEmpty(data.getPayType())) {
            payType.setText(data.getPayType());
        } else {//支付方式为空 隐藏支付方式的布局
            rl_details_pay_type.setVisibility(View.GONE);
        }
        /*预约提货时间*/
        if (!TextUtils.isEmpty(data.getAppointmentDay())) {
            if (!TextUtils.isEmpty(data.getDeliveryTime())) {
                appointmentTime.setText(data.getAppointmentDay() + " " + data.getDeliveryTime());
            } else {
                appointmentTime.setText(data.getAppointmentDay());
            }
        } else {//预约日期为空 隐藏布局
            re_time.setVisibility(View.GONE);
        }
        /* 买家留言*/
        if (!TextUtils.isEmpty(data.getUserMessage())) {
            buyerMessage.setText(data.getUserMessage());
        }
        /*发票状态*/
        if (!TextUtils.isEmpty(data.getInvoiceStatus())) {
            tv_invoice_type.setText(data.getInvoiceStatusStr());
            // The link is read when the row is clicked, so it works whichever response arrives
            // first; the row does nothing until the invoice response has stored invoiceUrl.
            rl_invoice_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(invoiceUrl)) {
                        Intent intent = new Intent(mContext, TWebActivity.class);
                        intent.putExtra("url", invoiceUrl);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
        /* 商品总金额*/
        amountGoods.setText(mContext.getString(R.string.module_order_number, data.getTotalPrice()));
        /* 运费*/
        transportationExpense.setText(mContext.getString(R.string.module_order_number_add, data.getFreight()));
        /* 促销活动直降*/
        promotionActivity.setText(mContext.getString(R.string.module_order_number_subtract, data.getDiscountFee()));
        /* 优惠券抵扣*/
        voucherDeduction.setText(mContext.getString(R.string.module_order_number_subtract, data.getCouponFee()));
        /* 礼品卡抵扣金额*/
        giftCardDeduction.setText(mContext.getString(R.string.module_order_number_subtract, data.getCardFee()));
        /*积分抵扣*/
        pointsDeduction.setText(mContext.getString(R.string.module_order_number_subtract, data.getPointFee()));
        /* 差价*/
        priceDifference.setText(mContext.getString(R.string.module_order_number_add, data.getSpreadFee()));
        /* 合计*/
        tv_order_details_total.setText("￥" + data.getPayMoney());
    }
}
