/*
 * Binds the o2o_item_banner_left1_right2 layout: two image views, a Banner under view_pager1, and
 * a LinearLayout root. bind looks up the three children in order and builds the object only when
 * all are found. Otherwise it throws a NullPointerException naming the first id that is absent.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.banner.Banner;

public final class O2oItemBannerLeft1Right2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Typed as the project's Banner, so the assignment in bind casts to it. Another view class under
   * view_pager1 throws ClassCastException.
   */
  @NonNull
  public final Banner viewPager1;

  private O2oItemBannerLeft1Right2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBottom, @NonNull ImageView ivTop, @NonNull LinearLayout llContent,
      @NonNull Banner viewPager1) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.ivTop = ivTop;
    this.llContent = llContent;
    this.viewPager1 = viewPager1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oItemBannerLeft1Right2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oItemBannerLeft1Right2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.o2o_item_banner_left1_right2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oItemBannerLeft1Right2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the break leaves id on the missing view.
    missingId: {
      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // The root is reused as llContent by cast, without a lookup or null check, so it is the same
      // object getRoot() returns. A non-LinearLayout root throws ClassCastException here, and
      // view_pager1 is then never searched.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.view_pager1;
      Banner viewPager1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager1 == null) {
        break missingId;
      }

      return new O2oItemBannerLeft1Right2Binding((LinearLayout) rootView, ivBottom, ivTop,
          llContent, viewPager1);
    }
    // Reached only through a break. id then holds whichever of iv_bottom, iv_top or view_pager1
    // was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
