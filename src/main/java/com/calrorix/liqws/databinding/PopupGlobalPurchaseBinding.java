/*
 * Binds the popup_global_purchase layout: two text inputs, four text views and the root
 * LinearLayout, which is also exposed as pwHpLl. inflate builds the tree and hands the root to
 * bind. bind checks children in a fixed order: both inputs first, then the root cast, then the
 * four text views. The first missing child ends the search with an exception that names it. A
 * binding that is returned has every field set, and it keeps nothing but these references.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

/** A {@link ViewBinding} implementation for {@code R.layout.popup_global_purchase}. */
public final class PopupGlobalPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etNumber;

  /**
   * The same object as the root view, stored under its own field name.
   */
  @NonNull
  public final LinearLayout pwHpLl;

  @NonNull
  public final MaterialTextView tvCall;

  @NonNull
  public final MaterialTextView tvCancel;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private, so only bind creates instances, and only after all lookups have succeeded.
   */
  private PopupGlobalPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etName, @NonNull AppCompatEditText etNumber,
      @NonNull LinearLayout pwHpLl, @NonNull MaterialTextView tvCall,
      @NonNull MaterialTextView tvCancel, @NonNull MaterialTextView tvContent,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.etName = etName;
    this.etNumber = etNumber;
    this.pwHpLl = pwHpLl;
    this.tvCall = tvCall;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGlobalPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGlobalPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters while the
    // decision to add the root is left to attachToParent.
    View root = inflater.inflate(R.layout.popup_global_purchase, parent, false);
    // A true attachToParent with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGlobalPurchaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break from any check lands on the throw below, carrying the id of that check. If et_name
    // is found but et_number is not, id holds R.id.et_number and none of the text views are
    // searched.
    missingId: {
      id = R.id.et_name;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_number;
      AppCompatEditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so it cannot be missing. A non-LinearLayout
      // root throws ClassCastException here, after both input fields have been found.
      LinearLayout pwHpLl = (LinearLayout) rootView;

      id = R.id.tv_call;
      MaterialTextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MaterialTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      // The root is passed twice, as rootView and as pwHpLl, so both fields point to one view.
      return new PopupGlobalPurchaseBinding((LinearLayout) rootView, etName, etNumber, pwHpLl,
          tvCall, tvCancel, tvContent, tvTitle);
    }
    // The resource name comes from the id of the failed lookup, giving a message that names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
