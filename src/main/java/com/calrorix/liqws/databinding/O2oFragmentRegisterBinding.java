/*
 * Gives typed access to the o2o_fragment_register layout: under a LinearLayout root it exposes one
 * Button, two CheckBoxes, five EditTexts, four ImageViews and three TextViews. The inflate
 * overloads build the tree and pass its root to bind, which looks up all fifteen ids in a fixed
 * order and returns a binding only when every one is found. A single absent view stops the search
 * and raises a NullPointerException naming that id, so callers never receive a partly filled
 * binding.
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

public final class O2oFragmentRegisterBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final CheckBox cbTermsService;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etImgCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwdConfirm;

  @NonNull
  public final ImageView ivDeleteName;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPwd;

  @NonNull
  public final ImageView ivPwdConfirm;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTermsService;

  /**
   * Private and called only from bind, so each of the fifteen public fields is non-null once an
   * instance exists.
   */
  private O2oFragmentRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister,
      @NonNull CheckBox cbPrivacy, @NonNull CheckBox cbTermsService, @NonNull EditText etCode,
      @NonNull EditText etImgCode, @NonNull EditText etName, @NonNull EditText etPwd,
      @NonNull EditText etPwdConfirm, @NonNull ImageView ivDeleteName, @NonNull ImageView ivPic,
      @NonNull ImageView ivPwd, @NonNull ImageView ivPwdConfirm, @NonNull TextView tvGetCode,
      @NonNull TextView tvPrivacy, @NonNull TextView tvTermsService) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.cbPrivacy = cbPrivacy;
    this.cbTermsService = cbTermsService;
    this.etCode = etCode;
    this.etImgCode = etImgCode;
    this.etName = etName;
    this.etPwd = etPwd;
    this.etPwdConfirm = etPwdConfirm;
    this.ivDeleteName = ivDeleteName;
    this.ivPic = ivPic;
    this.ivPwd = ivPwd;
    this.ivPwdConfirm = ivPwdConfirm;
    this.tvGetCode = tvGetCode;
    this.tvPrivacy = tvPrivacy;
    this.tvTermsService = tvTermsService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oFragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oFragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets a given parent supply layout parameters; the add below runs only
    // when asked, so the root is attached at most once, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.o2o_fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oFragmentRegisterBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookups; its id is reported below.
    int id;
    // Lookups run in alphabetical order of id name, from btn_register to tv_terms_service, and id
    // is set before each one; if et_pwd and iv_pic were both absent, the search stops at et_pwd
    // and names it.
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_privacy;
      CheckBox cbPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.cb_terms_service;
      CheckBox cbTermsService = ViewBindings.findChildViewById(rootView, id);
      if (cbTermsService == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_img_code;
      EditText etImgCode = ViewBindings.findChildViewById(rootView, id);
      if (etImgCode == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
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

      id = R.id.iv_delete_name;
      ImageView ivDeleteName = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteName == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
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

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_terms_service;
      TextView tvTermsService = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsService == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new O2oFragmentRegisterBinding((LinearLayout) rootView, btnRegister, cbPrivacy,
          cbTermsService, etCode, etImgCode, etName, etPwd, etPwdConfirm, ivDeleteName, ivPic,
          ivPwd, ivPwdConfirm, tvGetCode, tvPrivacy, tvTermsService);
    }
    // getResourceName turns the integer id left by the last assignment into its resource name,
    // giving a readable message such as one ending in et_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
