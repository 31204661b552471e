/*
 * Binds the views of the item_goods_grid_card_no_item_margin layout to typed final fields, so a
 * caller reaches each child of the card without repeated id lookups. Both inflate overloads create
 * the layout detached, add it to the parent only on request, and pass the root to bind. bind looks
 * up every required child by id in one fixed order and constructs the binding only when all are
 * present. The first missing child aborts with a NullPointerException that names its id. Once
 * built, the fields never change, so one instance serves its view for as long as that view is
 * used.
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
import com.calrorix.liqws.widget.RoundImageView;

/**
 * Holds the root RelativeLayout and nineteen child views, all set once by the private constructor,
 * so instances come only from bind or inflate.
 */
public final class ItemGoodsGridCardNoItemMarginBinding implements ViewBinding {
  /**
   * Private and read only through getRoot; it is the same view the children were looked up under
   * in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCheckBox cbCheck;

  @NonNull
  public final ShapeableImageView ivAdd;

  @NonNull
  public final ShapeableImageView ivEconomize;

  /**
   * Declared as the project's RoundImageView, so iv_top in the layout must be that class or a
   * subclass, otherwise assigning the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView ivTop;

  /**
   * A RelativeLayout nested inside the root, looked up like any other child rather than being the
   * root itself.
   */
  @NonNull
  public final RelativeLayout rlTag;

  @NonNull
  public final MaterialTextView tvEconomize;

  @NonNull
  public final MaterialTextView tvFav;

  @NonNull
  public final MaterialTextView tvNewUser;

  @NonNull
  public final MaterialTextView tvOldPrice;

  @NonNull
  public final MaterialTextView tvOldPriceShelter;

  @NonNull
  public final MaterialTextView tvPrice;

  @NonNull
  public final MaterialTextView tvProductStatus;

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
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvUnit;

  private ItemGoodsGridCardNoItemMarginBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCheckBox cbCheck, @NonNull ShapeableImageView ivAdd,
      @NonNull ShapeableImageView ivEconomize, @NonNull RoundImageView ivTop,
      @NonNull RelativeLayout rlTag, @NonNull MaterialTextView tvEconomize,
      @NonNull MaterialTextView tvFav, @NonNull MaterialTextView tvNewUser,
      @NonNull MaterialTextView tvOldPrice, @NonNull MaterialTextView tvOldPriceShelter,
      @NonNull MaterialTextView tvPrice, @NonNull MaterialTextView tvProductStatus,
      @NonNull MaterialTextView tvSales, @NonNull MaterialTextView tvSubHeading,
      @NonNull MaterialTextView tvTag, @NonNull MaterialTextView tvTag2,
      @NonNull MaterialTextView tvTagTag, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvUnit) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.ivAdd = ivAdd;
    this.ivEconomize = ivEconomize;
    this.ivTop = ivTop;
    this.rlTag = rlTag;
    this.tvEconomize = tvEconomize;
    this.tvFav = tvFav;
    this.tvNewUser = tvNewUser;
    this.tvOldPrice = tvOldPrice;
    this.tvOldPriceShelter = tvOldPriceShelter;
    this.tvPrice = tvPrice;
    this.tvProductStatus = tvProductStatus;
    this.tvSales = tvSales;
    this.tvSubHeading = tvSubHeading;
    this.tvTag = tvTag;
    this.tvTag2 = tvTag2;
    this.tvTagTag = tvTagTag;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsGridCardNoItemMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsGridCardNoItemMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_goods_grid_card_no_item_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsGridCardNoItemMarginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding the id just
    // tried; reaching the return means all nineteen were found.
    missingId: {
      id = R.id.cb_check;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when nothing matches.
      MaterialCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ShapeableImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_economize;
      ShapeableImageView ivEconomize = ViewBindings.findChildViewById(rootView, id);
      if (ivEconomize == null) {
        break missingId;
      }

      id = R.id.iv_top;
      RoundImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.rl_tag;
      RelativeLayout rlTag = ViewBindings.findChildViewById(rootView, id);
      if (rlTag == null) {
        break missingId;
      }

      id = R.id.tv_economize;
      MaterialTextView tvEconomize = ViewBindings.findChildViewById(rootView, id);
      if (tvEconomize == null) {
        break missingId;
      }

      id = R.id.tv_fav;
      MaterialTextView tvFav = ViewBindings.findChildViewById(rootView, id);
      if (tvFav == null) {
        break missingId;
      }

      id = R.id.tv_new_user;
      MaterialTextView tvNewUser = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUser == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      MaterialTextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_old_price_shelter;
      MaterialTextView tvOldPriceShelter = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPriceShelter == null) {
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

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      MaterialTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other root type fails here with ClassCastException
      // even after every child was found.
      return new ItemGoodsGridCardNoItemMarginBinding((RelativeLayout) rootView, cbCheck, ivAdd,
          ivEconomize, ivTop, rlTag, tvEconomize, tvFav, tvNewUser, tvOldPrice, tvOldPriceShelter,
          tvPrice, tvProductStatus, tvSales, tvSubHeading, tvTag, tvTag2, tvTagTag, tvTitle, tvUnit);
    }
    // Reached only through a break, so id is the first missing child; getResourceName turns it
    // into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
