/*
 * Binds fragment_order_confirm_coupon_check: under a ConstraintLayout root, a title section, a
 * RecyclerView and a MaterialButton held in the field tvOk. Both inflate overloads end in bind.
 * bind finds include, recycler_view and tv_ok in that order, wraps the first in
 * IncludeTitleBinding, and either returns the holder or throws, naming the first id not found.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrorix.liqws.R;

public final class FragmentOrderConfirmCouponCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as MaterialButton despite the tv prefix. A view with id tv_ok of another class throws
   * ClassCastException in bind instead of the missing-view error.
   */
  @NonNull
  public final MaterialButton tvOk;

  private FragmentOrderConfirmCouponCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBinding include, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton tvOk) {
    this.rootView = rootView;
    this.include = include;
    this.recyclerView = recyclerView;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderConfirmCouponCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderConfirmCouponCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. With attachToParent true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.fragment_order_confirm_coupon_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderConfirmCouponCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Called before recycler_view and tv_ok are checked, so it runs even when a later lookup
      // fails.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      MaterialButton tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root class throws ClassCastException.
      return new FragmentOrderConfirmCouponCheckBinding((ConstraintLayout) rootView, binding_include,
          recyclerView, tvOk);
    }
    // Converts the id left by the failed check into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
