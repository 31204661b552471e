/*
 * Wraps the holder_left_one_right_two_images layout: a ConstraintLayout root with three
 * ShapeableImageView children, ivLeft, ivTop and ivBottom. The inflate overloads build the view
 * tree, and bind maps it to fields. bind checks iv_bottom, iv_left and iv_top in that order and
 * throws for the first one absent. A successful bind therefore means all three fields hold views.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.calrorix.liqws.R;

@SuppressWarnings("ALL")
public final class HolderLeftOneRightTwoImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivBottom;

  @NonNull
  public final ShapeableImageView ivLeft;

  @NonNull
  public final ShapeableImageView ivTop;

  private HolderLeftOneRightTwoImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBottom, @NonNull ShapeableImageView ivLeft,
      @NonNull ShapeableImageView ivTop) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.ivLeft = ivLeft;
    this.ivTop = ivTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderLeftOneRightTwoImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderLeftOneRightTwoImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand gives the same tree as
    // attaching, while still letting parent supply layout params. With attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.holder_left_one_right_two_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderLeftOneRightTwoImagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bottom;
      // findChildViewById is generic, so a view with this id but another class fails with
      // ClassCastException at this assignment rather than returning null.
      ShapeableImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ShapeableImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ShapeableImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      return new HolderLeftOneRightTwoImagesBinding((ConstraintLayout) rootView, ivBottom, ivLeft,
          ivTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
