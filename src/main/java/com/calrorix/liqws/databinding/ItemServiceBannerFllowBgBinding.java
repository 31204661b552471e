/*
 * Binds item_service_banner_fllow_bg: a RelativeLayout root, exposed as rootView and rlContent,
 * and one required Banner, viewPager1. inflate builds the layout and calls bind, which checks for
 * view_pager1 and throws naming it when absent.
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

import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.banner.Banner;

public final class ItemServiceBannerFllowBgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final Banner viewPager1;

  private ItemServiceBannerFllowBgBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContent, @NonNull Banner viewPager1) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.viewPager1 = viewPager1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceBannerFllowBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceBannerFllowBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; when attachToParent is true it must be non-null,
    // as addView is called on it.
    View root = inflater.inflate(R.layout.item_service_banner_fllow_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceBannerFllowBgBinding bind(@NonNull View rootView) {
    // On any missing view, break out and report the id that was last looked up.
    int id;
    missingId: {
      // The root is cast first, so a wrong root type fails with ClassCastException before the
      // Banner lookup.
      RelativeLayout rl_content = (RelativeLayout) rootView;

      id = R.id.view_pager1;
      // The lookup searches only the root's descendants; a view with this id that is not a Banner
      // fails at the assignment with ClassCastException.
      Banner viewPager1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager1 == null) {
        break missingId;
      }

      // rootView and rl_content are the same object passed twice.
      return new ItemServiceBannerFllowBgBinding((RelativeLayout) rootView, rl_content, viewPager1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
