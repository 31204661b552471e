/*
 * Gives typed, final access to every required view of the adapter_goods_1_favorite layout, whose
 * root is a LinearLayout. The inflate methods create that tree and pass its root to bind. bind
 * resolves each id in turn under the root and builds the object only when all of them are found.
 * On the first absent view it throws an exception naming that id. Unlike the other item bindings
 * here, rlContent is a child found by id, not the root itself.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;

/**
 * The private constructor means an instance exists only after bind has checked every view, so
 * callers can use any field without a null test.
 */
public final class AdapterGoods1FavoriteBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout only at the final step, after
   * all lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivEconomize;

  @NonNull
  public final RoundImageView ivTop;

  /**
   * Looked up by id like the other children, so it is a separate view inside the LinearLayout
   * root, not the root.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTag;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvEconomize;

  @NonNull
  public final TextView tvFav;

  @NonNull
  public final TextView tvNewUser;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvOldPriceShelter;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductStatus;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvSubHeading;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTagTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * Takes the views in the same order that bind passes them; adding a view means adding a field, a
   * parameter, an assignment and a lookup together.
   */
  private AdapterGoods1FavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbCheck, @NonNull ImageView ivAdd, @NonNull ImageView ivEconomize,
      @NonNull RoundImageView ivTop, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlTag, @NonNull TextView tvCollect, @NonNull TextView tvEconomize,
      @NonNull TextView tvFav, @NonNull TextView tvNewUser, @NonNull TextView tvNumber,
      @NonNull TextView tvOldPrice, @NonNull TextView tvOldPriceShelter,
      @NonNull TextView tvPrice, @NonNull TextView tvProductStatus, @NonNull TextView tvSales,
      @NonNull TextView tvSubHeading, @NonNull TextView tvTag, @NonNull TextView tvTag2,
      @NonNull TextView tvTagTag, @NonNull TextView tvTitle, @NonNull TextView tvUnit) {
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
   * The value to pass wherever the whole item view is needed; it is the same object given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the returned root has no parent-derived
   * layout params.
   */
  @NonNull
  public static AdapterGoods1FavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation, because the inflater is always told
   * not to attach. The binding then adds the root itself when attachToParent is true, and a null
   * parent in that case throws at addView.
   */
  @NonNull
  public static AdapterGoods1FavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_goods_1_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere; the lookups run in the order listed and the first failure
   * stops the rest. For example, if tv_fav is missing, the checks before it have already passed,
   * id is R.id.tv_fav on leaving the block, and the error reports that name.
   */
  @NonNull
  public static AdapterGoods1FavoriteBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A single labelled block lets each null check leave with one break and reach the shared throw
    // below.
    missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_economize;
      ImageView ivEconomize = ViewBindings.findChildViewById(rootView, id);
      if (ivEconomize == null) {
        break missingId;
      }

      id = R.id.iv_top;
      RoundImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // This layout's rl_content is a child of the root, so it needs a lookup and a null check
      // like every other view.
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
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_economize;
      TextView tvEconomize = ViewBindings.findChildViewById(rootView, id);
      if (tvEconomize == null) {
        break missingId;
      }

      id = R.id.tv_fav;
      TextView tvFav = ViewBindings.findChildViewById(rootView, id);
      if (tvFav == null) {
        break missingId;
      }

      id = R.id.tv_new_user;
      TextView tvNewUser = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUser == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_old_price_shelter;
      TextView tvOldPriceShelter = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPriceShelter == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_status;
      TextView tvProductStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProductStatus == null) {
        break missingId;
      }

      id = R.id.tv_sales;
      TextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tv_sub_heading;
      TextView tvSubHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeading == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_tag_tag;
      TextView tvTagTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when every lookup has returned a view; a root of any type other than
      // LinearLayout would fail this cast with a ClassCastException.
      return new AdapterGoods1FavoriteBinding((LinearLayout) rootView, cbCheck, ivAdd, ivEconomize,
          ivTop, rlContent, rlTag, tvCollect, tvEconomize, tvFav, tvNewUser, tvNumber, tvOldPrice,
          tvOldPriceShelter, tvPrice, tvProductStatus, tvSales, tvSubHeading, tvTag, tvTag2,
          tvTagTag, tvTitle, tvUnit);
    }
    // id holds the id of the view that was not found, and getResourceName turns it into a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException whose message names the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
