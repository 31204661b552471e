/*
 * Binds the item_invoice_center_invoicing_history layout, a LinearLayout root holding a progress
 * chart, a detail list, a download button and a title. The inflate overloads create the tree and
 * delegate to bind, which resolves the four required children by ID in a fixed order. If any child
 * is absent, bind throws a NullPointerException naming the first missing ID, so callers get either
 * a complete binding or none.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.FlowChartView;

public final class ItemInvoiceCenterInvoicingHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowChartView flowInvoiceProgress;

  /**
   * The binding only holds this RecyclerView; nothing here gives it an adapter or a layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvInvoiceDetails;

  /**
   * Despite the tv prefix, the view is typed MaterialButton, so the view with this ID must be a
   * MaterialButton or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton tvDownloadInvoice;

  @NonNull
  public final MaterialTextView tvInvoiceTitle;

  private ItemInvoiceCenterInvoicingHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FlowChartView flowInvoiceProgress, @NonNull RecyclerView rvInvoiceDetails,
      @NonNull MaterialButton tvDownloadInvoice, @NonNull MaterialTextView tvInvoiceTitle) {
    this.rootView = rootView;
    this.flowInvoiceProgress = flowInvoiceProgress;
    this.rvInvoiceDetails = rvInvoiceDetails;
    this.tvDownloadInvoice = tvDownloadInvoice;
    this.tvInvoiceTitle = tvInvoiceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceCenterInvoicingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceCenterInvoicingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params, and attaching is left to the check
    // below. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_invoice_center_invoicing_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceCenterInvoicingHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id at the failed lookup. For example, if flow_invoice_progress is found but
    // rv_invoice_details is not, the exception names rv_invoice_details, and the later two IDs are
    // never searched.
    missingId: {
      id = R.id.flow_invoice_progress;
      FlowChartView flowInvoiceProgress = ViewBindings.findChildViewById(rootView, id);
      if (flowInvoiceProgress == null) {
        break missingId;
      }

      id = R.id.rv_invoice_details;
      RecyclerView rvInvoiceDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvInvoiceDetails == null) {
        break missingId;
      }

      id = R.id.tv_download_invoice;
      MaterialButton tvDownloadInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadInvoice == null) {
        break missingId;
      }

      id = R.id.tv_invoice_title;
      MaterialTextView tvInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceTitle == null) {
        break missingId;
      }

      // Runs only after all four children were found; the root must be a LinearLayout or the cast
      // throws.
      return new ItemInvoiceCenterInvoicingHistoryBinding((LinearLayout) rootView,
          flowInvoiceProgress, rvInvoiceDetails, tvDownloadInvoice, tvInvoiceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
