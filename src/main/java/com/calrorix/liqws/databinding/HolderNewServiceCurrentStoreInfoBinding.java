/*
 * Wraps the holder_new_service_current_store_info layout: a RelativeLayout root with a coupon
 * image, two MaterialTextViews and a plain View named viewStatusBar. Inflate delegates to bind,
 * which finds iv_coupon, iv_search, tv_store_name and view_status_bar in that order and throws for
 * the first missing one. Each field is final and set once in the private constructor, so callers
 * only obtain instances through inflate or bind.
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

@SuppressWarnings("ALL")
public final class HolderNewServiceCurrentStoreInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivCoupon;

  /**
   * Typed MaterialTextView, so bind requires the view with id iv_search to be of that class.
   */
  @NonNull
  public final MaterialTextView ivSearch;

  @NonNull
  public final MaterialTextView tvStoreName;

  /**
   * Held as a plain View, so bind accepts any view class with id view_status_bar.
   */
  @NonNull
  public final View viewStatusBar;

  private HolderNewServiceCurrentStoreInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivCoupon, @NonNull MaterialTextView ivSearch,
      @NonNull MaterialTextView tvStoreName, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.ivCoupon = ivCoupon;
    this.ivSearch = ivSearch;
    this.tvStoreName = tvStoreName;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderNewServiceCurrentStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderNewServiceCurrentStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_new_service_current_store_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderNewServiceCurrentStoreInfoBinding bind(@NonNull View rootView) {
    // Records the current lookup's id so the thrown message can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_coupon;
      ShapeableImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      // The generic lookup infers MaterialTextView from this declaration, so a view of another
      // class with this id fails here with ClassCastException.
      MaterialTextView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      MaterialTextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      return new HolderNewServiceCurrentStoreInfoBinding((RelativeLayout) rootView, ivCoupon,
          ivSearch, tvStoreName, viewStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
