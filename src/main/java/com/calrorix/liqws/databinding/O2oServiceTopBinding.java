/*
 * Binds the service page's store header. Four icons and three text views are looked up as
 * children, while rlContent reuses the root. bind checks the seven children in alphabetical order
 * and builds the binding only if all are found; a missing one ends in a NullPointerException
 * naming its ID. Because rlContent and getRoot refer to the same view, changes made through either
 * one show on both.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

/**
 * Binding for R.layout.o2o_service_top, the store header of the older service page
 * (adapter/holder/HolderServiceTop): store name, address, distance and four icons; rlContent is
 * the root RelativeLayout itself.
 */
public final class O2oServiceTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Not looked up by ID: ViewBindings.findChildViewById searches only the root's descendants, so
   * an ID on the root element itself could not be found that way.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvStoreName;

  private O2oServiceTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrowDown,
      @NonNull ImageView ivCoupon, @NonNull ImageView ivLocation, @NonNull ImageView ivSearch,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvAddress, @NonNull TextView tvDistance,
      @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.ivArrowDown = ivArrowDown;
    this.ivCoupon = ivCoupon;
    this.ivLocation = ivLocation;
    this.ivSearch = ivSearch;
    this.rlContent = rlContent;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oServiceTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oServiceTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated root. Attaching afterwards keeps the parent from becoming the
    // return value.
    View root = inflater.inflate(R.layout.o2o_service_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oServiceTopBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share this exit. For example, a header lacking tv_distance breaks with id
    // equal to R.id.tv_distance, after the four icons and tv_address have already been found.
    missingId: {
      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_coupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // Done after all lookups, so a root of the wrong type fails only when every child exists;
      // the cast throws ClassCastException for anything but a RelativeLayout.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      // Both casts of rootView yield the same object, so the root field and rlContent end up
      // identical.
      return new O2oServiceTopBinding((RelativeLayout) rootView, ivArrowDown, ivCoupon, ivLocation,
          ivSearch, rlContent, tvAddress, tvDistance, tvStoreName);
    }
    // Builds the message from the resource name; it ends in id/tv_store_name, for example, when
    // the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

