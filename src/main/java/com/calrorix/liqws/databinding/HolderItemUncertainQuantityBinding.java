/*
 * Holds the view of the holder_item_uncertain_quantity layout, whose root is itself an ImageView,
 * so getRoot and ivIcon return the same object. bind looks up no children; it only checks and
 * casts the given view.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrorix.liqws.R;

public final class HolderItemUncertainQuantityBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivIcon;

  private HolderItemUncertainQuantityBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderItemUncertainQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderItemUncertainQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_item_uncertain_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderItemUncertainQuantityBinding bind(@NonNull View rootView) {
    // The root is not used in any lookup before this point, so a null view is caught at once and
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ImageView fails on this cast with a ClassCastException.
    ImageView ivIcon = (ImageView) rootView;

    return new HolderItemUncertainQuantityBinding((ImageView) rootView, ivIcon);
  }
}
