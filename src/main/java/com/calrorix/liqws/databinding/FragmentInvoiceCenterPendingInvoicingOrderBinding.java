/*
 * Gives typed access to the fragment_invoice_center_pending_invoicing_order layout: a confirm
 * button, a select-all checkbox, a bottom ConstraintLayout, an order RecyclerView, a
 * SmartRefreshLayout and a top tips text view, all under a ConstraintLayout root. Both inflate
 * overloads end in bind, which finds the six views in declaration order. The private constructor
 * receives them only after every lookup has succeeded, so a returned instance has no null field.
 * The first absent view aborts the binding with an exception naming its id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentInvoiceCenterPendingInvoicingOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialCheckBox cbAll;

  /**
   * Shares its class with the root but is a separate child found by the id cl_bottom, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final RecyclerView recyclerViewOrder;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final MaterialTextView tvTopTips;

  private FragmentInvoiceCenterPendingInvoicingOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull MaterialCheckBox cbAll,
      @NonNull ConstraintLayout clBottom, @NonNull RecyclerView recyclerViewOrder,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull MaterialTextView tvTopTips) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbAll = cbAll;
    this.clBottom = clBottom;
    this.recyclerViewOrder = recyclerViewOrder;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvTopTips = tvTopTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceCenterPendingInvoicingOrderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceCenterPendingInvoicingOrderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attaching is left to the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_invoice_center_pending_invoicing_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceCenterPendingInvoicingOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress; a break leaves it pointing at the first absent view, and
    // later views are not searched.
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_all;
      MaterialCheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      // Searched below the root, so it resolves to the child with id cl_bottom even though the
      // root is also a ConstraintLayout.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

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

      id = R.id.tv_top_tips;
      MaterialTextView tvTopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTips == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FragmentInvoiceCenterPendingInvoicingOrderBinding((ConstraintLayout) rootView,
          btnConfirm, cbAll, clBottom, recyclerViewOrder, smartRefreshLayout, tvTopTips);
    }
    // Example: with btn_confirm, cb_all and cl_bottom found but recycler_view_order absent, id is
    // R.id.recycler_view_order, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
