/*
 * Binds the popup_javascript layout: a close image, a RecyclerView and the root LinearLayout,
 * which is also exposed as pwHpLl. Callers inflate the layout, which calls bind on the new root,
 * or call bind directly on a root they already have. bind finds iv_close, casts the root, then
 * finds recycler_view, and throws naming the first view that is absent. The fields never change
 * after construction.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.calrorix.liqws.R;

/** A {@link ViewBinding} implementation for {@code R.layout.popup_javascript}. */
public final class PopupJavascriptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivClose;

  /**
   * The root view itself, under a second name.
   */
  @NonNull
  public final LinearLayout pwHpLl;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private PopupJavascriptBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivClose, @NonNull LinearLayout pwHpLl,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.pwHpLl = pwHpLl;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupJavascriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupJavascriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root the parent's layout parameters
    // without adding it; adding happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_javascript, parent, false);
    // attachToParent true with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupJavascriptBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Cast from the root rather than searched for; a root that is not a LinearLayout throws
      // ClassCastException here, once iv_close has been found.
      LinearLayout pwHpLl = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is passed as both rootView and pwHpLl.
      return new PopupJavascriptBinding((LinearLayout) rootView, ivClose, pwHpLl, recyclerView);
    }
    // id names the last lookup tried, which is the one that failed, so the message can name that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
