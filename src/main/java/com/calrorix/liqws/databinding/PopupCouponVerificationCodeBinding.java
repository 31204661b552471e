/*
 * Gives typed access to the views of the popup_coupon_verification_code layout: an input field,
 * two images and three text views. inflate builds the view tree from the layout and passes its
 * root to bind, which is also the entry point for a root that is already inflated. bind resolves
 * the six children one after another and stops at the first one it cannot find, reporting that
 * view by resource name. A returned binding therefore never has a null field, and it holds no
 * state beyond these references.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

/** A {@link ViewBinding} implementation for {@code R.layout.popup_coupon_verification_code}. */
public final class PopupCouponVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etPic;

  @NonNull
  public final ShapeableImageView ivClose;

  @NonNull
  public final ShapeableImageView ivPic;

  @NonNull
  public final MaterialTextView tvCall;

  @NonNull
  public final MaterialTextView tvRefresh;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and it does so only once every view
   * has been found.
   */
  private PopupCouponVerificationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etPic, @NonNull ShapeableImageView ivClose,
      @NonNull ShapeableImageView ivPic, @NonNull MaterialTextView tvCall,
      @NonNull MaterialTextView tvRefresh, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.etPic = etPic;
    this.ivClose = ivClose;
    this.ivPic = ivPic;
    this.tvCall = tvCall;
    this.tvRefresh = tvRefresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCouponVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCouponVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters; whether the root
    // is actually added depends on attachToParent.
    View root = inflater.inflate(R.layout.popup_coupon_verification_code, parent, false);
    // With attachToParent true a null parent fails here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCouponVerificationCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in the order shown. For example, if et_pic and iv_close exist but iv_pic
    // does not, the break on iv_pic skips the three remaining lookups, and the message names
    // iv_pic even if tv_title is also absent.
    missingId: {
      id = R.id.et_pic;
      AppCompatEditText etPic = ViewBindings.findChildViewById(rootView, id);
      if (etPic == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ShapeableImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_call;
      MaterialTextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      MaterialTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of any other type throws
      // ClassCastException only after all six lookups have passed.
      return new PopupCouponVerificationCodeBinding((LinearLayout) rootView, etPic, ivClose, ivPic,
          tvCall, tvRefresh, tvTitle);
    }
    // Builds a readable name from the id left over from the failed lookup, so the message says
    // which view is missing instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
