/*
 * Binds the views of the after-sales application layout to typed, final fields so that callers can
 * reach them without repeated lookups. Callers either let inflate build the view tree from
 * R.layout.fragment_apply_after_sales, or pass an existing tree to bind. Both paths end in bind,
 * which fetches each required view by id in a fixed order and calls the private constructor only
 * when every one was found. The title header is wrapped in an IncludeTitleBinding built from its
 * subtree, and the binding holds no state beyond these references.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

/**
 * Every field is final and set once in the private constructor, so instances come only from bind
 * or the two inflate overloads.
 */
public final class FragmentApplyAfterSalesBinding implements ViewBinding {
  /**
   * Top view of the layout; kept private and exposed through getRoot, whose ConstraintLayout
   * return type narrows the ViewBinding contract so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCommit;

  @NonNull
  public final ConstraintLayout clAfterSaleInfo;

  @NonNull
  public final ConstraintLayout clReturnWay;

  @NonNull
  public final AppCompatEditText etNum;

  @NonNull
  public final AppCompatEditText etProblemDescription;

  @NonNull
  public final ImageButton ivDecrease;

  @NonNull
  public final ImageButton ivIncrease;

  /**
   * Held as a nested binding rather than a View; the view with id layout_title is only the root
   * from which IncludeTitleBinding is built.
   */
  @NonNull
  public final IncludeTitleBinding layoutTitle;

  @NonNull
  public final MaterialRadioButton rbReturnGoodsTypePickUp;

  @NonNull
  public final MaterialRadioButton rbReturnGoodsTypeStore;

  @NonNull
  public final RadioGroup rgAfterSaleType;

  @NonNull
  public final RadioGroup rgReturnGoodsType;

  /**
   * Only located here: this class sets no adapter or layout manager on rvReturnGoods or
   * rvUploadVoucher, so both show nothing until the caller supplies them.
   */
  @NonNull
  public final RecyclerView rvReturnGoods;

  @NonNull
  public final RecyclerView rvUploadVoucher;

  @NonNull
  public final MaterialTextView tvApplyReason;

  @NonNull
  public final MaterialTextView tvApplyReasonContent;

  @NonNull
  public final MaterialTextView tvApplyType;

  @NonNull
  public final MaterialRadioButton tvExchangeGoods;

  @NonNull
  public final MaterialTextView tvMaxNumTips;

  @NonNull
  public final MaterialTextView tvOrderId;

  @NonNull
  public final MaterialTextView tvPickupAddress;

  @NonNull
  public final MaterialTextView tvPickupAddressTitle;

  @NonNull
  public final MaterialTextView tvPickupTimeTitle;

  @NonNull
  public final MaterialTextView tvPickupTimeValue;

  @NonNull
  public final MaterialTextView tvProblemDescription;

  @NonNull
  public final MaterialTextView tvProblemDescriptionTips;

  @NonNull
  public final MaterialTextView tvRefundWay;

  @NonNull
  public final MaterialTextView tvRefundWayTitle;

  @NonNull
  public final MaterialRadioButton tvReturnGoods;

  @NonNull
  public final MaterialTextView tvReturnNumTitle;

  @NonNull
  public final MaterialTextView tvReturnWayTitle;

  @NonNull
  public final MaterialTextView tvStoreAddress;

  @NonNull
  public final MaterialTextView tvStoreTitle;

  @NonNull
  public final MaterialTextView tvUploadVoucher;

  /**
   * Private so that a binding is only built from views found under one root. bind passes arguments
   * in field order, and many parameters share a type, so swapping two of them would still compile
   * but bind the wrong views.
   */
  private FragmentApplyAfterSalesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCommit, @NonNull ConstraintLayout clAfterSaleInfo,
      @NonNull ConstraintLayout clReturnWay, @NonNull AppCompatEditText etNum,
      @NonNull AppCompatEditText etProblemDescription, @NonNull ImageButton ivDecrease,
      @NonNull ImageButton ivIncrease, @NonNull IncludeTitleBinding layoutTitle,
      @NonNull MaterialRadioButton rbReturnGoodsTypePickUp,
      @NonNull MaterialRadioButton rbReturnGoodsTypeStore, @NonNull RadioGroup rgAfterSaleType,
      @NonNull RadioGroup rgReturnGoodsType, @NonNull RecyclerView rvReturnGoods,
      @NonNull RecyclerView rvUploadVoucher, @NonNull MaterialTextView tvApplyReason,
      @NonNull MaterialTextView tvApplyReasonContent, @NonNull MaterialTextView tvApplyType,
      @NonNull MaterialRadioButton tvExchangeGoods, @NonNull MaterialTextView tvMaxNumTips,
      @NonNull MaterialTextView tvOrderId, @NonNull MaterialTextView tvPickupAddress,
      @NonNull MaterialTextView tvPickupAddressTitle, @NonNull MaterialTextView tvPickupTimeTitle,
      @NonNull MaterialTextView tvPickupTimeValue, @NonNull MaterialTextView tvProblemDescription,
      @NonNull MaterialTextView tvProblemDescriptionTips, @NonNull MaterialTextView tvRefundWay,
      @NonNull MaterialTextView tvRefundWayTitle, @NonNull MaterialRadioButton tvReturnGoods,
      @NonNull MaterialTextView tvReturnNumTitle, @NonNull MaterialTextView tvReturnWayTitle,
      @NonNull MaterialTextView tvStoreAddress, @NonNull MaterialTextView tvStoreTitle,
      @NonNull MaterialTextView tvUploadVoucher) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.clAfterSaleInfo = clAfterSaleInfo;
    this.clReturnWay = clReturnWay;
    this.etNum = etNum;
    this.etProblemDescription = etProblemDescription;
    this.ivDecrease = ivDecrease;
    this.ivIncrease = ivIncrease;
    this.layoutTitle = layoutTitle;
    this.rbReturnGoodsTypePickUp = rbReturnGoodsTypePickUp;
    this.rbReturnGoodsTypeStore = rbReturnGoodsTypeStore;
    this.rgAfterSaleType = rgAfterSaleType;
    this.rgReturnGoodsType = rgReturnGoodsType;
    this.rvReturnGoods = rvReturnGoods;
    this.rvUploadVoucher = rvUploadVoucher;
    this.tvApplyReason = tvApplyReason;
    this.tvApplyReasonContent = tvApplyReasonContent;
    this.tvApplyType = tvApplyType;
    this.tvExchangeGoods = tvExchangeGoods;
    this.tvMaxNumTips = tvMaxNumTips;
    this.tvOrderId = tvOrderId;
    this.tvPickupAddress = tvPickupAddress;
    this.tvPickupAddressTitle = tvPickupAddressTitle;
    this.tvPickupTimeTitle = tvPickupTimeTitle;
    this.tvPickupTimeValue = tvPickupTimeValue;
    this.tvProblemDescription = tvProblemDescription;
    this.tvProblemDescriptionTips = tvProblemDescriptionTips;
    this.tvRefundWay = tvRefundWay;
    this.tvRefundWayTitle = tvRefundWayTitle;
    this.tvReturnGoods = tvReturnGoods;
    this.tvReturnNumTitle = tvReturnNumTitle;
    this.tvReturnWayTitle = tvReturnWayTitle;
    this.tvStoreAddress = tvStoreAddress;
    this.tvStoreTitle = tvStoreTitle;
    this.tvUploadVoucher = tvUploadVoucher;
  }

  /**
   * Returns exactly the view that bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams; the caller
   * attaches the returned root itself.
   */
  @NonNull
  public static FragmentApplyAfterSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplyAfterSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always false lets the root take LayoutParams matching parent's type,
    // while inflate still returns the layout root rather than parent, which is what bind needs for
    // its cast and lookups.
    View root = inflater.inflate(R.layout.fragment_apply_after_sales, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already inside parent here; lookups only search below rootView, so attaching
    // first does not change which views are found.
    return bind(root);
  }

  /**
   * Accepts any tree inflated from this layout. rootView must be a ConstraintLayout, or the final
   * cast throws ClassCastException, and that only happens after every lookup has succeeded.
   */
  @NonNull
  public static FragmentApplyAfterSalesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets each failed lookup jump past the return to the shared error path,
    // with id still holding the failing resource. The block can only be left early through such a
    // break, because it ends in return.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is named. For
      // example, with btn_commit present and cl_return_way absent, the search stops at
      // cl_return_way and no later view is looked up.
      id = R.id.btn_commit;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. The result is cast to the declared type, so a view with this id but of another
      // class throws ClassCastException instead of breaking out.
      MaterialButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.cl_after_sale_info;
      ConstraintLayout clAfterSaleInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAfterSaleInfo == null) {
        break missingId;
      }

      id = R.id.cl_return_way;
      ConstraintLayout clReturnWay = ViewBindings.findChildViewById(rootView, id);
      if (clReturnWay == null) {
        break missingId;
      }

      id = R.id.et_num;
      AppCompatEditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.et_problem_description;
      AppCompatEditText etProblemDescription = ViewBindings.findChildViewById(rootView, id);
      if (etProblemDescription == null) {
        break missingId;
      }

      id = R.id.iv_decrease;
      ImageButton ivDecrease = ViewBindings.findChildViewById(rootView, id);
      if (ivDecrease == null) {
        break missingId;
      }

      id = R.id.iv_increase;
      ImageButton ivIncrease = ViewBindings.findChildViewById(rootView, id);
      if (ivIncrease == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Fetched as a plain View, since its concrete type is handled by IncludeTitleBinding.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so anything
      // IncludeTitleBinding.bind raises surfaces before a missing view further down could be
      // reported.
      IncludeTitleBinding binding_layoutTitle = IncludeTitleBinding.bind(layoutTitle);

      id = R.id.rb_return_goods_type_pick_up;
      MaterialRadioButton rbReturnGoodsTypePickUp = ViewBindings.findChildViewById(rootView, id);
      if (rbReturnGoodsTypePickUp == null) {
        break missingId;
      }

      id = R.id.rb_return_goods_type_store;
      MaterialRadioButton rbReturnGoodsTypeStore = ViewBindings.findChildViewById(rootView, id);
      if (rbReturnGoodsTypeStore == null) {
        break missingId;
      }

      id = R.id.rg_after_sale_type;
      RadioGroup rgAfterSaleType = ViewBindings.findChildViewById(rootView, id);
      if (rgAfterSaleType == null) {
        break missingId;
      }

      id = R.id.rg_return_goods_type;
      RadioGroup rgReturnGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (rgReturnGoodsType == null) {
        break missingId;
      }

      id = R.id.rv_return_goods;
      RecyclerView rvReturnGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvReturnGoods == null) {
        break missingId;
      }

      id = R.id.rv_upload_voucher;
      RecyclerView rvUploadVoucher = ViewBindings.findChildViewById(rootView, id);
      if (rvUploadVoucher == null) {
        break missingId;
      }

      id = R.id.tv_apply_reason;
      MaterialTextView tvApplyReason = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyReason == null) {
        break missingId;
      }

      id = R.id.tv_apply_reason_content;
      MaterialTextView tvApplyReasonContent = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyReasonContent == null) {
        break missingId;
      }

      id = R.id.tv_apply_type;
      MaterialTextView tvApplyType = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyType == null) {
        break missingId;
      }

      id = R.id.tv_exchange_goods;
      MaterialRadioButton tvExchangeGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeGoods == null) {
        break missingId;
      }

      id = R.id.tv_max_num_tips;
      MaterialTextView tvMaxNumTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxNumTips == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      MaterialTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_pickup_address;
      MaterialTextView tvPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupAddress == null) {
        break missingId;
      }

      id = R.id.tv_pickup_address_title;
      MaterialTextView tvPickupAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_pickup_time_title;
      MaterialTextView tvPickupTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_pickup_time_value;
      MaterialTextView tvPickupTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_problem_description;
      MaterialTextView tvProblemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemDescription == null) {
        break missingId;
      }

      id = R.id.tv_problem_description_tips;
      MaterialTextView tvProblemDescriptionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemDescriptionTips == null) {
        break missingId;
      }

      id = R.id.tv_refund_way;
      MaterialTextView tvRefundWay = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundWay == null) {
        break missingId;
      }

      id = R.id.tv_refund_way_title;
      MaterialTextView tvRefundWayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundWayTitle == null) {
        break missingId;
      }

      id = R.id.tv_return_goods;
      MaterialRadioButton tvReturnGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnGoods == null) {
        break missingId;
      }

      id = R.id.tv_return_num_title;
      MaterialTextView tvReturnNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_return_way_title;
      MaterialTextView tvReturnWayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnWayTitle == null) {
        break missingId;
      }

      id = R.id.tv_store_address;
      MaterialTextView tvStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAddress == null) {
        break missingId;
      }

      id = R.id.tv_store_title;
      MaterialTextView tvStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_voucher;
      MaterialTextView tvUploadVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadVoucher == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so no field of the new binding is
      // null; the cast of rootView is the one check not done by id.
      return new FragmentApplyAfterSalesBinding((ConstraintLayout) rootView, btnCommit,
          clAfterSaleInfo, clReturnWay, etNum, etProblemDescription, ivDecrease, ivIncrease,
          binding_layoutTitle, rbReturnGoodsTypePickUp, rbReturnGoodsTypeStore, rgAfterSaleType,
          rgReturnGoodsType, rvReturnGoods, rvUploadVoucher, tvApplyReason, tvApplyReasonContent,
          tvApplyType, tvExchangeGoods, tvMaxNumTips, tvOrderId, tvPickupAddress,
          tvPickupAddressTitle, tvPickupTimeTitle, tvPickupTimeValue, tvProblemDescription,
          tvProblemDescriptionTips, tvRefundWay, tvRefundWayTitle, tvReturnGoods,
          tvReturnNumTitle, tvReturnWayTitle, tvStoreAddress, tvStoreTitle, tvUploadVoucher);
    }
    // id is the first missing view's resource id; getResourceName turns it into the
    // package:type/entry form. In the case above, the message would end in id/cl_return_way.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw integer id, so the missing view
    // can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
