/*
 * Binds the fragment_comment_order_page layout, whose root is a ConstraintLayout, exposing just a
 * RecyclerView and a SmartRefreshLayout. inflate builds the tree and calls bind, which finds both
 * children by ID in order and throws for the first one missing.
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

public final class FragmentCommentOrderPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind looks this up before smart_refresh_layout, so if both are missing the error names
   * recycler_view_order.
   */
  @NonNull
  public final RecyclerView recyclerViewOrder;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentCommentOrderPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewOrder, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerViewOrder = recyclerViewOrder;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentOrderPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static FragmentCommentOrderPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_comment_order_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentOrderPageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.recycler_view_order;
      RecyclerView recyclerViewOrder = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOrder == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here, after
      // both lookups have already succeeded.
      return new FragmentCommentOrderPageBinding((ConstraintLayout) rootView, recyclerViewOrder,
          smartRefreshLayout);
    }
    // Reached only through a break; id still holds the missing view's ID, turned into
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
