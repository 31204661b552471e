/*
 * Wraps the holder_dynamic_products layout, whose root is a RecyclerView. inflate creates the
 * view, and bind casts it once and stores that instance as both the root and the public
 * recyclerView field, so recyclerView and getRoot return the same object.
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

public final class HolderDynamicProductsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private HolderDynamicProductsBinding(@NonNull RecyclerView rootView,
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
  public static HolderDynamicProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderDynamicProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_dynamic_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderDynamicProductsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the recycler itself rather than a child, so no id lookup happens and no
    // missing-id error is possible; a root of another type throws ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new HolderDynamicProductsBinding((RecyclerView) rootView, recyclerView);
  }
}
