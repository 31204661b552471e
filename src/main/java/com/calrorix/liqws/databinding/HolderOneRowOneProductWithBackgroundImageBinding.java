/*
 * Wraps the holder_one_row_one_product_with_background_image layout, whose root is a RecyclerView.
 * With no children to look up, bind only null-checks and casts the root, then stores it as both
 * rootView and recyclerView.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calrorix.liqws.R;

@SuppressWarnings("ALL")
public final class HolderOneRowOneProductWithBackgroundImageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private HolderOneRowOneProductWithBackgroundImageBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderOneRowOneProductWithBackgroundImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderOneRowOneProductWithBackgroundImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only. The view is added to parent below only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.holder_one_row_one_product_with_background_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderOneRowOneProductWithBackgroundImageBinding bind(@NonNull View rootView) {
    // Runtime check backing the @NonNull annotation, which is not enforced on its own.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new HolderOneRowOneProductWithBackgroundImageBinding((RecyclerView) rootView, recyclerView);
  }
}
