/*
 * Holds typed references to the views of the item_good_details_image layout: a ConstraintLayout
 * root and one ImageView found beneath it. Both inflate overloads build the view tree and end in
 * bind. Callers may also pass an already inflated view straight to bind. The resulting object is
 * immutable and exposes the root through getRoot.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class ItemGoodDetailsImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDescPic;

  private ItemGoodDetailsImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDescPic) {
    this.rootView = rootView;
    this.ivDescPic = ivDescPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodDetailsImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodDetailsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // left to the next step. A call with attachToParent true and a null parent therefore fails at
    // addView.
    View root = inflater.inflate(R.layout.item_good_details_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodDetailsImageBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_desc_pic;
      ImageView ivDescPic = ViewBindings.findChildViewById(rootView, id);
      if (ivDescPic == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new ItemGoodDetailsImageBinding((ConstraintLayout) rootView, ivDescPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
