/*
 * Binds the item_home_search layout: a ConstraintLayout root holding two ImageViews and two
 * TextViews. inflate creates the tree and delegates to bind. bind looks up iv_coupon, iv_top_left,
 * iv_top_right and tv_search in that order, then casts the root and builds the immutable binding.
 * The root is exposed both through getRoot and as viewBg.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class ItemHomeSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoupon;

  /**
   * Typed TextView, not ImageView; the view under iv_top_left must be a TextView, or its
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivTopLeft;

  @NonNull
  public final ImageView ivTopRight;

  @NonNull
  public final TextView tvSearch;

  /**
   * Not a looked-up child: it holds the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout viewBg;

  private ItemHomeSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCoupon,
      @NonNull TextView ivTopLeft, @NonNull ImageView ivTopRight, @NonNull TextView tvSearch,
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
  public static ItemHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout attributes resolve for
    // that parent type. addView then attaches the root only when asked.
    View root = inflater.inflate(R.layout.item_home_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSearchBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_coupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.iv_top_left;
      TextView ivTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLeft == null) {
        break missingId;
      }

      id = R.id.iv_top_right;
      ImageView ivTopRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRight == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when all four children exist, so a wrong root type surfaces here as
      // ClassCastException rather than as a missing-view error.
      ConstraintLayout viewBg = (ConstraintLayout) rootView;

      return new ItemHomeSearchBinding((ConstraintLayout) rootView, ivCoupon, ivTopLeft, ivTopRight,
          tvSearch, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
