/*
 * Holds the views of the item_car layout: a ConstraintLayout root with seven required children.
 * These are a CheckBox, a SlideRecyclerView, a second RecyclerView and four TextViews. inflate
 * builds the view tree and passes it to bind, which finds the children in a fixed order and casts
 * the root before constructing the instance. The first child not found stops the search and is
 * named in a NullPointerException, so later children are never searched in that case.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.SlideRecyclerView;

public final class ItemCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbTop;

  /**
   * bind assigns the recycler_view lookup to this type, so in item_car that view must be a
   * SlideRecyclerView. The same id is bound to a plain RecyclerView in fragment_goods_desc_new,
   * because each binding checks only its own layout.
   */
  @NonNull
  public final SlideRecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewPromotion;

  @NonNull
  public final TextView tvDisparity;

  @NonNull
  public final TextView tvSelfSupport;

  @NonNull
  public final TextView tvSelfSupportN;

  @NonNull
  public final TextView tvSelfSupportNTips;

  private ItemCarBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbTop,
      @NonNull SlideRecyclerView recyclerView, @NonNull RecyclerView recyclerViewPromotion,
      @NonNull TextView tvDisparity, @NonNull TextView tvSelfSupport,
      @NonNull TextView tvSelfSupportN, @NonNull TextView tvSelfSupportNTips) {
    this.rootView = rootView;
    this.cbTop = cbTop;
    this.recyclerView = recyclerView;
    this.recyclerViewPromotion = recyclerViewPromotion;
    this.tvDisparity = tvDisparity;
    this.tvSelfSupport = tvSelfSupport;
    this.tvSelfSupportN = tvSelfSupportN;
    this.tvSelfSupportNTips = tvSelfSupportNTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root. When attachToParent is true, the root is added here, and
   * the parent must not be null.
   */
  @NonNull
  public static ItemCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. The cast before construction throws a ClassCastException
   * for any other type, but only once all seven children are found.
   */
  @NonNull
  public static ItemCarBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.cb_top;
      CheckBox cbTop = ViewBindings.findChildViewById(rootView, id);
      if (cbTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Suppose cb_top and recycler_view are found but recycler_view_promotion is missing. The
      // break leaves id at R.id.recycler_view_promotion, so the message names it, and the four
      // TextViews are never searched.
      id = R.id.recycler_view_promotion;
      RecyclerView recyclerViewPromotion = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPromotion == null) {
        break missingId;
      }

      id = R.id.tv_disparity;
      TextView tvDisparity = ViewBindings.findChildViewById(rootView, id);
      if (tvDisparity == null) {
        break missingId;
      }

      id = R.id.tv_self_support;
      TextView tvSelfSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfSupport == null) {
        break missingId;
      }

      // tv_self_support_n and tv_self_support_n_tips are separate ids, each looked up on its own.
      // If only the tips view is missing, the message names tv_self_support_n_tips.
      id = R.id.tv_self_support_n;
      TextView tvSelfSupportN = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfSupportN == null) {
        break missingId;
      }

      id = R.id.tv_self_support_n_tips;
      TextView tvSelfSupportNTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfSupportNTips == null) {
        break missingId;
      }

      // Execution reaches this line only when every lookup returned a view, so each field of the
      // new instance holds a view.
      return new ItemCarBinding((ConstraintLayout) rootView, cbTop, recyclerView,
          recyclerViewPromotion, tvDisparity, tvSelfSupport, tvSelfSupportN, tvSelfSupportNTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
