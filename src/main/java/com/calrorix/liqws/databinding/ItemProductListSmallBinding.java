/*
 * Holds typed references to the RelativeLayout root of one inflated item_product_list_small layout
 * and to 20 child views found under it, so callers reach them without repeated lookups. Both
 * inflate overloads end in bind. bind looks up every child id in a fixed order and only then calls
 * the private constructor, so any instance in hand has every field set. If a lookup finds nothing,
 * bind stops at that id and throws a NullPointerException naming it, and no partial object is
 * returned.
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

/**
 * Every field is final and set once in the private constructor, so bind is the only way to get an
 * instance and nothing can be swapped afterwards.
 */
public final class ItemProductListSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Never null in any instance, because bind returns only after every lookup, this one first, has
   * found a view.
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
   * Takes the root and the 20 children in the same order bind finds them; the non-null annotations
   * hold because bind checks each value before calling here.
   */
  private ItemProductListSmallBinding(@NonNull RelativeLayout rootView,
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
   * Narrows the View return type of the ViewBinding interface to RelativeLayout, so callers can
   * use layout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent LayoutInflater cannot build layout params for the root, so the root's
   * layout_* attributes are dropped until the view is added somewhere else.
   */
  @NonNull
  public static ItemProductListSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductListSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater.inflate returns the parent instead
    // of the new view when it attaches, and bind needs the new view; the parent is used here only
    // to build layout params.
    View root = inflater.inflate(R.layout.item_product_list_small, parent, false);
    // A true flag requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching, bind runs after addView, so a missing-view exception leaves the new view
    // already inside parent.
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere; it must be a RelativeLayout and hold all 20 ids below
   * it.
   */
  @NonNull
  public static ItemProductListSmallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The block ends either in the return after the last lookup or in a break at the first null,
    // which jumps past that return to the throw; the label and the later String local can share
    // the name missingId because Java keeps labels apart from variables.
    missingId: {
      id = R.id.iv_economize;
      // id is overwritten before each lookup, so at a break it holds exactly the failed id; e.g.
      // if only tv_sales is absent, the first 13 lookups succeed and the 14th leaves the block
      // with id equal to R.id.tv_sales.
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

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException for any other root type, and only
      // after all 20 lookups have passed.
      return new ItemProductListSmallBinding((RelativeLayout) rootView, ivEconomize, ivIcon,
          llEconomize, rlTag, tvAdd, tvEconomize, tvEconomizeNum, tvHotSort, tvName, tvOldPrice,
          tvPrice, tvProductStatus, tvPrompt, tvSales, tvSubHeading, tvTag, tvTag2, tvTagTag,
          tvUnit, viewBottom);
    }
    // Converts the integer id to its resource name in the form package:id/entry, e.g. ending in
    // id/tv_sales for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
