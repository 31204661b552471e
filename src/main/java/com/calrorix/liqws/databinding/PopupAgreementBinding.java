/*
 * Binds a popup layout whose ConstraintLayout root is also exposed as pwHpLl. The root holds a
 * BounceScrollView bs, four text views and a divider view. The inflate overloads read the layout
 * and pass its root to bind. bind finds bs, casts the root, then resolves the remaining children
 * in order, and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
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
import com.calrorix.liqws.widget.BounceScrollView;

public final class PopupAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BounceScrollView bs;

  /**
   * This field holds the same object as rootView, so pwHpLl and getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout pwHpLl;

  @NonNull
  public final MaterialTextView tvCall;

  @NonNull
  public final MaterialTextView tvCancel;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View viewDivider;

  /**
   * The constructor is private, so only bind creates an instance, and only with every child
   * resolved.
   */
  private PopupAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull BounceScrollView bs,
      @NonNull ConstraintLayout pwHpLl, @NonNull MaterialTextView tvCall,
      @NonNull MaterialTextView tvCancel, @NonNull MaterialTextView tvContent,
      @NonNull MaterialTextView tvTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.bs = bs;
    this.pwHpLl = pwHpLl;
    this.tvCall = tvCall;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the popup content detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. It must be non-null if attachToParent is true, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.popup_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAgreementBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view, leaving its id in id.
    int id;
    missingId: {
      id = R.id.bs;
      // bs is checked before the root is cast. A missing bs therefore gives the
      // NullPointerException even when the root has the wrong type.
      BounceScrollView bs = ViewBindings.findChildViewById(rootView, id);
      if (bs == null) {
        break missingId;
      }

      // This cast sits after the bs lookup, so a root that is not a ConstraintLayout but does
      // contain bs fails here with ClassCastException.
      ConstraintLayout pwHpLl = (ConstraintLayout) rootView;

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

      id = R.id.view_divider;
      // viewDivider is typed as a plain View, so any view class with this id is accepted.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast again here, and the result is the same object already held in pwHpLl.
      return new PopupAgreementBinding((ConstraintLayout) rootView, bs, pwHpLl, tvCall, tvCancel,
          tvContent, tvTitle, viewDivider);
    }
    // The message names whichever id was set last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
