/*
 * Wraps the holder_item_scroll_horizontal_10 layout, whose root is a single ShapeableImageView
 * exposed as ivIcon. Both inflate overloads end in bind, which casts the root and stores it in
 * both fields, so getRoot and ivIcon return the same object.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.calrorix.liqws.R;

@SuppressWarnings("ALL")
public final class HolderItemScrollHorizontal10Binding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView ivIcon;

  private HolderItemScrollHorizontal10Binding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderItemScrollHorizontal10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderItemScrollHorizontal10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_item_scroll_horizontal_10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderItemScrollHorizontal10Binding bind(@NonNull View rootView) {
    // This null check is explicit because the @NonNull annotation alone does not stop a null
    // argument at runtime. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException rather than a missing-id
    // error.
    ShapeableImageView ivIcon = (ShapeableImageView) rootView;
    return new HolderItemScrollHorizontal10Binding((ShapeableImageView) rootView, ivIcon);
  }
}
