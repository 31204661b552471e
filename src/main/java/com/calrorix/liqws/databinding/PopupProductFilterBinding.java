/*
 * Binds the popup_product_filter layout: two price EditTexts, brand and class RecyclerViews, four
 * text views and a plain View, all under a LinearLayout root. Callers either inflate through one
 * of the two static inflate methods or wrap an existing tree with bind, and both paths end in
 * bind. bind checks that all nine children exist before building the holder with its final fields.
 * If one is absent, it throws NullPointerException naming the first in lookup order, so a layout
 * edit that drops or renames an id fails at bind time rather than on first use.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class PopupProductFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etPriceMax;

  @NonNull
  public final AppCompatEditText etPriceMin;

  @NonNull
  public final RecyclerView recyclerViewBrand;

  @NonNull
  public final RecyclerView recyclerViewClass;

  @NonNull
  public final MaterialTextView tvBrand;

  @NonNull
  public final MaterialTextView tvClass;

  @NonNull
  public final MaterialTextView tvOk;

  @NonNull
  public final MaterialTextView tvReset;

  /**
   * Typed as plain View, so any view class under view_left is accepted.
   */
  @NonNull
  public final View viewLeft;

  /**
   * Private so that instances come only from bind, which passes a found view for every argument.
   */
  private PopupProductFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etPriceMax, @NonNull AppCompatEditText etPriceMin,
      @NonNull RecyclerView recyclerViewBrand, @NonNull RecyclerView recyclerViewClass,
      @NonNull MaterialTextView tvBrand, @NonNull MaterialTextView tvClass,
      @NonNull MaterialTextView tvOk, @NonNull MaterialTextView tvReset, @NonNull View viewLeft) {
    this.rootView = rootView;
    this.etPriceMax = etPriceMax;
    this.etPriceMin = etPriceMin;
    this.recyclerViewBrand = recyclerViewBrand;
    this.recyclerViewClass = recyclerViewClass;
    this.tvBrand = tvBrand;
    this.tvClass = tvClass;
    this.tvOk = tvOk;
    this.tvReset = tvReset;
    this.viewLeft = viewLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupProductFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: with no parent, the root's layout params come from the XML
    // alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupProductFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root even when a parent is given. The
    // parent then only shapes the layout params.
    View root = inflater.inflate(R.layout.popup_product_filter, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupProductFilterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    missingId: {
      id = R.id.et_price_max;
      // findChildViewById is generic, so a view with this id but a different class fails with
      // ClassCastException at the assignment, not with the missing-view error. When several views
      // are missing, lookup order decides which one is reported: max price before min price.
      AppCompatEditText etPriceMax = ViewBindings.findChildViewById(rootView, id);
      if (etPriceMax == null) {
        break missingId;
      }

      id = R.id.et_price_min;
      AppCompatEditText etPriceMin = ViewBindings.findChildViewById(rootView, id);
      if (etPriceMin == null) {
        break missingId;
      }

      id = R.id.recycler_view_brand;
      RecyclerView recyclerViewBrand = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBrand == null) {
        break missingId;
      }

      id = R.id.recycler_view_class;
      RecyclerView recyclerViewClass = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewClass == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      MaterialTextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_class;
      MaterialTextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      MaterialTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      MaterialTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root is cast to LinearLayout, matching
      // the return type of getRoot.
      return new PopupProductFilterBinding((LinearLayout) rootView, etPriceMax, etPriceMin,
          recyclerViewBrand, recyclerViewClass, tvBrand, tvClass, tvOk, tvReset, viewLeft);
    }
    // Names the id from the break that led here, such as R.id.tv_reset if only that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
