/*
 * Binds the pw_invoice layout: a LinearLayout holding a brand list, all and cancel labels, two
 * prompt texts, three type texts and a plain view. The inflate overloads build the tree and hand
 * it to bind. bind resolves all nine children by id in order and builds the binding only when
 * every one is found. If any is missing, it throws a NullPointerException naming the first absent
 * id.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class PwInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewBrand;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvPrompt1;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final View viewLeft;

  private PwInvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewBrand, @NonNull TextView tvAll,
      @NonNull TextView tvCancel, @NonNull TextView tvPrompt, @NonNull TextView tvPrompt1,
      @NonNull TextView tvType, @NonNull TextView tvType1, @NonNull TextView tvType2,
      @NonNull View viewLeft) {
    this.rootView = rootView;
    this.recyclerViewBrand = recyclerViewBrand;
    this.tvAll = tvAll;
    this.tvCancel = tvCancel;
    this.tvPrompt = tvPrompt;
    this.tvPrompt1 = tvPrompt1;
    this.tvType = tvType;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.viewLeft = viewLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. Attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pw_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwInvoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null result breaks out with id still set to that lookup, so the exception below names
    // exactly one view, the first missing one. For example, a missing tv_prompt1 after tv_prompt
    // was found reports tv_prompt1.
    missingId: {
      id = R.id.recycler_view_brand;
      RecyclerView recyclerViewBrand = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBrand == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_prompt1;
      TextView tvPrompt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt1 == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type1;
      TextView tvType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tv_type2;
      TextView tvType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.view_left;
      // view_left is kept as a plain View, so any view class with this id satisfies the lookup.
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      // This runs only after all nine lookups succeed. The cast requires a LinearLayout root, or
      // it throws a ClassCastException.
      return new PwInvoiceBinding((LinearLayout) rootView, recyclerViewBrand, tvAll, tvCancel,
          tvPrompt, tvPrompt1, tvType, tvType1, tvType2, viewLeft);
    }
    // getResourceName gives the package:type/entry form of the id, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
