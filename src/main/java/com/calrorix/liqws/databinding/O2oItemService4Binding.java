/*
 * Connects the o2o_item_service_4 layout, a LinearLayout root holding a RecyclerView, to typed
 * fields. inflate builds the tree and passes it to bind. bind casts the root, which also becomes
 * llContent, and then looks up recycler_view; if that view is missing it throws with its resource
 * name. rootView and llContent are always the same view.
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

import com.calrorix.liqws.R;

public final class O2oItemService4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Aliases rootView, since it is taken from the root cast in bind rather than from a lookup by
   * id.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  private O2oItemService4Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oItemService4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oItemService4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. Attaching is done by addView afterwards, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.o2o_item_service_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oItemService4Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before recycler_view is
      // even looked up.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new O2oItemService4Binding((LinearLayout) rootView, llContent, recyclerView);
    }
    // The only way to get here is a missing recycler_view, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
