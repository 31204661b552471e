/*
 * Binds the o2o_item_discount layout to typed final fields under a RelativeLayout root: a top
 * image, a RecyclerView, a CountDownView and three TextViews. inflate produces the root and hands
 * it to bind. bind checks the six children in order and builds the object only if every lookup
 * succeeds. The first missing id is reported through a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;
import com.calrorix.liqws.view.CountDownView;

public final class O2oItemDiscountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the project's CountDownView, so the assignment in bind casts to it. Another view
   * class under timer_view throws ClassCastException.
   */
  @NonNull
  public final CountDownView timerView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private O2oItemDiscountBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTop,
      @NonNull RecyclerView recyclerView, @NonNull CountDownView timerView,
      @NonNull TextView tvMore, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.recyclerView = recyclerView;
    this.timerView = timerView;
    this.tvMore = tvMore;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oItemDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached view without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oItemDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout's root and not the parent.
    // addView below attaches it when asked.
    View root = inflater.inflate(R.layout.o2o_item_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oItemDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step assigns id before searching, so a break leaves id on the view that
    // returned null.
    missingId: {
      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.timer_view;
      CountDownView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; another root class throws ClassCastException here.
      return new O2oItemDiscountBinding((RelativeLayout) rootView, ivTop, recyclerView, timerView,
          tvMore, tvTime, tvTitle);
    }
    // Reached only via break. For example, if tv_more is missing, the three lookups before it
    // passed and id holds R.id.tv_more, whose resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
