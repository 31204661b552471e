/*
 * Binds the popup_order_more layout: three text views, two plain views and the root LinearLayout,
 * also exposed as pwHpLl. inflate creates the tree from the layout and passes the root to bind.
 * bind casts the root and then looks up the five children in a fixed order, throwing with the
 * resource name of the first one it cannot find. A returned binding holds all six references, and
 * none of them change afterwards.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

/** A {@link ViewBinding} implementation for {@code R.layout.popup_order_more}. */
public final class PopupOrderMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, filled by a cast and not by a lookup.
   */
  @NonNull
  public final LinearLayout pwHpLl;

  @NonNull
  public final MaterialTextView tvBuyAgain;

  @NonNull
  public final MaterialTextView tvDelete;

  @NonNull
  public final MaterialTextView tvMoreConfirmReceipt;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, so bind is the only way to build an instance, and it does so only when every view is
   * present.
   */
  private PopupOrderMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pwHpLl,
      @NonNull MaterialTextView tvBuyAgain, @NonNull MaterialTextView tvDelete,
      @NonNull MaterialTextView tvMoreConfirmReceipt, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.pwHpLl = pwHpLl;
    this.tvBuyAgain = tvBuyAgain;
    this.tvDelete = tvDelete;
    this.tvMoreConfirmReceipt = tvMoreConfirmReceipt;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOrderMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOrderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters; the root is added
    // below only when attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.popup_order_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOrderMoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order shown, and a break carries the id of the failed one to the throw.
    // If tv_delete is missing, id holds R.id.tv_delete and tv_more_confirm_receipt, view1 and
    // view2 are never searched.
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any child lookup.
      LinearLayout pwHpLl = (LinearLayout) rootView;

      id = R.id.tv_buy_again;
      MaterialTextView tvBuyAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAgain == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      MaterialTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_more_confirm_receipt;
      MaterialTextView tvMoreConfirmReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreConfirmReceipt == null) {
        break missingId;
      }

      id = R.id.view1;
      // Accepts any View subclass, so only a missing id, not a different view type, makes this
      // check fail.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as pwHpLl.
      return new PopupOrderMoreBinding((LinearLayout) rootView, pwHpLl, tvBuyAgain, tvDelete,
          tvMoreConfirmReceipt, view1, view2);
    }
    // Converts the id left from the failed lookup into a resource name ending in id/view2 or
    // whichever entry was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
