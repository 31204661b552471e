/*
 * Gives typed access to the item_order_confirm_coupon layout: a RelativeLayout root containing a
 * MaterialCheckBox, a ShapeableImageView, two nested RelativeLayouts and seven MaterialTextViews.
 * inflate builds the tree, optionally attaches it, and calls bind. bind looks up the eleven
 * children in field order and builds the holder from them, or throws with the resource name of the
 * first one missing. Unlike the root-aliased rlRight in the logistics list binding, rlRight here
 * is found as a real descendant of the root.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ItemOrderConfirmCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCheckBox cbTop;

  @NonNull
  public final ShapeableImageView ivMore;

  /**
   * A nested container, found by id below the root rather than being the root itself.
   */
  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Also looked up below the root, so a layout whose only rl_right view is the root would fail
   * here, because the lookup does not match the root's own id.
   */
  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final MaterialTextView tvFull;

  @NonNull
  public final MaterialTextView tvMoney;

  @NonNull
  public final MaterialTextView tvSign;

  @NonNull
  public final MaterialTextView tvTimeEnd;

  @NonNull
  public final MaterialTextView tvTimePrompt;

  @NonNull
  public final MaterialTextView tvTimeStart;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Eleven children plus the root, all passed in by bind in lookup order. A mix-up here would be
   * caught only where views have different types; most are MaterialTextViews of the same type.
   */
  private ItemOrderConfirmCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCheckBox cbTop, @NonNull ShapeableImageView ivMore,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlRight,
      @NonNull MaterialTextView tvFull, @NonNull MaterialTextView tvMoney,
      @NonNull MaterialTextView tvSign, @NonNull MaterialTextView tvTimeEnd,
      @NonNull MaterialTextView tvTimePrompt, @NonNull MaterialTextView tvTimeStart,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.cbTop = cbTop;
    this.ivMore = ivMore;
    this.rlContent = rlContent;
    this.rlRight = rlRight;
    this.tvFull = tvFull;
    this.tvMoney = tvMoney;
    this.tvSign = tvSign;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimePrompt = tvTimePrompt;
    this.tvTimeStart = tvTimeStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderConfirmCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderConfirmCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflate time. Attaching is done separately and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_order_confirm_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderConfirmCouponBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Eleven lookups in field order, each ending the block on null. For example, if cb_top and
    // iv_more exist but rl_content does not, id is R.id.rl_content at the break, and the remaining
    // eight are never searched.
    missingId: {
      id = R.id.cb_top;
      MaterialCheckBox cbTop = ViewBindings.findChildViewById(rootView, id);
      if (cbTop == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ShapeableImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // Searched below the root like the other children, so this must be a descendant and not the
      // root itself.
      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.tv_full;
      MaterialTextView tvFull = ViewBindings.findChildViewById(rootView, id);
      if (tvFull == null) {
        break missingId;
      }

      id = R.id.tv_money;
      MaterialTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      MaterialTextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_time_end;
      MaterialTextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_time_prompt;
      MaterialTextView tvTimePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePrompt == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      MaterialTextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemOrderConfirmCouponBinding((RelativeLayout) rootView, cbTop, ivMore, rlContent,
          rlRight, tvFull, tvMoney, tvSign, tvTimeEnd, tvTimePrompt, tvTimeStart, tvTitle);
    }
    // The id left by the failed step is reported by its full name, such as
    // com.calrorix.liqws:id/tv_time_end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
