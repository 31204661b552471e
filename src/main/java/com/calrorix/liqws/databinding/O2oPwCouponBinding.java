/*
 * Binds the coupon popup layout: a refreshable list, a close button, an empty-data label and two
 * included sections. For the search and store sections, bind finds each container view and passes
 * it to that section's own binding class, so callers reach those children through nested bindings.
 * Any missing required view stops bind with an exception naming it.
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

public final class O2oPwCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewCoupon;

  /**
   * Nested binding for the included search section, built from the view with id rl_search_parent.
   */
  @NonNull
  public final ItemHomeSearchBinding rlSearchParent;

  @NonNull
  public final ItemHomeStoreBinding rlStore;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvNodata;

  private O2oPwCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewCoupon, @NonNull ItemHomeSearchBinding rlSearchParent,
      @NonNull ItemHomeStoreBinding rlStore, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView tvClose, @NonNull TextView tvNodata) {
    this.rootView = rootView;
    this.recyclerViewCoupon = recyclerViewCoupon;
    this.rlSearchParent = rlSearchParent;
    this.rlStore = rlStore;
    this.swipeContainer = swipeContainer;
    this.tvClose = tvClose;
    this.tvNodata = tvNodata;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oPwCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oPwCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent, if given, only supplies layout params, and it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.o2o_pw_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oPwCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view_coupon;
      RecyclerView recyclerViewCoupon = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCoupon == null) {
        break missingId;
      }

      id = R.id.rl_search_parent;
      // The container is fetched as a plain View first, so the null check can report
      // rl_search_parent by name before the nested bind receives it.
      View rlSearchParent = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchParent == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, ahead of the remaining
      // lookups.
      ItemHomeSearchBinding binding_rlSearchParent = ItemHomeSearchBinding.bind(rlSearchParent);

      id = R.id.rl_store;
      View rlStore = ViewBindings.findChildViewById(rootView, id);
      if (rlStore == null) {
        break missingId;
      }
      ItemHomeStoreBinding binding_rlStore = ItemHomeStoreBinding.bind(rlStore);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      // The raw container views are not stored; only the nested bindings built from them are kept.
      return new O2oPwCouponBinding((RelativeLayout) rootView, recyclerViewCoupon,
          binding_rlSearchParent, binding_rlStore, swipeContainer, tvClose, tvNodata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
