/*
 * Binds the item_refund_details_img layout, whose ConstraintLayout root holds one
 * ShapeableImageView. With a single child, bind checks it directly instead of using a labeled
 * block, and inflate feeds every newly built tree into bind.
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

public final class ItemRefundDetailsImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivImg;

  private ItemRefundDetailsImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivImg) {
    this.rootView = rootView;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRefundDetailsImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRefundDetailsImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the root itself; if attachToParent is true the
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.item_refund_details_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRefundDetailsImgBinding bind(@NonNull View rootView) {
    int id = R.id.iv_img;
    ShapeableImageView ivImg = ViewBindings.findChildViewById(rootView, id);
    // Null means no view under rootView carries R.id.iv_img, so the binding cannot be built and
    // the id's resource name goes into the exception.
    if (ivImg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemRefundDetailsImgBinding((ConstraintLayout) rootView, ivImg);
  }
}
