/*
 * Binds a popup layout whose root is a RelativeLayout, holding a button, two image views, a bottom
 * LinearLayout, a BounceScrollView, a RecyclerView, an editable text field and six text views. The
 * inflate overloads build the layout and hand its root to bind. bind resolves all thirteen
 * children in a fixed order and calls the private constructor only when every one is found.
 * Otherwise it throws a NullPointerException naming the first missing id. All fields are final and
 * assigned once, so the references stay fixed for the binding's lifetime.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.BounceScrollView;

public final class PopupAddGoodsToCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ShapeableImageView imgClose;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final BounceScrollView nestedScrollview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView tvAdd;

  @NonNull
  public final MaterialTextView tvMinus;

  @NonNull
  public final MaterialTextView tvName;

  /**
   * Although named like the text views, this field is an AppCompatEditText, so callers can read
   * and change its editable text.
   */
  @NonNull
  public final AppCompatEditText tvNums;

  @NonNull
  public final MaterialTextView tvPrice;

  @NonNull
  public final MaterialTextView tvPriceOld;

  @NonNull
  public final MaterialTextView tvPrompt;

  /**
   * Takes the root and the thirteen children in the order bind finds them. The constructor is
   * private, so bind is the only way to create an instance.
   */
  private PopupAddGoodsToCartBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull ShapeableImageView imgClose,
      @NonNull ShapeableImageView ivIcon, @NonNull LinearLayout llBottom,
      @NonNull BounceScrollView nestedScrollview, @NonNull RecyclerView recyclerView,
      @NonNull MaterialTextView tvAdd, @NonNull MaterialTextView tvMinus,
      @NonNull MaterialTextView tvName, @NonNull AppCompatEditText tvNums,
      @NonNull MaterialTextView tvPrice, @NonNull MaterialTextView tvPriceOld,
      @NonNull MaterialTextView tvPrompt) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.imgClose = imgClose;
    this.ivIcon = ivIcon;
    this.llBottom = llBottom;
    this.nestedScrollview = nestedScrollview;
    this.recyclerView = recyclerView;
    this.tvAdd = tvAdd;
    this.tvMinus = tvMinus;
    this.tvName = tvName;
    this.tvNums = tvNums;
    this.tvPrice = tvPrice;
    this.tvPriceOld = tvPriceOld;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAddGoodsToCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false creates the popup content detached, with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAddGoodsToCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params. addView runs only if attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.popup_add_goods_to_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAddGoodsToCartBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view, leaving its id in id.
    int id;
    missingId: {
      // Each lookup stops the chain on a miss, so later ids are never searched. With btn_ok and
      // tv_prompt both absent, only btn_ok is reported.
      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.img_close;
      ShapeableImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      // findChildViewById searches each child's whole subtree, so views nested inside this scroll
      // view or llBottom are still found from the root.
      BounceScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_add;
      MaterialTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_minus;
      MaterialTextView tvMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvMinus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nums;
      // The result is typed as AppCompatEditText, so a view of another type under tv_nums fails
      // with ClassCastException instead of the missing-view error.
      AppCompatEditText tvNums = ViewBindings.findChildViewById(rootView, id);
      if (tvNums == null) {
        break missingId;
      }

      id = R.id.tv_price;
      MaterialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_old;
      MaterialTextView tvPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOld == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      MaterialTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // thirteen lookups have succeeded.
      return new PopupAddGoodsToCartBinding((RelativeLayout) rootView, btnOk, imgClose, ivIcon,
          llBottom, nestedScrollview, recyclerView, tvAdd, tvMinus, tvName, tvNums, tvPrice,
          tvPriceOld, tvPrompt);
    }
    // The name is resolved only after a lookup fails, from the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
