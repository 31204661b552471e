/*
 * Binds the item_goods_banner_placeholder layout, a CardView root holding a single Banner widget.
 * inflate hands the inflated tree to bind. bind requires the widget_banner child and otherwise
 * throws a NullPointerException naming that id.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.banner.Banner;

public final class ItemGoodsBannerPlaceholderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Banner widgetBanner;

  private ItemGoodsBannerPlaceholderBinding(@NonNull CardView rootView,
      @NonNull Banner widgetBanner) {
    this.rootView = rootView;
    this.widgetBanner = widgetBanner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsBannerPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsBannerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. Attaching is done below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_goods_banner_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsBannerPlaceholderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break can only leave id equal to R.id.widget_banner.
    missingId: {
      id = R.id.widget_banner;
      Banner widgetBanner = ViewBindings.findChildViewById(rootView, id);
      if (widgetBanner == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView. The Banner must be a descendant of the
      // root, not the root itself.
      return new ItemGoodsBannerPlaceholderBinding((CardView) rootView, widgetBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
