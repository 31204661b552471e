/*
 * Binds the holder_single_row_scrolling_image layout, whose root view is itself the Banner widget.
 * The binding stores that one object in both rootView and banner and does no lookups by id.
 * inflate creates the view, optionally attaches it, and passes it to bind.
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

public final class HolderSingleRowScrollingImageBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  @NonNull
  public final Banner banner;

  private HolderSingleRowScrollingImageBinding(@NonNull Banner rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderSingleRowScrollingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderSingleRowScrollingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here; the root is added to parent only afterwards, when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.holder_single_row_scrolling_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderSingleRowScrollingImageBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException with the message rootView despite the non-null annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; this binding has no missing-view error
    // path.
    Banner banner = (Banner) rootView;

    return new HolderSingleRowScrollingImageBinding((Banner) rootView, banner);
  }
}
