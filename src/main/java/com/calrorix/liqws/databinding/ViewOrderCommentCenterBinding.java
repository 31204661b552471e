/*
 * Binds the view_order_comment_center layout: a RelativeLayout root with a list, an empty-state
 * image and two text views. It mirrors ViewOrderBinding but has no swipe_container, so bind checks
 * four ids, not five. Inflation always goes through bind, which either returns a fully populated
 * binding or throws naming the first missing view.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class ViewOrderCommentCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Required by bind like every field here. A layout without iv_nodata cannot be bound, even if
   * the empty state is never shown.
   */
  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvNodata;

  private ViewOrderCommentCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNodata, @NonNull RecyclerView recyclerView, @NonNull TextView tvNew,
      @NonNull TextView tvNodata) {
    this.rootView = rootView;
    this.ivNodata = ivNodata;
    this.recyclerView = recyclerView;
    this.tvNew = tvNew;
    this.tvNodata = tvNodata;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderCommentCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderCommentCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns this layout's root; parent, if given, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.view_order_comment_center, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderCommentCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Resolved in declaration order. If iv_nodata and tv_new are both missing, only iv_nodata is
      // reported, since the block exits at the first null.
      id = R.id.iv_nodata;
      ImageView ivNodata = ViewBindings.findChildViewById(rootView, id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless bind was given a RelativeLayout.
      return new ViewOrderCommentCenterBinding((RelativeLayout) rootView, ivNodata, recyclerView,
          tvNew, tvNodata);
    }
    // id holds the id of the lookup that broke out, so the message names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
