/*
 * Binds item_service_banner_product3, whose RelativeLayout root carries an ImageView and a Banner;
 * the root is exposed twice, as rootView and rlContent. Both inflate overloads create the view and
 * finish in bind, which looks up image_view then view_pager1 and throws naming the first one not
 * found.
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

public final class ItemServiceBannerProduct3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Not a separate child: bind sets it to the root view itself.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final Banner viewPager1;

  private ItemServiceBannerProduct3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull RelativeLayout rlContent,
      @NonNull Banner viewPager1) {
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
  public static ItemServiceBannerProduct3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceBannerProduct3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_service_banner_product3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceBannerProduct3Binding bind(@NonNull View rootView) {
    // On any missing view, break out and report the id that was last looked up.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast sits between the lookups: a root that is not a RelativeLayout throws
      // ClassCastException only once image_view has been found.
      RelativeLayout rl_content = (RelativeLayout) rootView;

      id = R.id.view_pager1;
      // Searches descendants only; a child with this id of another type fails at this assignment
      // with ClassCastException.
      Banner viewPager1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager1 == null) {
        break missingId;
      }

      return new ItemServiceBannerProduct3Binding((RelativeLayout) rootView, imageView,
          rl_content, viewPager1);
    }
    // Reached only via break, so id is the failing lookup, for example R.id.view_pager1 when the
    // Banner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
