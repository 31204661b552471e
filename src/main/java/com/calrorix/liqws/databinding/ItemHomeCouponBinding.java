/*
 * Binds the item_home_coupon layout: a RelativeLayout root containing an ImageView, a
 * RecyclerView, a nested RelativeLayout and three TextViews. inflate builds the tree and calls
 * bind. bind checks the six child ids in a fixed order, then casts the root and returns an
 * immutable holder. viewBg is the root itself, not a separate child.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class ItemHomeCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivYouhui;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A child RelativeLayout located by the rl_more id, distinct from the root.
   */
  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvRight;

  /**
   * Same object as rootView; bind assigns it from the root cast once all child lookups have
   * succeeded.
   */
  @NonNull
  public final RelativeLayout viewBg;

  private ItemHomeCouponBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivYouhui,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlMore, @NonNull TextView tvLeft,
      @NonNull TextView tvMiddle, @NonNull TextView tvRight, @NonNull RelativeLayout viewBg) {
    this.rootView = rootView;
    this.ivYouhui = ivYouhui;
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
  public static ItemHomeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCouponBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in the order iv_youhui, recycler_view, rl_more, tv_left, tv_middle, tv_right. If
    // rl_more and tv_left are both absent, only rl_more is reported, because the break happens at
    // the first failure.
    missingId: {
      id = R.id.iv_youhui;
      ImageView ivYouhui = ViewBindings.findChildViewById(rootView, id);
      if (ivYouhui == null) {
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
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      TextView tvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The cast comes after the six lookups, so a missing child is reported before a wrong root
      // type could raise ClassCastException.
      RelativeLayout viewBg = (RelativeLayout) rootView;

      return new ItemHomeCouponBinding((RelativeLayout) rootView, ivYouhui, recyclerView, rlMore,
          tvLeft, tvMiddle, tvRight, viewBg);
    }
    // getResourceName yields the full resource name of the id, so the message identifies exactly
    // which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
