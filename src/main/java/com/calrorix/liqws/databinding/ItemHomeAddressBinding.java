/*
 * Binds the item_home_address layout: a ConstraintLayout root containing a TextView and a Button.
 * inflate produces the view tree and passes it to bind. bind casts the root, then looks up
 * tv_address and tv_near_by_store in that order, stopping at the first that is absent. The root is
 * exposed both through getRoot and as clContent.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class ItemHomeAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvAddress;

  /**
   * Typed Button. findChildViewById returns a generic type, so a view of another class under
   * tv_near_by_store fails with ClassCastException at its assignment in bind.
   */
  @NonNull
  public final Button tvNearByStore;

  private ItemHomeAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TextView tvAddress,
      @NonNull Button tvNearByStore) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvAddress = tvAddress;
    this.tvNearByStore = tvNearByStore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAddressBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_near_by_store;
      // If tv_address was found but this lookup fails, id already holds tv_near_by_store, so the
      // exception names this view.
      Button tvNearByStore = ViewBindings.findChildViewById(rootView, id);
      if (tvNearByStore == null) {
        break missingId;
      }

      return new ItemHomeAddressBinding((ConstraintLayout) rootView, clContent, tvAddress,
          tvNearByStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
