/*
 * Holds typed references to the ConstraintLayout root of one inflated item_product_replace layout
 * and to 14 child views: two RoundImageView views, eleven MaterialTextView views and one plain
 * View. Either inflate overload builds the view tree and then calls bind. bind checks each child
 * id in turn and builds the object only when all 14 are found; the first id with no view ends the
 * call with a NullPointerException carrying that id's resource name.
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

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;

/**
 * Only bind calls the private constructor, so each public field refers to a view bind actually
 * found and none is ever null.
 */
public final class ItemProductReplaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivNewGoods;

  @NonNull
  public final RoundImageView ivOldGoods;

  @NonNull
  public final MaterialTextView tvNewGoods;

  @NonNull
  public final MaterialTextView tvNewGoodsName;

  @NonNull
  public final MaterialTextView tvNewGoodsNum;

  @NonNull
  public final MaterialTextView tvNewGoodsPrice;

  @NonNull
  public final MaterialTextView tvNewGoodsTotalPrice;

  @NonNull
  public final MaterialTextView tvOldGoods;

  @NonNull
  public final MaterialTextView tvOldGoodsName;

  @NonNull
  public final MaterialTextView tvOldGoodsNum;

  @NonNull
  public final MaterialTextView tvOldGoodsPrice;

  @NonNull
  public final MaterialTextView tvOldGoodsTotalPrice;

  @NonNull
  public final MaterialTextView tvReplacePrice;

  @NonNull
  public final View viewLine;

  /**
   * The argument order matches the order of lookups in bind, which is the only caller.
   */
  private ItemProductReplaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivNewGoods, @NonNull RoundImageView ivOldGoods,
      @NonNull MaterialTextView tvNewGoods, @NonNull MaterialTextView tvNewGoodsName,
      @NonNull MaterialTextView tvNewGoodsNum, @NonNull MaterialTextView tvNewGoodsPrice,
      @NonNull MaterialTextView tvNewGoodsTotalPrice, @NonNull MaterialTextView tvOldGoods,
      @NonNull MaterialTextView tvOldGoodsName, @NonNull MaterialTextView tvOldGoodsNum,
      @NonNull MaterialTextView tvOldGoodsPrice, @NonNull MaterialTextView tvOldGoodsTotalPrice,
      @NonNull MaterialTextView tvReplacePrice, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivNewGoods = ivNewGoods;
    this.ivOldGoods = ivOldGoods;
    this.tvNewGoods = tvNewGoods;
    this.tvNewGoodsName = tvNewGoodsName;
    this.tvNewGoodsNum = tvNewGoodsNum;
    this.tvNewGoodsPrice = tvNewGoodsPrice;
    this.tvNewGoodsTotalPrice = tvNewGoodsTotalPrice;
    this.tvOldGoods = tvOldGoods;
    this.tvOldGoodsName = tvOldGoodsName;
    this.tvOldGoodsNum = tvOldGoodsNum;
    this.tvOldGoodsPrice = tvOldGoodsPrice;
    this.tvOldGoodsTotalPrice = tvOldGoodsTotalPrice;
    this.tvReplacePrice = tvReplacePrice;
    this.viewLine = viewLine;
  }

  /**
   * Returns the root as a ConstraintLayout rather than the plain View the interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params for the root, so its layout_* attributes from the XML are
    // ignored until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets false whatever attachToParent is, because attaching inside LayoutInflater would
    // make it return parent and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_product_replace, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if bind then throws, the inflated view stays attached to
      // parent; a true flag with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout with all 14 ids beneath it; the type is checked only by
   * the cast at the end, after every lookup has passed.
   */
  @NonNull
  public static ItemProductReplaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Falling through to the code after this block is possible only by break, since the block's
    // last statement returns.
    missingId: {
      id = R.id.iv_new_goods;
      RoundImageView ivNewGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivNewGoods == null) {
        break missingId;
      }

      id = R.id.iv_old_goods;
      RoundImageView ivOldGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivOldGoods == null) {
        break missingId;
      }

      id = R.id.tv_new_goods;
      MaterialTextView tvNewGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvNewGoods == null) {
        break missingId;
      }

      id = R.id.tv_new_goods_name;
      MaterialTextView tvNewGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvNewGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_new_goods_num;
      MaterialTextView tvNewGoodsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNewGoodsNum == null) {
        break missingId;
      }

      // Sixth lookup: if tv_new_goods_price is absent, the five before it have succeeded, id now
      // equals R.id.tv_new_goods_price, and the break sends that id to the error message.
      id = R.id.tv_new_goods_price;
      MaterialTextView tvNewGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_new_goods_total_price;
      MaterialTextView tvNewGoodsTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewGoodsTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_old_goods;
      MaterialTextView tvOldGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvOldGoods == null) {
        break missingId;
      }

      id = R.id.tv_old_goods_name;
      MaterialTextView tvOldGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvOldGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_old_goods_num;
      MaterialTextView tvOldGoodsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOldGoodsNum == null) {
        break missingId;
      }

      id = R.id.tv_old_goods_price;
      MaterialTextView tvOldGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_old_goods_total_price;
      MaterialTextView tvOldGoodsTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldGoodsTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_replace_price;
      MaterialTextView tvReplacePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvReplacePrice == null) {
        break missingId;
      }

      // Declared as plain View, so any view class under view_line passes this last check.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is any other layout type.
      return new ItemProductReplaceBinding((ConstraintLayout) rootView, ivNewGoods, ivOldGoods,
          tvNewGoods, tvNewGoodsName, tvNewGoodsNum, tvNewGoodsPrice, tvNewGoodsTotalPrice,
          tvOldGoods, tvOldGoodsName, tvOldGoodsNum, tvOldGoodsPrice, tvOldGoodsTotalPrice,
          tvReplacePrice, viewLine);
    }
    // getResourceName turns the failed integer id into a readable name of the form
    // package:id/entry, so the message shows the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
