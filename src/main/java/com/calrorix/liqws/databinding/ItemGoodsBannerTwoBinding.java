/*
 * Binds the item_goods_banner_two layout: a LinearLayout root with a RoundImageView, a nested
 * LinearLayout and three MaterialTextViews. inflate passes the new tree to bind. bind looks up the
 * five children in declaration order and stops at the first one missing, throwing a
 * NullPointerException whose message carries that id's resource name.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;

public final class ItemGoodsBannerTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivTop;

  /**
   * A child LinearLayout found by the ll_price id, distinct from the root.
   */
  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final MaterialTextView tvOldPrice;

  @NonNull
  public final MaterialTextView tvPrice;

  @NonNull
  public final MaterialTextView tvProductStatus;

  private ItemGoodsBannerTwoBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView ivTop,
      @NonNull LinearLayout llPrice, @NonNull MaterialTextView tvOldPrice,
      @NonNull MaterialTextView tvPrice, @NonNull MaterialTextView tvProductStatus) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.llPrice = llPrice;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvProductStatus = tvProductStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsBannerTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsBannerTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params only. attachToParent true then
    // adds the view and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_goods_banner_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsBannerTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Suppose iv_top and ll_price are found but tv_old_price is absent. The break leaves id =
    // R.id.tv_old_price, that name goes into the exception, and tv_price and tv_product_status are
    // not checked.
    missingId: {
      id = R.id.iv_top;
      RoundImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_price;
      // findChildViewById is generic, so the declared type decides the cast. A view with this id
      // that is not a LinearLayout fails with ClassCastException rather than the missing-view
      // exception.
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      MaterialTextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      MaterialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_status;
      MaterialTextView tvProductStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProductStatus == null) {
        break missingId;
      }

      return new ItemGoodsBannerTwoBinding((LinearLayout) rootView, ivTop, llPrice, tvOldPrice,
          tvPrice, tvProductStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
