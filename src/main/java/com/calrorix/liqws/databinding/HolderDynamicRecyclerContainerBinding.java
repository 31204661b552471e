/*
 * Binds the holder_dynamic_recycler_container layout, which consists of a single RecyclerView.
 * Both inflate overloads inflate the resource and call bind. bind checks the root for null, casts
 * it to RecyclerView and returns a binding whose rootView and recyclerView fields hold that one
 * view.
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

public final class HolderDynamicRecyclerContainerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private HolderDynamicRecyclerContainerBinding(@NonNull RecyclerView rootView,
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
  public static HolderDynamicRecyclerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderDynamicRecyclerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the view layout params from parent while
    // still returning the RecyclerView root that bind casts.
    View root = inflater.inflate(R.layout.holder_dynamic_recycler_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderDynamicRecyclerContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast once and reused, so the field and getRoot always return the same instance.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new HolderDynamicRecyclerContainerBinding((RecyclerView) rootView, recyclerView);
  }
}
