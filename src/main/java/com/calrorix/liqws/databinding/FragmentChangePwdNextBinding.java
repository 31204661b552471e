/*
 * Gives typed access to the fragment_change_pwd_next layout: a button, a checkbox, two password
 * fields, two images and a text view under a LinearLayout root. inflate always creates the layout,
 * adds it to a parent only on request, and passes the root to bind. bind looks up each child by ID
 * in a set order and builds the instance only when all seven are found; otherwise it throws, so no
 * caller ever gets an instance with an unset field.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class FragmentChangePwdNextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final MaterialCheckBox cbTermsService;

  /**
   * etPwd and etPwdConfirm, like ivPwd and ivPwdConfirm, share a type and differ only by ID, so
   * swapping the two IDs in bind would compile and silently cross the references.
   */
  @NonNull
  public final AppCompatEditText etPwd;

  @NonNull
  public final AppCompatEditText etPwdConfirm;

  @NonNull
  public final ShapeableImageView ivPwd;

  @NonNull
  public final ShapeableImageView ivPwdConfirm;

  @NonNull
  public final MaterialTextView tvTermsService;

  private FragmentChangePwdNextBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull MaterialCheckBox cbTermsService,
      @NonNull AppCompatEditText etPwd, @NonNull AppCompatEditText etPwdConfirm,
      @NonNull ShapeableImageView ivPwd, @NonNull ShapeableImageView ivPwdConfirm,
      @NonNull MaterialTextView tvTermsService) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cbTermsService = cbTermsService;
    this.etPwd = etPwd;
    this.etPwdConfirm = etPwdConfirm;
    this.ivPwd = ivPwd;
    this.ivPwdConfirm = ivPwdConfirm;
    this.tvTermsService = tvTermsService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePwdNextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets default layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePwdNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root, not parent; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_change_pwd_next, parent, false);
    // If true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePwdNextBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // Lookups run in constructor order, so when several views are absent the earliest wins: with
    // et_pwd and iv_pwd_confirm both missing, the third lookup breaks with id set to R.id.et_pwd
    // and the message names et_pwd.
    missingId: {
      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cb_terms_service;
      MaterialCheckBox cbTermsService = ViewBindings.findChildViewById(rootView, id);
      if (cbTermsService == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      AppCompatEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd_confirm;
      AppCompatEditText etPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPwdConfirm == null) {
        break missingId;
      }

      id = R.id.iv_pwd;
      ShapeableImageView ivPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivPwd == null) {
        break missingId;
      }

      id = R.id.iv_pwd_confirm;
      ShapeableImageView ivPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdConfirm == null) {
        break missingId;
      }

      id = R.id.tv_terms_service;
      MaterialTextView tvTermsService = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsService == null) {
        break missingId;
      }

      // The cast is the last step, so a root that is not a LinearLayout passes every lookup and
      // then fails with ClassCastException.
      return new FragmentChangePwdNextBinding((LinearLayout) rootView, btnOk, cbTermsService,
          etPwd, etPwdConfirm, ivPwd, ivPwdConfirm, tvTermsService);
    }
    // getResourceName gives the full name, e.g. "com.calrorix.liqws:id/cb_terms_service". That way
    // the error points straight at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
