/*
 * Gives typed, non-null access to the o2o_fragment_change_pwd_next layout: two password fields,
 * each with an image view, a terms checkbox with its text, and a confirm button. The inflate
 * overloads build the tree and pass its root to bind. bind resolves the seven children in a fixed
 * order and stops at the first missing one with a NullPointerException naming it. This is the one
 * layout in the group whose root is a LinearLayout, so getRoot returns that type.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class O2oFragmentChangePwdNextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CheckBox cbTermsService;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwdConfirm;

  @NonNull
  public final ImageView ivPwd;

  @NonNull
  public final ImageView ivPwdConfirm;

  @NonNull
  public final TextView tvTermsService;

  private O2oFragmentChangePwdNextBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull CheckBox cbTermsService, @NonNull EditText etPwd, @NonNull EditText etPwdConfirm,
      @NonNull ImageView ivPwd, @NonNull ImageView ivPwdConfirm,
      @NonNull TextView tvTermsService) {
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
  public static O2oFragmentChangePwdNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oFragmentChangePwdNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new LinearLayout itself; the optional addView afterwards
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.o2o_fragment_change_pwd_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oFragmentChangePwdNextBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    // Lookups run in the order shown: if btn_ok is missing, the error names btn_ok even when other
    // views are missing too.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cb_terms_service;
      CheckBox cbTermsService = ViewBindings.findChildViewById(rootView, id);
      if (cbTermsService == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd_confirm;
      EditText etPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPwdConfirm == null) {
        break missingId;
      }

      id = R.id.iv_pwd;
      ImageView ivPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivPwd == null) {
        break missingId;
      }

      id = R.id.iv_pwd_confirm;
      ImageView ivPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdConfirm == null) {
        break missingId;
      }

      id = R.id.tv_terms_service;
      TextView tvTermsService = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsService == null) {
        break missingId;
      }

      // A binding is built only once all seven lookups succeed. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new O2oFragmentChangePwdNextBinding((LinearLayout) rootView, btnOk, cbTermsService,
          etPwd, etPwdConfirm, ivPwd, ivPwdConfirm, tvTermsService);
    }
    // Reached only through a break; id is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
