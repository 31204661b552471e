/*
 * Gives typed access to the five children of the payment list item layout: a checkbox, a
 * ShapeableImageView icon, title and content texts, and a divider view, all under a
 * ConstraintLayout root. Inflation and binding follow one path: inflate always delegates to bind,
 * which resolves children in the order cb_payment, iv_icon, tv_content, tv_title, view_line. Only
 * a complete set reaches the constructor.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ItemPayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox cbPayment;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Held as a plain View, so any widget class under view_line satisfies the lookup in bind.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private so that only bind can construct an instance, after all five lookups have succeeded.
   */
  private ItemPayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox cbPayment, @NonNull ShapeableImageView ivIcon,
      @NonNull MaterialTextView tvContent, @NonNull MaterialTextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.cbPayment = cbPayment;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pay_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_payment;
      // Checked first, so a layout missing both cb_payment and view_line reports cb_payment.
      MaterialCheckBox cbPayment = ViewBindings.findChildViewById(rootView, id);
      if (cbPayment == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all five views were found; tvContent and tvTitle share a type, so their
      // argument order must follow the constructor's parameters.
      return new ItemPayListBinding((ConstraintLayout) rootView, cbPayment, ivIcon, tvContent,
          tvTitle, viewLine);
    }
    // Resolves the failing ID into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
