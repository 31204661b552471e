/*
 * Binds the banner widget layout, exposing a LinearLayout with id circleIndicator and a
 * ViewPager2. The root ConstraintLayout is exposed twice, as the root and as
 * widgetBannerContainer. bind looks up circleIndicator, casts the root, then looks up the pager,
 * and throws at the first absent id. Both inflate methods end in that same bind.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calrorix.liqws.R;

public final class WidgetBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout circleIndicator;

  /**
   * This is the same object as rootView, because the root carries this id and the child search
   * would never find it.
   */
  @NonNull
  public final ConstraintLayout widgetBannerContainer;

  @NonNull
  public final ViewPager2 widgetBannerViewPager;

  private WidgetBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout circleIndicator, @NonNull ConstraintLayout widgetBannerContainer,
      @NonNull ViewPager2 widgetBannerViewPager) {
    this.rootView = rootView;
    this.circleIndicator = circleIndicator;
    this.widgetBannerContainer = widgetBannerContainer;
    this.widgetBannerViewPager = widgetBannerViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it shape the root's layout params; attachment is optional and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.widget_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBannerBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is circleIndicator, then the pager; a failed lookup breaks to the throw with id
    // still naming the view searched for.
    missingId: {
      id = R.id.circleIndicator;
      LinearLayout circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException after circleIndicator is found and before the pager is checked.
      ConstraintLayout widgetBannerContainer = (ConstraintLayout) rootView;

      id = R.id.widget_bannerViewPager;
      ViewPager2 widgetBannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (widgetBannerViewPager == null) {
        break missingId;
      }

      return new WidgetBannerBinding((ConstraintLayout) rootView, circleIndicator,
          widgetBannerContainer, widgetBannerViewPager);
    }
    // For example, a layout with the indicator but no pager yields a message ending in
    // ":id/widget_bannerViewPager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
