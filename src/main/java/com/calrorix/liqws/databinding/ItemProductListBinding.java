/*
 * Wraps one inflated item_product_list layout and holds direct references to its twenty required
 * child views, so callers can reach them without repeated lookups. The path is inflate, then bind,
 * then the private constructor, which stores every child plus the root. bind checks each child in
 * a fixed order and either returns a complete binding or throws, naming the first ID it could not
 * find. Once built, the binding holds no other state and never changes its references.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;

public final class ItemProductListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it is given to RelativeLayout to
   * fill this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is assigned exactly once in the constructor, and bind reaches the
   * constructor only after every lookup returned non-null, so no field of an existing binding is
   * null.
   */
  @NonNull
  public final ShapeableImageView ivEconomize;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final LinearLayout llEconomize;

  @NonNull
  public final RelativeLayout rlTag;

  @NonNull
  public final MaterialTextView tvAdd;

  @NonNull
  public final MaterialTextView tvEconomize;

  @NonNull
  public final MaterialTextView tvEconomizeNum;

  @NonNull
  public final MaterialTextView tvHotSort;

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
   * Private, so bind is the only way to get an instance, which keeps the all-children-found rule
   * in force.
   */
  private ItemProductListBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivEconomize, @NonNull RoundImageView ivIcon,
      @NonNull LinearLayout llEconomize, @NonNull RelativeLayout rlTag,
      @NonNull MaterialTextView tvAdd, @NonNull MaterialTextView tvEconomize,
      @NonNull MaterialTextView tvEconomizeNum, @NonNull MaterialTextView tvHotSort,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvOldPrice,
      @NonNull MaterialTextView tvPrice, @NonNull MaterialTextView tvProductStatus,
      @NonNull MaterialTextView tvPrompt, @NonNull MaterialTextView tvSales,
      @NonNull MaterialTextView tvSubHeading, @NonNull MaterialTextView tvTag,
      @NonNull MaterialTextView tvTag2, @NonNull MaterialTextView tvTagTag,
      @NonNull MaterialTextView tvUnit, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.ivEconomize = ivEconomize;
    this.ivIcon = ivIcon;
    this.llEconomize = llEconomize;
    this.rlTag = rlTag;
    this.tvAdd = tvAdd;
    this.tvEconomize = tvEconomize;
    this.tvEconomizeNum = tvEconomizeNum;
    this.tvHotSort = tvHotSort;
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

  /**
   * Returns the same root view that bind received, which is what callers hand to a list row or
   * parent container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but false keeps the
    // inflater from attaching it; attaching, if asked for, is done separately below.
    View root = inflater.inflate(R.layout.item_product_list, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so inflate never returns a partial binding.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, such as one recycled by a list adapter, not only on views
   * made by inflate.
   */
  @NonNull
  public static ItemProductListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error code below.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that failed.
      id = R.id.iv_economize;
      ShapeableImageView ivEconomize = ViewBindings.findChildViewById(rootView, id);
      if (ivEconomize == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_economize;
      LinearLayout llEconomize = ViewBindings.findChildViewById(rootView, id);
      if (llEconomize == null) {
        break missingId;
      }

      id = R.id.rl_tag;
      RelativeLayout rlTag = ViewBindings.findChildViewById(rootView, id);
      if (rlTag == null) {
        break missingId;
      }

      id = R.id.tv_add;
      MaterialTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_economize;
      MaterialTextView tvEconomize = ViewBindings.findChildViewById(rootView, id);
      if (tvEconomize == null) {
        break missingId;
      }

      id = R.id.tv_economize_num;
      MaterialTextView tvEconomizeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEconomizeNum == null) {
        break missingId;
      }

      id = R.id.tv_hot_sort;
      MaterialTextView tvHotSort = ViewBindings.findChildViewById(rootView, id);
      if (tvHotSort == null) {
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

      // Looked up as a plain View, so any view class with this ID satisfies the check.
      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout causes a ClassCastException here, after all child
      // lookups have passed.
      return new ItemProductListBinding((RelativeLayout) rootView, ivEconomize, ivIcon, llEconomize,
          rlTag, tvAdd, tvEconomize, tvEconomizeNum, tvHotSort, tvName, tvOldPrice, tvPrice,
          tvProductStatus, tvPrompt, tvSales, tvSubHeading, tvTag, tvTag2, tvTagTag, tvUnit,
          viewBottom);
    }
    // Reached only through a break; for example, if tv_price and tv_unit are both absent, the
    // lookups pass through tv_old_price, stop at tv_price, and the message names tv_price in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
