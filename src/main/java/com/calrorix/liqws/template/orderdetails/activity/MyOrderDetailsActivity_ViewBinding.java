/*
 * Connects the views of an order-details screen to fields on a MyOrderDetailsActivity and sends
 * taps on eleven clickable views to that activity's single OnClick method. The constructor looks
 * up each view by resource id under a root view, checks its type, and stores it in the matching
 * activity field. Each clickable view is also held in a field of this class, so unbind can detach
 * its listener after the activity's fields have been nulled. The target field doubles as the bound
 * flag: the constructor sets it and unbind clears it first, so a second unbind throws. Both entry
 * points are marked for the UI thread, and unbind expects a finished construction because it
 * dereferences every stored clickable view.
 */
package com.calrorix.liqws.template.orderdetails.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

public class MyOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose view fields are filled in. It is non-null from construction until the start
     * of unbind, and that null check is the only guard against tearing down twice.
     */
    private MyOrderDetailsActivity target;

    /**
     * Held separately from target.back because unbind nulls the activity's fields before it
     * removes listeners, and still needs this reference to detach the click handler.
     */
    private View backView;

    /**
     * Like backView, each of the following View fields keeps one clickable view whose listener
     * unbind must remove. With backView there are eleven, matching the eleven setOnClickListener
     * calls in the constructor.
     */
    private View copyOrderView;

    private View commitOrderView;

    private View buyAgainView;

    private View confirmGoodsView;

    private View cancelOrderView;

    private View payDifferenceView;

    private View orderFreightView;

    private View afterSalesView;

    private View checkLogisticsView;

    private View cancelPayView;

    @UiThread
    public MyOrderDetailsActivity_ViewBinding(MyOrderDetailsActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole activity
        // window. The activity's content view must already be set, or the first required lookup
        // fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderDetailsActivity_ViewBinding(final MyOrderDetailsActivity target, View source) {
        // Stored before any lookup so the binding is marked live. If a lookup below throws,
        // construction aborts and no Unbinder is returned to call unbind on.
        this.target = target;

        // Reusable holder for the raw view of each clickable element, reassigned before each
        // castView and listener setup.
        View view;
        // The description string names both the field and the handler method. ButterKnife uses it
        // only in the IllegalStateException it throws when no view with this id exists under
        // source.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'OnClick'");
        // castView checks that the found view really is an ImageView and throws with the field
        // name if the layout declares a different type, so a mismatch surfaces here rather than
        // later as a ClassCastException.
        target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
        backView = view;
        // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself
        // on a posted callback, so a fast double tap, even across two different bound views,
        // reaches OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eleven listeners call the same method with the clicked view, so OnClick must
                // branch on p0's id; adding a clickable view means adding its case there.
                target.OnClick(p0);
            }
        });
        // Views that only display data use the combined find-and-cast call and are not kept in
        // this class, because they have no listener to remove in unbind.
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'name'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_details, "field 'recyclerView'", RecyclerView.class);
        target.showQR = Utils.findRequiredViewAsType(source, R.id.ll_show_qr, "field 'showQR'", LinearLayout.class);
        target.showQrCode = Utils.findRequiredViewAsType(source, R.id.iv_show_qr, "field 'showQrCode'", ImageView.class);
        target.cancelOrderLL = Utils.findRequiredViewAsType(source, R.id.ll_cancel_order, "field 'cancelOrderLL'", LinearLayout.class);
        target.ll_details_to_store = Utils.findRequiredViewAsType(source, R.id.ll_details_to_store, "field 'll_details_to_store'", LinearLayout.class);
        target.storeName = Utils.findRequiredViewAsType(source, R.id.tv_order_to_store_name, "field 'storeName'", TextView.class);
        target.storePhone = Utils.findRequiredViewAsType(source, R.id.tv_order_tv_order_store_phone, "field 'storePhone'", TextView.class);
        target.deliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_delivery_address, "field 'deliveryAddress'", TextView.class);
        target.businessHours = Utils.findRequiredViewAsType(source, R.id.tv_order_business_hours, "field 'businessHours'", TextView.class);
        target.ll_order_date_show = Utils.findRequiredViewAsType(source, R.id.ll_order_date_show, "field 'll_order_date_show'", LinearLayout.class);
        target.ll_take_their = Utils.findRequiredViewAsType(source, R.id.ll_take_their, "field 'll_take_their'", LinearLayout.class);
        target.ll_send_to_house = Utils.findRequiredViewAsType(source, R.id.ll_send_to_house, "field 'll_send_to_house'", LinearLayout.class);
        target.ll_delivery = Utils.findRequiredViewAsType(source, R.id.ll_delivery, "field 'll_delivery'", LinearLayout.class);
        target.ll_receive = Utils.findRequiredViewAsType(source, R.id.ll_receive, "field 'll_receive'", LinearLayout.class);
        target.toHome = Utils.findRequiredViewAsType(source, R.id.rl_to_home, "field 'toHome'", RelativeLayout.class);
        target.recipientsName = Utils.findRequiredViewAsType(source, R.id.tv_order_recipients_name, "field 'recipientsName'", TextView.class);
        target.recipientsPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_recipients_phone, "field 'recipientsPhone'", TextView.class);
        target.recipientsAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_recipients_address, "field 'recipientsAddress'", TextView.class);
        target.iv_address_img = Utils.findRequiredViewAsType(source, R.id.iv_address_img, "field 'iv_address_img'", ImageView.class);
        target.deliveryMethod = Utils.findRequiredViewAsType(source, R.id.tv_delivery_method, "field 'deliveryMethod'", TextView.class);
        target.orderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'orderNumber'", TextView.class);
        // Same pattern as the back view. The view goes to target.copyOrder, is remembered in
        // copyOrderView for unbind, and its taps route to OnClick.
        view = Utils.findRequiredView(source, R.id.tv_copy_order, "field 'copyOrder' and method 'OnClick'");
        target.copyOrder = Utils.castView(view, R.id.tv_copy_order, "field 'copyOrder'", TextView.class);
        copyOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.orderTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_order_total_num, "field 'orderTotalNum'", TextView.class);
        target.orderDetailsStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_details_status, "field 'orderDetailsStatus'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'orderTime'", TextView.class);
        target.payTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'payTime'", TextView.class);
        target.rl_details_pay_type = Utils.findRequiredViewAsType(source, R.id.rl_details_pay_type, "field 'rl_details_pay_type'", RelativeLayout.class);
        target.re_pay_time = Utils.findRequiredViewAsType(source, R.id.re_pay_time, "field 're_pay_time'", RelativeLayout.class);
        target.payType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'payType'", TextView.class);
        target.appointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'appointmentTime'", TextView.class);
        target.tv_appointment_time_name = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time_name, "field 'tv_appointment_time_name'", TextView.class);
        target.buyerMessage = Utils.findRequiredViewAsType(source, R.id.tv_buyer_message, "field 'buyerMessage'", TextView.class);
        target.orderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'orderPayTime'", TextView.class);
        target.amountGoods = Utils.findRequiredViewAsType(source, R.id.tv_amount_goods, "field 'amountGoods'", TextView.class);
        target.transportationExpense = Utils.findRequiredViewAsType(source, R.id.tv_transportation_expense, "field 'transportationExpense'", TextView.class);
        target.promotionActivity = Utils.findRequiredViewAsType(source, R.id.tv_promotion_activity, "field 'promotionActivity'", TextView.class);
        target.voucherDeduction = Utils.findRequiredViewAsType(source, R.id.tv_voucher_deduction, "field 'voucherDeduction'", TextView.class);
        target.giftCardDeduction = Utils.findRequiredViewAsType(source, R.id.tv_gift_card_deduction, "field 'giftCardDeduction'", TextView.class);
        target.pointsDeduction = Utils.findRequiredViewAsType(source, R.id.tv_points_deduction, "field 'pointsDeduction'", TextView.class);
        target.priceDifference = Utils.findRequiredViewAsType(source, R.id.tv_price_difference, "field 'priceDifference'", TextView.class);
        // Start of the action buttons. Each one follows the same four steps: find, cast to Button,
        // remember locally, attach a debouncing listener.
        view = Utils.findRequiredView(source, R.id.bt_commit_order, "field 'bt_commit_order' and method 'OnClick'");
        target.bt_commit_order = Utils.castView(view, R.id.bt_commit_order, "field 'bt_commit_order'", Button.class);
        commitOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_buy_again, "field 'bt_buy_again' and method 'OnClick'");
        target.bt_buy_again = Utils.castView(view, R.id.bt_buy_again, "field 'bt_buy_again'", Button.class);
        buyAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_confirm_goods, "field 'bt_confirm_goods' and method 'OnClick'");
        target.bt_confirm_goods = Utils.castView(view, R.id.bt_confirm_goods, "field 'bt_confirm_goods'", Button.class);
        confirmGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // A display-only total between the clickable buttons. The order of lookups has no effect
        // on the result, since each call is independent of the others.
        target.tv_order_details_total = Utils.findRequiredViewAsType(source, R.id.tv_order_details_total, "field 'tv_order_details_total'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_cancel_order, "field 'bt_cancel_order' and method 'OnClick'");
        target.bt_cancel_order = Utils.castView(view, R.id.bt_cancel_order, "field 'bt_cancel_order'", Button.class);
        cancelOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tv_invoice_type = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tv_invoice_type'", TextView.class);
        // Clickable ImageView rather than Button, so the cast type differs while the wiring is
        // identical. If the layout turns this into another widget type, the class argument here
        // must change to match.
        view = Utils.findRequiredView(source, R.id.iv_pay_difference, "field 'iv_pay_difference' and method 'OnClick'");
        target.iv_pay_difference = Utils.castView(view, R.id.iv_pay_difference, "field 'iv_pay_difference'", ImageView.class);
        payDifferenceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_order_freight, "field 'iv_order_freight' and method 'OnClick'");
        target.iv_order_freight = Utils.castView(view, R.id.iv_order_freight, "field 'iv_order_freight'", ImageView.class);
        orderFreightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_after_sales, "field 'bt_after_sales' and method 'OnClick'");
        target.bt_after_sales = Utils.castView(view, R.id.bt_after_sales, "field 'bt_after_sales'", Button.class);
        afterSalesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_check_logistics, "field 'bt_check_logistics' and method 'OnClick'");
        target.bt_check_logistics = Utils.castView(view, R.id.bt_check_logistics, "field 'bt_check_logistics'", Button.class);
        checkLogisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Last clickable view. Its reference in cancelPayView is the final one unbind detaches.
        view = Utils.findRequiredView(source, R.id.bt_cancel_pay, "field 'bt_cancel_pay' and method 'OnClick'");
        target.bt_cancel_pay = Utils.castView(view, R.id.bt_cancel_pay, "field 'bt_cancel_pay'", Button.class);
        cancelPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The remaining display-only lookups are still required. A layout without any of these ids
        // throws at construction even though nothing here reacts to them.
        target.re_time = Utils.findRequiredViewAsType(source, R.id.re_time, "field 're_time'", RelativeLayout.class);
        target.tv_pickCode = Utils.findRequiredViewAsType(source, R.id.tv_pickCode, "field 'tv_pickCode'", TextView.class);
        target.rl_invoice_type = Utils.findRequiredViewAsType(source, R.id.rl_invoice_type, "field 'rl_invoice_type'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local because the field is cleared two lines below, and the local is what
        // the field-nulling statements use.
        MyOrderDetailsActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching fields on an
        // activity that has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other teardown, so even if a later step threw, a repeated unbind
        // would still hit the guard.
        this.target = null;

        // Nulling every activity field drops the activity's references to the view hierarchy. Any
        // activity code that reads these fields after unbind will see null and must check for it.
        target.back = null;
        target.name = null;
        target.recyclerView = null;
        target.showQR = null;
        target.showQrCode = null;
        target.cancelOrderLL = null;
        target.ll_details_to_store = null;
        target.storeName = null;
        target.storePhone = null;
        target.deliveryAddress = null;
        target.businessHours = null;
        target.ll_order_date_show = null;
        target.ll_take_their = null;
        target.ll_send_to_house = null;
        target.ll_delivery = null;
        target.ll_receive = null;
        target.toHome = null;
        target.recipientsName = null;
        target.recipientsPhone = null;
        target.recipientsAddress = null;
        target.iv_address_img = null;
        target.deliveryMethod = null;
        target.orderNumber = null;
        target.copyOrder = null;
        target.orderTotalNum = null;
        target.orderDetailsStatus = null;
        target.orderTime = null;
        target.payTime = null;
        target.rl_details_pay_type = null;
        target.re_pay_time = null;
        target.payType = null;
        target.appointmentTime = null;
        target.tv_appointment_time_name = null;
        target.buyerMessage = null;
        target.orderPayTime = null;
        target.amountGoods = null;
        target.transportationExpense = null;
        target.promotionActivity = null;
        target.voucherDeduction = null;
        target.giftCardDeduction = null;
        target.pointsDeduction = null;
        target.priceDifference = null;
        target.bt_commit_order = null;
        target.bt_buy_again = null;
        target.bt_confirm_goods = null;
        target.tv_order_details_total = null;
        target.bt_cancel_order = null;
        target.tv_invoice_type = null;
        target.iv_pay_difference = null;
        target.iv_order_freight = null;
        target.bt_after_sales = null;
        target.bt_check_logistics = null;
        target.bt_cancel_pay = null;
        target.re_time = null;
        target.tv_pickCode = null;
        target.rl_invoice_type = null;

        // Each anonymous listener captures target, so removing it cuts the link from the view back
        // to the activity. The local reference is then nulled so this binding keeps no views
        // either.
        backView.setOnClickListener(null);
        backView = null;
        copyOrderView.setOnClickListener(null);
        copyOrderView = null;
        commitOrderView.setOnClickListener(null);
        commitOrderView = null;
        buyAgainView.setOnClickListener(null);
        buyAgainView = null;
        confirmGoodsView.setOnClickListener(null);
        confirmGoodsView = null;
        cancelOrderView.setOnClickListener(null);
        cancelOrderView = null;
        payDifferenceView.setOnClickListener(null);
        payDifferenceView = null;
        orderFreightView.setOnClickListener(null);
        orderFreightView = null;
        afterSalesView.setOnClickListener(null);
        afterSalesView = null;
        checkLogisticsView.setOnClickListener(null);
        checkLogisticsView = null;
        // Every stored clickable view is dereferenced without a null check, which relies on the
        // constructor having finished and assigned all eleven.
        cancelPayView.setOnClickListener(null);
        cancelPayView = null;
    }
}
