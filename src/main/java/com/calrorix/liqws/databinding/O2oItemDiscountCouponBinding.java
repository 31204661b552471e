/*
 * Connects the views of the o2o_item_discount_coupon layout to typed fields: a RelativeLayout root
 * holding one RecyclerView and two TextViews, tv_receive and tv_title. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each child by id, so a caller either gets
 * a binding whose fields are all non-null or an exception naming the first view it could not find.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class O2oItemDiscountCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvTitle;

  private O2oItemDiscountCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvReceive, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvReceive = tvReceive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oItemDiscountCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oItemDiscountCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call always gets false for attaching, but parent is still passed so the root
    // can take its layout params from it. When attachToParent is true the view is added by hand
    // just below, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.o2o_item_discount_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oItemDiscountCouponBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order. If recycler_view is found but tv_receive is not, id still
      // holds R.id.tv_receive when the block is left, so the exception names tv_receive and
      // tv_title is never checked.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, which is what backs the @NonNull
      // fields. The cast throws ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new O2oItemDiscountCouponBinding((RelativeLayout) rootView, recyclerView, tvReceive,
          tvTitle);
    }
    // getResourceName turns the int id into a readable name of the form "package:id/tv_title" for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
