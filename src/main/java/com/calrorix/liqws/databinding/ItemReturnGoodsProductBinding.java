/*
 * Binds the item_return_goods_product layout, a ConstraintLayout root holding two
 * ShapeableImageViews and three MaterialTextViews. Inflation hands the new tree to bind, which
 * resolves all five children in a fixed order, throwing on the first absent one. Only then does
 * bind build the binding through the private constructor, so a returned binding has no null field.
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

public final class ItemReturnGoodsProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivBackImg;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvNum;

  @NonNull
  public final MaterialTextView tvPrice;

  private ItemReturnGoodsProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBackImg, @NonNull ShapeableImageView ivIcon,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvNum,
      @NonNull MaterialTextView tvPrice) {
    this.rootView = rootView;
    this.ivBackImg = ivBackImg;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReturnGoodsProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReturnGoodsProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root; a non-null parent just supplies its
    // layout params, and the parent receives the root through addView only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_return_goods_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReturnGoodsProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and not changed after a failure, so the throw below reports the
    // first view that was not found: a missing tv_num leaves id at R.id.tv_num after ivBackImg,
    // ivIcon and tvName were found, and tvPrice is never looked up.
    missingId: {
      id = R.id.iv_back_img;
      // A view with this id but of a class other than ShapeableImageView fails here with
      // ClassCastException rather than with the missing-view error.
      ShapeableImageView ivBackImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBackImg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      MaterialTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      MaterialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemReturnGoodsProductBinding((ConstraintLayout) rootView, ivBackImg, ivIcon,
          tvName, tvNum, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
