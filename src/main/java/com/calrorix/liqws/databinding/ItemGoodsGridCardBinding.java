/*
 * Wraps the view tree of layout item_goods_grid_card in an object with a RelativeLayout root and
 * 19 typed child views found by id. As with ItemGoodsFavoriteRowBinding, an instance can only be
 * built through bind, which the inflate overloads call right after inflation. Compared with that
 * class, it has a different root type and does not look up rl_content, tv_collect or tv_number, so
 * this layout may omit those ids without failing. bind either returns a binding with all 19 fields
 * set or throws on the first id it cannot find.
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

public final class ItemGoodsGridCardBinding implements ViewBinding {
  /**
   * The root as given to bind, cast to RelativeLayout; a layout whose top view is another type
   * fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set once in the constructor from a non-null lookup result, as are all public fields here.
   */
  @NonNull
  public final MaterialCheckBox cbCheck;

  @NonNull
  public final ShapeableImageView ivAdd;

  @NonNull
  public final ShapeableImageView ivEconomize;

  @NonNull
  public final RoundImageView ivTop;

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

  /**
   * Private, so bind is the only caller. The parameter order must match the argument list in bind,
   * since neighbouring parameters share the type MaterialTextView and a swap would still compile.
   */
  private ItemGoodsGridCardBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Hands back the stored root; nothing here inflates again.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and false, which gives a
   * detached root without parent-derived layout params.
   */
  @NonNull
  public static ItemGoodsGridCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is added with parent.addView
   * after inflation.
   */
  @NonNull
  public static ItemGoodsGridCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root pointing at the card's RelativeLayout. With
    // true, the inflater would return the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_goods_grid_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws while the card is already inside the
    // parent.
    return bind(root);
  }

  /**
   * Looks up 19 ids in a fixed order, from cb_check to tv_unit, and stops at the first that
   * returns null. For example, a card lacking only tv_sales breaks out after 12 successful lookups
   * and reports tv_sales.
   */
  @NonNull
  public static ItemGoodsGridCardBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out of the block with its id set.
    int id;
    // The labeled block gives every check one exit to the error code after it; only the return
    // inside the block avoids that code.
    missingId: {
      // Each assignment to id comes before its lookup, so the value left at a break is exactly the
      // missing view's id.
      id = R.id.cb_check;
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

      // With no rl_content check before it, unlike the row binding, rl_tag is the fifth lookup
      // here.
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

      // Reached only with every local non-null; the RelativeLayout cast is the sole check on the
      // root's type.
      return new ItemGoodsGridCardBinding((RelativeLayout) rootView, cbCheck, ivAdd, ivEconomize,
          ivTop, rlTag, tvEconomize, tvFav, tvNewUser, tvOldPrice, tvOldPriceShelter, tvPrice,
          tvProductStatus, tvSales, tvSubHeading, tvTag, tvTag2, tvTagTag, tvTitle, tvUnit);
    }
    // Resolves the failing id to its resource name, such as one ending in "id/tv_sales", so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; callers get either all 19 views or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
