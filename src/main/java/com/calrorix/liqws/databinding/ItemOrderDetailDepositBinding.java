/*
 * Holds references to the three text views of the item_order_detail_deposit layout, whose root is
 * a ConstraintLayout. The inflate overloads load the layout and pass its root to bind. bind looks
 * each view up by id, throws naming the first missing id, and only then builds an instance.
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

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ItemOrderDetailDepositBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvDepositName;

  @NonNull
  public final MaterialTextView tvDepositPrice;

  @NonNull
  public final MaterialTextView tvDepositTips;

  private ItemOrderDetailDepositBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvDepositName, @NonNull MaterialTextView tvDepositPrice,
      @NonNull MaterialTextView tvDepositTips) {
    this.rootView = rootView;
    this.tvDepositName = tvDepositName;
    this.tvDepositPrice = tvDepositPrice;
    this.tvDepositTips = tvDepositTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root take layout params from it while inflate
    // still returns the layout root, which is what bind expects. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_order_detail_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailDepositBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the view that was not
      // found, for example R.id.tv_deposit_tips when only the first two lookups succeed.
      id = R.id.tv_deposit_name;
      MaterialTextView tvDepositName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositName == null) {
        break missingId;
      }

      id = R.id.tv_deposit_price;
      MaterialTextView tvDepositPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositPrice == null) {
        break missingId;
      }

      id = R.id.tv_deposit_tips;
      MaterialTextView tvDepositTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ItemOrderDetailDepositBinding((ConstraintLayout) rootView, tvDepositName,
          tvDepositPrice, tvDepositTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
