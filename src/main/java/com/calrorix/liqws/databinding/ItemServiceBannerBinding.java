/*
 * Binds item_service_banner: a RelativeLayout root, exposed as rootView and rlContent, with an
 * ImageView and a Banner child. inflate creates the layout and calls bind, which resolves
 * image_view first and view_pager1 second, throwing on the first missing one.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.banner.Banner;

public final class ItemServiceBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Same instance as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final Banner viewPager1;

  private ItemServiceBannerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull RelativeLayout rlContent, @NonNull Banner viewPager1) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rlContent = rlContent;
    this.viewPager1 = viewPager1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params; attachToParent true requires a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_service_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceBannerBinding bind(@NonNull View rootView) {
    // On any missing view, break out and report the id that was last looked up.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a wrong root type is reported only after
      // image_view is found.
      RelativeLayout rl_content = (RelativeLayout) rootView;

      id = R.id.view_pager1;
      Banner viewPager1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager1 == null) {
        break missingId;
      }

      return new ItemServiceBannerBinding((RelativeLayout) rootView, imageView, rl_content,
          viewPager1);
    }
    // id holds the lookup that failed: if view_pager1 is missing, the message names view_pager1
    // even though image_view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
