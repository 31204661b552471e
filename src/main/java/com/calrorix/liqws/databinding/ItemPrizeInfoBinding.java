/*
 * Binds item_prize_info: a RelativeLayout root with an ImageView, a RoundImageView and a Banner.
 * Both inflate overloads create the view and end in bind, which fetches the children in the order
 * image_view, iv_prize, view_pager1 and stops at the first missing one. The root is exposed twice,
 * as rootView and as rlContent.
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
import com.calrorix.liqws.widget.RoundImageView;
import com.calrorix.liqws.widget.banner.Banner;

public final class ItemPrizeInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RoundImageView ivPrize;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final Banner viewPager1;

  private ItemPrizeInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull RoundImageView ivPrize, @NonNull RelativeLayout rlContent,
      @NonNull Banner viewPager1) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivPrize = ivPrize;
    this.rlContent = rlContent;
    this.viewPager1 = viewPager1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrizeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrizeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params to the new view, but the view is only attached when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_prize_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrizeInfoBinding bind(@NonNull View rootView) {
    // On any missing view, break out and report the id that was last looked up.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_prize;
      RoundImageView ivPrize = ViewBindings.findChildViewById(rootView, id);
      if (ivPrize == null) {
        break missingId;
      }

      // The root is used as rlContent by casting rather than by lookup, because child lookups only
      // search descendants; this cast throws if the root is not a RelativeLayout.
      RelativeLayout ll_content = (RelativeLayout) rootView;

      id = R.id.view_pager1;
      Banner viewPager1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager1 == null) {
        break missingId;
      }

      return new ItemPrizeInfoBinding((RelativeLayout) rootView, imageView, ivPrize, ll_content,
          viewPager1);
    }
    // Reached only through a break, with id still holding the lookup that returned null; for
    // example, a missing iv_prize leaves id at R.id.iv_prize and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
