/*
 * Lets the user pick one of their bound cars, look up that car's current parking charge,
 * optionally apply a parking coupon, and create a payment order that leads to the pay-type screen.
 * Requests go out through UserApi, and results come back as beans on the event bus registered in
 * onCreate. Each onEventMainThread overload handles one response type, and most of them filter on
 * the response's extra tag. Shared fields carry state between these callbacks: selectedCarNumber
 * from the list click, needPayFee from the payment query, and couponCode and couponAmount from the
 * coupon event. updateLastPay combines the last three.
 */
package com.calrorix.liqws.template.parkpayment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.utils.DateFormatUtils;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.RecyclerItemEvents;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.utils.EventBusUtils;
import com.dranerel.lib.net.api.user.UserApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.my.BindCarListBean;
import com.calrorix.liqws.template.bean.my.ParkPaymentInfoBean;
import com.calrorix.liqws.template.bean.my.ParkPaymentOrderBean;
import com.calrorix.liqws.template.bean.my.ParkPaymentResult;
import com.calrorix.liqws.template.parkpayment.adapter.CarListAdapter;
import com.calrorix.liqws.template.parkpayment.event.CouponSelectEvent;
import com.calrorix.liqws.template.pay.PayTypeSelectActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 停车页面
 */
public class ParkingPaymentActivity extends ApActivity {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_common_name)
    TextView name;
    @BindView(R.id.rv_product_list) // 车牌列表
    RecyclerView recycleView;
    @BindView(R.id.tv_car_manager) // 车辆管理
    TextView tv_car_manager;
    @BindView(R.id.tv_payment_records) // 缴费记录
    TextView tv_payment_records;
    @BindView(R.id.tv_help_center)
    TextView tv_help_center;
    @BindView(R.id.tv_last_pay)
    TextView tv_last_pay;  // 还需支付

    @BindView(R.id.rl_payment_info)
    RelativeLayout rl_payment_info;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.rl_use_coupon)
    RelativeLayout rl_use_coupon;
    @BindView(R.id.rl_pay)
    RelativeLayout rl_pay;
    @BindView(R.id.tv_use_coupon)
    TextView tv_use_coupon;
    @BindView(R.id.tv_parking_coupon) // 选择停车优惠券
            TextView tv_parking_coupon;
    @BindView(R.id.tv_choose)
    TextView tv_choose;

    /**
     * 停车优惠券的使用标记,0为已选择优惠券,1为未选择,默认是1
     */
    private int couponUsed = 1;

    /**
     * 列表页数,默认给的是第一页
     */
    private int pageIndex = 1;

    /**
     * 车牌号
     */
    private String carNumber;
    /**
     * Replaced by the list from each successful car-list response.
     */
    private List<BindCarListBean.DataBean> carList = new ArrayList<>();
    private CarListAdapter carListAdapter;

    /**
     * 选中的车牌号
     */
    private String selectedCarNumber;

    /**
     * 选中车号的数组下标,默认是沒有车的
     */
    private int selectedPosition = -1;

    /**
     * 选中优惠券的code
     */
    private String couponCode;
    /**
     * 选中优惠券的价格
     */
    private BigDecimal couponAmount;

    /**
     * 停车所需要付的钱
     */
    private BigDecimal needPayFee;

    @BindView(R.id.tv_need_pay)
    TextView tv_need_pay;// 需要支付
    @BindView(R.id.tv_entry_time)
    TextView tv_entry_time;//入场时间
    @BindView(R.id.tv_charge_amount)
    TextView tv_charge_amount;//收费金额
    @BindView(R.id.tv_stop_time)
    TextView tv_stop_time;//停车时间

    /**
     * 积分抵扣的值
     */
    private BigDecimal pointBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_parking_payment);
        ButterKnife.bind(this);
        EventBusUtils.register(this);
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The car list is requested again each time the screen comes back into view, including
        // after returning from car management.
        loadCarList(); // 查询车辆列表
    }

    /**
     * 拿到车牌号的列表
     */
    private void loadCarList() {
        showLoading();
        // The BindCarListBean handler accepts only responses whose extra equals this "carListInfo"
        // tag.
        UserApi.getInstance().getCarList("carListInfo");

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL); //横向排列
        recycleView.setLayoutManager(manager);
        // A new adapter replaces the old one on every call; it starts from the current carList and
        // selectedPosition, and the response handler fills it later.
        carListAdapter = new CarListAdapter(this, R.layout.module_recycle_item_car_list, carList, selectedPosition);
        recycleView.setAdapter(carListAdapter);
        carListAdapter.setOnItemClickListener(new RecyclerItemEvents.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder bb, Object o, int position) {
                // 这里记录当前选择车辆的信息
                selectedPosition = position;
                // Reads from the adapter's own data, so the position must index the list the
                // adapter currently shows.
                selectedCarNumber = carListAdapter.getDatas().get(selectedPosition).getCarnumber();
                int memberId = carListAdapter.getDatas().get(selectedPosition).getId();

                queryCarPayment(selectedCarNumber, memberId);
                carListAdapter.setSelectedPosition(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder bb, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * 查询停车信息
     *
     * @param number   车牌号
     * @param memberId 车辆的id
     */
    private void queryCarPayment(String number, int memberId) {
        showLoading();
        // The plate number and two empty strings go out with the tag "parkPayment", which the
        // ParkPaymentInfoBean handler requires on the response's extra.
        UserApi.getInstance().queryParkPaymentInfo(number, "", "", "parkPayment");
    }

    private void initTitle() {
        name.setText(getString(R.string.module_parking_payment));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register call in onCreate, so no further events reach a
        // destroyed activity.
        EventBusUtils.unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_car_manager, R.id.tv_parking_coupon, R.id.tv_payment_records, R.id.tv_help_center, R.id.rl_use_coupon})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                ParkingPaymentActivity.this.finish();
                break;
            }
            case R.id.tv_car_manager: {
                Intent carManager = new Intent(ParkingPaymentActivity.this, VehicleManagementActivity.class);
                startActivity(carManager);
                break;
            }
            case R.id.tv_parking_coupon: {
                Intent parkPaymentCoupon = new Intent(ParkingPaymentActivity.this, ParkPaymentCouponActivity.class);
                // This entry opens the same coupon list as rl_use_coupon below, but with a
                // different "type" value and without request code 100.
                parkPaymentCoupon.putExtra("type", "test");
                startActivity(parkPaymentCoupon);
                break;

            }
            case R.id.tv_payment_records: {
                Intent paymentRecord = new Intent(ParkingPaymentActivity.this, ParkingRecordActivity.class);
                // Null when no car has been chosen yet.
                paymentRecord.putExtra("car_number", selectedCarNumber);
                startActivity(paymentRecord);
                break;
            }
            case R.id.tv_help_center: {
                Intent helpCenter = new Intent(ParkingPaymentActivity.this, ParkingHelpActivity.class);
                startActivity(helpCenter);
                break;
            }
            case R.id.rl_use_coupon:{ // 选择停车优惠券
                Intent useCoupon = new Intent(ParkingPaymentActivity.this, ParkPaymentCouponActivity.class);
                useCoupon.putExtra("type", "parkType");// 去选择优惠券的界面
                startActivityForResult(useCoupon, 100);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 选择优惠券之后的回调
     *
     * @param bean
     */
    public void onEventMainThread(CouponSelectEvent bean) {
        hideLoading();
        couponCode = bean.getCouponCode(); // 选中优惠券的code
        // A non-empty code means a coupon was chosen, so its amount is shown and subtracted from
        // the fee. An empty or null code clears the coupon and shows the full fee again, if a fee
        // has already been queried.
        if (!TextUtils.isEmpty(couponCode)) { // 选中之后的优惠券
            couponAmount = bean.getCouponAmount(); // 优惠券的价格
            tv_use_coupon.setText(couponAmount + "");
            tv_choose.setVisibility(View.VISIBLE);
            couponUsed = 0;// 使用新的停车优惠券
            updateLastPay(); // 最新的支付价钱
        } else { // 无优惠券
            tv_use_coupon.setText("");
            tv_choose.setVisibility(View.GONE);
            couponUsed = 1; // 停车优惠券
            // needPayFee is still null before the first successful payment query, so there is
            // nothing to restore.
            if (needPayFee != null) { // 恢复未用券的价钱
                tv_last_pay.setText(needPayFee + "");
            }
        }

    }

    /**
     * 使用停车劵之后调用这里
     */
    private void updateLastPay() { // 更新最新支付的条目
        // Starts from the queried fee; with no coupon or no fee nothing is written, and the label
        // keeps whatever the caller set.
        BigDecimal lastNeedPay = new BigDecimal(0);
        lastNeedPay = needPayFee;

        if (!TextUtils.isEmpty(couponCode) && needPayFee != null) {//已选择优惠券,且已查到停车费用
            BigDecimal useCouponFee;
            // 比较优惠券和需要支付的停车费用
            if (couponAmount.compareTo(needPayFee) == -1) { // 前一个数字小于后者,返回-1;优惠券的金额小于需要支付的金额,调用couponAmount
                useCouponFee = couponAmount;// 用优惠券里的数字

            } else {// 大于等于停车的金额,就返回停车的费用
                useCouponFee = needPayFee;// 用停车的费用
            }
            // 最新的支付费用=停车的费用-优惠的费用
            lastNeedPay = lastNeedPay.subtract(useCouponFee);
            tv_last_pay.setText(lastNeedPay + "");
        }

    }

    public void onEventMainThread(ParkPaymentResult bean) {
        // A successful payment hides the pay bar and shows the header area; a failure shows the
        // pay bar again.
        if (bean.isSuccess) {
            rl_pay.setVisibility(View.GONE);
            rl_head.setVisibility(View.VISIBLE);
        } else {
            rl_pay.setVisibility(View.VISIBLE);
            rl_head.setVisibility(View.GONE);
        }
    }

    /**
     * 点击支付停车费用之后的下单回调
     *
     * @param bean
     */
    public void onEventMainThread(ParkPaymentOrderBean bean) {
        hideLoading();
        // Unlike the other response handlers, this one does not check extra, so any
        // ParkPaymentOrderBean posted on the bus is handled here.
        if (bean != null) {
            if (bean.isSuccessCode()) {
                ParkPaymentOrderBean.DataBean dataBean = bean.getData();
                if (dataBean != null) {
                    // This local float shadows the needPayFee field, which stays unchanged.
                    float needPayFee = dataBean.getNeedPayFee();
                    if (needPayFee > 0) { // 跳转到支付的界面
                        Intent orderPay = new Intent(ParkingPaymentActivity.this, PayTypeSelectActivity.class);
                        orderPay.putExtra("ORDER_NO", dataBean.getOrderNo()); // 停车的订单号
                        orderPay.putExtra("price", String.valueOf(dataBean.getNeedPayFee())); // 停车的支付费用
                        orderPay.putExtra("from", "carpark_order"); // 停车的订单
                        startActivity(orderPay);
                        // Closing here leaves the pay screen in place of this one.
                        finish();
                    } else {// needPayFee=0
                        ToastUtil.show(this, "");
                        // With nothing to pay, the view falls back to the header layout.
                        rl_payment_info.setVisibility(View.GONE); // 还是切换到没有车牌的状态
                        rl_head.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ToastUtil.show(this, bean.desc);
            }
        }
    }

    /**
     * 查询停车信息的回调
     *
     * @param bean ParkPaymentInfoBean
     */
    public void onEventMainThread(ParkPaymentInfoBean bean) {
        hideLoading();
        // Responses tagged for other requests are ignored, but the loading indicator above is
        // still cleared.
        if (bean != null && "parkPayment".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                ParkPaymentInfoBean.DataBean dataBean = bean.getData();
                // A successful reply without data means there is no current charge, so the header
                // replaces the payment panel.
                if (dataBean != null) {
                    rl_head.setVisibility(View.GONE);
                    rl_payment_info.setVisibility(View.VISIBLE);
                    showPaymentInfo(dataBean);
                } else {
                    rl_payment_info.setVisibility(View.GONE);
                    rl_head.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtil.show(this, bean.desc);
            }
        }
    }

    /**
     * 显示停车信息
     *
     * @param bean
     */
    private void showPaymentInfo(ParkPaymentInfoBean.DataBean bean) {
        long entryTime = bean.getEntranceTime();//入场时间
        long stopTime = bean.getParkTime(); //停车时间
        BigDecimal chargeAmount = bean.getPayMoney();//收费金额
        // Stored for updateLastPay and for the coupon handler, which both recompute the amount
        // shown in tv_last_pay.
        needPayFee = bean.getNeedPayFee(); // 需要支付的停车费用
        pointBalance = bean.getPointBalance();//积分抵扣

        tv_entry_time.setText(DateFormatUtils.format(entryTime, DateFormatUtils.DateFormatType.YYYY_MM_dd_HH_mm_ss));
        // Zero amounts leave whatever text the label already has.
        if (!needPayFee.equals(BigDecimal.ZERO)) {// 不是0的时候
            tv_need_pay.setText(needPayFee + "");
        }
        if (!chargeAmount.equals(BigDecimal.ZERO)) {// 不是0的时候
            tv_charge_amount.setText(chargeAmount + "");
        }

        // The cast keeps only the low 32 bits of the park time before formatting.
        String stopTimeText = DateFormatUtils.formatDuration((int) stopTime);
        if (!TextUtils.isEmpty(stopTimeText)) {
            tv_stop_time.setText(stopTimeText);
        }

        tv_last_pay.setText(needPayFee + "");
        // Applies any coupon chosen before this query; without one, the undiscounted fee written
        // just above stays.
        updateLastPay(); // 已选择优惠券时减去优惠

        //点击支付按钮创建停车订单
        rl_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                UserApi.getInstance().createParkPaymentOrder(selectedCarNumber, couponCode, "1", "toPay");
            }
        });
    }

    /**
     * 车牌列表的
     *
     * @param bean BindCarListBean
     */
    public void onEventMainThread(BindCarListBean bean) {
        hideLoading();
        if (bean != null && "carListInfo".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                // Clearing first keeps a reload from appending duplicates; an empty or null list
                // leaves the adapter empty.
                carListAdapter.clear(); //先清空
                carList = bean.getData();
                if (carList != null && carList.size() > 0) {
                    carListAdapter.addAll(carList);
                    carListAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
