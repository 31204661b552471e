/*
 * Wraps the view_cashcoupon layout, exposing a RelativeLayout root and eight children: a
 * SwipeRefreshLayout, a RecyclerView, an inner RelativeLayout and five TextViews. inflate builds
 * the tree, and bind resolves each id in turn, throwing NullPointerException for the first id not
 * found. Every field is final and set once in the private constructor.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class ViewCashcouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivNodata;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvStroll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUse;

  /**
   * Arguments are taken in the same order as the fields, which bind keeps when it calls here;
   * adding a view means changing this signature, the fields and bind together.
   */
  private ViewCashcouponBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivNodata,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlBg,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvContent,
      @NonNull TextView tvStroll, @NonNull TextView tvTitle, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.ivNodata = ivNodata;
    this.recyclerView = recyclerView;
    this.rlBg = rlBg;
    this.swipeContainer = swipeContainer;
    this.tvContent = tvContent;
    this.tvStroll = tvStroll;
    this.tvTitle = tvTitle;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCashcouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the returned root is detached and
    // its layout params come only from what the inflater can resolve without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCashcouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cashcoupon, parent, false);
    if (attachToParent) {
      // The attach happens after inflation and before bind, so bind sees the same tree whether or
      // not it is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCashcouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_nodata;
      // Each lookup searches rootView's descendants for the id; a lookup that returns null aborts
      // the block immediately, so later views are never searched.
      TextView ivNodata = ViewBindings.findChildViewById(rootView, id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      // swipe_container and recycler_view are found independently from the root; bind does not
      // check which one contains the other.
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_stroll;
      TextView tvStroll = ViewBindings.findChildViewById(rootView, id);
      if (tvStroll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // Nine arguments: the cast root followed by the eight found views in lookup order.
      return new ViewCashcouponBinding((RelativeLayout) rootView, ivNodata, recyclerView, rlBg,
          swipeContainer, tvContent, tvStroll, tvTitle, tvUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
