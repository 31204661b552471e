/*
 * Wraps the holder_left_one_image_right_three_products layout: a LinearLayout root holding an
 * image view ivLeft and a RecyclerView rvGoods. The inflate overloads inflate the layout,
 * optionally attach it, and hand the root to bind. bind looks up both children by id and fails
 * with the name of the first one it cannot find. The fields are final and set once, so a binding
 * holds the views found at bind time.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;

@SuppressWarnings("ALL")
public final class HolderLeftOneImageRightThreeProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivLeft;

  @NonNull
  public final RecyclerView rvGoods;

  private HolderLeftOneImageRightThreeProductsBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivLeft, @NonNull RecyclerView rvGoods) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.rvGoods = rvGoods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderLeftOneImageRightThreeProductsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderLeftOneImageRightThreeProductsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_left_one_image_right_three_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderLeftOneImageRightThreeProductsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.iv_left;
      RoundImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      return new HolderLeftOneImageRightThreeProductsBinding((LinearLayout) rootView, ivLeft,
          rvGoods);
    }
    // Example: if iv_left is found but rv_goods is not, id still holds R.id.rv_goods and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
