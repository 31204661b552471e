/*
 * Holds direct, typed references to the 28 child views of the order list item layout: a checkbox,
 * four divider views, two bottom button rows, a nested list, a countdown text and the order text
 * fields. Callers get an instance either by inflating the layout through one of the inflate
 * overloads or by wrapping an already inflated root with bind. Both paths end in bind, which looks
 * up every child by ID in a fixed order and stops at the first one it cannot find. The private
 * constructor therefore only receives a complete set of views, and every field is final and set
 * once.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.TimerTextView;
import com.calrorix.liqws.widget.ViewPager2NestedRecyclerView;

public final class ItemOrderListBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; this is the top-level ConstraintLayout that
   * bind was given, not one of the looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox cbCheck;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBottomComment;

  /**
   * Typed as ViewPager2NestedRecyclerView rather than a plain RecyclerView, so the view with this
   * ID in the layout must be of that class for bind to succeed.
   */
  @NonNull
  public final ViewPager2NestedRecyclerView recyclerView;

  @NonNull
  public final MaterialTextView tvAfterRecover;

  @NonNull
  public final MaterialTextView tvAfterSale;

  @NonNull
  public final MaterialTextView tvAgain;

  @NonNull
  public final MaterialTextView tvCancelOrder;

  @NonNull
  public final MaterialTextView tvCheckLogistics;

  @NonNull
  public final MaterialTextView tvComment;

  @NonNull
  public final MaterialTextView tvConfirmReceipt;

  @NonNull
  public final MaterialTextView tvDelete;

  @NonNull
  public final MaterialTextView tvDeletePermanent;

  @NonNull
  public final MaterialTextView tvInvoice;

  @NonNull
  public final MaterialTextView tvMore;

  @NonNull
  public final MaterialTextView tvNum;

  @NonNull
  public final MaterialTextView tvOrderLogistics;

  @NonNull
  public final MaterialTextView tvOrderNumber;

  @NonNull
  public final MaterialTextView tvOrderStatus;

  @NonNull
  public final MaterialTextView tvOrderTime;

  @NonNull
  public final MaterialTextView tvPay;

  @NonNull
  public final MaterialTextView tvPrice;

  /**
   * The only field typed as TimerTextView, so callers reach that widget's own methods directly;
   * the layout must declare this class for the assignment in bind to succeed.
   */
  @NonNull
  public final TimerTextView tvRemainTime;

  @NonNull
  public final MaterialTextView tvSelfMention;

  private ItemOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox cbCheck, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llBottomComment, @NonNull ViewPager2NestedRecyclerView recyclerView,
      @NonNull MaterialTextView tvAfterRecover, @NonNull MaterialTextView tvAfterSale,
      @NonNull MaterialTextView tvAgain, @NonNull MaterialTextView tvCancelOrder,
      @NonNull MaterialTextView tvCheckLogistics, @NonNull MaterialTextView tvComment,
      @NonNull MaterialTextView tvConfirmReceipt, @NonNull MaterialTextView tvDelete,
      @NonNull MaterialTextView tvDeletePermanent, @NonNull MaterialTextView tvInvoice,
      @NonNull MaterialTextView tvMore, @NonNull MaterialTextView tvNum,
      @NonNull MaterialTextView tvOrderLogistics, @NonNull MaterialTextView tvOrderNumber,
      @NonNull MaterialTextView tvOrderStatus, @NonNull MaterialTextView tvOrderTime,
      @NonNull MaterialTextView tvPay, @NonNull MaterialTextView tvPrice,
      @NonNull TimerTextView tvRemainTime, @NonNull MaterialTextView tvSelfMention) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.llBottom = llBottom;
    this.llBottomComment = llBottomComment;
    this.recyclerView = recyclerView;
    this.tvAfterRecover = tvAfterRecover;
    this.tvAfterSale = tvAfterSale;
    this.tvAgain = tvAgain;
    this.tvCancelOrder = tvCancelOrder;
    this.tvCheckLogistics = tvCheckLogistics;
    this.tvComment = tvComment;
    this.tvConfirmReceipt = tvConfirmReceipt;
    this.tvDelete = tvDelete;
    this.tvDeletePermanent = tvDeletePermanent;
    this.tvInvoice = tvInvoice;
    this.tvMore = tvMore;
    this.tvNum = tvNum;
    this.tvOrderLogistics = tvOrderLogistics;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTime = tvOrderTime;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvRemainTime = tvRemainTime;
    this.tvSelfMention = tvSelfMention;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed; the error message is built from that ID.
    int id;
    // Any break skips the constructor call and falls through to the throw. Because lookups run in
    // a fixed order, if both line1 and tv_pay are missing, only line1 is reported.
    missingId: {
      id = R.id.cb_check;
      // Assigning the generic result to MaterialCheckBox is an unchecked cast. A view of another
      // class with this ID fails here with ClassCastException, not with the NullPointerException
      // below.
      MaterialCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_bottom_comment;
      LinearLayout llBottomComment = ViewBindings.findChildViewById(rootView, id);
      if (llBottomComment == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      ViewPager2NestedRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_after_recover;
      MaterialTextView tvAfterRecover = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterRecover == null) {
        break missingId;
      }

      id = R.id.tv_after_sale;
      MaterialTextView tvAfterSale = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSale == null) {
        break missingId;
      }

      id = R.id.tv_again;
      MaterialTextView tvAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvAgain == null) {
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

      id = R.id.tv_confirm_receipt;
      MaterialTextView tvConfirmReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmReceipt == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      MaterialTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete_permanent;
      MaterialTextView tvDeletePermanent = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletePermanent == null) {
        break missingId;
      }

      id = R.id.tv_invoice;
      MaterialTextView tvInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoice == null) {
        break missingId;
      }

      id = R.id.tv_more;
      MaterialTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_num;
      MaterialTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_order_logistics;
      MaterialTextView tvOrderLogistics = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderLogistics == null) {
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

      id = R.id.tv_pay;
      MaterialTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_price;
      MaterialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      TimerTextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_self_mention;
      MaterialTextView tvSelfMention = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfMention == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned a view. Most arguments share the type
      // MaterialTextView, so swapping two of them would still compile; their order must match the
      // constructor's parameter list exactly.
      return new ItemOrderListBinding((ConstraintLayout) rootView, cbCheck, line1, line2, line3,
          line4, llBottom, llBottomComment, recyclerView, tvAfterRecover, tvAfterSale, tvAgain,
          tvCancelOrder, tvCheckLogistics, tvComment, tvConfirmReceipt, tvDelete, tvDeletePermanent,
          tvInvoice, tvMore, tvNum, tvOrderLogistics, tvOrderNumber, tvOrderStatus, tvOrderTime,
          tvPay, tvPrice, tvRemainTime, tvSelfMention);
    }
    // Converts the failing numeric ID into its full package:type/entry resource name, so the
    // message names the missing view instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required child is reported as a NullPointerException at bind time, rather than
    // surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
