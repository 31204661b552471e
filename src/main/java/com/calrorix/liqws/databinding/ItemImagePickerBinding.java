/*
 * Binds the item_image_picker layout, a ConstraintLayout root holding a ShapeableImageView, a
 * RoundImageView and a DrawableCenterTextView, to typed fields. inflate creates the layout,
 * attaches it only on request, and calls bind. bind finds iv_delete, iv_image and tv_add in that
 * order and throws a NullPointerException naming the first one missing.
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
import com.calrorix.liqws.widget.DrawableCenterTextView;
import com.calrorix.liqws.widget.RoundImageView;

public final class ItemImagePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivDelete;

  /**
   * The view under iv_image must be a RoundImageView; a view of another class makes the assignment
   * in bind throw ClassCastException.
   */
  @NonNull
  public final RoundImageView ivImage;

  /**
   * Likewise, tv_add must be a DrawableCenterTextView in the layout for bind to succeed.
   */
  @NonNull
  public final DrawableCenterTextView tvAdd;

  private ItemImagePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivDelete, @NonNull RoundImageView ivImage,
      @NonNull DrawableCenterTextView tvAdd) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ShapeableImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RoundImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_add;
      DrawableCenterTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      return new ItemImagePickerBinding((ConstraintLayout) rootView, ivDelete, ivImage, tvAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
