/*
 * Holds typed references to the views of the fragment_order_detail layout that carry the ids
 * searched in bind, so callers can reach them without repeated id lookups. An instance is obtained
 * either from inflate, which builds the layout and can add it to a parent, or from bind, which
 * works on a view tree that already exists; both paths end in bind. bind searches the root for
 * each required id in a fixed order, and the first id that matches no view aborts the binding with
 * a NullPointerException naming that id, so a returned instance has every field set. The fields
 * are final and are assigned once in the private constructor. The binding keeps no other state:
 * the views themselves belong to the hierarchy under getRoot.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.TimerView;

/**
 * Implementing ViewBinding lets code that handles bindings generically reach the root through
 * getRoot. Instances come only from bind, because the constructor is private.
 */
public final class FragmentOrderDetailBinding implements ViewBinding {
  /**
   * The outermost view of the bound tree, exposed only through getRoot. bind casts the root it
   * receives to ConstraintLayout only after every child lookup has succeeded, so a missing child
   * is reported before a wrong root type is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First view bind looks for, so when the layout lacks it the exception names
   * R.id.flexbox_layout_deduction no matter what else is missing.
   */
  @NonNull
  public final FlexboxLayout flexboxLayoutDeduction;

  /**
   * A nested binding rather than a raw view: bind finds the view under R.id.include and passes it
   * to IncludeTitleBinding.bind, so the children of that included layout are reached through this
   * object, not through fields here.
   */
  @NonNull
  public final IncludeTitleBinding include;

  /**
   * Declared as ShapeableImageView, and ivRqCode below has the same type; if the layout put
   * another view type under R.id.iv_address, the failure is a ClassCastException inside bind, not
   * the missing-view exception.
   */
  @NonNull
  public final ShapeableImageView ivAddress;

  @NonNull
  public final ShapeableImageView ivRqCode;

  /**
   * From here through llTimeOfAppointment the fields are LinearLayout containers, and bind
   * requires each one. A row the screen does not show must still exist in the layout (for example
   * with visibility gone), or binding fails for every caller.
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBottomMoney;

  @NonNull
  public final LinearLayout llBusinessHours;

  @NonNull
  public final LinearLayout llCouponNum;

  @NonNull
  public final LinearLayout llInvoice;

  @NonNull
  public final LinearLayout llMyAddress;

  @NonNull
  public final LinearLayout llPackFeeTotal;

  @NonNull
  public final LinearLayout llPredictSendTime;

  @NonNull
  public final LinearLayout llProductReplace;

  @NonNull
  public final LinearLayout llProductReplacePrice;

  @NonNull
  public final LinearLayout llRqCode;

  @NonNull
  public final LinearLayout llSelfMention;

  @NonNull
  public final LinearLayout llSelfMentionAddress;

  @NonNull
  public final LinearLayout llSelfMentionPrompt;

  @NonNull
  public final LinearLayout llStoreName;

  @NonNull
  public final LinearLayout llStorePhone;

  @NonNull
  public final LinearLayout llTimeOfAppointment;

  /**
   * bind only locates this RecyclerView and sets neither adapter nor layout manager; without a
   * layout manager a RecyclerView lays out no children, so the caller must attach both before
   * items appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The three fields from here are RelativeLayout and are looked up with that type, so the layout
   * must declare a RelativeLayout or a subclass under each id.
   */
  @NonNull
  public final RelativeLayout rlCouponName;

  @NonNull
  public final RelativeLayout rlDeliveryTime;

  @NonNull
  public final RelativeLayout rlMyAddress;

  /**
   * Held as LinearLayout, as is rlOrderTime below; bind assigns the view found under
   * R.id.rl_order_number to that type, so the layout must declare a LinearLayout or a subclass
   * there or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlOrderNumber;

  @NonNull
  public final LinearLayout rlOrderTime;

  /**
   * A second, separate RecyclerView; it shares nothing with recyclerView, so each needs its own
   * adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvProductReplace;

  /**
   * Typed with the app's own TimerView widget; bind does nothing beyond locating it, so any setup
   * it needs is left to the code holding this binding.
   */
  @NonNull
  public final TimerView timerView;

  /**
   * From here through tvTimeOfAppointment the fields are MaterialTextView. Nothing in this class
   * sets their text, so every value they show is written by the caller after binding.
   */
  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvAfterSaleProgress;

  @NonNull
  public final MaterialTextView tvAgain;

  @NonNull
  public final MaterialTextView tvBusinessHours;

  @NonNull
  public final MaterialTextView tvCancelOrder;

  @NonNull
  public final MaterialTextView tvCheckLogistics;

  @NonNull
  public final MaterialTextView tvComment;

  @NonNull
  public final MaterialTextView tvComplete;

  @NonNull
  public final MaterialTextView tvConfirmReceipt;

  @NonNull
  public final MaterialTextView tvContact;

  /**
   * Bound from its own id, R.id.tv_contact1, separate from R.id.tv_contact; both must exist in the
   * layout, and each is checked independently.
   */
  @NonNull
  public final MaterialTextView tvContact1;

  @NonNull
  public final MaterialTextView tvCopy;

  @NonNull
  public final MaterialTextView tvCouponAmount;

  @NonNull
  public final MaterialTextView tvCouponName;

  @NonNull
  public final MaterialTextView tvCouponNum;

  @NonNull
  public final MaterialTextView tvDeliveryMode;

  @NonNull
  public final MaterialTextView tvDeliveryTime;

  @NonNull
  public final MaterialTextView tvDeliveryTimePrompt;

  @NonNull
  public final MaterialTextView tvDifferencePrice;

  @NonNull
  public final MaterialTextView tvFreight;

  @NonNull
  public final MaterialTextView tvFreightTotal;

  @NonNull
  public final MaterialTextView tvGiftCard;

  @NonNull
  public final MaterialTextView tvGiftCardElectronic;

  @NonNull
  public final MaterialTextView tvIntegral;

  @NonNull
  public final MaterialTextView tvInvoice;

  @NonNull
  public final MaterialTextView tvInvoiceLook;

  @NonNull
  public final MaterialTextView tvOrderNumber;

  @NonNull
  public final MaterialTextView tvOrderStatus;

  @NonNull
  public final MaterialTextView tvOrderTime;

  @NonNull
  public final MaterialTextView tvPackFeePrompt;

  @NonNull
  public final MaterialTextView tvPackFeeTotal;

  @NonNull
  public final MaterialTextView tvPay;

  @NonNull
  public final MaterialTextView tvPayOrderNumber;

  @NonNull
  public final MaterialTextView tvPayTime;

  @NonNull
  public final MaterialTextView tvPayTotal;

  @NonNull
  public final MaterialTextView tvPayType;

  @NonNull
  public final MaterialTextView tvPredictSendTime;

  @NonNull
  public final MaterialTextView tvProductReplacePrice;

  @NonNull
  public final MaterialTextView tvProductTotal;

  @NonNull
  public final MaterialTextView tvPromotion;

  @NonNull
  public final MaterialTextView tvPromptPay;

  @NonNull
  public final MaterialTextView tvRemark;

  @NonNull
  public final MaterialTextView tvReturnGoods;

  @NonNull
  public final MaterialTextView tvRqCode;

  @NonNull
  public final MaterialTextView tvSelfMention;

  @NonNull
  public final MaterialTextView tvSelfMentionAddress;

  @NonNull
  public final MaterialTextView tvSorting;

  @NonNull
  public final MaterialTextView tvStoreName;

  @NonNull
  public final MaterialTextView tvStorePhone;

  @NonNull
  public final MaterialTextView tvSupplementaryOpenInvoice;

  @NonNull
  public final MaterialTextView tvTimeOfAppointment;

  /**
   * The last nine fields are declared as plain View, so callers get only View methods from them;
   * any narrower use needs a cast by the caller.
   */
  @NonNull
  public final View viewBusinessHours;

  @NonNull
  public final View viewComplete;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewMy1;

  @NonNull
  public final View viewMy2;

  @NonNull
  public final View viewPredictSendTime;

  @NonNull
  public final View viewSelfMention;

  @NonNull
  public final View viewSelfMentionPrompt;

  /**
   * Last id in bind's search order: if this is the only id the layout lacks, every earlier lookup
   * runs and succeeds before the exception names R.id.view_sorting.
   */
  @NonNull
  public final View viewSorting;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The parameter order must match the argument list at the end of bind exactly: many
   * neighbouring parameters share a type, so a swap would still compile but bind the wrong view to
   * a field.
   */
  private FragmentOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flexboxLayoutDeduction, @NonNull IncludeTitleBinding include,
      @NonNull ShapeableImageView ivAddress, @NonNull ShapeableImageView ivRqCode,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llBottomMoney,
      @NonNull LinearLayout llBusinessHours, @NonNull LinearLayout llCouponNum,
      @NonNull LinearLayout llInvoice, @NonNull LinearLayout llMyAddress,
      @NonNull LinearLayout llPackFeeTotal, @NonNull LinearLayout llPredictSendTime,
      @NonNull LinearLayout llProductReplace, @NonNull LinearLayout llProductReplacePrice,
      @NonNull LinearLayout llRqCode, @NonNull LinearLayout llSelfMention,
      @NonNull LinearLayout llSelfMentionAddress, @NonNull LinearLayout llSelfMentionPrompt,
      @NonNull LinearLayout llStoreName, @NonNull LinearLayout llStorePhone,
      @NonNull LinearLayout llTimeOfAppointment, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlCouponName, @NonNull RelativeLayout rlDeliveryTime,
      @NonNull RelativeLayout rlMyAddress, @NonNull LinearLayout rlOrderNumber,
      @NonNull LinearLayout rlOrderTime, @NonNull RecyclerView rvProductReplace,
      @NonNull TimerView timerView, @NonNull MaterialTextView tvAddress,
      @NonNull MaterialTextView tvAfterSaleProgress, @NonNull MaterialTextView tvAgain,
      @NonNull MaterialTextView tvBusinessHours, @NonNull MaterialTextView tvCancelOrder,
      @NonNull MaterialTextView tvCheckLogistics, @NonNull MaterialTextView tvComment,
      @NonNull MaterialTextView tvComplete, @NonNull MaterialTextView tvConfirmReceipt,
      @NonNull MaterialTextView tvContact, @NonNull MaterialTextView tvContact1,
      @NonNull MaterialTextView tvCopy, @NonNull MaterialTextView tvCouponAmount,
      @NonNull MaterialTextView tvCouponName, @NonNull MaterialTextView tvCouponNum,
      @NonNull MaterialTextView tvDeliveryMode, @NonNull MaterialTextView tvDeliveryTime,
      @NonNull MaterialTextView tvDeliveryTimePrompt,
      @NonNull MaterialTextView tvDifferencePrice, @NonNull MaterialTextView tvFreight,
      @NonNull MaterialTextView tvFreightTotal, @NonNull MaterialTextView tvGiftCard,
      @NonNull MaterialTextView tvGiftCardElectronic, @NonNull MaterialTextView tvIntegral,
      @NonNull MaterialTextView tvInvoice, @NonNull MaterialTextView tvInvoiceLook,
      @NonNull MaterialTextView tvOrderNumber, @NonNull MaterialTextView tvOrderStatus,
      @NonNull MaterialTextView tvOrderTime, @NonNull MaterialTextView tvPackFeePrompt,
      @NonNull MaterialTextView tvPackFeeTotal, @NonNull MaterialTextView tvPay,
      @NonNull MaterialTextView tvPayOrderNumber, @NonNull MaterialTextView tvPayTime,
      @NonNull MaterialTextView tvPayTotal, @NonNull MaterialTextView tvPayType,
      @NonNull MaterialTextView tvPredictSendTime,
      @NonNull MaterialTextView tvProductReplacePrice,
      @NonNull MaterialTextView tvProductTotal, @NonNull MaterialTextView tvPromotion,
      @NonNull MaterialTextView tvPromptPay, @NonNull MaterialTextView tvRemark,
      @NonNull MaterialTextView tvReturnGoods, @NonNull MaterialTextView tvRqCode,
      @NonNull MaterialTextView tvSelfMention, @NonNull MaterialTextView tvSelfMentionAddress,
      @NonNull MaterialTextView tvSorting, @NonNull MaterialTextView tvStoreName,
      @NonNull MaterialTextView tvStorePhone, @NonNull MaterialTextView tvSupplementaryOpenInvoice,
      @NonNull MaterialTextView tvTimeOfAppointment, @NonNull View viewBusinessHours,
      @NonNull View viewComplete, @NonNull View viewLine, @NonNull View viewMy1,
      @NonNull View viewMy2, @NonNull View viewPredictSendTime, @NonNull View viewSelfMention,
      @NonNull View viewSelfMentionPrompt, @NonNull View viewSorting) {
    // Plain one-to-one assignments; no view is touched, so building the binding changes nothing on
    // screen.
    this.rootView = rootView;
    this.flexboxLayoutDeduction = flexboxLayoutDeduction;
    // Stores the nested binding built in bind, not the raw view found under R.id.include.
    this.include = include;
    this.ivAddress = ivAddress;
    this.ivRqCode = ivRqCode;
    this.llBottom = llBottom;
    this.llBottomMoney = llBottomMoney;
    this.llBusinessHours = llBusinessHours;
    this.llCouponNum = llCouponNum;
    this.llInvoice = llInvoice;
    this.llMyAddress = llMyAddress;
    this.llPackFeeTotal = llPackFeeTotal;
    this.llPredictSendTime = llPredictSendTime;
    this.llProductReplace = llProductReplace;
    this.llProductReplacePrice = llProductReplacePrice;
    this.llRqCode = llRqCode;
    this.llSelfMention = llSelfMention;
    this.llSelfMentionAddress = llSelfMentionAddress;
    this.llSelfMentionPrompt = llSelfMentionPrompt;
    this.llStoreName = llStoreName;
    this.llStorePhone = llStorePhone;
    this.llTimeOfAppointment = llTimeOfAppointment;
    this.recyclerView = recyclerView;
    this.rlCouponName = rlCouponName;
    this.rlDeliveryTime = rlDeliveryTime;
    this.rlMyAddress = rlMyAddress;
    this.rlOrderNumber = rlOrderNumber;
    this.rlOrderTime = rlOrderTime;
    this.rvProductReplace = rvProductReplace;
    this.timerView = timerView;
    this.tvAddress = tvAddress;
    this.tvAfterSaleProgress = tvAfterSaleProgress;
    this.tvAgain = tvAgain;
    this.tvBusinessHours = tvBusinessHours;
    this.tvCancelOrder = tvCancelOrder;
    this.tvCheckLogistics = tvCheckLogistics;
    this.tvComment = tvComment;
    this.tvComplete = tvComplete;
    this.tvConfirmReceipt = tvConfirmReceipt;
    this.tvContact = tvContact;
    this.tvContact1 = tvContact1;
    this.tvCopy = tvCopy;
    this.tvCouponAmount = tvCouponAmount;
    this.tvCouponName = tvCouponName;
    this.tvCouponNum = tvCouponNum;
    this.tvDeliveryMode = tvDeliveryMode;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvDeliveryTimePrompt = tvDeliveryTimePrompt;
    this.tvDifferencePrice = tvDifferencePrice;
    this.tvFreight = tvFreight;
    this.tvFreightTotal = tvFreightTotal;
    this.tvGiftCard = tvGiftCard;
    this.tvGiftCardElectronic = tvGiftCardElectronic;
    this.tvIntegral = tvIntegral;
    this.tvInvoice = tvInvoice;
    this.tvInvoiceLook = tvInvoiceLook;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTime = tvOrderTime;
    this.tvPackFeePrompt = tvPackFeePrompt;
    this.tvPackFeeTotal = tvPackFeeTotal;
    this.tvPay = tvPay;
    this.tvPayOrderNumber = tvPayOrderNumber;
    this.tvPayTime = tvPayTime;
    this.tvPayTotal = tvPayTotal;
    this.tvPayType = tvPayType;
    this.tvPredictSendTime = tvPredictSendTime;
    this.tvProductReplacePrice = tvProductReplacePrice;
    this.tvProductTotal = tvProductTotal;
    this.tvPromotion = tvPromotion;
    this.tvPromptPay = tvPromptPay;
    this.tvRemark = tvRemark;
    this.tvReturnGoods = tvReturnGoods;
    this.tvRqCode = tvRqCode;
    this.tvSelfMention = tvSelfMention;
    this.tvSelfMentionAddress = tvSelfMentionAddress;
    this.tvSorting = tvSorting;
    this.tvStoreName = tvStoreName;
    this.tvStorePhone = tvStorePhone;
    this.tvSupplementaryOpenInvoice = tvSupplementaryOpenInvoice;
    this.tvTimeOfAppointment = tvTimeOfAppointment;
    this.viewBusinessHours = viewBusinessHours;
    this.viewComplete = viewComplete;
    this.viewLine = viewLine;
    this.viewMy1 = viewMy1;
    this.viewMy2 = viewMy2;
    this.viewPredictSendTime = viewPredictSendTime;
    this.viewSelfMention = viewSelfMention;
    this.viewSelfMentionPrompt = viewSelfMentionPrompt;
    this.viewSorting = viewSorting;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers get
   * ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, LayoutInflater builds no layout params
   * for the root, so the root's own width and height attributes take effect only once it is added
   * to a container.
   */
  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it;
   * with false, parent may be null and only shapes the layout params.
   */
  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching: with true, LayoutInflater.inflate
    // returns the parent instead of the new root, and bind would then search the wrong view.
    // Passing parent still lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    if (attachToParent) {
      // Added by hand after inflation so the root keeps the params built from parent; addView with
      // no index appends it as the parent's last child.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any existing tree whose root is a ConstraintLayout holding every required id.
   * Example: a layout that lacks only tv_pay passes every lookup up to tv_pack_fee_total, then id
   * becomes R.id.tv_pay, the search returns null, control breaks out, and the exception message
   * ends with id/tv_pay.
   */
  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // id is declared outside the labelled block so the code after it can still read it. Because
    // each step assigns id before its search, after a break id holds exactly the id that failed.
    // break missingId skips the return and lands on the throw.
    missingId: {
      id = R.id.flexbox_layout_deduction;
      // findChildViewById returns null, not an exception, when no view under rootView has the id.
      // Its generic result is assigned to the declared type, so a view of another type fails here
      // with ClassCastException.
      FlexboxLayout flexboxLayoutDeduction = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutDeduction == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as plain View because only the nested binding needs it. The null check comes
      // first so IncludeTitleBinding.bind is never handed null.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Built right away, so any exception thrown inside IncludeTitleBinding.bind propagates
      // before the remaining lookups run, and no binding is returned.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.iv_address;
      ShapeableImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_rq_code;
      ShapeableImageView ivRqCode = ViewBindings.findChildViewById(rootView, id);
      if (ivRqCode == null) {
        break missingId;
      }

      // Every later step repeats this shape: assign id, search, break on null. Keeping the
      // assignment before the search is what lets the throw at the end report the right id, so a
      // new view added here must follow the same order.
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_bottom_money;
      LinearLayout llBottomMoney = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMoney == null) {
        break missingId;
      }

      id = R.id.ll_business_hours;
      LinearLayout llBusinessHours = ViewBindings.findChildViewById(rootView, id);
      if (llBusinessHours == null) {
        break missingId;
      }

      id = R.id.ll_coupon_num;
      LinearLayout llCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (llCouponNum == null) {
        break missingId;
      }

      id = R.id.ll_invoice;
      LinearLayout llInvoice = ViewBindings.findChildViewById(rootView, id);
      if (llInvoice == null) {
        break missingId;
      }

      id = R.id.ll_my_address;
      LinearLayout llMyAddress = ViewBindings.findChildViewById(rootView, id);
      if (llMyAddress == null) {
        break missingId;
      }

      id = R.id.ll_pack_fee_total;
      LinearLayout llPackFeeTotal = ViewBindings.findChildViewById(rootView, id);
      if (llPackFeeTotal == null) {
        break missingId;
      }

      id = R.id.ll_predict_send_time;
      LinearLayout llPredictSendTime = ViewBindings.findChildViewById(rootView, id);
      if (llPredictSendTime == null) {
        break missingId;
      }

      id = R.id.ll_product_replace;
      LinearLayout llProductReplace = ViewBindings.findChildViewById(rootView, id);
      if (llProductReplace == null) {
        break missingId;
      }

      id = R.id.ll_product_replace_price;
      LinearLayout llProductReplacePrice = ViewBindings.findChildViewById(rootView, id);
      if (llProductReplacePrice == null) {
        break missingId;
      }

      id = R.id.ll_rq_code;
      LinearLayout llRqCode = ViewBindings.findChildViewById(rootView, id);
      if (llRqCode == null) {
        break missingId;
      }

      id = R.id.ll_self_mention;
      LinearLayout llSelfMention = ViewBindings.findChildViewById(rootView, id);
      if (llSelfMention == null) {
        break missingId;
      }

      id = R.id.ll_self_mention_address;
      LinearLayout llSelfMentionAddress = ViewBindings.findChildViewById(rootView, id);
      if (llSelfMentionAddress == null) {
        break missingId;
      }

      id = R.id.ll_self_mention_prompt;
      LinearLayout llSelfMentionPrompt = ViewBindings.findChildViewById(rootView, id);
      if (llSelfMentionPrompt == null) {
        break missingId;
      }

      id = R.id.ll_store_name;
      LinearLayout llStoreName = ViewBindings.findChildViewById(rootView, id);
      if (llStoreName == null) {
        break missingId;
      }

      id = R.id.ll_store_phone;
      LinearLayout llStorePhone = ViewBindings.findChildViewById(rootView, id);
      if (llStorePhone == null) {
        break missingId;
      }

      id = R.id.ll_time_of_appointment;
      LinearLayout llTimeOfAppointment = ViewBindings.findChildViewById(rootView, id);
      if (llTimeOfAppointment == null) {
        break missingId;
      }

      // Only presence and type are checked. The RecyclerView is returned as found, with no adapter
      // or layout manager attached.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_coupon_name;
      RelativeLayout rlCouponName = ViewBindings.findChildViewById(rootView, id);
      if (rlCouponName == null) {
        break missingId;
      }

      id = R.id.rl_delivery_time;
      RelativeLayout rlDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (rlDeliveryTime == null) {
        break missingId;
      }

      id = R.id.rl_my_address;
      RelativeLayout rlMyAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlMyAddress == null) {
        break missingId;
      }

      // Assigned to LinearLayout even though the id differs in prefix from the other LinearLayout
      // ids; only the declared type matters to this assignment.
      id = R.id.rl_order_number;
      LinearLayout rlOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderNumber == null) {
        break missingId;
      }

      id = R.id.rl_order_time;
      LinearLayout rlOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderTime == null) {
        break missingId;
      }

      id = R.id.rv_product_replace;
      RecyclerView rvProductReplace = ViewBindings.findChildViewById(rootView, id);
      if (rvProductReplace == null) {
        break missingId;
      }

      // The search is the same as for the library types; if the layout places a different class
      // under R.id.timer_view, this assignment throws ClassCastException.
      id = R.id.timer_view;
      TimerView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      MaterialTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_after_sale_progress;
      MaterialTextView tvAfterSaleProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSaleProgress == null) {
        break missingId;
      }

      id = R.id.tv_again;
      MaterialTextView tvAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvAgain == null) {
        break missingId;
      }

      id = R.id.tv_business_hours;
      MaterialTextView tvBusinessHours = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessHours == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order;
      MaterialTextView tvCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOrder == null) {
        break missingId;
      }

      id = R.id.tv_check_logistics;
      MaterialTextView tvCheckLogistics = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckLogistics == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      MaterialTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      MaterialTextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_confirm_receipt;
      MaterialTextView tvConfirmReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmReceipt == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      MaterialTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_contact1;
      MaterialTextView tvContact1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContact1 == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      MaterialTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_coupon_amount;
      MaterialTextView tvCouponAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAmount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      MaterialTextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_num;
      MaterialTextView tvCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNum == null) {
        break missingId;
      }

      id = R.id.tv_delivery_mode;
      MaterialTextView tvDeliveryMode = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryMode == null) {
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

      id = R.id.tv_difference_price;
      MaterialTextView tvDifferencePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDifferencePrice == null) {
        break missingId;
      }

      id = R.id.tv_freight;
      MaterialTextView tvFreight = ViewBindings.findChildViewById(rootView, id);
      if (tvFreight == null) {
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

      id = R.id.tv_gift_card_electronic;
      MaterialTextView tvGiftCardElectronic = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCardElectronic == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      MaterialTextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_invoice;
      MaterialTextView tvInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoice == null) {
        break missingId;
      }

      id = R.id.tv_invoice_look;
      MaterialTextView tvInvoiceLook = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceLook == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      MaterialTextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      MaterialTextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      MaterialTextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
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

      id = R.id.tv_pay;
      MaterialTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_order_number;
      MaterialTextView tvPayOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      MaterialTextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_total;
      MaterialTextView tvPayTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTotal == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      MaterialTextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_predict_send_time;
      MaterialTextView tvPredictSendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictSendTime == null) {
        break missingId;
      }

      id = R.id.tv_product_replace_price;
      MaterialTextView tvProductReplacePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductReplacePrice == null) {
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

      id = R.id.tv_prompt_pay;
      MaterialTextView tvPromptPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptPay == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      MaterialTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_return_goods;
      MaterialTextView tvReturnGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnGoods == null) {
        break missingId;
      }

      id = R.id.tv_rq_code;
      MaterialTextView tvRqCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRqCode == null) {
        break missingId;
      }

      id = R.id.tv_self_mention;
      MaterialTextView tvSelfMention = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfMention == null) {
        break missingId;
      }

      id = R.id.tv_self_mention_address;
      MaterialTextView tvSelfMentionAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfMentionAddress == null) {
        break missingId;
      }

      id = R.id.tv_sorting;
      MaterialTextView tvSorting = ViewBindings.findChildViewById(rootView, id);
      if (tvSorting == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      MaterialTextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_store_phone;
      MaterialTextView tvStorePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvStorePhone == null) {
        break missingId;
      }

      id = R.id.tv_supplementary_open_invoice;
      MaterialTextView tvSupplementaryOpenInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplementaryOpenInvoice == null) {
        break missingId;
      }

      id = R.id.tv_time_of_appointment;
      MaterialTextView tvTimeOfAppointment = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOfAppointment == null) {
        break missingId;
      }

      // From here the lookups ask only for View, so any view type under these ids passes and no
      // ClassCastException can occur; only a missing id can stop binding.
      id = R.id.view_business_hours;
      View viewBusinessHours = ViewBindings.findChildViewById(rootView, id);
      if (viewBusinessHours == null) {
        break missingId;
      }

      id = R.id.view_complete;
      View viewComplete = ViewBindings.findChildViewById(rootView, id);
      if (viewComplete == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_my1;
      View viewMy1 = ViewBindings.findChildViewById(rootView, id);
      if (viewMy1 == null) {
        break missingId;
      }

      id = R.id.view_my2;
      View viewMy2 = ViewBindings.findChildViewById(rootView, id);
      if (viewMy2 == null) {
        break missingId;
      }

      id = R.id.view_predict_send_time;
      View viewPredictSendTime = ViewBindings.findChildViewById(rootView, id);
      if (viewPredictSendTime == null) {
        break missingId;
      }

      id = R.id.view_self_mention;
      View viewSelfMention = ViewBindings.findChildViewById(rootView, id);
      if (viewSelfMention == null) {
        break missingId;
      }

      id = R.id.view_self_mention_prompt;
      View viewSelfMentionPrompt = ViewBindings.findChildViewById(rootView, id);
      if (viewSelfMentionPrompt == null) {
        break missingId;
      }

      // Final lookup; passing this check means all required ids were found, so control reaches the
      // constructor call below.
      id = R.id.view_sorting;
      View viewSorting = ViewBindings.findChildViewById(rootView, id);
      if (viewSorting == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast of rootView to ConstraintLayout
      // happens here, after all searches, so a root of another type passes every check above and
      // then fails with ClassCastException. Arguments follow the constructor's parameter order
      // exactly.
      return new FragmentOrderDetailBinding((ConstraintLayout) rootView, flexboxLayoutDeduction,
          binding_include, ivAddress, ivRqCode, llBottom, llBottomMoney, llBusinessHours,
          llCouponNum, llInvoice, llMyAddress, llPackFeeTotal, llPredictSendTime,
          llProductReplace, llProductReplacePrice, llRqCode, llSelfMention, llSelfMentionAddress,
          llSelfMentionPrompt, llStoreName, llStorePhone, llTimeOfAppointment, recyclerView,
          rlCouponName, rlDeliveryTime, rlMyAddress, rlOrderNumber, rlOrderTime, rvProductReplace,
          timerView, tvAddress, tvAfterSaleProgress, tvAgain, tvBusinessHours, tvCancelOrder,
          tvCheckLogistics, tvComment, tvComplete, tvConfirmReceipt, tvContact, tvContact1, tvCopy,
          tvCouponAmount, tvCouponName, tvCouponNum, tvDeliveryMode, tvDeliveryTime,
          tvDeliveryTimePrompt, tvDifferencePrice, tvFreight, tvFreightTotal, tvGiftCard,
          tvGiftCardElectronic, tvIntegral, tvInvoice, tvInvoiceLook, tvOrderNumber, tvOrderStatus,
          tvOrderTime, tvPackFeePrompt, tvPackFeeTotal, tvPay, tvPayOrderNumber, tvPayTime,
          tvPayTotal, tvPayType, tvPredictSendTime, tvProductReplacePrice, tvProductTotal,
          tvPromotion, tvPromptPay, tvRemark, tvReturnGoods, tvRqCode, tvSelfMention,
          tvSelfMentionAddress, tvSorting, tvStoreName, tvStorePhone, tvSupplementaryOpenInvoice,
          tvTimeOfAppointment, viewBusinessHours, viewComplete, viewLine, viewMy1, viewMy2,
          viewPredictSendTime, viewSelfMention, viewSelfMentionPrompt, viewSorting);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message shows a readable id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate declares it. It carries the
    // resource name, which points straight at the id the layout lacks, and no partial binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
