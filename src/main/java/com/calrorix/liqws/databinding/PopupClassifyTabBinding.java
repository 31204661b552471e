/*
 * Binds a popup layout whose root is a RelativeLayout, holding a RecyclerView and a plain view,
 * viewTop. The inflate overloads create the layout and pass its root to bind. bind finds
 * recycler_view, then view_top, and builds the binding only when both exist. Otherwise it throws a
 * NullPointerException with the first missing id's resource name.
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

public final class PopupClassifyTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View viewTop;

  private PopupClassifyTabBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull View viewTop) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupClassifyTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and false creates the popup content detached, with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupClassifyTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params unless attachToParent is true. In that case it must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.popup_classify_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupClassifyTabBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view, leaving its id in id.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // Both lookups search the root's descendants but not the root itself.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_top;
      // viewTop is typed as a plain View, so any view class under view_top satisfies the lookup.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException after both
      // children were found.
      return new PopupClassifyTabBinding((RelativeLayout) rootView, recyclerView, viewTop);
    }
    // If recycler_view is missing, view_top is never searched, so the message names recycler_view
    // alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
