/*
 * Gives screen code typed, named handles to the widgets of the R.layout.fragment_order_confirm
 * layout, so that it never repeats id lookups or casts. Control enters through either inflate
 * overload, which builds the view tree, or directly through bind when a tree already exists; both
 * routes end in bind, which finds each required id under the root and passes the results to the
 * private constructor. Every field is final and set once, so the object holds a fixed set of
 * references for the life of that view tree. If a looked-up view is absent, bind throws instead of
 * returning, so a caller never sees a binding with a null view field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.BounceScrollView;

/**
 * Implementing ViewBinding lets generic fragment or activity helpers call getRoot without knowing
 * this concrete type; the public fields are read directly by the screen code.
 */
public final class FragmentOrderConfirmBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is declared to return ConstraintLayout,
   * so callers can use constraint-specific APIs on it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a radio button, unlike the payment and card options below it that are check boxes,
   * so code that toggles it must use the RadioButton API; cbPayment has the same type.
   */
  @NonNull
  public final MaterialRadioButton cbCashOnDelivery;

  @NonNull
  public final MaterialCheckBox cbElectronicCard;

  @NonNull
  public final MaterialCheckBox cbGiftCard;

  @NonNull
  public final MaterialRadioButton cbPayment;

  @NonNull
  public final MaterialCheckBox cbPoint;

  @NonNull
  public final AppCompatEditText etRemark;

  @NonNull
  public final FlexboxLayout flexboxLayoutDeduction;

  @NonNull
  public final FlexboxLayout flexboxLayoutPromotion;

  /**
   * Holds a nested binding rather than a View: bind wraps the view found for R.id.include with
   * IncludeTitleBinding.bind, so that layout's widgets are reached as include.someField.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final ShapeableImageView ivAddress;

  @NonNull
  public final ShapeableImageView ivPayOptionToggleArrow;

  @NonNull
  public final LinearLayout llCardDeduction;

  @NonNull
  public final LinearLayout llCardDeductionElectronic;

  @NonNull
  public final LinearLayout llCouponDeduction;

  @NonNull
  public final LinearLayout llDeposit;

  @NonNull
  public final LinearLayout llFreightTotal;

  @NonNull
  public final LinearLayout llPackFeeTotal;

  @NonNull
  public final LinearLayout llPointDeduction;

  @NonNull
  public final LinearLayout llProductTotal;

  @NonNull
  public final LinearLayout llPromotion;

  @NonNull
  public final LinearLayout llRedeemCardDeduction;

  /**
   * Typed as the app's own BounceScrollView, so the view declared under R.id.nsv in the layout
   * must be that class or a subclass, or bind fails on the assignment.
   */
  @NonNull
  public final BounceScrollView nsv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlCoupon;

  @NonNull
  public final RelativeLayout rlDeliveryTime;

  @NonNull
  public final RelativeLayout rlElectronicCard;

  @NonNull
  public final RelativeLayout rlGiftCard;

  /**
   * Its type is LinearLayout even though the names around it that share the prefix are
   * RelativeLayout fields, so code that reads its layout params must use the LinearLayout kind.
   */
  @NonNull
  public final LinearLayout rlPayOptionToggle;

  @NonNull
  public final RelativeLayout rlPoint;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvCardDeduction;

  @NonNull
  public final MaterialTextView tvCardDeductionElectronic;

  /**
   * Typed as MaterialButton, not MaterialTextView, so button-only members such as icons and
   * strokes are available on it directly.
   */
  @NonNull
  public final MaterialButton tvCommit;

  @NonNull
  public final MaterialTextView tvContact;

  @NonNull
  public final MaterialTextView tvCoupon;

  @NonNull
  public final MaterialTextView tvCouponAmount;

  @NonNull
  public final MaterialTextView tvCouponDeduction;

  @NonNull
  public final MaterialTextView tvCouponName;

  @NonNull
  public final MaterialTextView tvCouponPrompt;

  @NonNull
  public final MaterialTextView tvDelivery;

  @NonNull
  public final MaterialTextView tvDeliveryStore;

  @NonNull
  public final MaterialTextView tvDeliveryTime;

  @NonNull
  public final MaterialTextView tvDeliveryTimePrompt;

  @NonNull
  public final MaterialTextView tvDepositPrice;

  @NonNull
  public final MaterialTextView tvElectronicCard;

  @NonNull
  public final MaterialTextView tvElectronicHelp;

  @NonNull
  public final MaterialTextView tvFreightPrompt;

  @NonNull
  public final MaterialTextView tvFreightTotal;

  @NonNull
  public final MaterialTextView tvGiftCard;

  @NonNull
  public final MaterialTextView tvInvoice;

  @NonNull
  public final MaterialTextView tvPackFeePrompt;

  @NonNull
  public final MaterialTextView tvPackFeeTotal;

  @NonNull
  public final MaterialTextView tvPayOptionToggle;

  @NonNull
  public final MaterialTextView tvPayTotal;

  @NonNull
  public final MaterialTextView tvPoint;

  @NonNull
  public final MaterialTextView tvPointDeduction;

  @NonNull
  public final MaterialTextView tvProductTotal;

  @NonNull
  public final MaterialTextView tvPromotion;

  @NonNull
  public final MaterialTextView tvPrompt;

  @NonNull
  public final MaterialTextView tvRedeemCardDeduction;

  @NonNull
  public final MaterialTextView tvSelfMention;

  /**
   * This field and the others typed as plain View accept any widget class under their ids, so the
   * layout may change their tag without breaking bind, unlike the typed fields above.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewCoupon1;

  @NonNull
  public final View viewCouponDivider;

  @NonNull
  public final View viewElectronicCardDivider;

  @NonNull
  public final View viewGiftCardDivider;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewPointDivider;

  private FragmentOrderConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton cbCashOnDelivery, @NonNull MaterialCheckBox cbElectronicCard,
      @NonNull MaterialCheckBox cbGiftCard, @NonNull MaterialRadioButton cbPayment,
      @NonNull MaterialCheckBox cbPoint, @NonNull AppCompatEditText etRemark,
      @NonNull FlexboxLayout flexboxLayoutDeduction, @NonNull FlexboxLayout flexboxLayoutPromotion,
      @NonNull IncludeTitleBinding include, @NonNull ShapeableImageView ivAddress,
      @NonNull ShapeableImageView ivPayOptionToggleArrow, @NonNull LinearLayout llCardDeduction,
      @NonNull LinearLayout llCardDeductionElectronic, @NonNull LinearLayout llCouponDeduction,
      @NonNull LinearLayout llDeposit, @NonNull LinearLayout llFreightTotal,
      @NonNull LinearLayout llPackFeeTotal, @NonNull LinearLayout llPointDeduction,
      @NonNull LinearLayout llProductTotal, @NonNull LinearLayout llPromotion,
      @NonNull LinearLayout llRedeemCardDeduction, @NonNull BounceScrollView nsv,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAddress,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlCoupon,
      @NonNull RelativeLayout rlDeliveryTime, @NonNull RelativeLayout rlElectronicCard,
      @NonNull RelativeLayout rlGiftCard, @NonNull LinearLayout rlPayOptionToggle,
      @NonNull RelativeLayout rlPoint, @NonNull MaterialTextView tvAddress,
      @NonNull MaterialTextView tvCardDeduction,
      @NonNull MaterialTextView tvCardDeductionElectronic, @NonNull MaterialButton tvCommit,
      @NonNull MaterialTextView tvContact, @NonNull MaterialTextView tvCoupon,
      @NonNull MaterialTextView tvCouponAmount, @NonNull MaterialTextView tvCouponDeduction,
      @NonNull MaterialTextView tvCouponName, @NonNull MaterialTextView tvCouponPrompt,
      @NonNull MaterialTextView tvDelivery, @NonNull MaterialTextView tvDeliveryStore,
      @NonNull MaterialTextView tvDeliveryTime, @NonNull MaterialTextView tvDeliveryTimePrompt,
      @NonNull MaterialTextView tvDepositPrice, @NonNull MaterialTextView tvElectronicCard,
      @NonNull MaterialTextView tvElectronicHelp, @NonNull MaterialTextView tvFreightPrompt,
      @NonNull MaterialTextView tvFreightTotal, @NonNull MaterialTextView tvGiftCard,
      @NonNull MaterialTextView tvInvoice, @NonNull MaterialTextView tvPackFeePrompt,
      @NonNull MaterialTextView tvPackFeeTotal, @NonNull MaterialTextView tvPayOptionToggle,
      @NonNull MaterialTextView tvPayTotal, @NonNull MaterialTextView tvPoint,
      @NonNull MaterialTextView tvPointDeduction, @NonNull MaterialTextView tvProductTotal,
      @NonNull MaterialTextView tvPromotion, @NonNull MaterialTextView tvPrompt,
      @NonNull MaterialTextView tvRedeemCardDeduction, @NonNull MaterialTextView tvSelfMention,
      @NonNull View viewBg, @NonNull View viewCoupon1, @NonNull View viewCouponDivider,
      @NonNull View viewElectronicCardDivider, @NonNull View viewGiftCardDivider,
      @NonNull View viewLine, @NonNull View viewPointDivider) {
    // Plain assignments with no copying or checks; each field keeps the exact view object that
    // lives in the inflated tree, so changes made through it show on screen.
    this.rootView = rootView;
    this.cbCashOnDelivery = cbCashOnDelivery;
    this.cbElectronicCard = cbElectronicCard;
    this.cbGiftCard = cbGiftCard;
    this.cbPayment = cbPayment;
    this.cbPoint = cbPoint;
    this.etRemark = etRemark;
    this.flexboxLayoutDeduction = flexboxLayoutDeduction;
    this.flexboxLayoutPromotion = flexboxLayoutPromotion;
    this.include = include;
    this.ivAddress = ivAddress;
    this.ivPayOptionToggleArrow = ivPayOptionToggleArrow;
    this.llCardDeduction = llCardDeduction;
    this.llCardDeductionElectronic = llCardDeductionElectronic;
    this.llCouponDeduction = llCouponDeduction;
    this.llDeposit = llDeposit;
    this.llFreightTotal = llFreightTotal;
    this.llPackFeeTotal = llPackFeeTotal;
    this.llPointDeduction = llPointDeduction;
    this.llProductTotal = llProductTotal;
    this.llPromotion = llPromotion;
    this.llRedeemCardDeduction = llRedeemCardDeduction;
    this.nsv = nsv;
    this.recyclerView = recyclerView;
    this.rlAddress = rlAddress;
    this.rlBottom = rlBottom;
    this.rlCoupon = rlCoupon;
    this.rlDeliveryTime = rlDeliveryTime;
    this.rlElectronicCard = rlElectronicCard;
    this.rlGiftCard = rlGiftCard;
    this.rlPayOptionToggle = rlPayOptionToggle;
    this.rlPoint = rlPoint;
    this.tvAddress = tvAddress;
    this.tvCardDeduction = tvCardDeduction;
    this.tvCardDeductionElectronic = tvCardDeductionElectronic;
    this.tvCommit = tvCommit;
    this.tvContact = tvContact;
    this.tvCoupon = tvCoupon;
    this.tvCouponAmount = tvCouponAmount;
    this.tvCouponDeduction = tvCouponDeduction;
    this.tvCouponName = tvCouponName;
    this.tvCouponPrompt = tvCouponPrompt;
    this.tvDelivery = tvDelivery;
    this.tvDeliveryStore = tvDeliveryStore;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvDeliveryTimePrompt = tvDeliveryTimePrompt;
    this.tvDepositPrice = tvDepositPrice;
    this.tvElectronicCard = tvElectronicCard;
    this.tvElectronicHelp = tvElectronicHelp;
    this.tvFreightPrompt = tvFreightPrompt;
    this.tvFreightTotal = tvFreightTotal;
    this.tvGiftCard = tvGiftCard;
    this.tvInvoice = tvInvoice;
    this.tvPackFeePrompt = tvPackFeePrompt;
    this.tvPackFeeTotal = tvPackFeeTotal;
    this.tvPayOptionToggle = tvPayOptionToggle;
    this.tvPayTotal = tvPayTotal;
    this.tvPoint = tvPoint;
    this.tvPointDeduction = tvPointDeduction;
    this.tvProductTotal = tvProductTotal;
    this.tvPromotion = tvPromotion;
    this.tvPrompt = tvPrompt;
    this.tvRedeemCardDeduction = tvRedeemCardDeduction;
    this.tvSelfMention = tvSelfMention;
    this.viewBg = viewBg;
    this.viewCoupon1 = viewCoupon1;
    this.viewCouponDivider = viewCouponDivider;
    this.viewElectronicCardDivider = viewElectronicCardDivider;
    this.viewGiftCardDivider = viewGiftCardDivider;
    this.viewLine = viewLine;
    this.viewPointDivider = viewPointDivider;
  }

  /**
   * Satisfies ViewBinding.getRoot with a narrowed return type; the value is the same object bind
   * received as rootView, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience for callers with no parent, such as an activity that passes the result of getRoot
   * to setContentView.
   */
  @NonNull
  public static FragmentOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means LayoutInflater cannot build layout params for the root, so
    // layout_width, layout_height and other layout_ attributes on the root element are dropped
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: if attachToParent is true, parent must not be null, because the parent is used
   * for addView after inflation. A fragment typically passes its container with attachToParent
   * false and lets the fragment manager attach the root.
   */
  @NonNull
  public static FragmentOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot fixed at false even when the caller wants attachment:
    // LayoutInflater returns the parent, not the new root, when it attaches, and bind needs the
    // layout's own root. Passing parent still lets the root's layout_ attributes turn into params
    // that fit that parent.
    View root = inflater.inflate(R.layout.fragment_order_confirm, parent, false);
    // Attaching here, after inflation, gives the same on-screen result as attachToRoot true while
    // keeping root pointing at the inflated ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path of inflate ends in bind, so a layout that lacks a required id fails right here,
    // at inflation time, rather than later when a field is used.
    return bind(root);
  }

  /**
   * Accepts a tree built by any means, for example a view a fragment framework already inflated;
   * rootView must be the root of this layout, because the constructor call casts it to
   * ConstraintLayout after all lookups succeed.
   */
  @NonNull
  public static FragmentOrderConfirmBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id of the
    // lookup that failed and can be turned into a name for the error message.
    int id;
    // The labeled block works as a single failure exit: each check that finds null jumps past the
    // return to the throw, which avoids one exception site per view.
    missingId: {
      // Each step sets id before the lookup, never after, so on a break the variable names the
      // view that was just found missing; the first missing id in this order is the one reported,
      // even if later ones are absent too.
      id = R.id.cb_cash_on_Delivery;
      // findChildViewById is generic, so the target type comes from the variable; if the view
      // under this id exists but is a different class, the implicit cast throws ClassCastException
      // at the assignment instead of taking the break path.
      MaterialRadioButton cbCashOnDelivery = ViewBindings.findChildViewById(rootView, id);
      if (cbCashOnDelivery == null) {
        break missingId;
      }

      id = R.id.cb_electronic_card;
      MaterialCheckBox cbElectronicCard = ViewBindings.findChildViewById(rootView, id);
      if (cbElectronicCard == null) {
        break missingId;
      }

      id = R.id.cb_gift_card;
      MaterialCheckBox cbGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (cbGiftCard == null) {
        break missingId;
      }

      id = R.id.cb_payment;
      MaterialRadioButton cbPayment = ViewBindings.findChildViewById(rootView, id);
      if (cbPayment == null) {
        break missingId;
      }

      id = R.id.cb_point;
      MaterialCheckBox cbPoint = ViewBindings.findChildViewById(rootView, id);
      if (cbPoint == null) {
        break missingId;
      }

      id = R.id.et_remark;
      AppCompatEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.flexbox_layout_deduction;
      FlexboxLayout flexboxLayoutDeduction = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutDeduction == null) {
        break missingId;
      }

      id = R.id.flexbox_layout_promotion;
      FlexboxLayout flexboxLayoutPromotion = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutPromotion == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View because the field holds a binding, not the widget; the found
      // view is the root of the included layout, which the next step wraps.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested binding is built at once, before the later lookups run, so any exception it
      // raises surfaces ahead of checks on the remaining views in this block.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.iv_address;
      ShapeableImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_pay_option_toggle_arrow;
      ShapeableImageView ivPayOptionToggleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPayOptionToggleArrow == null) {
        break missingId;
      }

      id = R.id.ll_card_deduction;
      LinearLayout llCardDeduction = ViewBindings.findChildViewById(rootView, id);
      if (llCardDeduction == null) {
        break missingId;
      }

      id = R.id.ll_card_deduction_electronic;
      LinearLayout llCardDeductionElectronic = ViewBindings.findChildViewById(rootView, id);
      if (llCardDeductionElectronic == null) {
        break missingId;
      }

      id = R.id.ll_coupon_deduction;
      LinearLayout llCouponDeduction = ViewBindings.findChildViewById(rootView, id);
      if (llCouponDeduction == null) {
        break missingId;
      }

      id = R.id.ll_deposit;
      LinearLayout llDeposit = ViewBindings.findChildViewById(rootView, id);
      if (llDeposit == null) {
        break missingId;
      }

      id = R.id.ll_freight_total;
      LinearLayout llFreightTotal = ViewBindings.findChildViewById(rootView, id);
      if (llFreightTotal == null) {
        break missingId;
      }

      id = R.id.ll_pack_fee_total;
      LinearLayout llPackFeeTotal = ViewBindings.findChildViewById(rootView, id);
      if (llPackFeeTotal == null) {
        break missingId;
      }

      id = R.id.ll_point_deduction;
      LinearLayout llPointDeduction = ViewBindings.findChildViewById(rootView, id);
      if (llPointDeduction == null) {
        break missingId;
      }

      id = R.id.ll_product_total;
      LinearLayout llProductTotal = ViewBindings.findChildViewById(rootView, id);
      if (llProductTotal == null) {
        break missingId;
      }

      id = R.id.ll_promotion;
      LinearLayout llPromotion = ViewBindings.findChildViewById(rootView, id);
      if (llPromotion == null) {
        break missingId;
      }

      id = R.id.ll_redeem_card_deduction;
      LinearLayout llRedeemCardDeduction = ViewBindings.findChildViewById(rootView, id);
      if (llRedeemCardDeduction == null) {
        break missingId;
      }

      id = R.id.nsv;
      // A null here means no view with this id exists under rootView at all; a view that exists
      // but is not a BounceScrollView fails on the cast instead, so the two cases raise different
      // exceptions.
      BounceScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_address;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_coupon;
      RelativeLayout rlCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlCoupon == null) {
        break missingId;
      }

      id = R.id.rl_delivery_time;
      RelativeLayout rlDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (rlDeliveryTime == null) {
        break missingId;
      }

      id = R.id.rl_electronic_card;
      RelativeLayout rlElectronicCard = ViewBindings.findChildViewById(rootView, id);
      if (rlElectronicCard == null) {
        break missingId;
      }

      id = R.id.rl_gift_card;
      RelativeLayout rlGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (rlGiftCard == null) {
        break missingId;
      }

      id = R.id.rl_pay_option_toggle;
      // The variable type must match the field and the layout: with the id
      // R.id.rl_pay_option_toggle the view in the layout has to be a LinearLayout or subclass for
      // this assignment to succeed.
      LinearLayout rlPayOptionToggle = ViewBindings.findChildViewById(rootView, id);
      if (rlPayOptionToggle == null) {
        break missingId;
      }

      id = R.id.rl_point;
      RelativeLayout rlPoint = ViewBindings.findChildViewById(rootView, id);
      if (rlPoint == null) {
        break missingId;
      }

      id = R.id.tv_address;
      MaterialTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_card_deduction;
      MaterialTextView tvCardDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDeduction == null) {
        break missingId;
      }

      id = R.id.tv_card_deduction_electronic;
      MaterialTextView tvCardDeductionElectronic = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDeductionElectronic == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      // Worked case: if the layout had no view with R.id.tv_commit, this returns null, the break
      // fires with id still equal to R.id.tv_commit, and the throw below reports that id by name.
      MaterialButton tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      MaterialTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      MaterialTextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_amount;
      MaterialTextView tvCouponAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAmount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_deduction;
      MaterialTextView tvCouponDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDeduction == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      MaterialTextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_prompt;
      MaterialTextView tvCouponPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrompt == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      MaterialTextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_delivery_store;
      MaterialTextView tvDeliveryStore = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryStore == null) {
        break missingId;
      }

      id = R.id.tv_delivery_time;
      MaterialTextView tvDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tv_delivery_time_prompt;
      MaterialTextView tvDeliveryTimePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTimePrompt == null) {
        break missingId;
      }

      id = R.id.tv_deposit_price;
      MaterialTextView tvDepositPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositPrice == null) {
        break missingId;
      }

      id = R.id.tv_electronic_card;
      MaterialTextView tvElectronicCard = ViewBindings.findChildViewById(rootView, id);
      if (tvElectronicCard == null) {
        break missingId;
      }

      id = R.id.tv_electronic_help;
      MaterialTextView tvElectronicHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvElectronicHelp == null) {
        break missingId;
      }

      id = R.id.tv_freight_prompt;
      MaterialTextView tvFreightPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvFreightPrompt == null) {
        break missingId;
      }

      id = R.id.tv_freight_total;
      MaterialTextView tvFreightTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvFreightTotal == null) {
        break missingId;
      }

      id = R.id.tv_gift_card;
      MaterialTextView tvGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCard == null) {
        break missingId;
      }

      id = R.id.tv_invoice;
      MaterialTextView tvInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoice == null) {
        break missingId;
      }

      id = R.id.tv_pack_fee_prompt;
      MaterialTextView tvPackFeePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPackFeePrompt == null) {
        break missingId;
      }

      id = R.id.tv_pack_fee_total;
      MaterialTextView tvPackFeeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPackFeeTotal == null) {
        break missingId;
      }

      id = R.id.tv_pay_option_toggle;
      MaterialTextView tvPayOptionToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOptionToggle == null) {
        break missingId;
      }

      id = R.id.tv_pay_total;
      MaterialTextView tvPayTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTotal == null) {
        break missingId;
      }

      id = R.id.tv_point;
      MaterialTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_point_deduction;
      MaterialTextView tvPointDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvPointDeduction == null) {
        break missingId;
      }

      id = R.id.tv_product_total;
      MaterialTextView tvProductTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTotal == null) {
        break missingId;
      }

      id = R.id.tv_promotion;
      MaterialTextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      MaterialTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_redeem_card_deduction;
      MaterialTextView tvRedeemCardDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemCardDeduction == null) {
        break missingId;
      }

      id = R.id.tv_self_mention;
      MaterialTextView tvSelfMention = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfMention == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // Only presence is checked for the plain View fields; any widget class satisfies the
      // assignment, so these lookups can fail only through the null branch.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_coupon1;
      View viewCoupon1 = ViewBindings.findChildViewById(rootView, id);
      if (viewCoupon1 == null) {
        break missingId;
      }

      id = R.id.view_coupon_divider;
      View viewCouponDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponDivider == null) {
        break missingId;
      }

      id = R.id.view_electronic_card_divider;
      View viewElectronicCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewElectronicCardDivider == null) {
        break missingId;
      }

      id = R.id.view_gift_card_divider;
      View viewGiftCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewGiftCardDivider == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_point_divider;
      // Last check in the chain; reaching the return below means every lookup in the block found a
      // view, so no argument to the constructor is null apart from anything
      // IncludeTitleBinding.bind itself returns.
      View viewPointDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewPointDivider == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all lookups pass; if the layout root were
      // another ViewGroup type, bind would get through every lookup and then throw
      // ClassCastException here.
      return new FragmentOrderConfirmBinding((ConstraintLayout) rootView, cbCashOnDelivery,
          cbElectronicCard, cbGiftCard, cbPayment, cbPoint, etRemark, flexboxLayoutDeduction,
          flexboxLayoutPromotion, binding_include, ivAddress, ivPayOptionToggleArrow,
          llCardDeduction, llCardDeductionElectronic, llCouponDeduction, llDeposit, llFreightTotal,
          llPackFeeTotal, llPointDeduction, llProductTotal, llPromotion, llRedeemCardDeduction, nsv,
          recyclerView, rlAddress, rlBottom, rlCoupon, rlDeliveryTime, rlElectronicCard, rlGiftCard,
          rlPayOptionToggle, rlPoint, tvAddress, tvCardDeduction, tvCardDeductionElectronic,
          tvCommit, tvContact, tvCoupon, tvCouponAmount, tvCouponDeduction, tvCouponName,
          tvCouponPrompt, tvDelivery, tvDeliveryStore, tvDeliveryTime, tvDeliveryTimePrompt,
          tvDepositPrice, tvElectronicCard, tvElectronicHelp, tvFreightPrompt, tvFreightTotal,
          tvGiftCard, tvInvoice, tvPackFeePrompt, tvPackFeeTotal, tvPayOptionToggle, tvPayTotal,
          tvPoint, tvPointDeduction, tvProductTotal, tvPromotion, tvPrompt, tvRedeemCardDeduction,
          tvSelfMention, viewBg, viewCoupon1, viewCouponDivider, viewElectronicCardDivider,
          viewGiftCardDivider, viewLine, viewPointDivider);
    }
    // The id always comes from R, so the name lookup resolves. It yields the full
    // "package:type/entry" form, for example "com.calrorix.liqws:id/tv_commit" if the commit button
    // were missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break out of the labeled block, since the block's success path
    // returns; a missing view is reported as NullPointerException with the resource name appended,
    // so the error text names the view rather than giving only a numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
