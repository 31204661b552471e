/*
 * Binds the holder_header_coupon_info layout: a RelativeLayout root holding a coupon image, a
 * RecyclerView, an rl_more container and three text views. inflate builds the tree and passes it
 * to bind, which looks up the six children by id in a fixed order and stops at the first one
 * missing. The root is exposed twice, through getRoot and through the viewBg field, as the same
 * RelativeLayout instance.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class HolderHeaderCouponInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivCoupon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final MaterialTextView tvLeft;

  @NonNull
  public final MaterialTextView tvMiddle;

  @NonNull
  public final MaterialTextView tvRight;

  /**
   * Same object as rootView, kept as a public field so callers can reach the root under this name
   * as well.
   */
  @NonNull
  public final RelativeLayout viewBg;

  private HolderHeaderCouponInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivCoupon, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlMore, @NonNull MaterialTextView tvLeft,
      @NonNull MaterialTextView tvMiddle, @NonNull MaterialTextView tvRight,
      @NonNull RelativeLayout viewBg) {
    this.rootView = rootView;
    this.ivCoupon = ivCoupon;
    this.recyclerView = recyclerView;
    this.rlMore = rlMore;
    this.tvLeft = tvLeft;
    this.tvMiddle = tvMiddle;
    this.tvRight = tvRight;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderHeaderCouponInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderHeaderCouponInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the inflated root. Attaching to parent, when asked for, is done on
    // the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.holder_header_coupon_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderHeaderCouponInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it names the child that was not found.
    // With iv_coupon and recycler_view present but rl_more absent, the message reports rl_more,
    // and tv_left through tv_right are never searched.
    missingId: {
      id = R.id.iv_coupon;
      ShapeableImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.tv_left;
      MaterialTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      MaterialTextView tvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      MaterialTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // viewBg needs no lookup because it is the root itself; the cast throws ClassCastException
      // if the root is not a RelativeLayout.
      RelativeLayout viewBg = (RelativeLayout) rootView;

      return new HolderHeaderCouponInfoBinding((RelativeLayout) rootView, ivCoupon, recyclerView,
          rlMore, tvLeft, tvMiddle, tvRight, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
