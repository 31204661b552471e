/*
 * Binds the item_deposit_list layout, a RelativeLayout root holding an icon and four text views.
 * Inflation goes through bind, which looks up each child by id in field order and fails on the
 * first one absent. Because of this, a built binding has all five children set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class ItemDepositListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRefound;

  private ItemDepositListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvPrice,
      @NonNull TextView tvRefound) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvRefound = tvRefound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepositListBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the parentless form, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepositListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params, and the addView below does the attaching. That
    // call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_deposit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepositListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // The generic result of findChildViewById is cast to ImageView at this assignment, so a view
      // with this id but of another class throws ClassCastException.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_refound;
      TextView tvRefound = ViewBindings.findChildViewById(rootView, id);
      if (tvRefound == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a RelativeLayout surfaces
      // here as a ClassCastException.
      return new ItemDepositListBinding((RelativeLayout) rootView, ivIcon, tvName, tvNum, tvPrice,
          tvRefound);
    }
    // For example, if the icon and name are found but tv_num is absent, id is R.id.tv_num and the
    // message names that resource. In that case tv_price and tv_refound are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
