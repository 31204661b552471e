/*
 * Binds the product-comment-page layout, whose ConstraintLayout root holds a RecyclerView and a
 * SmartRefreshLayout. Both inflate overloads delegate to bind, which finds the two views in order
 * and builds the instance only if both exist. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentProductCommentPageBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentProductCommentPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductCommentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductCommentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. An attachToParent of true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_product_comment_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductCommentPageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      // recycler_view is checked first, so when both views are missing, the message names
      // recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentProductCommentPageBinding((ConstraintLayout) rootView, recyclerView,
          smartRefreshLayout);
    }
    // id is the lookup that came back null, rendered by getResourceName as its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
