/*
 * Wraps the holder_lottery_single_image_change_bar layout: a RelativeLayout root with a Banner, a
 * ShapeableImageView imageView and a RoundImageView ivPrize. The inflate overloads hand the
 * inflated root to bind. bind finds banner, image_view and iv_prize in that order and throws a
 * NullPointerException naming the first absent id. The binding object is created only when all
 * three were found.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;
import com.calrorix.liqws.widget.banner.Banner;

@SuppressWarnings("ALL")
public final class HolderLotterySingleImageChangeBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final RoundImageView ivPrize;

  private HolderLotterySingleImageChangeBarBinding(@NonNull RelativeLayout rootView,
      @NonNull Banner banner, @NonNull ShapeableImageView imageView,
      @NonNull RoundImageView ivPrize) {
    this.rootView = rootView;
    this.banner = banner;
    this.imageView = imageView;
    this.ivPrize = ivPrize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderLotterySingleImageChangeBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderLotterySingleImageChangeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_lottery_single_image_change_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderLotterySingleImageChangeBarBinding bind(@NonNull View rootView) {
    // Set before every lookup, so on an early exit it holds the failing id for the error message.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.image_view;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_prize;
      RoundImageView ivPrize = ViewBindings.findChildViewById(rootView, id);
      if (ivPrize == null) {
        break missingId;
      }

      // This is the only point where a binding is built, and the root cast to RelativeLayout comes
      // after all lookups.
      return new HolderLotterySingleImageChangeBarBinding((RelativeLayout) rootView, banner,
          imageView, ivPrize);
    }
    // Example: a layout lacking iv_prize passes the banner and image_view checks, then breaks with
    // id equal to R.id.iv_prize, so the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
