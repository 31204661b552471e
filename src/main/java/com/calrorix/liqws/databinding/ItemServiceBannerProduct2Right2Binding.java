/*
 * Binds item_service_banner_product2_right2: a ConstraintLayout root with a Banner, two included
 * card layouts each wrapped in its own AdapterGoodsBannerTwoBinding, and three placeholder
 * ImageViews. inflate builds the layout and calls bind, which resolves children in declaration
 * order and stops at the first missing one. Each include is bound as soon as it is found, so its
 * nested binding runs before the later placeholders are checked. The root is exposed twice, as
 * rootView and llContent.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.banner.Banner;

public final class ItemServiceBannerProduct2Right2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Nested binding over the include_right_left_card view; that card's child views are reached
   * through this object rather than through this class.
   */
  @NonNull
  public final AdapterGoodsBannerTwoBinding includeRightLeftCard;

  /**
   * Same nested binding type as includeRightLeftCard but bound to a separate view, so the two
   * cards keep separate field sets.
   */
  @NonNull
  public final AdapterGoodsBannerTwoBinding includeRightRightCard;

  @NonNull
  public final ImageView ivLeftPlaceholder;

  @NonNull
  public final ImageView ivRightLeftPlaceholder;

  @NonNull
  public final ImageView ivRightRightPlaceholder;

  @NonNull
  public final ConstraintLayout llContent;

  private ItemServiceBannerProduct2Right2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull AdapterGoodsBannerTwoBinding includeRightLeftCard,
      @NonNull AdapterGoodsBannerTwoBinding includeRightRightCard,
      @NonNull ImageView ivLeftPlaceholder, @NonNull ImageView ivRightLeftPlaceholder,
      @NonNull ImageView ivRightRightPlaceholder, @NonNull ConstraintLayout llContent) {
    this.rootView = rootView;
    this.banner = banner;
    this.includeRightLeftCard = includeRightLeftCard;
    this.includeRightRightCard = includeRightRightCard;
    this.ivLeftPlaceholder = ivLeftPlaceholder;
    this.ivRightLeftPlaceholder = ivRightLeftPlaceholder;
    this.ivRightRightPlaceholder = ivRightRightPlaceholder;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceBannerProduct2Right2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceBannerProduct2Right2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it; otherwise
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_service_banner_product2_right2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceBannerProduct2Right2Binding bind(@NonNull View rootView) {
    // On any missing view, break out and report the id that was last looked up.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.include_right_left_card;
      // Fetched as a plain View, since only its presence is checked here; its children are bound
      // by the nested binding below.
      View includeRightLeftCard = ViewBindings.findChildViewById(rootView, id);
      if (includeRightLeftCard == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here and leaves this method before the
      // placeholder lookups; for example, a failing left card stops binding before
      // iv_left_placeholder is checked.
      AdapterGoodsBannerTwoBinding binding_includeRightLeftCard = AdapterGoodsBannerTwoBinding.bind(includeRightLeftCard);

      id = R.id.include_right_right_card;
      View includeRightRightCard = ViewBindings.findChildViewById(rootView, id);
      if (includeRightRightCard == null) {
        break missingId;
      }
      AdapterGoodsBannerTwoBinding binding_includeRightRightCard = AdapterGoodsBannerTwoBinding.bind(includeRightRightCard);

      id = R.id.iv_left_placeholder;
      ImageView ivLeftPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_right_left_placeholder;
      ImageView ivRightLeftPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivRightLeftPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_right_right_placeholder;
      ImageView ivRightRightPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivRightRightPlaceholder == null) {
        break missingId;
      }

      // The cast comes last, after all six lookups, so a wrong root type shows up only when every
      // child is present.
      ConstraintLayout ll_content = (ConstraintLayout) rootView;

      return new ItemServiceBannerProduct2Right2Binding((ConstraintLayout) rootView, banner,
          binding_includeRightLeftCard, binding_includeRightRightCard, ivLeftPlaceholder,
          ivRightLeftPlaceholder, ivRightRightPlaceholder, ll_content);
    }
    // id names the lookup that broke out; for example, a missing include_right_right_card is
    // reported even though banner and the left card were already bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
