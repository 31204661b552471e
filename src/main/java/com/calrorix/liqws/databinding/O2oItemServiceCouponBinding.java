/*
 * Connects the o2o_item_service_coupon layout, a RelativeLayout root containing a nested
 * RelativeLayout and five TextViews, to typed fields. inflate creates the view tree and passes it
 * to bind. bind resolves rl_content, tv_enter, tv_money, tv_money_symbol, tv_remark and tv_title
 * in that order, and constructs the binding only when all six are found. Otherwise it throws with
 * the name of the first missing id.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class O2oItemServiceCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike rootView, this is a separate child found by its own id inside the root.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneySymbol;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTitle;

  private O2oItemServiceCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvEnter, @NonNull TextView tvMoney,
      @NonNull TextView tvMoneySymbol, @NonNull TextView tvRemark, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.tvEnter = tvEnter;
    this.tvMoney = tvMoney;
    this.tvMoneySymbol = tvMoneySymbol;
    this.tvRemark = tvRemark;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oItemServiceCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oItemServiceCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. addView below does it when asked, so
    // attachToParent set to true with a null parent fails there.
    View root = inflater.inflate(R.layout.o2o_item_service_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oItemServiceCouponBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // rl_content is checked first. If it is missing, none of the five TextViews is looked up and
      // the message names rl_content.
      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      // tv_money and tv_money_symbol are separate ids. Finding tv_money says nothing about whether
      // tv_money_symbol exists.
      id = R.id.tv_money_symbol;
      TextView tvMoneySymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneySymbol == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded. The root cast still throws
      // ClassCastException if the top element is not a RelativeLayout.
      return new O2oItemServiceCouponBinding((RelativeLayout) rootView, rlContent, tvEnter, tvMoney,
          tvMoneySymbol, tvRemark, tvTitle);
    }
    // id is the first of the six ids whose lookup returned null, and its resource name ends the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
