/*
 * Binds the adapter_goods_2 layout, whose root is a RelativeLayout, into one object with a final
 * field for each required view, including a ViewStub for an optional image area. The inflate
 * methods build the tree and call bind. bind checks the views by id in a fixed order and throws on
 * the first one it cannot find. The root doubles as rlContent, so that field is taken from the
 * root instead of being searched for.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;

/**
 * All fields are final and assigned once by the private constructor, so bind is the only way to
 * build an instance and every view in it has been checked.
 */
public final class AdapterGoods2Binding implements ViewBinding {
  /**
   * Returned by getRoot and also passed as rlContent, so the two refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivEconomize;

  @NonNull
  public final RoundImageView ivTop;

  /**
   * Holds the root itself; bind assigns it by casting, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTag;

  @NonNull
  public final TextView tvEconomize;

  @NonNull
  public final TextView tvFav;

  @NonNull
  public final TextView tvNewUser;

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
   * Refers to the stub as found at bind time; bind requires view_stub_image to be present under
   * the root when it runs.
   */
  @NonNull
  public final ViewStub viewStubImage;

  /**
   * The parameter order matches the argument list in bind, so the two must be changed together.
   */
  private AdapterGoods2Binding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbCheck,
      @NonNull ImageView ivAdd, @NonNull ImageView ivEconomize, @NonNull RoundImageView ivTop,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlTag,
      @NonNull TextView tvEconomize, @NonNull TextView tvFav, @NonNull TextView tvNewUser,
      @NonNull TextView tvOldPrice, @NonNull TextView tvOldPriceShelter, @NonNull TextView tvPrice,
      @NonNull TextView tvProductStatus, @NonNull TextView tvSales,
      @NonNull TextView tvSubHeading, @NonNull TextView tvTag, @NonNull TextView tvTag2,
      @NonNull TextView tvTagTag, @NonNull TextView tvTitle, @NonNull TextView tvUnit,
      @NonNull ViewStub viewStubImage) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.ivAdd = ivAdd;
    this.ivEconomize = ivEconomize;
    this.ivTop = ivTop;
    this.rlContent = rlContent;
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
    this.viewStubImage = viewStubImage;
  }

  /**
   * Returns the item's top view, the same object that rlContent holds.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and stays
   * unattached.
   */
  @NonNull
  public static AdapterGoods2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflater can generate layout params for the root; it is never
   * attached during inflation. When attachToParent is true, the root is added here, and a null
   * parent then throws a NullPointerException.
   */
  @NonNull
  public static AdapterGoods2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_goods_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in the order listed and stops at the first absent one. For example, if the
   * stub is the only view missing, every earlier check passes and id is R.id.view_stub_image when
   * the error is built.
   */
  @NonNull
  public static AdapterGoods2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Every failed null check breaks out of this labelled block to the single throw that follows
    // it.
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

      // This cast runs before rl_tag and the later views are checked; a root that is not a
      // RelativeLayout raises a ClassCastException here, not the missing-view error.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.rl_tag;
      RelativeLayout rlTag = ViewBindings.findChildViewById(rootView, id);
      if (rlTag == null) {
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

      // Checked last, so a layout that lacks the stub passes all the other lookups before it
      // fails.
      id = R.id.view_stub_image;
      ViewStub viewStubImage = ViewBindings.findChildViewById(rootView, id);
      if (viewStubImage == null) {
        break missingId;
      }

      // Reached only when every lookup has returned a view; the root is cast again for the field
      // that getRoot returns.
      return new AdapterGoods2Binding((RelativeLayout) rootView, cbCheck, ivAdd, ivEconomize, ivTop,
          rlContent, rlTag, tvEconomize, tvFav, tvNewUser, tvOldPrice, tvOldPriceShelter, tvPrice,
          tvProductStatus, tvSales, tvSubHeading, tvTag, tvTag2, tvTagTag, tvTitle, tvUnit,
          viewStubImage);
    }
    // id still holds the id that failed, so the message reports that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException whose message names the missing view, thrown before any binding
    // object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
