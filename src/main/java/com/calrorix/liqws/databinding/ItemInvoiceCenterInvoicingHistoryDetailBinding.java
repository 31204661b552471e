/*
 * Binds the two-text item_invoice_center_invoicing_history_detail layout, whose root is a
 * ConstraintLayout. Inflating and binding follow the same path as the other item bindings: inflate
 * creates the tree without attaching, optionally adds it to the parent, then bind looks up both
 * children and throws naming the first absent ID.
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

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ItemInvoiceCenterInvoicingHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvLabel;

  @NonNull
  public final MaterialTextView tvValue;

  private ItemInvoiceCenterInvoicingHistoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvLabel, @NonNull MaterialTextView tvValue) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceCenterInvoicingHistoryDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceCenterInvoicingHistoryDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only via the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_invoice_center_invoicing_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceCenterInvoicingHistoryDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // With two lookups there are three outcomes. If tv_label is missing, the error names tv_label
    // and tv_value is never searched. If only tv_value is missing, the error names tv_value. If
    // both are found, a binding is returned.
    missingId: {
      id = R.id.tv_label;
      MaterialTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_value;
      MaterialTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is
      // another type.
      return new ItemInvoiceCenterInvoicingHistoryDetailBinding((ConstraintLayout) rootView,
          tvLabel, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
