/*
 * Binds the holder_carousel layout: a RelativeLayout root holding a Banner and a
 * ShapeableImageView. The inflate overloads create the tree from the layout resource and delegate
 * to bind. bind finds both children by id and returns a binding with final references to them, or
 * throws when either is absent.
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

public final class HolderCarouselBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ShapeableImageView imageView;

  private HolderCarouselBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull ShapeableImageView imageView) {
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
  public static HolderCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root rather than parent, so bind receives the
    // view it expects; any attaching happens on the next lines.
    View root = inflater.inflate(R.layout.holder_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderCarouselBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id before searching, so breaking out leaves id at the missing view;
    // if banner is present but image_view is not, the exception names image_view.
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

      return new HolderCarouselBinding((RelativeLayout) rootView, banner, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
