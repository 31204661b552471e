/*
 * Binds one product card layout, exposing its rounded image and three text views for a caller to
 * fill. Inflation and binding are separate, so a caller that already holds an inflated card, such
 * as an included copy, can call bind directly. bind checks the four children in field order and
 * stops on the first missing one with a NullPointerException naming it.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;

/**
 * Binding for R.layout.adapter_goods_banner_two, a product card (image, price, old price, status)
 * included twice by item_service_banner_product2_right2.
 */
public final class AdapterGoodsBannerTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the app's RoundImageView, so the view under iv_top in the layout must be that
   * class or a subclass.
   */
  @NonNull
  public final RoundImageView ivTop;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductStatus;

  private AdapterGoodsBannerTwoBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivTop, @NonNull TextView tvOldPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvProductStatus) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvProductStatus = tvProductStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGoodsBannerTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGoodsBannerTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Each call creates a separate card. When a parent is given but attachToParent is false, the
    // root takes layout params from the parent and stays detached.
    View root = inflater.inflate(R.layout.adapter_goods_banner_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGoodsBannerTwoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every failure, because break leaves id at the failing
    // lookup. For example, a card lacking tv_price reports id/tv_price even though iv_top and
    // tv_old_price were found.
    missingId: {
      id = R.id.iv_top;
      RoundImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_status;
      TextView tvProductStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProductStatus == null) {
        break missingId;
      }

      return new AdapterGoodsBannerTwoBinding((LinearLayout) rootView, ivTop, tvOldPrice, tvPrice,
          tvProductStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

