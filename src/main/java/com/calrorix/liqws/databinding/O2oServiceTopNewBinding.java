/*
 * Wraps an inflated store-header layout and holds typed references to its coupon icon, search icon
 * and store-name text. Both inflate overloads end in bind. bind looks up each required child by ID
 * and throws if one is absent, so a constructed binding never holds a null view.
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
 * Binding for R.layout.o2o_service_top_new, the shorter store header
 * (adapter/holder/HolderServiceTopNew): store name, coupon and search icons; rlContent is the root
 * RelativeLayout itself.
 */
public final class O2oServiceTopNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvStoreName;

  private O2oServiceTopNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCoupon,
      @NonNull ImageView ivSearch, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.ivCoupon = ivCoupon;
    this.ivSearch = ivSearch;
    this.rlContent = rlContent;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oServiceTopNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the layout's own root layout attributes get no container to
    // apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oServiceTopNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards with addView lets the parent supply layout
    // params while inflate still returns the layout's root, not the parent, which bind needs.
    View root = inflater.inflate(R.layout.o2o_service_top_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oServiceTopNewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path. id always holds the
    // ID tried last, so the message names the view that was missing.
    missingId: {
      id = R.id.iv_coupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // No lookup is done for rlContent. The cast throws ClassCastException if the layout's root
      // is not a RelativeLayout.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      return new O2oServiceTopNewBinding((RelativeLayout) rootView, ivCoupon, ivSearch, rlContent,
          tvStoreName);
    }
    // getResourceName turns the numeric ID into its full resource name, ending in id/iv_search for
    // example, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

