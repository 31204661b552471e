/*
 * Binds the popup_image layout: a background image, a text view and the root RelativeLayout, which
 * is also exposed as pwHpLl. inflate builds the tree and passes its root to bind. bind finds
 * iv_bg, casts the root, then finds tv_time. The first missing view stops it with an exception
 * naming that view.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

/** A {@link ViewBinding} implementation for {@code R.layout.popup_image}. */
public final class PopupImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivBg;

  /**
   * Points to the same RelativeLayout as the root.
   */
  @NonNull
  public final RelativeLayout pwHpLl;

  @NonNull
  public final MaterialTextView tvTime;

  private PopupImageBinding(@NonNull RelativeLayout rootView, @NonNull ShapeableImageView ivBg,
      @NonNull RelativeLayout pwHpLl, @NonNull MaterialTextView tvTime) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.pwHpLl = pwHpLl;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; the root is added to it below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks to the throw with id naming that view, so a missing iv_bg is reported
    // even if tv_time is missing too.
    missingId: {
      id = R.id.iv_bg;
      ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // The root is cast, not looked up, so this step cannot report a missing view. A root that is
      // not a RelativeLayout throws ClassCastException here, after iv_bg has been found.
      RelativeLayout pwHpLl = (RelativeLayout) rootView;

      id = R.id.tv_time;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView and pwHpLl are given the same object.
      return new PopupImageBinding((RelativeLayout) rootView, ivBg, pwHpLl, tvTime);
    }
    // Resolves the id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
