/*
 * Binds the item_gift_card row layout to typed fields: one RelativeLayout and eleven
 * MaterialTextViews. inflate creates the view tree and hands it to bind. bind looks up each
 * required child by id in a fixed order, then either builds the binding or throws, naming the
 * first id it could not find. rlTop is not a child lookup: it is the root view itself, so rlTop
 * and getRoot() return the same object.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ItemGiftCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView. bind fills it by casting the root rather than by searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final MaterialTextView tvBalance;

  @NonNull
  public final MaterialTextView tvBalancePrompt;

  @NonNull
  public final MaterialTextView tvDetail;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvNumber;

  @NonNull
  public final MaterialTextView tvRange;

  @NonNull
  public final MaterialTextView tvRecord;

  @NonNull
  public final MaterialTextView tvStatus;

  @NonNull
  public final MaterialTextView tvTime;

  @NonNull
  public final MaterialTextView tvTotal;

  @NonNull
  public final MaterialTextView tvTotalPrompt;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private ItemGiftCardBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlTop,
      @NonNull MaterialTextView tvBalance, @NonNull MaterialTextView tvBalancePrompt,
      @NonNull MaterialTextView tvDetail, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvNumber, @NonNull MaterialTextView tvRange,
      @NonNull MaterialTextView tvRecord, @NonNull MaterialTextView tvStatus,
      @NonNull MaterialTextView tvTime, @NonNull MaterialTextView tvTotal,
      @NonNull MaterialTextView tvTotalPrompt) {
    this.rootView = rootView;
    this.rlTop = rlTop;
    this.tvBalance = tvBalance;
    this.tvBalancePrompt = tvBalancePrompt;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvRange = tvRange;
    this.tvRecord = tvRecord;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTotal = tvTotal;
    this.tvTotalPrompt = tvTotalPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params. When attachToParent
    // is true the view is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    RelativeLayout rlTop = (RelativeLayout) rootView;

    int id;
    // Every lookup writes id first, so a break leaves id holding the first missing view. For
    // example, if tv_balance through tv_range are found but tv_record is absent, the break happens
    // with id set to R.id.tv_record, and the later ids are never tried.
    missingId: {
      id = R.id.tv_balance;
      // findChildViewById searches below rootView rather than rootView itself. It returns null
      // when nothing with this id exists there.
      MaterialTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_prompt;
      MaterialTextView tvBalancePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvBalancePrompt == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      MaterialTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      MaterialTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_range;
      MaterialTextView tvRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.tv_record;
      MaterialTextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_status;
      MaterialTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_total;
      MaterialTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_prompt;
      MaterialTextView tvTotalPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrompt == null) {
        break missingId;
      }

      return new ItemGiftCardBinding((RelativeLayout) rootView, rlTop, tvBalance, tvBalancePrompt,
          tvDetail, tvName, tvNumber, tvRange, tvRecord, tvStatus, tvTime, tvTotal, tvTotalPrompt);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
