/*
 * Holds the ConstraintLayout root of an inflated item_redeem_card layout and 11 child views: one
 * ShapeableImageView and ten MaterialTextView views. Either inflate overload leads to bind. bind
 * looks up each id under the root in a fixed order and calls the private constructor only when
 * every lookup has found a view. The first id with no view ends the call with a
 * NullPointerException that carries the id's resource name, so a caller never gets an object with
 * empty fields.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

/**
 * The final fields and the private constructor make each instance a fixed snapshot of the views
 * bind found; calling bind again on the same root builds a separate object over the same views.
 */
public final class ItemRedeemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCard;

  @NonNull
  public final MaterialTextView tvCardName;

  @NonNull
  public final MaterialTextView tvCardNameOpened;

  @NonNull
  public final MaterialTextView tvCardTime;

  @NonNull
  public final MaterialTextView tvHint;

  @NonNull
  public final MaterialTextView tvHintTitle;

  @NonNull
  public final MaterialTextView tvModifyAddress;

  @NonNull
  public final MaterialTextView tvOpenCard;

  @NonNull
  public final MaterialTextView tvRemainingCount;

  @NonNull
  public final MaterialTextView tvShowUseHistory;

  @NonNull
  public final MaterialTextView tvTotalCount;

  /**
   * Parameters follow bind's lookup order and are assigned directly, with no checks of their own.
   */
  private ItemRedeemCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCard, @NonNull MaterialTextView tvCardName,
      @NonNull MaterialTextView tvCardNameOpened, @NonNull MaterialTextView tvCardTime,
      @NonNull MaterialTextView tvHint, @NonNull MaterialTextView tvHintTitle,
      @NonNull MaterialTextView tvModifyAddress, @NonNull MaterialTextView tvOpenCard,
      @NonNull MaterialTextView tvRemainingCount, @NonNull MaterialTextView tvShowUseHistory,
      @NonNull MaterialTextView tvTotalCount) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.tvCardName = tvCardName;
    this.tvCardNameOpened = tvCardNameOpened;
    this.tvCardTime = tvCardTime;
    this.tvHint = tvHint;
    this.tvHintTitle = tvHintTitle;
    this.tvModifyAddress = tvModifyAddress;
    this.tvOpenCard = tvOpenCard;
    this.tvRemainingCount = tvRemainingCount;
    this.tvShowUseHistory = tvShowUseHistory;
    this.tvTotalCount = tvTotalCount;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrower than the View the interface requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedeemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from LayoutInflater, so its layout_*
    // attributes are ignored until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedeemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag to LayoutInflater stays false, because an attaching inflate returns parent
    // instead of the new view and bind would then search the parent.
    View root = inflater.inflate(R.layout.item_redeem_card, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent; the view is attached before bind runs, so it stays
      // in parent even if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding all 11 ids; its type is checked only by the cast,
   * after every lookup has passed.
   */
  @NonNull
  public static ItemRedeemCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The block's last statement returns, so control reaches the lines after the block only by one
    // of the breaks.
    missingId: {
      id = R.id.iv_card;
      ShapeableImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      MaterialTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_card_name_opened;
      MaterialTextView tvCardNameOpened = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNameOpened == null) {
        break missingId;
      }

      id = R.id.tv_card_time;
      MaterialTextView tvCardTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTime == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      MaterialTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      MaterialTextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      id = R.id.tv_modify_address;
      MaterialTextView tvModifyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyAddress == null) {
        break missingId;
      }

      id = R.id.tv_open_card;
      MaterialTextView tvOpenCard = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCard == null) {
        break missingId;
      }

      // Ninth lookup: if tv_remaining_count is missing, the eight before it have succeeded, and
      // the break leaves id equal to R.id.tv_remaining_count.
      id = R.id.tv_remaining_count;
      MaterialTextView tvRemainingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingCount == null) {
        break missingId;
      }

      id = R.id.tv_show_use_history;
      MaterialTextView tvShowUseHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvShowUseHistory == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      MaterialTextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // Runs only after all 11 lookups found a view; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemRedeemCardBinding((ConstraintLayout) rootView, ivCard, tvCardName,
          tvCardNameOpened, tvCardTime, tvHint, tvHintTitle, tvModifyAddress, tvOpenCard,
          tvRemainingCount, tvShowUseHistory, tvTotalCount);
    }
    // Uses the id left by the failed lookup, e.g. giving a name ending in id/tv_remaining_count
    // for the case above, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
