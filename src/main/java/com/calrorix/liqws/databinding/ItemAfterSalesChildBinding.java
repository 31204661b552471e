/*
 * Binds the after-sales child item layout, whose RelativeLayout root holds an image view, a nested
 * RelativeLayout and eight text views, into one object with a final field per view. The inflate
 * overloads inflate item_after_sales_child and delegate to bind, which checks the ten children in
 * a fixed order. It either returns a fully populated binding or throws, so callers can use every
 * field without null checks. The views are resolved once, and later layout changes are not
 * tracked.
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
import com.calrorix.liqws.widget.RoundImageView;

public final class ItemAfterSalesChildBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout, so only a view of that class can
   * be bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView ivIcon;

  /**
   * This nested container is found and checked like the text views, and it must be a
   * RelativeLayout with that ID.
   */
  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final MaterialTextView tvCancel;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvNum;

  @NonNull
  public final MaterialTextView tvNumber;

  @NonNull
  public final MaterialTextView tvPrice;

  @NonNull
  public final MaterialTextView tvStatus;

  @NonNull
  public final MaterialTextView tvStore;

  @NonNull
  public final MaterialTextView tvTotal;

  private ItemAfterSalesChildBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView ivIcon, @NonNull RelativeLayout llContent,
      @NonNull MaterialTextView tvCancel, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvNum, @NonNull MaterialTextView tvNumber,
      @NonNull MaterialTextView tvPrice, @NonNull MaterialTextView tvStatus,
      @NonNull MaterialTextView tvStore, @NonNull MaterialTextView tvTotal) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvNumber = tvNumber;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvStore = tvStore;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAfterSalesChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with no parent and no attachment, so the
    // root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAfterSalesChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned View is the item root; when attachToParent
    // is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_after_sales_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAfterSalesChildBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in ID order, from iv_icon to tv_total. For example, if tv_num exists but
    // tv_number does not, id is left at R.id.tv_number and only that name is reported. Each found
    // view is assigned to a typed local, so a view of the wrong class fails with
    // ClassCastException instead of a break.
    missingId: {
      id = R.id.iv_icon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MaterialTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      id = R.id.tv_number;
      MaterialTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_price;
      MaterialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      MaterialTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_store;
      MaterialTextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.tv_total;
      MaterialTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast requires a RelativeLayout.
      return new ItemAfterSalesChildBinding((RelativeLayout) rootView, ivIcon, llContent, tvCancel,
          tvName, tvNum, tvNumber, tvPrice, tvStatus, tvStore, tvTotal);
    }
    // id names the lookup that caused the break, and getResourceName turns it into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
