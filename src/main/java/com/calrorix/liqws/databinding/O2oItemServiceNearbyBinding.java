/*
 * Wraps the nearby-service item layout so callers reach its icon, texts, content container and
 * divider through typed fields. Both inflate overloads end in bind, which looks up each required
 * child, casts the root, and throws an exception naming the first missing id. bind also works on a
 * view inflated elsewhere, and each instance stays fixed to one view tree.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;

public final class O2oItemServiceNearbyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private O2oItemServiceNearbyBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView ivIcon, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvAddress, @NonNull TextView tvDistance, @NonNull TextView tvEnter,
      @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlContent = rlContent;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvEnter = tvEnter;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oItemServiceNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oItemServiceNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without attaching the view; attachment
    // is done explicitly below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.o2o_item_service_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oItemServiceNearbyBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before its null check, so a break leaves id holding the first missing
    // view's id for the throw after the block.
    missingId: {
      id = R.id.iv_icon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // rlContent is the root itself, so it and getRoot() are the same object; a root that is not
      // a RelativeLayout throws ClassCastException here.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new O2oItemServiceNearbyBinding((RelativeLayout) rootView, ivIcon, rlContent,
          tvAddress, tvDistance, tvEnter, tvTitle, viewLine);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // view, such as tv_distance, was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
