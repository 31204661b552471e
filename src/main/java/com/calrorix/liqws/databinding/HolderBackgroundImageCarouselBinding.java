/*
 * Wraps the holder_background_image_carousel layout, whose root view is itself a Banner. The
 * inflate overloads build the view tree and hand it to bind. bind casts the root and stores it
 * twice, as the root and as the banner field, so both refer to the same object.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.banner.Banner;

public final class HolderBackgroundImageCarouselBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  @NonNull
  public final Banner banner;

  private HolderBackgroundImageCarouselBinding(@NonNull Banner rootView,
      @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderBackgroundImageCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderBackgroundImageCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_background_image_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderBackgroundImageCarouselBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit null check is the only early rejection. A
    // non-null root that is not a Banner fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Banner banner = (Banner) rootView;

    return new HolderBackgroundImageCarouselBinding((Banner) rootView, banner);
  }
}
