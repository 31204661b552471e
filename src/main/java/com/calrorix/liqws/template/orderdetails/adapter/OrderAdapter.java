/*
 * Shows one order per row, with status-based buttons and a live payment countdown. Remaining pay
 * time arrives in seconds with each batch. keepDeadlines turns it into an absolute elapsedRealtime
 * deadline keyed by order number when data enters the adapter, so a later rebind shows the time
 * actually left instead of restarting. bindCountdown starts one timer per bound waiting-to-pay
 * row, keeps it on the view's tag and in timers, and cancels the previous one when the view is
 * reused. release cancels every timer and is meant for page teardown.
 */
package com.calrorix.liqws.template.orderdetails.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.utils.CountDownUtil;
import com.dranerel.commonbusinesslib.utils.PriceUtil;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.orderdetails.OrderDetailListBean;
import com.calrorix.liqws.template.bean.orderstatus.OrderListBean;
import com.calrorix.liqws.template.orderdetails.activity.CancelOrderActivity;
import com.calrorix.liqws.template.orderdetails.activity.MyOrderDetailsActivity;
import com.calrorix.liqws.template.pay.PayTypeSelectActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表（全部、待支付、待收货、已完成、已取消）的一行：门店、状态、商品、件数与金额，
 * 待支付的剩余时间，以及按状态显示的按钮（去支付、取消订单、再次购买、同意或拒绝代提货）。
 * 点一行打开订单详情。再次购买把该单商品交给 OnJsonAcceptListener，代提货交给 OnTakeGoodsListener。
 */
public class OrderAdapter extends CommonAdapter<OrderListBean> {

    /**
     * Receives the items to buy again, built by toCartItems as objects with itemCode and buyNum.
     */
    public interface OnJsonAcceptListener {
        void onAccept(JSONArray jsonArray);
    }

    /**
     * The agree button passes approve true with an empty desc. Refuse passes false with the
     * refusal text from resources.
     */
    public interface OnTakeGoodsListener {
        void onTakeGoods(String pickupNo, String grantCode, boolean approve, String desc);
    }

    private OnJsonAcceptListener jsonAcceptListener;
    private OnTakeGoodsListener takeGoodsListener;
    /** 待支付订单的截止时刻（elapsedRealtime），按订单号；列表到达时由剩余秒数算出 */
    private final Map<String, Long> payDeadlines = new HashMap<>();
    /**
     * Every timer started by bindCountdown and not yet replaced, so release can also stop timers
     * of rows scrolled off screen.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();

    public OrderAdapter(Context context, int layoutId, List<OrderListBean> datas) {
        // The list is copied so that later adds and clears leave the caller's list alone. A null
        // list is passed to the base class as null. keepDeadlines then reads the base class's
        // datas, which is the copy.
        super(context, layoutId, datas == null ? null : new ArrayList<>(datas));
        keepDeadlines(this.datas);
    }

    public void setOnJsonAcceptListener(OnJsonAcceptListener listener) {
        this.jsonAcceptListener = listener;
    }

    public void setOnTakeGoodsListener(OnTakeGoodsListener listener) {
        this.takeGoodsListener = listener;
    }

    public void addData(List<OrderListBean> list) {
        // Deadlines are recorded before the rows are added, so the first bind of a new row already
        // finds its deadline.
        keepDeadlines(list);
        addAll(list);
    }

    public void clearData() {
        clear();
    }

    public int getDataCount() {
        return datas.size();
    }

    /** 页面销毁时停掉各行的倒计时 */
    public void release() {
        // Cancelling stops later onTick or onFinish calls from writing into views.
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        timers.clear();
    }

    private void keepDeadlines(List<OrderListBean> list) {
        if (list == null) {
            return;
        }
        for (OrderListBean order : list) {
            // Only WAITPAY orders with a non-empty remaining time get a deadline. Entries for
            // other orders are left as they are, and bindCountdown ignores them because it also
            // checks the status.
            if ("WAITPAY".equals(order.getOrderStatus()) && !TextUtils.isEmpty(order.getRemainSeconds())) {
                try {
                    long seconds = Long.parseLong(order.getRemainSeconds().trim());
                    // Example: " 90 " trims to 90. At elapsedRealtime 1,000,000 ms the deadline
                    // becomes 1,090,000 ms. The same order arriving again overwrites the deadline
                    // with a fresh value. elapsedRealtime keeps counting through sleep and ignores
                    // wall-clock changes.
                    payDeadlines.put(order.getOrderNo(), SystemClock.elapsedRealtime() + seconds * 1000);
                } catch (NumberFormatException e) {
                    // An unparsable value removes any earlier deadline for that order, so no
                    // countdown shows for it.
                    payDeadlines.remove(order.getOrderNo());
                }
            }
        }
    }

    @Override
    protected void convert(ViewHolder holder, final OrderListBean item, int position) {
        final String status = item.getOrderStatus();
        holder.setText(R.id.tv_order_store, item.getStoreName() == null ? "" : item.getStoreName());
        holder.setText(R.id.tv_order_status, item.getAppOrderStatus() == null ? "" : item.getAppOrderStatus());
        List<OrderDetailListBean> details = item.getDetailList();
        // Only the first detail's title is shown. A null or empty detail list shows empty text.
        holder.setText(R.id.tv_order_goods, details != null && details.size() > 0 && details.get(0).getItemTitle() != null
                ? details.get(0).getItemTitle() : "");
        holder.setText(R.id.tv_order_count, context.getString(R.string.order_list_count, item.getTotalCount()));
        holder.setText(R.id.tv_order_money, "￥" + PriceUtil.formatPrice(item.getPayMoney()));

        boolean waitPay = "WAITPAY".equals(status);
        bindCountdown(holder, item, waitPay);
        holder.setVisible(R.id.bt_order_pay, waitPay);
        holder.setVisible(R.id.bt_order_cancel, waitPay);
        // Buy again shows for FINISH, CANCLE and CLOSE orders.
        holder.setVisible(R.id.bt_order_buy_again, "FINISH".equals(status) || "CANCLE".equals(status) || "CLOSE".equals(status));
        // The pickup agree and refuse buttons need both a pickup number and a grant code that are
        // non-empty, whatever the order status.
        boolean pickupRequest = !TextUtils.isEmpty(item.getPickupNo()) && !TextUtils.isEmpty(item.getGrantCode());
        holder.setVisible(R.id.bt_take_goods_agree, pickupRequest);
        holder.setVisible(R.id.bt_take_goods_refuse, pickupRequest);

        // Listeners are set on every bind because a holder may be reused for another order. Each
        // closure captures this bind's item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyOrderDetailsActivity.class);
                intent.putExtra("extra_orderno", item.getOrderNo());
                context.startActivity(intent);
            }
        });
        holder.getView(R.id.bt_order_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PayTypeSelectActivity.class);
                intent.putExtra("ORDER_NO", item.getOrderNo());
                intent.putExtra(PayTypeSelectActivity.FROM_KEY, "product_order");
                context.startActivity(intent);
            }
        });
        holder.getView(R.id.bt_order_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CancelOrderActivity.class);
                intent.putExtra("order_no", item.getOrderNo());
                context.startActivity(intent);
            }
        });
        holder.getView(R.id.bt_order_buy_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jsonAcceptListener != null) {
                    jsonAcceptListener.onAccept(toCartItems(item.getDetailList()));
                }
            }
        });
        holder.getView(R.id.bt_take_goods_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (takeGoodsListener != null) {
                    takeGoodsListener.onTakeGoods(item.getPickupNo(), item.getGrantCode(), true, "");
                }
            }
        });
        holder.getView(R.id.bt_take_goods_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (takeGoodsListener != null) {
                    takeGoodsListener.onTakeGoods(item.getPickupNo(), item.getGrantCode(), false,
                            context.getString(R.string.order_take_goods_refuse));
                }
            }
        });
    }

    /** 待支付：显示剩余支付时间，每行一个倒计时，换绑时停掉旧的 */
    private void bindCountdown(ViewHolder holder, OrderListBean item, boolean waitPay) {
        final TextView countdown = holder.getView(R.id.tv_order_countdown);
        // The tag holds the timer from this view's previous bind. Cancelling it matters: otherwise
        // the old timer would keep writing an earlier order's time into the reused view.
        Object old = countdown.getTag();
        if (old instanceof CountDownTimer) {
            ((CountDownTimer) old).cancel();
            timers.remove(old);
            countdown.setTag(null);
        }
        Long deadline = payDeadlines.get(item.getOrderNo());
        // Example: deadline 1,090,000 and now 1,030,000 give left = 60,000 ms. A missing deadline
        // counts as 0, so the countdown is hidden, as it is when the order is not waiting to pay
        // or time has run out.
        long left = deadline == null ? 0 : deadline - SystemClock.elapsedRealtime();
        if (!waitPay || left <= 0) {
            countdown.setVisibility(View.GONE);
            return;
        }
        countdown.setVisibility(View.VISIBLE);
        // The timer runs only for the time left. CountDownUtil supplies the formatted timeText,
        // which is placed into order_list_pay_left.
        CountDownTimer timer = CountDownUtil.getInstance().create(left, new CountDownUtil.OnCountDownListener() {
            @Override
            public void onTick(long millisUntilFinished, String timeText) {
                countdown.setText(context.getString(R.string.order_list_pay_left, timeText));
            }

            @Override
            public void onFinish() {
                // After time runs out, the row shows the timeout text. The pay and cancel buttons
                // stay visible until the list is rebound with a new status.
                countdown.setText(R.string.order_list_pay_timeout);
            }
        });
        // The tag links the timer to the view so the next bind of this view can find and cancel
        // it.
        countdown.setTag(timer);
        timers.add(timer);
        timer.start();
    }

    /** 再次购买的商品：{itemCode, buyNum}，已下架或停售的不放 */
    private static JSONArray toCartItems(List<OrderDetailListBean> details) {
        JSONArray items = new JSONArray();
        if (details == null) {
            return items;
        }
        for (OrderDetailListBean detail : details) {
            // Excluded items are skipped. The rest are added in detail order.
            if (detail.getPutAway() == 1 || detail.getSaleStatus() == 0) {
                continue;
            }
            try {
                JSONObject item = new JSONObject();
                item.put("itemCode", detail.getItemCode());
                item.put("buyNum", detail.getItemCount());
                items.put(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return items;
    }
}
