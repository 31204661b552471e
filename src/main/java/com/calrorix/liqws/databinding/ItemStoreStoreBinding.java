/*
 * Binds a store row whose root is a LinearLayout, holding a RoundImageView icon and three text
 * views. The inflate overloads create the row from its layout and hand the root to bind. bind
 * resolves the icon, address, distance and name views in that order and builds the binding only
 * when all four exist. If a view is missing, bind throws a NullPointerException that names the
 * first missing id.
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
import com.calrorix.liqws.widget.RoundImageView;

public final class ItemStoreStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvDistance;

  @NonNull
  public final MaterialTextView tvName;

  private ItemStoreStoreBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView ivIcon,
      @NonNull MaterialTextView tvAddress, @NonNull MaterialTextView tvDistance,
      @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and false creates the row detached, so a list adapter can attach it
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and it is added to only under the flag, so it
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_store_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreStoreBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view, leaving its id in id.
    int id;
    missingId: {
      // The icon is checked first. If both iv_icon and tv_name are absent, only iv_icon is
      // reported, because the first break ends the search.
      id = R.id.iv_icon;
      // The result is typed as RoundImageView, so a view of another type under this id fails with
      // ClassCastException rather than the missing-view error.
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_address;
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemStoreStoreBinding((LinearLayout) rootView, ivIcon, tvAddress, tvDistance,
          tvName);
    }
    // This runs only on the failure path, so a successful bind does no resource name lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
