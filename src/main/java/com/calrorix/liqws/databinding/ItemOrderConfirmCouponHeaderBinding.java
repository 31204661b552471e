/*
 * Wraps the item_order_confirm_coupon_header layout, whose root is a single MaterialTextView with
 * no children to look up. inflate creates the view and calls bind, which casts the root and uses
 * the same object both as the root and as tvTitle.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ItemOrderConfirmCouponHeaderBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * The same object as rootView; the layout has no separate title child.
   */
  @NonNull
  public final MaterialTextView tvTitle;

  private ItemOrderConfirmCouponHeaderBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderConfirmCouponHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderConfirmCouponHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent only shapes layout params, and attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_order_confirm_coupon_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderConfirmCouponHeaderBinding bind(@NonNull View rootView) {
    // There are no child lookups here that would fail first, so a null root is rejected explicitly
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast instead of a lookup because the title is the root. A root of another type throws
    // ClassCastException here.
    MaterialTextView tvTitle = (MaterialTextView) rootView;

    return new ItemOrderConfirmCouponHeaderBinding((MaterialTextView) rootView, tvTitle);
  }
}
