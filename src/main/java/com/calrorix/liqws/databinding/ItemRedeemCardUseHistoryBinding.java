/*
 * Holds typed references to the views of the item_redeem_card_use_history layout, a
 * ConstraintLayout root with an image and four text views. Both inflate overloads build the view
 * tree and hand it to bind, which looks up every child by id and throws if any is absent; bind
 * also works on a tree inflated elsewhere.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ItemRedeemCardUseHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final MaterialTextView tvChangeNum;

  @NonNull
  public final MaterialTextView tvOrderId;

  @NonNull
  public final MaterialTextView tvOrderTime;

  @NonNull
  public final MaterialTextView tvTotalNum;

  private ItemRedeemCardUseHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivIcon, @NonNull MaterialTextView tvChangeNum,
      @NonNull MaterialTextView tvOrderId, @NonNull MaterialTextView tvOrderTime,
      @NonNull MaterialTextView tvTotalNum) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvChangeNum = tvChangeNum;
    this.tvOrderId = tvOrderId;
    this.tvOrderTime = tvOrderTime;
    this.tvTotalNum = tvTotalNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedeemCardUseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedeemCardUseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root; a given parent
    // still shapes that root's layout params. Attaching is done by hand afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_redeem_card_use_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedeemCardUseHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first absent view and skips
    // the rest: if tv_order_id is missing, iv_icon and tv_change_num are found, id stays
    // R.id.tv_order_id and the exception names it.
    missingId: {
      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_change_num;
      MaterialTextView tvChangeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeNum == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      MaterialTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      MaterialTextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      MaterialTextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemRedeemCardUseHistoryBinding((ConstraintLayout) rootView, ivIcon, tvChangeNum,
          tvOrderId, tvOrderTime, tvTotalNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
