/*
 * Binds the item_refund_details layout, a ConstraintLayout root with three MaterialTextViews. The
 * one-argument inflate calls the three-argument one with no parent, which inflates without
 * attaching, optionally adds the root to the parent by hand, and passes it to bind; bind resolves
 * the three children by id and throws on the first one absent.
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

public final class ItemRefundDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvDetail1;

  @NonNull
  public final MaterialTextView tvDetail2;

  @NonNull
  public final MaterialTextView tvDetailName;

  private ItemRefundDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvDetail1, @NonNull MaterialTextView tvDetail2,
      @NonNull MaterialTextView tvDetailName) {
    this.rootView = rootView;
    this.tvDetail1 = tvDetail1;
    this.tvDetail2 = tvDetail2;
    this.tvDetailName = tvDetailName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRefundDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRefundDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given; the
    // parent, if any, only sets its layout params until the addView below.
    View root = inflater.inflate(R.layout.item_refund_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRefundDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block sends every failed lookup to one shared throw, with id still on the lookup
    // that failed: if only tv_detail_2 is missing, id is R.id.tv_detail_2 and tv_detail_name is
    // never searched.
    missingId: {
      id = R.id.tv_detail_1;
      MaterialTextView tvDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail1 == null) {
        break missingId;
      }

      id = R.id.tv_detail_2;
      MaterialTextView tvDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail2 == null) {
        break missingId;
      }

      id = R.id.tv_detail_name;
      MaterialTextView tvDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailName == null) {
        break missingId;
      }

      return new ItemRefundDetailsBinding((ConstraintLayout) rootView, tvDetail1, tvDetail2,
          tvDetailName);
    }
    // getResourceName gives the id in its full package:type/entry form, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
