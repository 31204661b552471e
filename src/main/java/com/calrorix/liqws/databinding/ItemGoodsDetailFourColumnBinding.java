/*
 * Binds the item_goods_detail_four_column layout, whose root is a RelativeLayout, to nineteen
 * typed final fields: a check box, two ShapeableImageViews, a RoundImageView, a nested
 * RelativeLayout and fourteen MaterialTextViews. Both inflate overloads inflate the layout without
 * attaching it, optionally add it to the parent by hand, and pass the root to bind. bind looks up
 * every id in a fixed order and reaches the private constructor only when all nineteen are found.
 * Otherwise it throws NullPointerException naming the first missing one, so a partial layout never
 * yields an instance.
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

public final class ItemGoodsDetailFourColumnBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as RelativeLayout; it is the same object bind
   * received.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and assigned only in the constructor, so it keeps pointing at the
   * same view for the binding's whole life.
   */
  @NonNull
  public final MaterialCheckBox cbCheck;

  @NonNull
  public final ShapeableImageView ivAdd;

  @NonNull
  public final ShapeableImageView ivEconomize;

  @NonNull
  public final RoundImageView ivTop;

  /**
   * A second RelativeLayout field, distinct from rootView and found under rootView by its own id
   * rl_tag.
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

  /**
   * tvTag, tvTag2 and tvTagTag map to three separate ids, tv_tag, tv_tag2 and tv_tag_tag, and all
   * three must exist in the layout.
   */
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

  /**
   * Private. bind calls it with arguments in the same order as the lookups, and each argument is
   * stored unchanged in the matching field.
   */
  private ItemGoodsDetailFourColumnBinding(@NonNull RelativeLayout rootView,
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
  public static ItemGoodsDetailFourColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params set on the layout's root are not applied until the view is
    // added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsDetailFourColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // instead of the parent. The parent is still passed so that layout params are generated for
    // it.
    View root = inflater.inflate(R.layout.item_goods_detail_four_column, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsDetailFourColumnBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // With tv_tag present but tv_tag2 and tv_unit absent, id holds R.id.tv_tag2 at the break. The
    // message names tv_tag2, and tv_unit is never checked.
    missingId: {
      id = R.id.cb_check;
      // findChildViewById is generic, so this assignment casts the found view. A view carrying
      // cb_check but of another class throws ClassCastException here instead of reaching the
      // break.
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

      // tv_old_price and tv_old_price_shelter are separate required ids, so a layout that has only
      // the first still fails at this lookup.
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

      // Reached only after all nineteen lookups succeed. The cast fails with ClassCastException if
      // the root is not a RelativeLayout.
      return new ItemGoodsDetailFourColumnBinding((RelativeLayout) rootView, cbCheck, ivAdd,
          ivEconomize, ivTop, rlTag, tvEconomize, tvFav, tvNewUser, tvOldPrice, tvOldPriceShelter,
          tvPrice, tvProductStatus, tvSales, tvSubHeading, tvTag, tvTag2, tvTagTag, tvTitle,
          tvUnit);
    }
    // getResourceName returns the package-qualified name, for example com.calrorix.liqws:id/tv_unit,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
