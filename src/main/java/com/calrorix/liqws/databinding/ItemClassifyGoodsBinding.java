/*
 * Wraps the item_classify_goods layout, a ConstraintLayout root with an icon, a nested tag
 * container, a bottom view and twelve text views, as one immutable set of typed references. The
 * inflate overloads turn XML into a root and hand it to bind. bind alone finds the fifteen
 * children by ID, in a fixed order, and calls the private constructor only after every lookup has
 * succeeded. Any absent child ends the walk at once with a NullPointerException naming that ID, so
 * a returned instance carries no null views.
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
 * Every public field is final and set once, so callers may hold the binding for as long as its
 * root view lives.
 */
public final class ItemClassifyGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final ConstraintLayout rlTag;

  @NonNull
  public final MaterialTextView tvAdd;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvOldPrice;

  @NonNull
  public final MaterialTextView tvPrice;

  @NonNull
  public final MaterialTextView tvProductStatus;

  @NonNull
  public final MaterialTextView tvPrompt;

  @NonNull
  public final MaterialTextView tvSales;

  @NonNull
  public final MaterialTextView tvSubHeading;

  @NonNull
  public final MaterialTextView tvTag;

  @NonNull
  public final MaterialTextView tvTag2;

  @NonNull
  public final MaterialTextView tvTagTag;

  @NonNull
  public final MaterialTextView tvUnit;

  @NonNull
  public final View viewBottom;

  /**
   * Private, so bind is the only way in; it passes the fifteen children in the same order as the
   * fields are declared.
   */
  private ItemClassifyGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivIcon, @NonNull ConstraintLayout rlTag,
      @NonNull MaterialTextView tvAdd, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvOldPrice, @NonNull MaterialTextView tvPrice,
      @NonNull MaterialTextView tvProductStatus, @NonNull MaterialTextView tvPrompt,
      @NonNull MaterialTextView tvSales, @NonNull MaterialTextView tvSubHeading,
      @NonNull MaterialTextView tvTag, @NonNull MaterialTextView tvTag2,
      @NonNull MaterialTextView tvTagTag, @NonNull MaterialTextView tvUnit,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlTag = rlTag;
    this.tvAdd = tvAdd;
    this.tvName = tvName;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvProductStatus = tvProductStatus;
    this.tvPrompt = tvPrompt;
    this.tvSales = tvSales;
    this.tvSubHeading = tvSubHeading;
    this.tvTag = tvTag;
    this.tvTag2 = tvTag2;
    this.tvTagTag = tvTagTag;
    this.tvUnit = tvUnit;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassifyGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifyGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; attaching is done by the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_classify_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassifyGoodsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing child view.
    int id;
    // Lookups run in field order, so when several children are absent the error names the earliest
    // one: with tv_price and tv_unit both gone, only tv_price is reported.
    missingId: {
      id = R.id.iv_icon;
      // findChildViewById returns a generic type, so a child whose class does not match the
      // declared one fails with ClassCastException on this assignment rather than yielding null.
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_tag;
      ConstraintLayout rlTag = ViewBindings.findChildViewById(rootView, id);
      if (rlTag == null) {
        break missingId;
      }

      id = R.id.tv_add;
      MaterialTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      id = R.id.tv_prompt;
      MaterialTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_sales;
      MaterialTextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tv_sub_heading;
      MaterialTextView tvSubHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeading == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      MaterialTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      MaterialTextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_tag_tag;
      MaterialTextView tvTagTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTag == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      MaterialTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout. Argument order must
      // match the constructor's parameter list, because many neighbouring arguments share the
      // MaterialTextView type and a swap would still compile.
      return new ItemClassifyGoodsBinding((ConstraintLayout) rootView, ivIcon, rlTag, tvAdd, tvName,
          tvOldPrice, tvPrice, tvProductStatus, tvPrompt, tvSales, tvSubHeading, tvTag, tvTag2,
          tvTagTag, tvUnit, viewBottom);
    }
    // Reached only by a break, so id still holds the last ID tried, which is the one not found;
    // getResourceName turns it into a readable name ending in id/ and the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
