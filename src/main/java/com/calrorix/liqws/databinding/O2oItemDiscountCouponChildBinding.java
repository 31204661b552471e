/*
 * Connects the o2o_item_discount_coupon_child layout to public final fields: a RelativeLayout root
 * with two nested RelativeLayouts and nine TextViews. inflate builds the view tree from that
 * layout and hands it to bind. bind checks eleven ids one after another and constructs the binding
 * only once every one of them resolves. A caller that already holds an inflated tree of this
 * layout can call bind directly. Each call returns a new binding with no state shared between
 * instances.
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

public final class O2oItemDiscountCouponChildBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout rather
   * than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final TextView tvFull;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeEnd1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUse;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private O2oItemDiscountCouponChildBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlRight, @NonNull TextView tvFull,
      @NonNull TextView tvMoney, @NonNull TextView tvPrompt, @NonNull TextView tvSign,
      @NonNull TextView tvTime, @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeEnd1,
      @NonNull TextView tvTitle, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.rlRight = rlRight;
    this.tvFull = tvFull;
    this.tvMoney = tvMoney;
    this.tvPrompt = tvPrompt;
    this.tvSign = tvSign;
    this.tvTime = tvTime;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeEnd1 = tvTimeEnd1;
    this.tvTitle = tvTitle;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oItemDiscountCouponChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's own layout_* attributes. The caller then
    // has to supply layout params when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oItemDiscountCouponChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to produce layout params. Attaching is done afterwards with
    // addView, so the binding wraps the same root View either way, and attachToParent set to true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.o2o_item_discount_coupon_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oItemDiscountCouponChildBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The order of these checks decides which id gets reported. If both tv_money and tv_use are
      // absent, the search stops at tv_money and only that name reaches the exception.
      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.tv_full;
      TextView tvFull = ViewBindings.findChildViewById(rootView, id);
      if (tvFull == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_end;
      TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      // tv_time_end and tv_time_end1 are separate ids, and each one must be present on its own.
      id = R.id.tv_time_end1;
      TextView tvTimeEnd1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // Reaching this line means all eleven lookups returned non-null. The root cast still needs
      // the layout's top element to be a RelativeLayout.
      return new O2oItemDiscountCouponChildBinding((RelativeLayout) rootView, rlContent, rlRight,
          tvFull, tvMoney, tvPrompt, tvSign, tvTime, tvTimeEnd, tvTimeEnd1, tvTitle, tvUse);
    }
    // Reached only through a break, with id left at the first missing view. The error is raised as
    // a NullPointerException even though its cause is a layout that does not match these fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
