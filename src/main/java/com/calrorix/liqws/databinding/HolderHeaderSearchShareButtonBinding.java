/*
 * Binds the holder_header_search_share_button layout, a ConstraintLayout root with two
 * ShapeableImageViews and two MaterialTextViews. inflate creates the tree, and bind resolves
 * iv_coupon, iv_top_left, iv_top_right and tv_search in that order, aborting at the first absent
 * one. It then builds the binding, with the root also stored as viewBg.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class HolderHeaderSearchShareButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCoupon;

  /**
   * The generic lookup result is cast to MaterialTextView at assignment, so a view of an unrelated
   * class under iv_top_left makes bind throw ClassCastException.
   */
  @NonNull
  public final MaterialTextView ivTopLeft;

  @NonNull
  public final ShapeableImageView ivTopRight;

  @NonNull
  public final MaterialTextView tvSearch;

  @NonNull
  public final ConstraintLayout viewBg;

  private HolderHeaderSearchShareButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCoupon, @NonNull MaterialTextView ivTopLeft,
      @NonNull ShapeableImageView ivTopRight, @NonNull MaterialTextView tvSearch,
      @NonNull ConstraintLayout viewBg) {
    this.rootView = rootView;
    this.ivCoupon = ivCoupon;
    this.ivTopLeft = ivTopLeft;
    this.ivTopRight = ivTopRight;
    this.tvSearch = tvSearch;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderHeaderSearchShareButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderHeaderSearchShareButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself; when attachToParent is true the next lines
    // add it to parent, which then must not be null.
    View root = inflater.inflate(R.layout.holder_header_search_share_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderHeaderSearchShareButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and id tracks the current one, so the exception names the
    // first missing child; a layout without iv_top_right reports it even if tv_search is also
    // absent.
    missingId: {
      id = R.id.iv_coupon;
      ShapeableImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.iv_top_left;
      MaterialTextView ivTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLeft == null) {
        break missingId;
      }

      id = R.id.iv_top_right;
      ShapeableImageView ivTopRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRight == null) {
        break missingId;
      }

      id = R.id.tv_search;
      MaterialTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // viewBg is the root cast to ConstraintLayout, not a looked-up child, so it and getRoot
      // return the same view.
      ConstraintLayout viewBg = (ConstraintLayout) rootView;

      return new HolderHeaderSearchShareButtonBinding((ConstraintLayout) rootView, ivCoupon,
          ivTopLeft, ivTopRight, tvSearch, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
