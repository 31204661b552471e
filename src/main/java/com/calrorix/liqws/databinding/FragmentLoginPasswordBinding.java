/*
 * Binds the fragment_login_password layout, a LinearLayout root whose thirteen children become
 * final public fields: a button, a checkbox, three edit texts, three image views, a RelativeLayout
 * and four text views. inflate creates the view tree and hands it to bind. bind looks up each
 * child by id in a fixed order and builds the holder only when all thirteen are found; otherwise
 * it throws, naming the first id that was missing. Callers then use the fields directly and never
 * search the tree again.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public final class FragmentLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null once bind returns, because bind throws before construction if
   * any lookup fails; the fields are final, so a binding never switches to a different view later.
   */
  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialCheckBox cbPrivacy;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etPic;

  @NonNull
  public final ShapeableImageView ivDeleteName;

  @NonNull
  public final ShapeableImageView ivOpenPwd;

  @NonNull
  public final ShapeableImageView ivPic;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final MaterialTextView tvOther;

  @NonNull
  public final MaterialTextView tvPrivacy;

  @NonNull
  public final MaterialTextView tvRemember;

  @NonNull
  public final MaterialTextView tvWx;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private FragmentLoginPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnLogin, @NonNull MaterialCheckBox cbPrivacy,
      @NonNull AppCompatEditText etName, @NonNull AppCompatEditText etPassword,
      @NonNull AppCompatEditText etPic, @NonNull ShapeableImageView ivDeleteName,
      @NonNull ShapeableImageView ivOpenPwd, @NonNull ShapeableImageView ivPic,
      @NonNull RelativeLayout rlCode, @NonNull MaterialTextView tvOther,
      @NonNull MaterialTextView tvPrivacy, @NonNull MaterialTextView tvRemember,
      @NonNull MaterialTextView tvWx) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbPrivacy = cbPrivacy;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etPic = etPic;
    this.ivDeleteName = ivDeleteName;
    this.ivOpenPwd = ivOpenPwd;
    this.ivPic = ivPic;
    this.rlCode = rlCode;
    this.tvOther = tvOther;
    this.tvPrivacy = tvPrivacy;
    this.tvRemember = tvRemember;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call so that addView below can attach explicitly; a
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in sequence, and each one reassigns id first; the first null ends the block, so
    // later views are never searched. For example, if et_pic is absent, btn_login through
    // et_password are found, the break leaves id equal to R.id.et_pic, and the error names that
    // id.
    missingId: {
      id = R.id.btn_login;
      // findChildViewById searches through rootView's children and their descendants, so an id set
      // on rootView itself is not matched.
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_privacy;
      MaterialCheckBox cbPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_pic;
      AppCompatEditText etPic = ViewBindings.findChildViewById(rootView, id);
      if (etPic == null) {
        break missingId;
      }

      id = R.id.iv_delete_name;
      ShapeableImageView ivDeleteName = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteName == null) {
        break missingId;
      }

      id = R.id.iv_open_pwd;
      ShapeableImageView ivOpenPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenPwd == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ShapeableImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.rl_code;
      RelativeLayout rlCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCode == null) {
        break missingId;
      }

      id = R.id.tv_other;
      MaterialTextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      MaterialTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_remember;
      MaterialTextView tvRemember = ViewBindings.findChildViewById(rootView, id);
      if (tvRemember == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      MaterialTextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root type throws
      // ClassCastException even though every child was found.
      return new FragmentLoginPasswordBinding((LinearLayout) rootView, btnLogin, cbPrivacy, etName,
          etPassword, etPic, ivDeleteName, ivOpenPwd, ivPic, rlCode, tvOther, tvPrivacy,
          tvRemember, tvWx);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
