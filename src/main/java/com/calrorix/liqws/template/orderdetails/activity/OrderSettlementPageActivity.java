/*
 * Runs a checkout screen for items passed in the launching intent under "order". loadOrderItems
 * turns those items into a JSON array, and initRecyclerView sends it to OrderApi.queryBalance. The
 * BalanceBean event handler then fills the price summary, the address, the coupons and the item
 * rows. Delivery mode, appointment date, coupon, gift card, points, invoice and address choices
 * update shared fields. refreshTotal turns those fields into the shown total, and commitOrder
 * submits them. Server replies arrive asynchronously through the onEventMainThread overloads,
 * which receive events only while registered between onCreate and onDestroy.
 */
package com.calrorix.liqws.template.orderdetails.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.utils.CountDownUtil;
import com.dranerel.commonbusinesslib.utils.PriceFormatUtil;
import com.dranerel.commonbusinesslib.widget.view.SwitchView;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.EventBusUtil;
import com.dranerel.lib.base.util.NetworkUtil;
import com.dranerel.lib.base.util.PhoneUtil;
import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.net.api.service.AddressApi;
import com.dranerel.lib.net.api.service.OrderApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.addr.activity.AddressActivity;
import com.calrorix.liqws.template.bean.addr.BeanAllAddrResponse;
import com.calrorix.liqws.template.bean.balance.BalanceBean;
import com.calrorix.liqws.template.bean.balance.BalanceDataBean;
import com.calrorix.liqws.template.bean.balance.CommitOrderBean;
import com.calrorix.liqws.template.bean.balance.CommitOrderDataBean;
import com.calrorix.liqws.template.bean.balance.CouponVoBean;
import com.calrorix.liqws.template.bean.balance.GiveItemListBean;
import com.calrorix.liqws.template.bean.balance.ItemListBean;
import com.calrorix.liqws.template.bean.balance.UseCouponListBean;
import com.calrorix.liqws.template.bean.balance.UseCouponRefreshBean;
import com.calrorix.liqws.template.bean.balance.UserAddressBean;
import com.calrorix.liqws.template.bean.fakecart.ProductSelectBean;
import com.calrorix.liqws.template.bean.orderdetails.OrderAddressBean;
import com.calrorix.liqws.template.bean.orderdetails.OrderDataBean;
import com.calrorix.liqws.template.bean.orderdetails.OrderDateBean;
import com.calrorix.liqws.template.bean.orderdetails.StoreAddressBean;
import com.calrorix.liqws.template.bean.orderdetails.StoreAddressDataBean;
import com.calrorix.liqws.template.my.activity.GiftCardActivity;
import com.calrorix.liqws.template.my.view.SelectDateDialog;
import com.calrorix.liqws.template.my.view.SelectIdCardDialog;
import com.calrorix.liqws.template.orderdetails.adapter.OrderItemAdapter;
import com.calrorix.liqws.template.orderdetails.view.FreightDialog;
import com.calrorix.liqws.template.orderdetails.view.PayDiffDialog;
import com.calrorix.liqws.template.pay.PayResultActivity;
import com.calrorix.liqws.template.pay.PayTypeSelectActivity;
import com.calrorix.liqws.template.product.activity.ProductDetailActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单结算页
 */

public class OrderSettlementPageActivity extends ApActivity {

    /**
     * Scratch copy of couponUseFee, assigned only inside refreshTotal's coupon branch and compared
     * against the running total there.
     */
    BigDecimal couponAmount;
    /**
     * Built once by loadOrderItems, with one object per selected item holding itemCode, buyNum and
     * activityId, then sent to queryBalance. It must exist before initRecyclerView runs.
     */
    private JSONArray itemsJson;
    /**
     * Created empty in initRecyclerView. Its rows are filled later by the BalanceBean handler and
     * swapped by the show-more toggle.
     */
    private OrderItemAdapter orderAdapter;
    //submitSignNo 支付信息提交签名码
    private String submitSignNo, addressId, couponCode, invoiceData, invoiceType, invoiceFlag, receiverName, receiverPhone, receiveProvince, appointmentDate;
    /**
     * receiveDistrict starts as an empty string, while the other address parts start null. The
     * address views concatenate these parts. freightDesc feeds the freight dialog, and the store
     * fields come from the StoreAddressBean reply.
     */
    private String receiveCity, receiveDistrict = "", receiverAddress, markAddress, freightDesc, storeName, storeTel, openTime, storeAddr, isDefault, todayDate, appointmentTime;
    /**
     * After the date reply loop this holds the value list of the last date entry only.
     */
    private List<String> dateValues;
    /**
     * Money values copied from the settlement quote, except couponUseFee, which comes from the
     * coupon event. freight stays null until the quote arrives, and refreshTotal does nothing
     * while it is null.
     */
    private BigDecimal freight, itemTotalFee, needPayFee, giftCardFee, couponUseFee, giftCardBalance, pointDeductibleFee, couponFee, pointBalance;
    /**
     * Float copy of giftCardDeductionAmount made in refreshTotal. This is the form commitOrder
     * sends.
     */
    private float giftCardDeductionValue;
    /**
     * pickUp equal to 1 forces store pickup and makes switchToHomeDelivery do nothing. itemNum
     * feeds the "more" label. couponCount is the number of usable coupons, shown again when a
     * coupon is cleared.
     */
    private int pickUp, itemNum, couponCount;
    /**
     * includeCrossItem hides the delivery, date, COD, price-difference and invoice sections and
     * skips location lookups. itemsExpanded only decides which arrow icon the show-more row shows.
     */
    private boolean includeCrossItem, itemsExpanded;
    /**
     * Starts as an empty list, so the size check in the date click works before any date reply
     * arrives.
     */
    private ArrayList<OrderDataBean> availableDates = new ArrayList<>();
    /**
     * couponVo is passed to the coupon list screen. userAddress is the default address from the
     * quote, and null there means the user has no address yet.
     */
    private CouponVoBean couponVo;
    private UserAddressBean userAddress;
    /**
     * Kept in a field so the BaseResponse handler can dismiss the dialog after the ID card is
     * saved.
     */
    private SelectIdCardDialog idCardDialog;
    @BindView(R.id.tv_order_business_hours)
    TextView businessHours;//营业时间
    @BindView(R.id.bt_commit_order)
    Button commitOrder;
    @BindView(R.id.tv_order_delivery_address)
    TextView deliveryAddress;//自提点详细地址
    @BindView(R.id.rl_empty_address)
    LinearLayout emptyAddress;//地址为空显示
    @BindView(R.id.fl_to_home)
    FrameLayout fl_to_home;//配送到家
    @BindView(R.id.fl_to_stores)
    FrameLayout fl_to_stores;//门店自提
    @BindView(R.id.tv_gift_card_deduction)
    TextView giftCardDeduction;//礼品卡抵扣
    @BindView(R.id.tv_gift_card_surplus)
    TextView giftCardSurplus;//礼品卡余额
    @BindView(R.id.rl_to_home)
    RelativeLayout homeAddress;//配送到家的地址
    @BindView(R.id.tv_integral_balance)
    TextView integralBalance;//积分余额
    @BindView(R.id.rl_integral_pay)
    RelativeLayout integralPay;//积分 抵扣金+开关
    @BindView(R.id.ll_invoice_information)
    RelativeLayout invoiceInformation;//发票信息
    @BindView(R.id.iv_coupon)
    ImageView iv_coupon_right;//优惠券后面的 ">"
    @BindView(R.id.iv_down)
    ImageView iv_down;//展开更多的 第二个 “v”
    @BindView(R.id.iv_order_freight)
    ImageView iv_order_freight;//运输费用后面的“?”
    @BindView(R.id.iv_pay_difference)
    ImageView iv_pay_difference;//差价说明
    @BindView(R.id.ll_gift_content)
    LinearLayout ll_gift_content;//赠品展示LL
    @BindView(R.id.ll_select_date)
    LinearLayout ll_select_date;//选择 配送时间 选项
    @BindView(R.id.ll_send_type)
    LinearLayout ll_send_type;//配送方式
    @BindView(R.id.ll_show_zt)
    LinearLayout ll_show_zt;//显示的自提
    @BindView(R.id.ll_showmore)
    LinearLayout ll_showmore;//展示更多
    @BindView(R.id.rb_online_payment)
    RadioButton onlinePayment;//在线支付
    @BindView(R.id.tv_order_last_total)
    TextView orderTotal;//最后合计金额
    @BindView(R.id.rb_pay_on_delivery)
    RadioButton payOnDelivery;//货到付款
    @BindView(R.id.rg_pay_activity_pay_way)
    RadioGroup paySytle;//付款方式切换
    @BindView(R.id.tv_points_deduction)
    TextView pointsDeduction;//积分抵扣金
    @BindView(R.id.sv_points_pay)
    SwitchView pointsPay;//积分 switch
    @BindView(R.id.tv_price_difference)
    TextView priceDifference;//差价
    @BindView(R.id.tv_promotion_activity)
    TextView promotionActivity;//促销活动抵扣
    @BindView(R.id.tv_order_recipients_address)
    TextView recipientsAddress;//收货人详细地址
    @BindView(R.id.tv_order_recipients_name)
    TextView recipientsName;//收货人姓名
    @BindView(R.id.tv_order_recipients_phone)
    TextView recipientsPhone;//收货人电话号码
    /**
     * Shows the item rows. Only the first three appear until the show-more row is tapped.
     */
    @BindView(R.id.rv_car_list)
    RecyclerView recyclerView;
    /**
     * Kept at remarkMaxLength characters by the watcher in initRemarkWatcher. commitOrder checks
     * the same limit again before submitting.
     */
    @BindView(R.id.et_remarks)
    EditText remarks;
    @BindView(R.id.rl_pay_difference)
    RelativeLayout rl_pay_difference;//差价
    @BindView(R.id.rl_select_date)
    RelativeLayout rl_select_date;//选择 配送时间 选项
    @BindView(R.id.rl_use_coupon)
    RelativeLayout rl_use_coupon;//优惠券
    @BindView(R.id.tv_order_tv_order_store_phone)
    TextView storePhone;//自提点联系方式
    @BindView(R.id.ll_to_stores)
    LinearLayout storesAddress;//门店自提地址
    @BindView(R.id.sv_gift_card)
    SwitchView sv_gift_card;
    @BindView(R.id.iv_back)
    ImageView back;//后退
    @BindView(R.id.tv_common_name)
    TextView title;//标题
    @BindView(R.id.tv_amount_goods)
    TextView amountGoods;//商品金额
    @BindView(R.id.tv_transportation_expense)
    TextView transportationExpense;//运送费用
    @BindView(R.id.tv_voucher_deduction)
    TextView voucherDeduction;//优惠券抵扣
    @BindView(R.id.tv_bind_member_card_name)
    TextView tv_bind_member_card_name;//绑定会员卡
    @BindView(R.id.tv_use_coupon)
    TextView tv_use_coupon;//可用优惠券
    @BindView(R.id.tv_choose)
    TextView tv_choose;//选择配送时间
    @BindView(R.id.tv_show)
    TextView tv_show;//留言字数

    @BindView(R.id.tv_appointment_time_name)
    TextView tv_appointment_time_name;//预约时间 固定名字
    @BindView(R.id.tv_appointment_time)
    TextView tv_appointment_time;//预约时间
    @BindView(R.id.tv_show_weight)
    TextView tv_show_weight;
    @BindView(R.id.tv_invoice_information)
    TextView tv_invoice_information;//发票信息
    /**
     * These two lines underline whichever delivery tab is selected. The switch methods toggle them
     * in opposite directions.
     */
    @BindView(R.id.v_to_home_line)
    View v_to_home_line;
    @BindView(R.id.v_to_store_line)
    View v_to_store_line;
    @BindView(R.id.tv_showmore)
    TextView tv_showmore;
    /**
     * Starts empty. The BalanceBean handler replaces it with the server's full item list, and the
     * show-more toggle slices its first three entries from that list.
     */
    private List<ItemListBean> itemList = new ArrayList<>();
    private int counter = 0;
    //支付方式 在线支付或者货到付款
    private String payType = "ONLINE";
    //配送方式
    private String sendType = "sendToHouse";
    //积分开关 0 : 使用积分 ; 1 : 不使用积分
    private int pointsUsed = 1;
    //礼品卡开关 0 : 使用礼品卡 ; 1 : 不使用礼品卡
    private int giftCardUsed = 1;
    //优惠券用的Code
    private String selectedCouponCode = "";
    /**
     * Set from the invoice screen's result. commitOrder maps it to the invoiceFlag value Y or N.
     */
    private boolean invoiceOpen = false;
    /**
     * Last address ID returned by the address list. It is copied into addressId only when
     * non-empty, so an empty result keeps the previous address.
     */
    private String selectedAddressId = "";
    /**
     * These three deduction amounts start at zero and are recomputed on every refreshTotal pass.
     * Each one is capped at the running total at its stage.
     */
    private BigDecimal voucherDeductionAmount = new BigDecimal("0");
    private BigDecimal giftCardDeductionAmount = new BigDecimal("0");
    private BigDecimal pointsDeductionAmount = new BigDecimal("0");
    /**
     * Remark limit used by the watcher and by the counter text. commitOrder checks a literal 120,
     * so both values must change together.
     */
    int remarkMaxLength = 120;
    /**
     * Length of the remark before the current edit, captured in beforeTextChanged.
     */
    int textLength;
    /**
     * Start index of the most recent edit, used as the anchor for trimming an over-long insert.
     */
    int remarkCursor = 0;
    /**
     * Set to "use_coupon" once a coupon with a code is chosen. refreshTotal applies couponUseFee
     * only when this has that value.
     */
    private String couponType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_settlement_page);
        // Views must be bound before any setup below touches them.
        ButterKnife.bind(this);
        // Registration must come before queryBalance is sent, or the BalanceBean reply could
        // arrive with no subscriber.
        EventBusUtil.register(this);
        // Must run before initRecyclerView, because that method sends itemsJson in the balance
        // request.
        loadOrderItems();
        initRecyclerView();
        initRemarkWatcher();
        initListeners();
    }

    // 备注 设置监听
    private void initRemarkWatcher() {
        // Keeps the remark within remarkMaxLength by cutting only the characters just inserted
        // past the limit, so earlier text stays intact.
        remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Remembered so afterTextChanged can work out how many characters the edit
                // inserted.
                textLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Marks where the current insertion began. The trim in afterTextChanged is
                // measured from this index.
                remarkCursor = start;
                // 显示已输入字数与最大字数
                tv_show.setText(s.length() + "/" + remarkMaxLength);

            }

            @Override
            public void afterTextChanged(Editable s) {
                int afterLength = s.length();
                // Example: the limit is 120, the text had 118 characters, and 5 are pasted at
                // index 10. afterLength is 123, delContent is 3 and intputNumber is 5. The range
                // 12 to 15 is deleted, which keeps the first 2 pasted characters and leaves 120.
                if (afterLength > remarkMaxLength) {
                    ToastUtil.show(OrderSettlementPageActivity.this, "输入内容超过限制");
                    int selEndIndex = remarkCursor;

                    //超出最大文字数后 删除超出部分的 输入文字
                    int delContent = afterLength - remarkMaxLength;//超出最大允许值个数
                    int intputNumber = afterLength - textLength;//输入的文字个数
                    int delEndIndex = selEndIndex + intputNumber;
                    int delStartIndex = selEndIndex + (intputNumber - delContent);
                    Editable editable = s.delete(delStartIndex, delEndIndex);
                    // Setting the text runs the watcher again, but the length is now at the limit,
                    // so the trim branch does not repeat.
                    remarks.setText(editable.toString());
                    // Puts the cursor just after the kept part of the insertion.
                    remarks.setSelection(delStartIndex);
                }
            }
        });
    }

    //请求结算数据并初始化商品列表
    private void initRecyclerView() {
        // hashCode() tags the request. The BalanceBean handler accepts only replies whose tag
        // matches this instance.
        OrderApi.getInstance().queryBalance(itemsJson, hashCode());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with the empty itemList. Rows are added only when the balance reply
        // arrives.
        orderAdapter = new OrderItemAdapter(OrderSettlementPageActivity.this, R.layout.module_listview_order, itemList);
        recyclerView.setAdapter(orderAdapter);
    }

    //加载订单
    private void loadOrderItems() {
        title.setText(getString(R.string.order_pay_count_title));
        Bundle bundle = getIntent().getExtras();
        // Expects a parcelable list under "order". A null or empty list leaves itemsJson as an
        // empty array.
        ArrayList<ProductSelectBean> itemArray = bundle.getParcelableArrayList("order");//获取传来的集合
        itemsJson = new JSONArray();
        if (itemArray != null && itemArray.size() > 0) {
            for (int i = 0; i < itemArray.size(); i++) {
                JSONObject jb = new JSONObject();
                try {
                    jb.put("itemCode", itemArray.get(i).getItemCode());
                    jb.put("buyNum", itemArray.get(i).getBuyNum());
                    jb.put("activityId", itemArray.get(i).getActivityId());
                    itemsJson.put(jb);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * One handler for every clickable view listed in the annotation, which ButterKnife wires by
     * ID.
     */
    @OnClick({R.id.ll_showmore, R.id.bt_commit_order, R.id.iv_back, R.id.rl_select_date, R.id.rl_use_coupon, R.id.fl_to_home, R.id.fl_to_stores, R.id.rl_empty_address, R.id.rl_to_home, R.id.iv_order_freight, R.id.iv_pay_difference, R.id.tv_bind_member_card_name, R.id.ll_invoice_information})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_showmore:
                //商品不超过2个时 隐藏掉第二个“V”
                if (itemList.size() <= 2) {
                    iv_down.setVisibility(View.GONE);
                } else {
                    //如果当前显示数量不超过3 显示全部商品信息
                    List<ItemListBean> listBeans = orderAdapter.getData();
                    // Toggles by the adapter's current row count. Example with 5 items: the
                    // adapter shows 3, so the first tap loads all 5 and flips to the up arrow. The
                    // next tap sees 5 rows, trims back to the first 3 and flips to the down arrow.
                    if (listBeans != null && listBeans.size() <= 3) {
                        ll_showmore.setVisibility(View.VISIBLE);
                        orderAdapter.clearData();
                        orderAdapter.addData(itemList);//为recyclerView注入数据
                        orderAdapter.notifyDataSetChanged();
                    } else if (listBeans != null && listBeans.size() > 3) {
                        ll_showmore.setVisibility(View.VISIBLE);
                        tv_showmore.setText(getString(R.string.module_order_tv_more, itemNum));
                        List<ItemListBean> list = itemList.subList(0, 3);
                        iv_down.setVisibility(View.VISIBLE);
                        orderAdapter.clearData();
                        orderAdapter.addData(list);
                        orderAdapter.notifyDataSetChanged();
                    }
                    //切换展开状态 改变箭头朝向
                    if (itemsExpanded) {
                        itemsExpanded = false;
                        iv_down.setImageResource(R.drawable.module_arrow_down);
                    } else {
                        itemsExpanded = true;
                        iv_down.setImageResource(R.drawable.module_arrow_up);
                    }
                }
                break;
            case R.id.tv_bind_member_card_name://绑定礼品卡
                Intent intent = new Intent(this, GiftCardActivity.class);
                // Opens the gift card screen with request code 102.
                startActivityForResult(intent, 102);
                break;
            case R.id.bt_commit_order://提交订单
                commitOrder();
                break;
            case R.id.rl_select_date:
                // Home delivery needs an address before dates are offered. Store pickup skips this
                // check.
                if ("sendToHouse".equals(sendType) && addressId == null && userAddress == null) {
                    ToastUtil.show(OrderSettlementPageActivity.this, "请先添加地址!");
                } else {
                    // Without date data from the server, whether it was never received or cleared
                    // after a failure, the tap does nothing.
                    if (availableDates.size() > 0) {
                        SelectDateDialog selectDateDialog = SelectDateDialog.newInstance(availableDates);
                        selectDateDialog.show(OrderSettlementPageActivity.this.getSupportFragmentManager(), "dateDialog");
                        selectDateDialog.setOnDateSelectedListener(new SelectDateDialog.OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(String data, String d) {
                                // The chosen day is stored as the dialog gives it. commitOrder
                                // later turns the labels 今天 and 明天 into yyyy-MM-dd dates.
                                appointmentDate = data;
                                appointmentTime = d;
                                tv_appointment_time.setText(data + "  " + d);
                            }
                        });
                    }
                }
                break;
            case R.id.rl_use_coupon:
                // Passes the coupon data and the current code so the list can show the selection.
                // onActivityResult has no branch for code 100, and the coupon fields change only
                // in the UseCouponRefreshBean handler.
                Intent intent_coupon = new Intent(this, CouponsAvailableActivity.class);
                intent_coupon.putExtra("coupon", couponVo);
                intent_coupon.putExtra("is_coupon_new", selectedCouponCode);
                startActivityForResult(intent_coupon, 100);
                break;
            case R.id.fl_to_home:
                // Both switch methods send server requests, so switching is blocked while offline.
                if (NetworkUtil.isNetworkAvailable(context)) {
                    switchToHomeDelivery();
                } else {
                    ToastUtil.show(context, context.getString(R.string.text_network_error));
                }
                break;
            case R.id.fl_to_stores:
                if (NetworkUtil.isNetworkAvailable(context)) {
                    switchToStorePickup();
                } else {
                    ToastUtil.show(context, context.getString(R.string.text_network_error));
                }
                break;
            case R.id.rl_empty_address://空地址
            case R.id.rl_to_home:// 跳转到地址列表
                Intent newAddressIntent = new Intent(OrderSettlementPageActivity.this, AddressActivity.class);
                // Cross-item orders send an extra ADDRESS_FROM value. The chosen address comes
                // back under request code 101 with result code 1000.
                if (includeCrossItem) {
                    newAddressIntent.putExtra("ADDRESS_FROM", "earth_order");
                }
                newAddressIntent.putExtra("order_address", "order_address");
                startActivityForResult(newAddressIntent, 101);
                break;
            case R.id.iv_order_freight:
                // The dialog opens only when the quote supplied a freight description.
                if (!TextUtils.isEmpty(freightDesc)) {
                    FreightDialog freightDialog = FreightDialog.newInstance(freightDesc);
                    freightDialog.show(OrderSettlementPageActivity.this.getSupportFragmentManager(), "");
                }
                break;
            case R.id.iv_pay_difference:
                PayDiffDialog payDiffDialog = PayDiffDialog.newInstance();
                payDiffDialog.show(OrderSettlementPageActivity.this.getSupportFragmentManager(), "");
                break;
            case R.id.ll_invoice_information://发票信息
                // The invoice screen answers with request and result code 103. Other result codes
                // are ignored.
                Intent invoiceIntent = new Intent(OrderSettlementPageActivity.this, InvoiceInformationActivity.class);
                startActivityForResult(invoiceIntent, 103);
                break;
        }
    }

    /**
     * Selecting pickup hides the address and COD views, clears any chosen time, forces online
     * payment and asks for the store address. It also requests pickup dates by sending an empty
     * address ID. sendType is changed before refreshTotal so freight is not added back, and the
     * freight row then shows zero.
     */
    private void switchToStorePickup() {
        v_to_home_line.setVisibility(View.GONE);
        v_to_store_line.setVisibility(View.VISIBLE);
        homeAddress.setVisibility(View.GONE);
        storesAddress.setVisibility(View.VISIBLE);
        emptyAddress.setVisibility(View.GONE);
        payOnDelivery.setVisibility(View.GONE);
        sendType = "privateStore";
        tv_appointment_time_name.setText(getString(R.string.module_appointment_time));
        tv_appointment_time.setText("");
        appointmentDate = null;
        appointmentTime = null;
        // Checking the button fires the radio group listener, which sets payType to ONLINE.
        onlinePayment.setChecked(true);// 配送门店 重置为 在线支付
        resetPayment();
        refreshTotal();
        transportationExpense.setText(getString(R.string.module_order_number_add, "0.00"));
        //计算 门店自提
        OrderApi.getInstance().getOrderDate("");
    }

    private void switchToHomeDelivery() {
        // When the quote marks the order as pickup-only, tapping the home tab changes nothing.
        if (pickUp != 1) {
            if (userAddress == null && addressId == null) {
                emptyAddress.setVisibility(View.VISIBLE);
                homeAddress.setVisibility(View.GONE);
            } else {
                emptyAddress.setVisibility(View.GONE);
                homeAddress.setVisibility(View.VISIBLE);
            }
            v_to_home_line.setVisibility(View.VISIBLE);
            v_to_store_line.setVisibility(View.GONE);
            storesAddress.setVisibility(View.GONE);
            payOnDelivery.setVisibility(View.VISIBLE);
            sendType = "sendToHouse";
            tv_appointment_time_name.setText(getString(R.string.module_delivery_time));//配送时间
            tv_appointment_time.setText("");
            appointmentDate = null;
            appointmentTime = null;
            // Runs after sendType is set, so the freight is added back into the total.
            refreshTotal();
            transportationExpense.setText(getString(R.string.module_order_number_add_name, PriceFormatUtil.format(freight)));
            //计算 配送到家
            if (!includeCrossItem && !TextUtils.isEmpty(addressId)) {
                OrderApi.getInstance().getOrderDate(addressId);
            }
        }
    }

    /**
     * Only requests the pickup store's address. The StoreAddressBean handler shows the reply.
     */
    private void resetPayment() {
        OrderApi.getInstance().getStoreAddress();
    }

    //初始化监听
    private void initListeners() {
        // Maps the radio buttons to the payType strings ONLINE and COD. commitOrder sends this
        // value, and the commit reply handler compares it.
        paySytle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_online_payment:
                        payType = "ONLINE";
                        break;
                    case R.id.rb_pay_on_delivery:
                        payType = "COD";
                        break;
                }
            }
        });
        //积分标志改变监听
        pointsPay.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // With a null or zero points balance, pointsUsed stays 1 and the switch is not set
                // to open.
                if (pointBalance != null && pointBalance.compareTo(BigDecimal.ZERO) != 0) {
                    pointsUsed = 0;
                    pointsPay.setOpened(true);
                    refreshTotal();
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                // Turning points off always clears the deduction on the next refresh.
                pointsUsed = 1;
                refreshTotal();
                pointsPay.setOpened(false);
            }
        });

        //礼品卡标志改变监听
        sv_gift_card.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                if (giftCardBalance != null && giftCardBalance.compareTo(BigDecimal.ZERO) != 0) {
                    giftCardUsed = 0;
                    sv_gift_card.setOpened(true);
                    refreshTotal();
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                // A negative gift card balance refuses the switch-off with a toast and leaves
                // giftCardUsed unchanged.
                if (giftCardBalance.compareTo(BigDecimal.ZERO) == -1) {
                    ToastUtil.show(OrderSettlementPageActivity.this, "无可用余额");
                } else {
                    giftCardUsed = 1;
                    sv_gift_card.setOpened(false);
                    refreshTotal();
                }
            }
        });
    }

    //财务信息汇总
    public void refreshTotal() {
        // Totals are recomputed only when freight is non-null;
        // otherwise orderTotal keeps its previous text. The order is: needPayFee minus freight,
        // then the coupon, then freight added back for home delivery only, then the gift card,
        // then points. Each stage floors at zero. Example: needPayFee 100 and freight 10 give 90.
        // A coupon of 20 leaves 70, and home delivery makes it 80. A gift card balance of 30
        // leaves 50. A points balance of 60 is capped at 50, so the total is 0.
        if (freight != null) {
            // The base amount excludes freight, so the coupon can never reduce the freight.
            BigDecimal totalFreight = needPayFee.subtract(freight);
            //优惠券入口
            if (!TextUtils.isEmpty(couponType) && "use_coupon".equals(couponType)) {
                couponAmount = couponUseFee;
                if (couponAmount.compareTo(totalFreight) == -1) {
                    voucherDeductionAmount = couponAmount;
                } else {
                    voucherDeductionAmount = totalFreight;
                }
                // Shows the raw BigDecimal text, not the formatted resource used by the other
                // deduction rows.
                voucherDeduction.setText("-￥" + voucherDeductionAmount);
            } else {
                voucherDeductionAmount = new BigDecimal(0);
                voucherDeduction.setText("-￥0.0");
            }
            totalFreight = totalFreight.subtract(voucherDeductionAmount);//需支付金额- 优惠券金额
            if (totalFreight.compareTo(BigDecimal.ZERO) == -1) {
                totalFreight = new BigDecimal(0);
            }

            //配送到家时加上运费
            if ("sendToHouse".equals(sendType)) {
                totalFreight = totalFreight.add(freight);
            }

            if (giftCardUsed == 0) {// 礼品卡 开关打开
                // The whole gift card balance is offered, capped at the running total. Example: a
                // balance of 30 against a total of 20 deducts 20.
                BigDecimal selectGiftCardFree = giftCardBalance;
                if (selectGiftCardFree.compareTo(totalFreight) == -1) {
                    giftCardDeductionAmount = selectGiftCardFree;
                } else {
                    giftCardDeductionAmount = totalFreight;
                }
                giftCardDeduction.setText(getString(R.string.module_order_number_subtract, giftCardDeductionAmount));
            } else {
                giftCardDeduction.setText(getString(R.string.module_order_number_subtract, "0.00"));
                giftCardDeductionAmount = new BigDecimal(0);
            }
            totalFreight = totalFreight.subtract(giftCardDeductionAmount);
            if (totalFreight.compareTo(BigDecimal.ZERO) == -1) {
                totalFreight = new BigDecimal(0);
            }
            // This float copy, not the BigDecimal, is what commitOrder sends as the gift card
            // deduction.
            giftCardDeductionValue = giftCardDeductionAmount.floatValue();

            if (pointsUsed == 0) {    // 积分 开关打开
                BigDecimal selectPointFree = pointBalance;
                if (selectPointFree.compareTo(totalFreight) == -1) {
                    pointsDeductionAmount = selectPointFree;
                } else {
                    pointsDeductionAmount = totalFreight;
                }
                pointsDeduction.setText(getString(R.string.module_order_number_subtract_name, PriceFormatUtil.format(pointsDeductionAmount)));
            } else {
                // When points are off, the row shows the server's deductible amount, while the
                // applied deduction is zero.
                pointsDeduction.setText(getString(R.string.module_order_number_subtract_name, PriceFormatUtil.format(pointDeductibleFee)));
                pointsDeductionAmount = new BigDecimal(0);
            }
            totalFreight = totalFreight.subtract(pointsDeductionAmount);
            if (totalFreight.compareTo(BigDecimal.ZERO) == -1) {
                totalFreight = new BigDecimal(0);
            }
            // Overwrites the formatted needPayFee text from the quote with the plain BigDecimal
            // text.
            orderTotal.setText("" + totalFreight);
        }
    }

    // 提交订单
    private void commitOrder() {
        // Same address rule as the date picker: only home delivery requires an address.
        if ("sendToHouse".equals(sendType) && userAddress == null && addressId == null) {
            ToastUtil.showWarning(this, "地址不能为空");
        } else {
            String useMessage = remarks.getText().toString(); //用户留言
            // Checked again here because text can reach the field without passing the watcher's
            // trim.
            if (useMessage.length() > 120) {
                ToastUtil.show(this, "留言信息过长");
            } else {
                if (invoiceOpen) {
                    invoiceFlag = "Y";
                } else {
                    invoiceFlag = "N";
                }
                //判断选择的配送时间 是否为今天
                //判断选择的配送时间 是否为明天
                if ("今天".equals(appointmentDate)) {
                    todayDate = CountDownUtil.getTodayDate();
                    if (!TextUtils.isEmpty(todayDate)) {
                        appointmentDate = todayDate;
                    }
                } else if ("明天".equals(appointmentDate)) {
                    Date tomorrow = CountDownUtil.getNextDay(new Date());
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String tomorrowDate = sdf.format(tomorrow);
                    appointmentDate = tomorrowDate;
                }
                //支付方式
                if (!TextUtils.isEmpty(sendType) && "privateStore".equals(sendType)) {
                    onlinePayment.setChecked(true);
                    payType = "ONLINE";
                }
                // The loading indicator is hidden in the CommitOrderBean handler.
                showLoading();
                // appointmentDate and appointmentTime are still null if no date was picked, or if
                // the delivery mode changed after picking one.
                OrderApi.getInstance().commitOrder(sendType, submitSignNo, addressId, appointmentDate, appointmentTime, giftCardDeductionValue, payType, useMessage, pointsUsed, invoiceFlag, invoiceType, invoiceData, selectedCouponCode);
            }
        }
    }

    //根据经纬度计算自提点
    public void queryStoresByLocation(String latitude, String longitude) {
        // Cross-item orders skip the location update entirely.
        if (!includeCrossItem) {//跨境用不到
            showLoading();
            // updateLocation takes longitude first, the reverse of this method's parameter order.
            OrderApi.getInstance().updateLocation(longitude, latitude);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 103 && resultCode == 103) {
            if (data != null) {
                invoiceData = data.getStringExtra("invoice_data");
                invoiceType = data.getStringExtra("type");
                invoiceOpen = data.getBooleanExtra("is_open", false);
                // COM and USER select their hint texts. Any other or empty type shows the
                // unselected text.
                if (!TextUtils.isEmpty(invoiceType) && "COM".equals(invoiceType)) {
                    tv_invoice_information.setText(getString(R.string.module_company_hint));
                } else if (!TextUtils.isEmpty(invoiceType) && "USER".equals(invoiceType)) {
                    tv_invoice_information.setText(getString(R.string.module_user_hint));
                } else {
                    tv_invoice_information.setText(getString(R.string.module_invoice_information_unselected));
                }

            }
        } else if (requestCode == 101 && resultCode == 1000) {//接受回传的值
            BeanAllAddrResponse.AddrInfo addressInfo = data.getParcelableExtra("order_address_data");
            selectedAddressId = addressInfo.addressId;
            if (!TextUtils.isEmpty(selectedAddressId)) {
                addressId = selectedAddressId;
            }
            String latitude = addressInfo.latitude;
            String longitude = addressInfo.longitude;
            // A new address with coordinates sends its location again, which can change the pickup
            // store.
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                queryStoresByLocation(latitude, longitude);
            }
            emptyAddress.setVisibility(View.GONE);
            homeAddress.setVisibility(View.VISIBLE);
            //顾客姓名
            receiverName = addressInfo.receiverName;
            if (!TextUtils.isEmpty(receiverName)) {
                recipientsName.setText(receiverName);
            }
            //顾客电话
            if (!TextUtils.isEmpty(addressInfo.receiverPhone)) {
                // Shown as received, without the PhoneUtil formatting that showUserAddress
                // applies.
                recipientsPhone.setText(addressInfo.receiverPhone);
            }
            receiveProvince = addressInfo.receiveProvince;
            receiveCity = addressInfo.receiveCity;
            receiveDistrict = addressInfo.receiveDistrict;
            receiverAddress = addressInfo.receiverAddress;
            markAddress = addressInfo.markAddress;
            // Empty province or city parts become empty strings so the concatenation below does
            // not print them as null. District and mark are guarded inline instead.
            if (TextUtils.isEmpty(receiveProvince)) {
                receiveProvince = "";
            }
            if (TextUtils.isEmpty(receiveCity)) {
                receiveCity = "";
            }
            recipientsAddress.setText(receiveProvince + receiveCity + (receiveDistrict == null ? "" : receiveDistrict) + (markAddress == null ? "" : markAddress) + receiverAddress);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this activity once it is destroyed.
        EventBusUtil.unregister(this);
    }

    //获取用户"期望"配送时间
    public void onEventMainThread(OrderDateBean orderDateBean) {
        hideLoading();
        if (orderDateBean != null) {
            if (orderDateBean.isSuccessCode()) {
                availableDates = orderDateBean.getData();
                // A null data list becomes an empty one so the later size checks work.
                if (availableDates == null) {
                    availableDates = new ArrayList<>();
                }
                if (availableDates != null && availableDates.size() > 0) {
                    for (int i = 0; i < availableDates.size(); i++) {
                        // Each pass overwrites dateValues, so only the last entry's values remain.
                        dateValues = availableDates.get(i).getValue();
                    }
                }

            } else {
                // A failed reply empties the list, so the date picker stops opening.
                availableDates.clear();
            }
        }
    }

    //获取自提点地址
    public void onEventMainThread(StoreAddressBean storeAddressBean) {
        hideLoading();
        if (storeAddressBean.isSuccessCode()) {
            StoreAddressDataBean data = storeAddressBean.getData();
            if (data != null) {
                storeName = data.getStoreName();//店铺 名称
                storeTel = data.getStoreTel();//店铺 联系方式
                openTime = data.getOpenTime(); //营业时间
                storeAddr = data.getStoreAddr();
                //自提点地址 每次选中的都会变化
                if (!TextUtils.isEmpty(storeAddr)) {
                    // Shown as store address, store name and pickup station joined without
                    // separators. Each field updates only when non-empty, so its previous text
                    // otherwise stays.
                    deliveryAddress.setText(storeAddr + storeName + data.getPickUpStation()); //自提点地址
                }
                if (!TextUtils.isEmpty(storeTel)) {
                    storePhone.setText(storeTel);//自提点电话
                }
                if (!TextUtils.isEmpty(openTime)) {
                    businessHours.setText(openTime);
                }
            }
        } else {
            // A failed lookup shows the server's description and leaves the store views unchanged.
            ToastUtil.showFailure(this, storeAddressBean.desc);
        }
    }

    public void onEventMainThread(UseCouponRefreshBean couponRefreshBean) {
        hideLoading();
        couponCode = couponRefreshBean.getCouponCode();
        // A non-empty code selects that coupon and switches refreshTotal into coupon mode.
        if (!TextUtils.isEmpty(couponCode)) {
            selectedCouponCode = couponCode;
            couponUseFee = couponRefreshBean.getCouponUseFee();
            tv_use_coupon.setText("-￥" + couponUseFee);
            couponType = "use_coupon";
            refreshTotal();
        } else {
            // Clearing keeps couponType but sets the fee to zero, so refreshTotal's coupon
            // deduction comes out as zero.
            selectedCouponCode = "";
            tv_use_coupon.setText(couponCount + getString(R.string.module_number_use));
            couponUseFee = new BigDecimal(0);
            refreshTotal();
        }
    }

    /**
     * Even after a failure toast, dates are requested again: with an empty ID for pickup, or with
     * the current addressId for home delivery.
     */
    public void onEventMainThread(OrderAddressBean orderAddressBean) {
        hideLoading();
        if (!orderAddressBean.isSuccessCode()) {
            ToastUtil.show(this, orderAddressBean.desc);
        }
        if (sendType.equals("privateStore")) {
            OrderApi.getInstance().getOrderDate("");
        } else {
            OrderApi.getInstance().getOrderDate(addressId);
        }
    }

    public void onEventMainThread(BalanceBean balanceBean) {
        hideLoading();
        // Ignores balance replies tagged for another instance of this screen.
        if (balanceBean != null && balanceBean.isEquals(hashCode())) {
            if (balanceBean.isSuccessCode()) {
                if (balanceBean != null) {
                    BalanceDataBean data = balanceBean.getData();

                    // Cross-item orders hide the delivery choice, date, COD, price difference and
                    // invoice sections. Other orders show all five.
                    includeCrossItem = data.isIncludeCrossItem();
                    if (includeCrossItem) {
                        ll_send_type.setVisibility(View.GONE);
                        ll_select_date.setVisibility(View.GONE);
                        payOnDelivery.setVisibility(View.GONE);
                        rl_pay_difference.setVisibility(View.GONE);
                        invoiceInformation.setVisibility(View.GONE);
                    } else {
                        ll_send_type.setVisibility(View.VISIBLE);
                        ll_select_date.setVisibility(View.VISIBLE);
                        payOnDelivery.setVisibility(View.VISIBLE);
                        rl_pay_difference.setVisibility(View.VISIBLE);
                        invoiceInformation.setVisibility(View.VISIBLE);
                    }
                    //显示地址
                    showUserAddress(data);

                    couponVo = data.getCouponVo();
                    freightDesc = data.getFreightDesc();//运费说明
                    showGiftItems(data);
                    ArrayList<UseCouponListBean> useCouponList = couponVo.getUseCouponList();
                    if (useCouponList != null && useCouponList.size() > 0) {
                        // The count is kept so the coupon row can show it again after a coupon is
                        // cleared.
                        couponCount = useCouponList.size();
                        tv_use_coupon.setText(couponCount + getString(R.string.module_number_use));
                        iv_coupon_right.setVisibility(View.VISIBLE);
                    } else {
                        tv_use_coupon.setText(getString(R.string.module_no_coupons));
                        iv_coupon_right.setVisibility(View.INVISIBLE);
                    }

                    itemList = data.getItemList();
                    itemNum = data.getItemNum();
                    //超过三个商品时 只显示前三个 并显示展开箭头
                    int size = itemList.size();
                    // With more than three items, only the first three rows and the expand arrow
                    // are shown. Otherwise every row is shown and the arrow is hidden.
                    if (size > 3) {
                        ll_showmore.setVisibility(View.VISIBLE);
                        tv_showmore.setText(getString(R.string.module_order_tv_more, itemNum));
                        List<ItemListBean> list = itemList.subList(0, 3);
                        orderAdapter.addData(list);//为recyclerView注入数据
                        orderAdapter.notifyDataSetChanged();
                        iv_down.setVisibility(View.VISIBLE);
                    } else {
                        ll_showmore.setVisibility(View.VISIBLE);
                        tv_showmore.setText(getString(R.string.module_order_tv_more, itemNum));
                        orderAdapter.addData(itemList);//为recyclerView注入数据
                        iv_down.setVisibility(View.GONE);
                        orderAdapter.notifyDataSetChanged();
                    }

                    pointBalance = data.getPointBalance();
                    giftCardBalance = data.getGiftCardBalance();
                    giftCardSurplus.setText(getString(R.string.module_order_number_balance, giftCardBalance));
                    integralBalance.setText(getString(R.string.module_order_number_balance, pointBalance));
                    couponFee = data.getCouponFee();
                    itemTotalFee = data.getItemTotalFee();
                    amountGoods.setText(getString(R.string.module_order_number, "" + itemTotalFee));
                    // Setting freight is what lets refreshTotal work from now on.
                    freight = data.getFreight();
                    transportationExpense.setText(getString(R.string.module_order_number_add_name, PriceFormatUtil.format(freight)));
                    promotionActivity.setText(getString(R.string.module_order_number_subtract_name, PriceFormatUtil.format(data.getSalePromotionFee())));
                    voucherDeduction.setText(getString(R.string.module_order_number_subtract_name, PriceFormatUtil.format(couponFee)));
                    giftCardFee = data.getGiftCardFee();
                    giftCardDeduction.setText(getString(R.string.module_order_number_subtract_name, PriceFormatUtil.format(giftCardFee)));
                    pointDeductibleFee = data.getPointDeductibleFee();
                    pointsDeduction.setText(getString(R.string.module_order_number_subtract_name, PriceFormatUtil.format(pointDeductibleFee)));
                    priceDifference.setText(getString(R.string.module_order_number_add_name, PriceFormatUtil.format(data.getDisparityPrice())));
                    needPayFee = data.getNeedPayFee();
                    // The first total shown is the server's needPayFee, before any local deduction
                    // is applied.
                    orderTotal.setText(getString(R.string.module_order_number, needPayFee));

                    // Sign number returned by the quote, sent back unchanged with commitOrder.
                    submitSignNo = data.getSureSubmitSignNo();
                    pickUp = data.getPickUp();
                    // Runs after freight and needPayFee are set, because switchToStorePickup calls
                    // refreshTotal, which needs both values.
                    if (pickUp == 1) {
                        ll_show_zt.setVisibility(View.VISIBLE);
                        switchToStorePickup();
                    } else {
                        ll_show_zt.setVisibility(View.GONE);
                        fl_to_home.setEnabled(true);
                        fl_to_home.setClickable(true);
                    }
                }
            } else {
                ToastUtil.showError(this, balanceBean.desc);
            }
        }
    }

    private void showGiftItems(BalanceDataBean data) {
        if (data != null) {
            // Clears earlier rows so a repeated quote does not duplicate the gift lines.
            ll_gift_content.removeAllViews();
            List<GiveItemListBean> giveItemList = data.getGiveItemList();
            if (giveItemList != null && giveItemList.size() > 0) {
                ll_gift_content.setVisibility(View.VISIBLE);
                for (int i = 0; i < giveItemList.size(); i++) {
                    View view = View.inflate(this, R.layout.module_gift_item, null);
                    TextView tv_gift_name = (TextView) view.findViewById(R.id.tv_gift_name);
                    TextView tv_gift_count = (TextView) view.findViewById(R.id.tv_gift_count);
                    tv_gift_name.setText(giveItemList.get(i).getItemTitle());
                    tv_gift_count.setText("x" + giveItemList.get(i).getGiveNumber());
                    // Copied into a final local so each row's listener opens its own product.
                    final String giveItemCode = giveItemList.get(i).getGiveItemCode();
                    ll_gift_content.addView(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ProductDetailActivity.class);
                            intent.putExtra("EXTRA_ITEM_CODE", giveItemCode);
                            context.startActivity(intent);
                        }
                    });
                }
            } else {
                ll_gift_content.setVisibility(View.GONE);
            }
        }
    }

    private void showIdCardDialog() {
        // Prefills the dialog with the receiver's name. On confirm, the ID card is saved for the
        // current addressId with the extra "oderIdCard".
        idCardDialog = SelectIdCardDialog.newInstance(receiverName);
        idCardDialog.show(OrderSettlementPageActivity.this.getSupportFragmentManager(), "test");
        idCardDialog.setOnIdCardConfirmListener(new SelectIdCardDialog.OnIdCardConfirmListener() {
            @Override
            public void onConfirm(String idCard) {
                showLoading();
                AddressApi.getInstance().updateIdCard(addressId, idCard, "oderIdCard");
            }
        });
    }

    public void onEventMainThread(BaseResponse bean) {
        hideLoading();
        // hideLoading runs for every BaseResponse, but only replies carrying the "oderIdCard"
        // extra are handled further.
        if (bean != null && "oderIdCard".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                ToastUtil.show(this, bean.desc);
                if (idCardDialog != null) {
                    // Only the dialog is dismissed. The order is not submitted again until the
                    // user taps commit.
                    idCardDialog.dismiss();
                }
            } else {
                ToastUtil.show(this, bean.desc);
            }
        }
    }

    public void onEventMainThread(CommitOrderBean commitOrderBean) {
        hideLoading();
        if (commitOrderBean != null) {
            if (commitOrderBean.isSuccessCode()) {
                if (commitOrderBean.getData() != null) {
                    CommitOrderDataBean data = commitOrderBean.getData();
                    // With money still owed, COD goes to the order list at index 2 and ONLINE goes
                    // to pay type selection with the order number. With nothing owed, the pay
                    // result screen opens directly.
                    if (data.getNeedPayMoney() > 0) { //物品需要花钱买 支付跳转
                        if (payType == "COD") {
                            Intent onDeliveryIntent = new Intent(this, MyOrderActivity.class);
                            onDeliveryIntent.putExtra("index", 2);
                            startActivity(onDeliveryIntent);
                            finish();
                        } else if (payType == "ONLINE") {
                            Intent inlineIntent = new Intent(this, PayTypeSelectActivity.class);
                            inlineIntent.putExtra("ORDER_NO", commitOrderBean.getData().getOrderNo());
                            inlineIntent.putExtra("from", "product_order");
                            startActivity(inlineIntent);
                            finish();
                        }
                    } else {  //无需支付 直接跳转支付结果
                        Intent intent = new Intent(this, PayResultActivity.class);
                        intent.putExtra("EXTRA_FROM", "EXTRA_PAY_SUCCESS");
                        if (payType == "COD") {
                            intent.putExtra("type", "COD");
                        }
                        startActivity(intent);
                        finish();
                    }
                }
            } else {
                // Error code 16304 opens the ID-card dialog instead of showing the server's
                // message.
                if (commitOrderBean.code == 16304) {
                    showIdCardDialog();
                } else {
                    ToastUtil.showError(this, commitOrderBean.desc);
                }
            }
        }
    }

    private void showUserAddress(BalanceDataBean data) {
        // A null default address shows the empty-address prompt and hides both the home and store
        // address blocks.
        if (data != null) {
            userAddress = data.getUserAddress();
            if (userAddress != null) {
                homeAddress.setVisibility(View.VISIBLE);
                emptyAddress.setVisibility(View.GONE);
                storesAddress.setVisibility(View.GONE);
                receiverPhone = userAddress.getReceiverPhone();
                // The default address ID becomes the one sent with dates requests and with the
                // order.
                addressId = userAddress.getAddressId();
                String latitude = userAddress.getLatitude();
                String longitude = userAddress.getLongitude();
                isDefault = userAddress.getIsdefault();
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    queryStoresByLocation(latitude, longitude);
                }
                if (!TextUtils.isEmpty(userAddress.getReceiverName())) {
                    recipientsName.setText(userAddress.getReceiverName());
                }
                if (!TextUtils.isEmpty(receiverPhone)) {
                    // Shown through PhoneUtil.formatPhone rather than as the raw number.
                    String phone = PhoneUtil.formatPhone(receiverPhone);
                    recipientsPhone.setText(phone);
                }
                if (!TextUtils.isEmpty(userAddress.getReceiveProvince())) {
                    receiveProvince = userAddress.getReceiveProvince();
                } else {
                    receiveProvince = "";
                }
                if (!TextUtils.isEmpty(userAddress.getReceiveCity())) {
                    receiveCity = userAddress.getReceiveCity();
                } else {
                    receiveCity = "";
                }
                // District, street and mark are overwritten only when non-empty, so an empty value
                // keeps the earlier one. District starts as an empty string.
                if (!TextUtils.isEmpty(userAddress.getReceiveDistrict())) {
                    receiveDistrict = userAddress.getReceiveDistrict();
                }
                if (!TextUtils.isEmpty(userAddress.getReceiverAddress())) {
                    receiverAddress = userAddress.getReceiverAddress();
                }
                if (!TextUtils.isEmpty(userAddress.getMarkAddress())) {
                    markAddress = userAddress.getMarkAddress();
                }

                recipientsAddress.setText(receiveProvince + receiveCity + (receiveDistrict == null ? "" : receiveDistrict) + (markAddress == null ? "" : markAddress) + receiverAddress);
            } else {
                homeAddress.setVisibility(View.GONE);
                storesAddress.setVisibility(View.GONE);
                emptyAddress.setVisibility(View.VISIBLE);
            }
        }
    }
}
