/*
 * Wraps the item_home_3 layout, whose root LinearLayout holds a RecyclerView and a TextView.
 * inflate builds the view tree and hands it to bind, which casts the root, finds both children by
 * id and stores them in final fields. bind can also be called directly on a view inflated
 * elsewhere. llContent and rootView refer to the same object.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class ItemHome3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, since bind takes it from the root cast rather than from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNearBy;

  private ItemHome3Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvNearBy) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.tvNearBy = tvNearBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHome3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHome3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHome3Binding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException before the missing-view check runs.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_near_by;
      TextView tvNearBy = ViewBindings.findChildViewById(rootView, id);
      if (tvNearBy == null) {
        break missingId;
      }

      return new ItemHome3Binding((LinearLayout) rootView, llContent, recyclerView, tvNearBy);
    }
    // Turns the numeric id of the first absent view into its resource name. For example, if
    // recycler_view was found but tv_near_by is missing, the message names tv_near_by, not
    // recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
