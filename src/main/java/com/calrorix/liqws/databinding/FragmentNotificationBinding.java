/*
 * Binds the fragment_notification layout: a RelativeLayout root with a title section and a
 * RecyclerView. The inflate overloads create the tree and pass it to bind. bind looks up include
 * and then recycler_view, wraps the first in IncludeTitleBinding, and either returns the holder or
 * throws a NullPointerException naming the missing id.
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

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built from the view with id include.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitleBinding include, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.include = include;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. With attachToParent true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      // If include were missing, this lookup is never reached, so each failure reports just one
      // id.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; any other class throws
      // ClassCastException.
      return new FragmentNotificationBinding((RelativeLayout) rootView, binding_include,
          recyclerView);
    }
    // Turns the failed id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
