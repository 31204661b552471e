/*
 * Wraps the holder_left_sliding_two_products_right_two_single_products layout: a ConstraintLayout
 * root containing a Banner, three placeholder ShapeableImageViews and two included cards. Each
 * included card is exposed as its own ItemGoodsBannerTwoBinding rather than as a raw view; that
 * binding is made by passing the found view to the card class's bind. This class's bind checks six
 * ids in a fixed order and, if one is absent, throws with its name before any binding object is
 * built. The inflate overloads only build the tree and delegate to bind.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.banner.Banner;

@SuppressWarnings("ALL")
public final class HolderLeftSlidingTwoProductsRightTwoSingleProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the include with id include_right_left_card. Its inner views are reached
   * through this object.
   */
  @NonNull
  public final ItemGoodsBannerTwoBinding includeRightLeftCard;

  /**
   * Nested binding for include_right_right_card, a second instance of the same card type.
   */
  @NonNull
  public final ItemGoodsBannerTwoBinding includeRightRightCard;

  @NonNull
  public final ShapeableImageView ivLeftPlaceholder;

  @NonNull
  public final ShapeableImageView ivRightLeftPlaceholder;

  @NonNull
  public final ShapeableImageView ivRightRightPlaceholder;

  @NonNull
  public final Banner widgetBanner;

  private HolderLeftSlidingTwoProductsRightTwoSingleProductsBinding(
      @NonNull ConstraintLayout rootView, @NonNull ItemGoodsBannerTwoBinding includeRightLeftCard,
      @NonNull ItemGoodsBannerTwoBinding includeRightRightCard,
      @NonNull ShapeableImageView ivLeftPlaceholder,
      @NonNull ShapeableImageView ivRightLeftPlaceholder,
      @NonNull ShapeableImageView ivRightRightPlaceholder, @NonNull Banner widgetBanner) {
    this.rootView = rootView;
    this.includeRightLeftCard = includeRightLeftCard;
    this.includeRightRightCard = includeRightRightCard;
    this.ivLeftPlaceholder = ivLeftPlaceholder;
    this.ivRightLeftPlaceholder = ivRightLeftPlaceholder;
    this.ivRightRightPlaceholder = ivRightRightPlaceholder;
    this.widgetBanner = widgetBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderLeftSlidingTwoProductsRightTwoSingleProductsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderLeftSlidingTwoProductsRightTwoSingleProductsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_left_sliding_two_products_right_two_single_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderLeftSlidingTwoProductsRightTwoSingleProductsBinding bind(
      @NonNull View rootView) {
    // Tracks the id under lookup so that the error after the labeled block names the one that was
    // missing.
    int id;
    missingId: {
      id = R.id.include_right_left_card;
      View includeRightLeftCard = ViewBindings.findChildViewById(rootView, id);
      if (includeRightLeftCard == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, so it happens before the remaining
      // ids of this layout are checked.
      ItemGoodsBannerTwoBinding binding_includeRightLeftCard = ItemGoodsBannerTwoBinding.bind(includeRightLeftCard);

      id = R.id.include_right_right_card;
      View includeRightRightCard = ViewBindings.findChildViewById(rootView, id);
      if (includeRightRightCard == null) {
        break missingId;
      }
      ItemGoodsBannerTwoBinding binding_includeRightRightCard = ItemGoodsBannerTwoBinding.bind(includeRightRightCard);

      id = R.id.iv_left_placeholder;
      ShapeableImageView ivLeftPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_right_left_placeholder;
      ShapeableImageView ivRightLeftPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivRightLeftPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_right_right_placeholder;
      ShapeableImageView ivRightRightPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivRightRightPlaceholder == null) {
        break missingId;
      }

      id = R.id.widget_banner;
      Banner widgetBanner = ViewBindings.findChildViewById(rootView, id);
      if (widgetBanner == null) {
        break missingId;
      }

      // Example: if every id except widget_banner is present, both nested bindings have already
      // been made, but this constructor is never reached and the call throws with the
      // widget_banner name.
      return new HolderLeftSlidingTwoProductsRightTwoSingleProductsBinding((ConstraintLayout) rootView,
          binding_includeRightLeftCard, binding_includeRightRightCard, ivLeftPlaceholder, ivRightLeftPlaceholder,
          ivRightRightPlaceholder, widgetBanner);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
