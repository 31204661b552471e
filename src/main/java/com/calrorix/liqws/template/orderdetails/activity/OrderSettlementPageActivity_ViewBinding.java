/*
 * Binds the order-settlement screen's views to fields of OrderSettlementPageActivity and sends
 * clicks on thirteen of them to the activity's single onClick(View). The constructor looks up each
 * view by resource id under a root view, casts it to the field's type and assigns it. For each
 * clickable view it also keeps the View in a private field so the listener can be removed later.
 * unbind() reverses this exactly once: it nulls every activity field, detaches each listener, and
 * throws if called again.
 */
package com.calrorix.liqws.template.orderdetails.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranerel.commonbusinesslib.widget.view.SwitchView;
import com.calrorix.liqws.R;

/**
 * Implements Butter Knife's Unbinder, so the activity can hold this object and release all
 * bindings with one unbind() call, usually when it is being destroyed.
 */
public class OrderSettlementPageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() treats null as "already unbound" and
   * throws.
   */
  private OrderSettlementPageActivity activity;

  /**
   * This and the following View fields exist only for views that got a click listener. unbind()
   * needs them to detach those listeners; views bound without a handler have no such field.
   */
  private View backView;

  private View emptyAddressView;

  private View homeAddressView;

  private View toHomeView;

  private View toStoresView;

  private View orderFreightView;

  private View bindMemberCardView;

  private View showMoreView;

  private View useCouponView;

  private View payDifferenceView;

  private View invoiceInformationView;

  private View selectDateView;

  private View commitOrderView;

  @UiThread
  public OrderSettlementPageActivity_ViewBinding(OrderSettlementPageActivity target) {
    // Uses the window's decor view as the search root so lookups cover the whole window. The
    // content layout must already be set before this runs, or the first required lookup throws
    // because its id is not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSettlementPageActivity_ViewBinding(final OrderSettlementPageActivity target,
      View source) {
    // Stored before any lookup, so a later unbind() can reach the target's fields.
    this.activity = target;

    // One local is reused for every clickable view: it is looked up, cast into the activity field,
    // saved in the matching private field, then given its listener.
    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent under source. So a layout missing any of these ids fails here at bind time, not later
    // with a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    // castView throws if the found view is not an ImageView. Changing the widget type in the
    // layout means changing the field type too.
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    // Saved so unbind() can clear the listener on this exact view, even after target.back has been
    // set to null.
    backView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until a posted re-enable
    // runs on the main thread. A quick double tap therefore reaches onClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed through unchanged. It is the only thing that tells onClick
        // which of the thirteen views fired.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views with
    // no handler, so no View reference is kept for them.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'title'", TextView.class);
    target.ll_show_zt = Utils.findRequiredViewAsType(source, R.id.ll_show_zt, "field 'll_show_zt'", LinearLayout.class);
    target.ll_send_type = Utils.findRequiredViewAsType(source, R.id.ll_send_type, "field 'll_send_type'", LinearLayout.class);
    target.ll_select_date = Utils.findRequiredViewAsType(source, R.id.ll_select_date, "field 'll_select_date'", LinearLayout.class);
    target.rl_pay_difference = Utils.findRequiredViewAsType(source, R.id.rl_pay_difference, "field 'rl_pay_difference'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_empty_address, "field 'emptyAddress' and method 'onClick'");
    // The cast is to LinearLayout whatever the id's prefix says, so the layout must declare
    // rl_empty_address as a LinearLayout or a subclass of it.
    target.emptyAddress = Utils.castView(view, R.id.rl_empty_address, "field 'emptyAddress'", LinearLayout.class);
    emptyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_to_home, "field 'homeAddress' and method 'onClick'");
    // This cast is to RelativeLayout, so rl_to_home must be a RelativeLayout in the layout.
    target.homeAddress = Utils.castView(view, R.id.rl_to_home, "field 'homeAddress'", RelativeLayout.class);
    homeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the home-address row gets a listener; this stores-address container is bound for
    // display only.
    target.storesAddress = Utils.findRequiredViewAsType(source, R.id.ll_to_stores, "field 'storesAddress'", LinearLayout.class);
    target.recipientsName = Utils.findRequiredViewAsType(source, R.id.tv_order_recipients_name, "field 'recipientsName'", TextView.class);
    target.recipientsPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_recipients_phone, "field 'recipientsPhone'", TextView.class);
    target.recipientsAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_recipients_address, "field 'recipientsAddress'", TextView.class);
    target.deliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_delivery_address, "field 'deliveryAddress'", TextView.class);
    target.storePhone = Utils.findRequiredViewAsType(source, R.id.tv_order_tv_order_store_phone, "field 'storePhone'", TextView.class);
    target.businessHours = Utils.findRequiredViewAsType(source, R.id.tv_order_business_hours, "field 'businessHours'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_to_home, "field 'fl_to_home' and method 'onClick'");
    // fl_to_home and fl_to_stores are separate clickable FrameLayouts with their own listeners,
    // distinct from the address rows bound above.
    target.fl_to_home = Utils.castView(view, R.id.fl_to_home, "field 'fl_to_home'", FrameLayout.class);
    toHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_to_stores, "field 'fl_to_stores' and method 'onClick'");
    target.fl_to_stores = Utils.castView(view, R.id.fl_to_stores, "field 'fl_to_stores'", FrameLayout.class);
    toStoresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No cast is applied, because v_to_store_line and v_to_home_line are plain View fields; any
    // widget type with these ids is accepted.
    target.v_to_store_line = Utils.findRequiredView(source, R.id.v_to_store_line, "field 'v_to_store_line'");
    target.v_to_home_line = Utils.findRequiredView(source, R.id.v_to_home_line, "field 'v_to_home_line'");
    view = Utils.findRequiredView(source, R.id.iv_order_freight, "field 'iv_order_freight' and method 'onClick'");
    target.iv_order_freight = Utils.castView(view, R.id.iv_order_freight, "field 'iv_order_freight'", ImageView.class);
    orderFreightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_member_card_name, "field 'tv_bind_member_card_name' and method 'onClick'");
    // A TextView can receive the click listener directly, so this label is clickable itself rather
    // than through a parent row.
    target.tv_bind_member_card_name = Utils.castView(view, R.id.tv_bind_member_card_name, "field 'tv_bind_member_card_name'", TextView.class);
    bindMemberCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast target is the support-library android.support.v7 RecyclerView. A layout using any
    // other RecyclerView class fails this cast.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_car_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_showmore, "field 'll_showmore' and method 'onClick'");
    target.ll_showmore = Utils.castView(view, R.id.ll_showmore, "field 'll_showmore'", LinearLayout.class);
    showMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_showmore = Utils.findRequiredViewAsType(source, R.id.tv_showmore, "field 'tv_showmore'", TextView.class);
    target.giftCardSurplus = Utils.findRequiredViewAsType(source, R.id.tv_gift_card_surplus, "field 'giftCardSurplus'", TextView.class);
    target.tv_appointment_time = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tv_appointment_time'", TextView.class);
    target.integralPay = Utils.findRequiredViewAsType(source, R.id.rl_integral_pay, "field 'integralPay'", RelativeLayout.class);
    target.integralBalance = Utils.findRequiredViewAsType(source, R.id.tv_integral_balance, "field 'integralBalance'", TextView.class);
    // SwitchView comes from the shared business library. The layout must use that class or a
    // subclass, or the cast throws.
    target.pointsPay = Utils.findRequiredViewAsType(source, R.id.sv_points_pay, "field 'pointsPay'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.rl_use_coupon, "field 'rl_use_coupon' and method 'onClick'");
    target.rl_use_coupon = Utils.castView(view, R.id.rl_use_coupon, "field 'rl_use_coupon'", RelativeLayout.class);
    useCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_use_coupon = Utils.findRequiredViewAsType(source, R.id.tv_use_coupon, "field 'tv_use_coupon'", TextView.class);
    target.tv_choose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tv_choose'", TextView.class);
    target.tv_invoice_information = Utils.findRequiredViewAsType(source, R.id.tv_invoice_information, "field 'tv_invoice_information'", TextView.class);
    // The field name and the id differ here: iv_coupon_right is filled from R.id.iv_coupon.
    // Searching the layout for the field name will not find this view.
    target.iv_coupon_right = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'iv_coupon_right'", ImageView.class);
    target.sv_gift_card = Utils.findRequiredViewAsType(source, R.id.sv_gift_card, "field 'sv_gift_card'", SwitchView.class);
    target.amountGoods = Utils.findRequiredViewAsType(source, R.id.tv_amount_goods, "field 'amountGoods'", TextView.class);
    target.transportationExpense = Utils.findRequiredViewAsType(source, R.id.tv_transportation_expense, "field 'transportationExpense'", TextView.class);
    target.promotionActivity = Utils.findRequiredViewAsType(source, R.id.tv_promotion_activity, "field 'promotionActivity'", TextView.class);
    target.voucherDeduction = Utils.findRequiredViewAsType(source, R.id.tv_voucher_deduction, "field 'voucherDeduction'", TextView.class);
    target.giftCardDeduction = Utils.findRequiredViewAsType(source, R.id.tv_gift_card_deduction, "field 'giftCardDeduction'", TextView.class);
    target.pointsDeduction = Utils.findRequiredViewAsType(source, R.id.tv_points_deduction, "field 'pointsDeduction'", TextView.class);
    target.priceDifference = Utils.findRequiredViewAsType(source, R.id.tv_price_difference, "field 'priceDifference'", TextView.class);
    target.tv_appointment_time_name = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time_name, "field 'tv_appointment_time_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pay_difference, "field 'iv_pay_difference' and method 'onClick'");
    // The ImageView inside the pay-difference area gets the listener. The container
    // rl_pay_difference is bound earlier, without one.
    target.iv_pay_difference = Utils.castView(view, R.id.iv_pay_difference, "field 'iv_pay_difference'", ImageView.class);
    payDifferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two radio buttons below are looked up from source on their own, not through the group.
    // Each must carry its own id somewhere in the layout.
    target.paySytle = Utils.findRequiredViewAsType(source, R.id.rg_pay_activity_pay_way, "field 'paySytle'", RadioGroup.class);
    target.onlinePayment = Utils.findRequiredViewAsType(source, R.id.rb_online_payment, "field 'onlinePayment'", RadioButton.class);
    target.payOnDelivery = Utils.findRequiredViewAsType(source, R.id.rb_pay_on_delivery, "field 'payOnDelivery'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_invoice_information, "field 'invoiceInformation' and method 'onClick'");
    // The cast is to RelativeLayout despite the ll_ prefix, so ll_invoice_information must be a
    // RelativeLayout in the layout.
    target.invoiceInformation = Utils.castView(view, R.id.ll_invoice_information, "field 'invoiceInformation'", RelativeLayout.class);
    invoiceInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remarks EditText is bound only as a field; nothing here listens for text changes.
    target.remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'remarks'", EditText.class);
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_date, "field 'rl_select_date' and method 'onClick'");
    // rl_select_date is the clickable row. ll_select_date, bound earlier, has no listener.
    target.rl_select_date = Utils.castView(view, R.id.rl_select_date, "field 'rl_select_date'", RelativeLayout.class);
    selectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_show_weight = Utils.findRequiredViewAsType(source, R.id.tv_show_weight, "field 'tv_show_weight'", TextView.class);
    target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
    target.ll_gift_content = Utils.findRequiredViewAsType(source, R.id.ll_gift_content, "field 'll_gift_content'", LinearLayout.class);
    target.orderTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_last_total, "field 'orderTotal'", TextView.class);
    // If any lookup throws, the constructor stops there and the fields and listeners set before it
    // stay in place. The commit button is the last view bound.
    view = Utils.findRequiredView(source, R.id.bt_commit_order, "field 'commitOrder' and method 'onClick'");
    // Commit clicks pass through the same debouncing as every other view here, so a double tap
    // sends one onClick for this button.
    target.commitOrder = Utils.castView(view, R.id.bt_commit_order, "field 'commitOrder'", Button.class);
    commitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSettlementPageActivity target = this.activity;
    // A second unbind() call fails here, because the first call already set activity to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance counts as unbound from this point on.
    this.activity = null;

    // Nulling each field drops the activity's references to the views. Any code reading these
    // fields after unbind() gets null.
    target.back = null;
    target.title = null;
    target.ll_show_zt = null;
    target.ll_send_type = null;
    target.ll_select_date = null;
    target.rl_pay_difference = null;
    target.emptyAddress = null;
    target.homeAddress = null;
    target.storesAddress = null;
    target.recipientsName = null;
    target.recipientsPhone = null;
    target.recipientsAddress = null;
    target.deliveryAddress = null;
    target.storePhone = null;
    target.businessHours = null;
    target.fl_to_home = null;
    target.fl_to_stores = null;
    target.v_to_store_line = null;
    target.v_to_home_line = null;
    target.iv_order_freight = null;
    target.tv_bind_member_card_name = null;
    target.recyclerView = null;
    target.ll_showmore = null;
    target.tv_showmore = null;
    target.giftCardSurplus = null;
    target.tv_appointment_time = null;
    target.integralPay = null;
    target.integralBalance = null;
    target.pointsPay = null;
    target.rl_use_coupon = null;
    target.tv_use_coupon = null;
    target.tv_choose = null;
    target.tv_invoice_information = null;
    target.iv_coupon_right = null;
    target.sv_gift_card = null;
    target.amountGoods = null;
    target.transportationExpense = null;
    target.promotionActivity = null;
    target.voucherDeduction = null;
    target.giftCardDeduction = null;
    target.pointsDeduction = null;
    target.priceDifference = null;
    target.tv_appointment_time_name = null;
    target.iv_pay_difference = null;
    target.paySytle = null;
    target.onlinePayment = null;
    target.payOnDelivery = null;
    target.invoiceInformation = null;
    target.remarks = null;
    target.iv_down = null;
    target.rl_select_date = null;
    target.tv_show_weight = null;
    target.tv_show = null;
    target.ll_gift_content = null;
    target.orderTotal = null;
    target.commitOrder = null;

    // Each anonymous listener captures target, so detaching it stops the view from keeping the
    // activity reachable. The View field is then nulled as well.
    backView.setOnClickListener(null);
    backView = null;
    emptyAddressView.setOnClickListener(null);
    emptyAddressView = null;
    homeAddressView.setOnClickListener(null);
    homeAddressView = null;
    toHomeView.setOnClickListener(null);
    toHomeView = null;
    toStoresView.setOnClickListener(null);
    toStoresView = null;
    orderFreightView.setOnClickListener(null);
    orderFreightView = null;
    // Every saved View is non-null after a complete constructor run, so these calls cannot hit
    // null unless binding was cut short.
    bindMemberCardView.setOnClickListener(null);
    bindMemberCardView = null;
    showMoreView.setOnClickListener(null);
    showMoreView = null;
    useCouponView.setOnClickListener(null);
    useCouponView = null;
    payDifferenceView.setOnClickListener(null);
    payDifferenceView = null;
    invoiceInformationView.setOnClickListener(null);
    invoiceInformationView = null;
    selectDateView.setOnClickListener(null);
    selectDateView = null;
    // The last listener is detached, leaving no saved view or listener that refers back to the
    // activity.
    commitOrderView.setOnClickListener(null);
    commitOrderView = null;
  }
}
