/*
 * Wraps the view tree of layout item_goods_favorite_row in an object that holds typed, final
 * references to its LinearLayout root and 22 child views found by id. The constructor is private,
 * and both inflate overloads hand the inflated tree to bind, so every instance comes from bind's
 * lookups. bind checks the ids one by one in a fixed order and returns an instance only when all
 * of them are found; otherwise it throws, so a caller never sees a binding with a null field.
 * Instances keep no other state, and the references are never reassigned after construction.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;

public final class ItemGoodsFavoriteRowBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the view passed to bind, cast to
   * LinearLayout, so a root of any other type fails at that cast with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is set once from a successful lookup in bind, so callers can read it
   * without a null check.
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
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTag;

  @NonNull
  public final MaterialTextView tvCollect;

  @NonNull
  public final MaterialTextView tvEconomize;

  @NonNull
  public final MaterialTextView tvFav;

  @NonNull
  public final MaterialTextView tvNewUser;

  @NonNull
  public final MaterialTextView tvNumber;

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

  private ItemGoodsFavoriteRowBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox cbCheck, @NonNull ShapeableImageView ivAdd,
      @NonNull ShapeableImageView ivEconomize, @NonNull RoundImageView ivTop,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlTag,
      @NonNull MaterialTextView tvCollect, @NonNull MaterialTextView tvEconomize,
      @NonNull MaterialTextView tvFav, @NonNull MaterialTextView tvNewUser,
      @NonNull MaterialTextView tvNumber, @NonNull MaterialTextView tvOldPrice,
      @NonNull MaterialTextView tvOldPriceShelter, @NonNull MaterialTextView tvPrice,
      @NonNull MaterialTextView tvProductStatus, @NonNull MaterialTextView tvSales,
      @NonNull MaterialTextView tvSubHeading, @NonNull MaterialTextView tvTag,
      @NonNull MaterialTextView tvTag2, @NonNull MaterialTextView tvTagTag,
      @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvUnit) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.ivAdd = ivAdd;
    this.ivEconomize = ivEconomize;
    this.ivTop = ivTop;
    this.rlContent = rlContent;
    this.rlTag = rlTag;
    this.tvCollect = tvCollect;
    this.tvEconomize = tvEconomize;
    this.tvFav = tvFav;
    this.tvNewUser = tvNewUser;
    this.tvNumber = tvNumber;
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
   * Returns the same LinearLayout on every call; the binding never creates or swaps views after
   * construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ItemGoodsFavoriteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is added afterwards with
   * parent.addView.
   */
  @NonNull
  public static ItemGoodsFavoriteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type.
    // Passing false keeps the returned view as the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_goods_favorite_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child id makes bind throw, so inflate can fail after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Finds each of the 22 required child views under rootView, in field order, and builds a binding
   * from them. The lookups stop at the first null, so if both tv_fav and tv_title are missing,
   * only tv_fav is reported.
   */
  @NonNull
  public static ItemGoodsFavoriteRowBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out of the block with its id set.
    int id;
    // The label lets each failed check jump past the return with one break, reaching the shared
    // error code below instead of repeating it for every view.
    missingId: {
      // id is assigned before each lookup so that, at any break, it holds the id that just failed
      // rather than the last one found.
      id = R.id.cb_check;
      // The result is typed by the variable it is assigned to, so a view of another class under
      // this id fails with a ClassCastException rather than a null.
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

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_tag;
      RelativeLayout rlTag = ViewBindings.findChildViewById(rootView, id);
      if (rlTag == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      MaterialTextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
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

      id = R.id.tv_number;
      MaterialTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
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

      // Reached only when all 22 lookups succeeded; the cast to LinearLayout is the one check made
      // on the root itself.
      return new ItemGoodsFavoriteRowBinding((LinearLayout) rootView, cbCheck, ivAdd, ivEconomize,
          ivTop, rlContent, rlTag, tvCollect, tvEconomize, tvFav, tvNewUser, tvNumber, tvOldPrice,
          tvOldPriceShelter, tvPrice, tvProductStatus, tvSales, tvSubHeading, tvTag, tvTag2,
          tvTagTag, tvTitle, tvUnit);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name, for example
    // ending in "id/tv_fav" when that view was the first one missing. The message then names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
