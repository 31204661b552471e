/*
 * Gives typed access to the three children of the order list product layout: a RoundImageView and
 * two MaterialTextViews under a ConstraintLayout root. Both inflate overloads funnel into bind,
 * which finds each child by ID in order and throws on the first one that is absent. Only a fully
 * resolved set of views reaches the private constructor.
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
import com.calrorix.liqws.widget.RoundImageView;

public final class ItemOrderListProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RoundImageView, not a standard ImageView, so the layout must declare that class under
   * iv_icon for the cast in bind to succeed.
   */
  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvSpecNew;

  private ItemOrderListProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivIcon, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvSpecNew) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvSpecNew = tvSpecNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_list_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListProductBinding bind(@NonNull View rootView) {
    int id;
    // If iv_icon is missing, id still equals R.id.iv_icon when control breaks out, and the later
    // lookups for tv_name and tv_spec_new never run.
    missingId: {
      id = R.id.iv_icon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_spec_new;
      MaterialTextView tvSpecNew = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecNew == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is given a root of another
      // class.
      return new ItemOrderListProductBinding((ConstraintLayout) rootView, ivIcon, tvName,
          tvSpecNew);
    }
    // The resource name makes the message readable; it is built only on the failure path, so a
    // successful bind does no name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
