/*
 * Binds the item_service_recent_two_stores_info layout, a RelativeLayout root holding a
 * RoundImageView from the app's widget package and three MaterialTextViews. Both inflate paths
 * build the tree and pass it to bind, which finds the four children by id in order and throws on
 * the first one missing, so a returned binding has every field set.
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
import com.calrorix.liqws.widget.RoundImageView;

public final class ItemServiceRecentTwoStoresInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvDistance;

  @NonNull
  public final MaterialTextView tvTitle;

  private ItemServiceRecentTwoStoresInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView ivIcon, @NonNull MaterialTextView tvAddress,
      @NonNull MaterialTextView tvDistance, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceRecentTwoStoresInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceRecentTwoStoresInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so its return value is the layout root; the parent, when given,
    // only sets that root's layout params until the manual addView.
    View root = inflater.inflate(R.layout.item_service_recent_two_stores_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceRecentTwoStoresInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out with id still on that view: if only tv_distance is missing,
    // ivIcon and tvAddress are found, id is R.id.tv_distance and tvTitle is never searched.
    missingId: {
      id = R.id.iv_icon;
      // The found view is cast to RoundImageView on assignment, so a view with this id of another
      // class throws ClassCastException here.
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

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemServiceRecentTwoStoresInfoBinding((RelativeLayout) rootView, ivIcon, tvAddress,
          tvDistance, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
