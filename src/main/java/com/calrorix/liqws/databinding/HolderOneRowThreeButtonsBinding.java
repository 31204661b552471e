/*
 * Binds the holder_one_row_three_buttons layout: a ConstraintLayout root holding three
 * ShapeableImageViews, ivLeft, ivCenter and ivRight. inflate builds the view tree from the layout
 * and hands it to bind. bind resolves each image by id and calls the private constructor only when
 * all three exist, so none of the public fields can be null.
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

public final class HolderOneRowThreeButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCenter;

  @NonNull
  public final ShapeableImageView ivLeft;

  @NonNull
  public final ShapeableImageView ivRight;

  private HolderOneRowThreeButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCenter, @NonNull ShapeableImageView ivLeft,
      @NonNull ShapeableImageView ivRight) {
    this.rootView = rootView;
    this.ivCenter = ivCenter;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderOneRowThreeButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderOneRowThreeButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the root is then added to parent only if attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.holder_one_row_three_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderOneRowThreeButtonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order center, left, right, and the first null skips the rest. So if both
    // iv_left and iv_right are missing, the exception names only iv_left, because id still holds
    // it at the break.
    missingId: {
      id = R.id.iv_center;
      ShapeableImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ShapeableImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ShapeableImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      return new HolderOneRowThreeButtonsBinding((ConstraintLayout) rootView, ivCenter, ivLeft,
          ivRight);
    }
    // getResourceName turns the int left in id into its full name of package, type and entry. The
    // message then reads, for example, with a name ending in id/iv_center instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
