/*
 * Wraps the item_goods_compact_horizontal layout: it inflates the layout or accepts an already
 * inflated root, then exposes the root and seven child views as typed final fields so callers skip
 * repeated lookups. Both inflate overloads end in bind, which is the only caller of the private
 * constructor, so every instance holds all seven views. bind checks the ids one at a time and
 * throws NullPointerException naming the first one it cannot find.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;

public final class ItemGoodsCompactHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final, assigned once in the constructor and never null on an
   * instance that bind returns.
   */
  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final ShapeableImageView ivAdd;

  @NonNull
  public final RoundImageView ivTop;

  @NonNull
  public final MaterialTextView tvPrice;

  @NonNull
  public final MaterialTextView tvProductStatus;

  @NonNull
  public final MaterialTextView tvSubHeading;

  @NonNull
  public final MaterialTextView tvTitle;

  private ItemGoodsCompactHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flImage, @NonNull ShapeableImageView ivAdd,
      @NonNull RoundImageView ivTop, @NonNull MaterialTextView tvPrice,
      @NonNull MaterialTextView tvProductStatus, @NonNull MaterialTextView tvSubHeading,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.flImage = flImage;
    this.ivAdd = ivAdd;
    this.ivTop = ivTop;
    this.tvPrice = tvPrice;
    this.tvProductStatus = tvProductStatus;
    this.tvSubHeading = tvSubHeading;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, the class bind casts the root to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsCompactHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsCompactHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params suited to it. attachToRoot false
    // makes the call return the layout's own root rather than the parent, and bind must receive
    // that root, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_goods_compact_horizontal, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsCompactHorizontalBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Lookups run in this fixed order. With both iv_top and tv_title absent, id still holds
    // R.id.iv_top at the first break, so only iv_top is named.
    missingId: {
      id = R.id.fl_image;
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ShapeableImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_top;
      RoundImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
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

      id = R.id.tv_sub_heading;
      MaterialTextView tvSubHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new ItemGoodsCompactHorizontalBinding((ConstraintLayout) rootView, flImage, ivAdd,
          ivTop, tvPrice, tvProductStatus, tvSubHeading, tvTitle);
    }
    // Yields the package-qualified name, for example com.calrorix.liqws:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
