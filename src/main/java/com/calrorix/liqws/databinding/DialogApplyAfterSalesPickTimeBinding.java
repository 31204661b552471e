/*
 * Gives the pick-time dialog typed access to its two lists and its confirm button. inflate with
 * only an inflater returns a detached tree whose LinearLayout root comes back from getRoot. bind
 * validates the confirm button, left list and right list in that order and throws on the first one
 * missing.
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
import com.calrorix.liqws.R;

/**
 * Binding for dialog_apply_after_sales_pick_time: the day list, the time list and the confirm
 * button.
 */
public final class DialogApplyAfterSalesPickTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * Both lists are plain RecyclerViews. Nothing in this binding sets an adapter or layout manager,
   * and a RecyclerView without a layout manager shows nothing.
   */
  @NonNull
  public final RecyclerView rvLeft;

  @NonNull
  public final RecyclerView rvRight;

  private DialogApplyAfterSalesPickTimeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull RecyclerView rvLeft,
      @NonNull RecyclerView rvRight) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rvLeft = rvLeft;
    this.rvRight = rvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApplyAfterSalesPickTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent, so the root's layout_ attributes in XML are dropped,
    // since there is no parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApplyAfterSalesPickTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_apply_after_sales_pick_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApplyAfterSalesPickTimeBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for reporting: if both lists were missing, only rv_left would be named.
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rv_left;
      RecyclerView rvLeft = ViewBindings.findChildViewById(rootView, id);
      if (rvLeft == null) {
        break missingId;
      }

      id = R.id.rv_right;
      RecyclerView rvRight = ViewBindings.findChildViewById(rootView, id);
      if (rvRight == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException.
      return new DialogApplyAfterSalesPickTimeBinding((LinearLayout) rootView, btnConfirm, rvLeft,
          rvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
