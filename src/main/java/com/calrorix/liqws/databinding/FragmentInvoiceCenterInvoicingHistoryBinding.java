/*
 * Gives typed access to the fragment_invoice_center_invoicing_history layout: a RecyclerView, a
 * SmartRefreshLayout from the scwang refresh library and a tips text view, under a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks the three views up in
 * that order and builds the instance only when all are present. A missing view aborts with an
 * exception that names it.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentInvoiceCenterInvoicingHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewOrder;

  /**
   * Typed as the library's SmartRefreshLayout, so the view with id smart_refresh_layout must be of
   * a compatible class.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final MaterialTextView tvTips;

  private FragmentInvoiceCenterInvoicingHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewOrder, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull MaterialTextView tvTips) {
    this.rootView = rootView;
    this.recyclerViewOrder = recyclerViewOrder;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceCenterInvoicingHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceCenterInvoicingHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false keeps the returned
    // view as the layout root; the actual attach is the explicit addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_invoice_center_invoicing_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceCenterInvoicingHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if recycler_view_order is found but smart_refresh_layout is not, the break leaves
    // id at R.id.smart_refresh_layout and tv_tips is never searched.
    missingId: {
      id = R.id.recycler_view_order;
      RecyclerView recyclerViewOrder = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOrder == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      MaterialTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all three lookups return non-null; the root cast throws
      // ClassCastException if the top view is not a ConstraintLayout.
      return new FragmentInvoiceCenterInvoicingHistoryBinding((ConstraintLayout) rootView,
          recyclerViewOrder, smartRefreshLayout, tvTips);
    }
    // getResourceName maps the integer id to its full resource name so the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
