/*
 * Binds a store address row whose root is a RelativeLayout, exposing three text views and a
 * divider view as final fields. Both inflate overloads build the row from its layout and pass the
 * root to bind. bind looks up each child by id in a fixed order and calls the private constructor
 * only once all four are found. No binding is ever built with a missing child, so callers can use
 * getRoot and the public fields without null checks.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ItemStoreAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvDistance;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final View viewLine;

  private ItemStoreAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView tvAddress, @NonNull MaterialTextView tvDistance,
      @NonNull MaterialTextView tvName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the row is created detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while attaching stays under
    // the flag. parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_store_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreAddressBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view, leaving its id in id.
    int id;
    missingId: {
      id = R.id.tv_address;
      // findChildViewById searches the root's descendants but not the root itself, so the root's
      // own id never satisfies a lookup.
      MaterialTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      MaterialTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // If the bound view is not a RelativeLayout, this cast throws ClassCastException even after
      // every child was found.
      return new ItemStoreAddressBinding((RelativeLayout) rootView, tvAddress, tvDistance, tvName,
          viewLine);
    }
    // The id saved at the break is turned into its resource name, so the message reports, for
    // example, tv_distance by name instead of as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
