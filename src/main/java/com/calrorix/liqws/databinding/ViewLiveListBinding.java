/*
 * Wraps the view_live_list layout in an object holding its RelativeLayout root, a nested binding
 * for the empty-state child and a RecyclerView. Both inflate overloads end in bind, which looks
 * each child up once. It either returns a binding with every field set or throws, so callers never
 * get one with a missing field.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class ViewLiveListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding, not a raw view: bind passes the child found under empty_view to
   * LayoutEmptyLiveBinding.bind, so that child's own views are reached through this field.
   */
  @NonNull
  public final LayoutEmptyLiveBinding emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewLiveListBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutEmptyLiveBinding emptyView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params from parent
    // without adding the view. The inflater then returns the layout root rather than parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.view_live_list, parent, false);
    // If attachToParent is true and parent is null, this dereferences null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutEmptyLiveBinding binding_emptyView = LayoutEmptyLiveBinding.bind(emptyView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a RelativeLayout, so bind must get
      // the layout root itself.
      return new ViewLiveListBinding((RelativeLayout) rootView, binding_emptyView, recyclerView);
    }
    // Only reached through a break, so id names the failed lookup, e.g. recycler_view when
    // empty_view was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
