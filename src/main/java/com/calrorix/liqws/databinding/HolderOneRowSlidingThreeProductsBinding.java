/*
 * Holds the views of the holder_one_row_sliding_three_products layout: a RelativeLayout root
 * containing a Banner and a ShapeableImageView. inflate creates the view tree and passes it to
 * bind, which finds both children by id and builds the binding only when neither lookup comes back
 * null.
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
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.banner.Banner;

public final class HolderOneRowSlidingThreeProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ShapeableImageView imageView;

  private HolderOneRowSlidingThreeProductsBinding(@NonNull RelativeLayout rootView,
      @NonNull Banner banner, @NonNull ShapeableImageView imageView) {
    this.rootView = rootView;
    this.banner = banner;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderOneRowSlidingThreeProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderOneRowSlidingThreeProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done separately by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.holder_one_row_sliding_three_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderOneRowSlidingThreeProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The banner lookup runs before image_view. Because id is reassigned before each search, the
    // id reported after a break is whichever of the two was missing first, so a missing banner is
    // reported even if image_view is also absent.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.image_view;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This point is reached only with both views non-null; the root must really be a
      // RelativeLayout or the cast throws.
      return new HolderOneRowSlidingThreeProductsBinding((RelativeLayout) rootView, banner,
          imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
