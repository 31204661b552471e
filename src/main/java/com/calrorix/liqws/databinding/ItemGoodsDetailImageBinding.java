/*
 * Binds the item_goods_detail_image layout, a ConstraintLayout root holding one required
 * ShapeableImageView with id iv_desc_pic. Both inflate overloads funnel into bind, which reaches
 * the private constructor only when that view is found and otherwise throws NullPointerException
 * naming iv_desc_pic.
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

public final class ItemGoodsDetailImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivDescPic;

  private ItemGoodsDetailImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivDescPic) {
    this.rootView = rootView;
    this.ivDescPic = ivDescPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot false keeps the returned View as
    // the layout's root, which is what bind needs.
    View root = inflater.inflate(R.layout.item_goods_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsDetailImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_desc_pic;
      ShapeableImageView ivDescPic = ViewBindings.findChildViewById(rootView, id);
      if (ivDescPic == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemGoodsDetailImageBinding((ConstraintLayout) rootView, ivDescPic);
    }
    // Here id can only be R.id.iv_desc_pic, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
