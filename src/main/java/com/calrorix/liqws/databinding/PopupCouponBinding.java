/*
 * Holds typed references to the views of the popup_coupon layout so callers can reach them without
 * looking each one up again. A caller either inflates the layout, which then calls bind on the new
 * root, or calls bind on a root it already has. bind finds each required child in a fixed order
 * and wraps the two included header views in their own bindings. It throws as soon as a child is
 * absent, so a returned instance has every field set. After construction the object only hands out
 * these final references.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** A {@link ViewBinding} implementation for {@code R.layout.popup_coupon}. */
public final class PopupCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewCoupon;

  @NonNull
  public final HolderHeaderSearchShareButtonBinding rlSearchParent;

  @NonNull
  public final HolderHeaderStoreInfoBinding rlStore;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final MaterialTextView tvClose;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private PopupCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewCoupon,
      @NonNull HolderHeaderSearchShareButtonBinding rlSearchParent,
      @NonNull HolderHeaderStoreInfoBinding rlStore, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull MaterialTextView tvClose) {
    this.rootView = rootView;
    this.recyclerViewCoupon = recyclerViewCoupon;
    this.rlSearchParent = rlSearchParent;
    this.rlStore = rlStore;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so the root takes layout
    // parameters from the parent without being added to it yet; it is added below only when asked.
    View root = inflater.inflate(R.layout.popup_coupon, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCouponBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still naming the
    // view that was not found, so only the first missing view in lookup order is reported.
    missingId: {
      id = R.id.recycler_view_coupon;
      RecyclerView recyclerViewCoupon = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCoupon == null) {
        break missingId;
      }

      id = R.id.rl_search_parent;
      View rlSearchParent = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchParent == null) {
        break missingId;
      }
      // The nested binding is built from the found header view right away, before the later
      // lookups run.
      HolderHeaderSearchShareButtonBinding bindingRlSearchParent = HolderHeaderSearchShareButtonBinding.bind(rlSearchParent);

      id = R.id.rl_store;
      View rlStore = ViewBindings.findChildViewById(rootView, id);
      if (rlStore == null) {
        break missingId;
      }
      HolderHeaderStoreInfoBinding bindingRlStore = HolderHeaderStoreInfoBinding.bind(rlStore);

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_close;
      MaterialTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new PopupCouponBinding((RelativeLayout) rootView, recyclerViewCoupon,
          bindingRlSearchParent, bindingRlStore, smartRefreshLayout, tvClose);
    }
    // Turns the numeric id into its full resource name, in the package:id/entry form, so a missing
    // close text reads as ending in id/tv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
