/*
 * Binds the cart list item layout, a LinearLayout root with twenty-two required descendants: a
 * check box, containers, an image, a countdown view, sixteen text views and two plain views.
 * Callers use an inflate overload, which inflates item_cart_list and delegates to bind, or call
 * bind on a view inflated elsewhere. bind looks up each child once in a fixed order and passes all
 * of them to the private constructor, and it throws on the first one it cannot find. A returned
 * binding therefore holds non-null references to every view, and these stay fixed for its
 * lifetime.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.view.CountDownView;
import com.calrorix.liqws.widget.RoundImageView;

public final class ItemCartListBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, since bind casts it to that class before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox cbCheck;

  /**
   * Declared as RelativeLayout, so the view under cl_deposit must be a RelativeLayout for bind's
   * typed assignment to succeed.
   */
  @NonNull
  public final RelativeLayout clDeposit;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final LinearLayout llDeposit;

  @NonNull
  public final LinearLayout llTime;

  /**
   * Typed as CountDownView, so the view under timer_view must be of that class; bind checks only
   * presence and relies on the assignment for the type.
   */
  @NonNull
  public final CountDownView timerView;

  @NonNull
  public final MaterialTextView tvAdd;

  @NonNull
  public final MaterialTextView tvCollect;

  @NonNull
  public final MaterialTextView tvDelete;

  @NonNull
  public final MaterialTextView tvDepositName;

  @NonNull
  public final MaterialTextView tvMinus;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvNoParticipateAct;

  @NonNull
  public final MaterialTextView tvNums;

  @NonNull
  public final MaterialTextView tvPrice;

  @NonNull
  public final MaterialTextView tvPriceOld;

  @NonNull
  public final MaterialTextView tvProductUnavailable;

  @NonNull
  public final MaterialTextView tvPrompt;

  @NonNull
  public final MaterialTextView tvSpec;

  @NonNull
  public final MaterialTextView tvSpecNew;

  /**
   * Both line fields are plain View, so any view class with these IDs is accepted; only their
   * absence makes bind throw.
   */
  @NonNull
  public final View viewLineNoParticipateAct1;

  @NonNull
  public final View viewLineNoParticipateAct2;

  private ItemCartListBinding(@NonNull LinearLayout rootView, @NonNull MaterialCheckBox cbCheck,
      @NonNull RelativeLayout clDeposit, @NonNull RoundImageView ivIcon,
      @NonNull LinearLayout llDeposit, @NonNull LinearLayout llTime,
      @NonNull CountDownView timerView, @NonNull MaterialTextView tvAdd,
      @NonNull MaterialTextView tvCollect, @NonNull MaterialTextView tvDelete,
      @NonNull MaterialTextView tvDepositName, @NonNull MaterialTextView tvMinus,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvNoParticipateAct,
      @NonNull MaterialTextView tvNums, @NonNull MaterialTextView tvPrice,
      @NonNull MaterialTextView tvPriceOld, @NonNull MaterialTextView tvProductUnavailable,
      @NonNull MaterialTextView tvPrompt, @NonNull MaterialTextView tvSpec,
      @NonNull MaterialTextView tvSpecNew, @NonNull View viewLineNoParticipateAct1,
      @NonNull View viewLineNoParticipateAct2) {
    // Each reference is assigned once here, and all fields are final, so a binding keeps the views
    // found at bind time.
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.clDeposit = clDeposit;
    this.ivIcon = ivIcon;
    this.llDeposit = llDeposit;
    this.llTime = llTime;
    this.timerView = timerView;
    this.tvAdd = tvAdd;
    this.tvCollect = tvCollect;
    this.tvDelete = tvDelete;
    this.tvDepositName = tvDepositName;
    this.tvMinus = tvMinus;
    this.tvName = tvName;
    this.tvNoParticipateAct = tvNoParticipateAct;
    this.tvNums = tvNums;
    this.tvPrice = tvPrice;
    this.tvPriceOld = tvPriceOld;
    this.tvProductUnavailable = tvProductUnavailable;
    this.tvPrompt = tvPrompt;
    this.tvSpec = tvSpec;
    this.tvSpecNew = tvSpecNew;
    this.viewLineNoParticipateAct1 = viewLineNoParticipateAct1;
    this.viewLineNoParticipateAct2 = viewLineNoParticipateAct2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the LinearLayout item root rather than the
    // parent; a true attachToParent adds it manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cart_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The twenty-two lookups run in ID order, from cb_check to view_line_no_participate_act2, and
    // each null result breaks out with id still set. If both cl_deposit and tv_spec are missing,
    // cl_deposit comes first, so the message names only cl_deposit and later children are never
    // looked up.
    missingId: {
      id = R.id.cb_check;
      MaterialCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.cl_deposit;
      RelativeLayout clDeposit = ViewBindings.findChildViewById(rootView, id);
      if (clDeposit == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_deposit;
      LinearLayout llDeposit = ViewBindings.findChildViewById(rootView, id);
      if (llDeposit == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.timer_view;
      CountDownView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.tv_add;
      MaterialTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      MaterialTextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      MaterialTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_deposit_name;
      MaterialTextView tvDepositName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositName == null) {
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

      id = R.id.tv_no_participate_act;
      MaterialTextView tvNoParticipateAct = ViewBindings.findChildViewById(rootView, id);
      if (tvNoParticipateAct == null) {
        break missingId;
      }

      id = R.id.tv_nums;
      MaterialTextView tvNums = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_product_unavailable;
      MaterialTextView tvProductUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (tvProductUnavailable == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      MaterialTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_spec;
      MaterialTextView tvSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec == null) {
        break missingId;
      }

      id = R.id.tv_spec_new;
      MaterialTextView tvSpecNew = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecNew == null) {
        break missingId;
      }

      // The two line views are checked last, so a layout missing only
      // view_line_no_participate_act2 passes twenty-one lookups before the break reports that ID.
      id = R.id.view_line_no_participate_act1;
      View viewLineNoParticipateAct1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLineNoParticipateAct1 == null) {
        break missingId;
      }

      id = R.id.view_line_no_participate_act2;
      View viewLineNoParticipateAct2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLineNoParticipateAct2 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the root cast needs a
      // LinearLayout, and a wrong root type throws ClassCastException only after every child was
      // found.
      return new ItemCartListBinding((LinearLayout) rootView, cbCheck, clDeposit, ivIcon, llDeposit,
          llTime, timerView, tvAdd, tvCollect, tvDelete, tvDepositName, tvMinus, tvName,
          tvNoParticipateAct, tvNums, tvPrice, tvPriceOld, tvProductUnavailable, tvPrompt, tvSpec,
          tvSpecNew, viewLineNoParticipateAct1, viewLineNoParticipateAct2);
    }
    // Reached only through a break, so id names the first failed lookup; getResourceName gives its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
