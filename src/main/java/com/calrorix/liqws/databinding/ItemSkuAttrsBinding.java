/*
 * Binds the item_sku_attrs layout, a LinearLayout root holding a MaterialTextView and an
 * SKUViewGroup from the app's widget package. Inflation goes through bind, which finds both
 * children by id in order and throws naming the first one absent.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.SKUViewGroup;

public final class ItemSkuAttrsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvItemName;

  @NonNull
  public final SKUViewGroup vgSkuItem;

  private ItemSkuAttrsBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView tvItemName,
      @NonNull SKUViewGroup vgSkuItem) {
    this.rootView = rootView;
    this.tvItemName = tvItemName;
    this.vgSkuItem = vgSkuItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuAttrsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkuAttrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root; the parent, if any, only sets its layout params, and a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_sku_attrs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkuAttrsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids here are mixed case, tv_ItemName and vg_skuItem, and must match the layout exactly;
    // if tv_ItemName is missing, id stays on it and vg_skuItem is never looked up.
    missingId: {
      id = R.id.tv_ItemName;
      MaterialTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.vg_skuItem;
      // A view with this id that is not an SKUViewGroup fails with ClassCastException at this
      // assignment.
      SKUViewGroup vgSkuItem = ViewBindings.findChildViewById(rootView, id);
      if (vgSkuItem == null) {
        break missingId;
      }

      return new ItemSkuAttrsBinding((LinearLayout) rootView, tvItemName, vgSkuItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
