/*
 * Binds the view_stub_banner layout, whose root is itself a Banner with no children to look up.
 * bind needs no id search and cannot fail for a missing view. It only rejects a null or non-Banner
 * root.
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

public final class ViewStubBannerBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  /**
   * Always the same object as rootView, since bind passes the one cast view for both.
   */
  @NonNull
  public final Banner banner1;

  private ViewStubBannerBinding(@NonNull Banner rootView, @NonNull Banner banner1) {
    this.rootView = rootView;
    this.banner1 = banner1;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stub_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubBannerBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, there are no lookups to fail here, so null is checked directly
    // and reported as rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view of view_stub_banner is not a Banner.
    Banner banner = (Banner) rootView;

    return new ViewStubBannerBinding((Banner) rootView, banner);
  }
}
