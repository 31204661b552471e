/*
 * Holds references to ten child views of the item_order_detail_list layout under a
 * ConstraintLayout root: a RoundImageView, a RecyclerView and eight text views. inflate loads the
 * layout and hands its root to bind, and bind can also wrap an existing tree. bind resolves every
 * child by id in a fixed order, stops at the first one missing and throws with its resource name.
 * Only on full success does it call the private constructor, so every public field of a returned
 * instance is non-null.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;

public final class ItemOrderDetailListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final RecyclerView rvDeposit;

  @NonNull
  public final MaterialTextView tvAddCar;

  @NonNull
  public final MaterialTextView tvAfterSale;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvNum;

  @NonNull
  public final MaterialTextView tvOldPrice;

  @NonNull
  public final MaterialTextView tvPrice;

  @NonNull
  public final MaterialTextView tvSpecNew;

  @NonNull
  public final MaterialTextView tvUnit;

  /**
   * Private, so bind is the only caller and has already checked each argument for null.
   */
  private ItemOrderDetailListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivIcon, @NonNull RecyclerView rvDeposit,
      @NonNull MaterialTextView tvAddCar, @NonNull MaterialTextView tvAfterSale,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvNum,
      @NonNull MaterialTextView tvOldPrice, @NonNull MaterialTextView tvPrice,
      @NonNull MaterialTextView tvSpecNew, @NonNull MaterialTextView tvUnit) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rvDeposit = rvDeposit;
    this.tvAddCar = tvAddCar;
    this.tvAfterSale = tvAfterSale;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvSpecNew = tvSpecNew;
    this.tvUnit = tvUnit;
  }

  /**
   * Returns the root as ConstraintLayout, the type bind cast it to, instead of the plain View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes yield no layout params until the view is
   * added somewhere.
   */
  @NonNull
  public static ItemOrderDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below with addView so that bind
    // gets the layout root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailListBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, so the code after it runs only when a view is
    // missing, with id still holding that view's id.
    missingId: {
      id = R.id.iv_icon;
      // The target type comes from this variable, so a view under iv_icon that is not a
      // RoundImageView fails with ClassCastException rather than returning null.
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_deposit;
      RecyclerView rvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (rvDeposit == null) {
        break missingId;
      }

      id = R.id.tv_add_car;
      MaterialTextView tvAddCar = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCar == null) {
        break missingId;
      }

      id = R.id.tv_after_sale;
      MaterialTextView tvAfterSale = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSale == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      MaterialTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      MaterialTextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      MaterialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_spec_new;
      MaterialTextView tvSpecNew = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecNew == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      MaterialTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemOrderDetailListBinding((ConstraintLayout) rootView, ivIcon, rvDeposit,
          tvAddCar, tvAfterSale, tvName, tvNum, tvOldPrice, tvPrice, tvSpecNew, tvUnit);
    }
    // getResourceName turns the int id into a package:type/entry name; if only tv_unit is absent,
    // the message ends with the name for id/tv_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
