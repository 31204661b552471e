/*
 * Gives typed, non-null access to the o2o_fragment_discount layout: an included title bar, a top
 * image, an empty-state block with two text views, a recycler list and two swipe-refresh
 * containers. The inflate overloads build the tree and pass its root to bind. bind looks up every
 * child in a fixed order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing ID. The root must be a RelativeLayout.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class O2oFragmentDiscountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llNull;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Two separate swipe-refresh containers, swipe_container and swipe_container1, are both
   * required; bind fails if either ID is absent.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final SwipeRefreshLayout swipeContainer1;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvShopping;

  private O2oFragmentDiscountBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitleBinding include, @NonNull ImageView ivTop, @NonNull LinearLayout llNull,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull SwipeRefreshLayout swipeContainer1, @NonNull TextView tvNodata,
      @NonNull TextView tvShopping) {
    this.rootView = rootView;
    this.include = include;
    this.ivTop = ivTop;
    this.llNull = llNull;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
    this.swipeContainer1 = swipeContainer1;
    this.tvNodata = tvNodata;
    this.tvShopping = tvShopping;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oFragmentDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oFragmentDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than parent. Attaching by hand when
    // attachToParent is true requires a non-null parent.
    View root = inflater.inflate(R.layout.o2o_fragment_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oFragmentDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, the order here decides which ID is reported. For
    // example, if iv_top and tv_nodata are both missing, only iv_top appears in the message.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included title view is wrapped in its own binding before the remaining lookups; a
      // missing include stops bind before this call.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // ll_null is typed as a LinearLayout, so the view with this ID must be one.
      id = R.id.ll_null;
      LinearLayout llNull = ViewBindings.findChildViewById(rootView, id);
      if (llNull == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.swipe_container1;
      SwipeRefreshLayout swipeContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer1 == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_shopping;
      TextView tvShopping = ViewBindings.findChildViewById(rootView, id);
      if (tvShopping == null) {
        break missingId;
      }

      // All eight children were found when this line runs. The cast requires a RelativeLayout
      // root.
      return new O2oFragmentDiscountBinding((RelativeLayout) rootView, binding_include, ivTop,
          llNull, recyclerView, swipeContainer, swipeContainer1, tvNodata, tvShopping);
    }
    // Reached only through a break; id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
