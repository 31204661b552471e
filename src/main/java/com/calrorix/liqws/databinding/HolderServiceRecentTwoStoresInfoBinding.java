/*
 * Binds the holder_service_recent_two_stores_info layout: a LinearLayout root with a RecyclerView
 * and a MaterialTextView. inflate builds the tree and calls bind, which finds both children by id
 * and constructs the binding only when both exist. So callers holding an instance can use
 * recyclerView and tvNearBy without null checks.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class HolderServiceRecentTwoStoresInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView tvNearBy;

  private HolderServiceRecentTwoStoresInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull MaterialTextView tvNearBy) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvNearBy = tvNearBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderServiceRecentTwoStoresInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderServiceRecentTwoStoresInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent only gives layout parameters. The root joins parent
    // through addView only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.holder_service_recent_two_stores_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderServiceRecentTwoStoresInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // recycler_view is looked up first and tv_near_by second. Because id is reassigned before each
    // search, the exception below names the first one missing, recycler_view if both are absent.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_near_by;
      MaterialTextView tvNearBy = ViewBindings.findChildViewById(rootView, id);
      if (tvNearBy == null) {
        break missingId;
      }

      // Both children are non-null here; the root cast to LinearLayout throws if the layout root
      // is of another type.
      return new HolderServiceRecentTwoStoresInfoBinding((LinearLayout) rootView, recyclerView,
          tvNearBy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
