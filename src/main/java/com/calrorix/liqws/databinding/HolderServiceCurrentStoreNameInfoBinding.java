/*
 * Binds the holder_service_current_store_name_info layout: a RelativeLayout root with four
 * ShapeableImageViews, three MaterialTextViews and one plain View, all exposed as public final
 * fields. inflate builds the tree from the layout resource and hands it to bind. bind resolves the
 * eight children by id in a fixed sequence. The private constructor receives them only after every
 * lookup has succeeded, so no field of a finished binding is null.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class HolderServiceCurrentStoreNameInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivArrowDown;

  @NonNull
  public final ShapeableImageView ivCoupon;

  @NonNull
  public final ShapeableImageView ivLocation;

  @NonNull
  public final ShapeableImageView ivSearch;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvDistance;

  @NonNull
  public final MaterialTextView tvStoreName;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewStatusBar;

  private HolderServiceCurrentStoreNameInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivArrowDown, @NonNull ShapeableImageView ivCoupon,
      @NonNull ShapeableImageView ivLocation, @NonNull ShapeableImageView ivSearch,
      @NonNull MaterialTextView tvAddress, @NonNull MaterialTextView tvDistance,
      @NonNull MaterialTextView tvStoreName, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.ivArrowDown = ivArrowDown;
    this.ivCoupon = ivCoupon;
    this.ivLocation = ivLocation;
    this.ivSearch = ivSearch;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvStoreName = tvStoreName;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderServiceCurrentStoreNameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderServiceCurrentStoreNameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the inflated root. Attaching is a separate addView step run
    // only when attachToParent is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.holder_service_current_store_name_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderServiceCurrentStoreNameInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eight lookups run in declaration order, from iv_arrow_down through view_status_bar, and
    // id is overwritten before each one. The value left at a break is therefore the earliest
    // missing view. For example, if tv_address and tv_store_name are both absent, the error names
    // tv_address.
    missingId: {
      id = R.id.iv_arrow_down;
      ShapeableImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_coupon;
      ShapeableImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ShapeableImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ShapeableImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tv_address;
      MaterialTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      MaterialTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      MaterialTextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // This lookup accepts any View subclass because the local is typed View; only a missing id
      // fails it.
      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new HolderServiceCurrentStoreNameInfoBinding((RelativeLayout) rootView, ivArrowDown,
          ivCoupon, ivLocation, ivSearch, tvAddress, tvDistance, tvStoreName, viewStatusBar);
    }
    // The message is built from the resource name of the id left at the break. A missing
    // tv_distance, for instance, gives a name ending in id/tv_distance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
