/*
 * Binds the holder_one_row_sliding_products layout, whose root view is itself a RecyclerView, so
 * no child lookup by id takes place. The inflate overloads inflate without attaching, add the root
 * to the parent only when asked, and pass it to bind.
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

public final class HolderOneRowSlidingProductsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private HolderOneRowSlidingProductsBinding(@NonNull RecyclerView rootView,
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
  public static HolderOneRowSlidingProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderOneRowSlidingProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_one_row_sliding_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderOneRowSlidingProductsBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException carrying the message rootView, even though
    // the parameter is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and recyclerView end up as the same object. A root of any other view type fails
    // this cast with ClassCastException, and this path has no missing-view error.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new HolderOneRowSlidingProductsBinding((RecyclerView) rootView, recyclerView);
  }
}
