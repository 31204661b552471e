/*
 * Holds typed references to the empty-state layout's image and three text views. Inflating the
 * layout and binding an existing view both run bind. bind checks the four ids in a fixed order,
 * image first and then the three text views, and stops at the first one that is absent. Each
 * holder points only into the view tree it was built from, and instances share nothing.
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

public final class ViewEmptyLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivImg;

  @NonNull
  public final MaterialTextView tvNullData;

  @NonNull
  public final MaterialTextView tvNullData1;

  @NonNull
  public final MaterialTextView tvYuYue;

  private ViewEmptyLiveBinding(@NonNull RelativeLayout rootView, @NonNull ShapeableImageView ivImg,
      @NonNull MaterialTextView tvNullData, @NonNull MaterialTextView tvNullData1,
      @NonNull MaterialTextView tvYuYue) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvNullData = tvNullData;
    this.tvNullData1 = tvNullData1;
    this.tvYuYue = tvYuYue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding to it is the separate step below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_empty_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyLiveBinding bind(@NonNull View rootView) {
    int id;
    // Example: if only tv_null_data1 is missing, the first two lookups succeed, id is left at
    // R.id.tv_null_data1, the break skips the constructor, and the throw names that id.
    missingId: {
      id = R.id.iv_img;
      // The lookup's result type comes from the variable, so a view with this id but of another
      // class fails with ClassCastException here.
      ShapeableImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_null_data;
      MaterialTextView tvNullData = ViewBindings.findChildViewById(rootView, id);
      if (tvNullData == null) {
        break missingId;
      }

      id = R.id.tv_null_data1;
      MaterialTextView tvNullData1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNullData1 == null) {
        break missingId;
      }

      id = R.id.tv_yu_yue;
      MaterialTextView tvYuYue = ViewBindings.findChildViewById(rootView, id);
      if (tvYuYue == null) {
        break missingId;
      }

      // The root cast comes last, so a wrongly typed root is reported only after all four children
      // were found.
      return new ViewEmptyLiveBinding((RelativeLayout) rootView, ivImg, tvNullData, tvNullData1,
          tvYuYue);
    }
    // Only the first missing id is reported; a layout lacking all four names iv_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
