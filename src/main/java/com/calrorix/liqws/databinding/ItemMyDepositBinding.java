/*
 * Gives typed access to the item_my_deposit layout: a ConstraintLayout root with two
 * ShapeableImageViews and six MaterialTextViews below it. inflate creates the tree and hands it to
 * bind. bind searches for the eight children in field order and either passes them all to the
 * private constructor or throws naming the first that is absent. A half-filled holder is never
 * produced: the constructor runs only after every lookup has succeeded, and the final fields
 * cannot be reassigned later.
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

public final class ItemMyDepositBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivDepositIcon;

  @NonNull
  public final ShapeableImageView ivGoods;

  @NonNull
  public final MaterialTextView tvAddress;

  /**
   * A text view like the others here; any click handling on it belongs to whoever holds the
   * binding, since nothing in this class attaches listeners.
   */
  @NonNull
  public final MaterialTextView tvApplyReturnDeposit;

  @NonNull
  public final MaterialTextView tvDepositCount;

  @NonNull
  public final MaterialTextView tvGoodsName;

  @NonNull
  public final MaterialTextView tvGoodsPrice;

  @NonNull
  public final MaterialTextView tvOrderId;

  /**
   * Takes all eight children plus the root. bind is its only caller and passes the views in the
   * same order it found them.
   */
  private ItemMyDepositBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivDepositIcon, @NonNull ShapeableImageView ivGoods,
      @NonNull MaterialTextView tvAddress, @NonNull MaterialTextView tvApplyReturnDeposit,
      @NonNull MaterialTextView tvDepositCount, @NonNull MaterialTextView tvGoodsName,
      @NonNull MaterialTextView tvGoodsPrice, @NonNull MaterialTextView tvOrderId) {
    this.rootView = rootView;
    this.ivDepositIcon = ivDepositIcon;
    this.ivGoods = ivGoods;
    this.tvAddress = tvAddress;
    this.tvApplyReturnDeposit = tvApplyReturnDeposit;
    this.tvDepositCount = tvDepositCount;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvOrderId = tvOrderId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for correct layout params but without attaching. Attaching happens
    // next and only when asked, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_my_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDepositBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // The eight lookups share one id variable and stop at the first null, so the error names only
    // one view. For example, a layout missing both tv_goods_name and tv_order_id reports only
    // tv_goods_name, because it comes first.
    missingId: {
      id = R.id.iv_deposit_icon;
      ShapeableImageView ivDepositIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDepositIcon == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      ShapeableImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.tv_address;
      MaterialTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_apply_return_deposit;
      MaterialTextView tvApplyReturnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyReturnDeposit == null) {
        break missingId;
      }

      id = R.id.tv_deposit_count;
      MaterialTextView tvDepositCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositCount == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      MaterialTextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      MaterialTextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      MaterialTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after all eight lookups succeeded.
      return new ItemMyDepositBinding((ConstraintLayout) rootView, ivDepositIcon, ivGoods,
          tvAddress, tvApplyReturnDeposit, tvDepositCount, tvGoodsName, tvGoodsPrice, tvOrderId);
    }
    // Turns the id that broke the block into a name such as com.calrorix.liqws:id/tv_deposit_count
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
