/*
 * Binds the registration form layout: a button, two checkboxes, five edit texts, four image views
 * and three text views under a LinearLayout root. Every path goes through bind: both inflate
 * overloads call it, and it can also be called on an already inflated root. bind checks the
 * fifteen views one by one in declaration order and calls the private constructor only after the
 * last succeeds, so no field of a returned instance is null. If a view is missing, bind stops at
 * it and throws a NullPointerException with that view's resource name, leaving later views
 * unchecked.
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

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once by the constructor, so these references stay fixed for
   * the life of the binding.
   */
  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final MaterialCheckBox cbPrivacy;

  @NonNull
  public final MaterialCheckBox cbTermsService;

  /**
   * Typed as AppCompatEditText, so the view under et_code must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etImgCode;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etPwd;

  @NonNull
  public final AppCompatEditText etPwdConfirm;

  /**
   * The four image view fields are declared as ShapeableImageView, the type each view with the
   * matching id must have.
   */
  @NonNull
  public final ShapeableImageView ivDeleteName;

  @NonNull
  public final ShapeableImageView ivPic;

  @NonNull
  public final ShapeableImageView ivPwd;

  @NonNull
  public final ShapeableImageView ivPwdConfirm;

  /**
   * tv_get_code is looked up and cast like any text view. Nothing in this class attaches behavior
   * to it.
   */
  @NonNull
  public final MaterialTextView tvGetCode;

  @NonNull
  public final MaterialTextView tvPrivacy;

  @NonNull
  public final MaterialTextView tvTermsService;

  /**
   * Private, and takes the sixteen references in the same order bind finds them, root first.
   */
  private FragmentRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRegister, @NonNull MaterialCheckBox cbPrivacy,
      @NonNull MaterialCheckBox cbTermsService, @NonNull AppCompatEditText etCode,
      @NonNull AppCompatEditText etImgCode, @NonNull AppCompatEditText etName,
      @NonNull AppCompatEditText etPwd, @NonNull AppCompatEditText etPwdConfirm,
      @NonNull ShapeableImageView ivDeleteName, @NonNull ShapeableImageView ivPic,
      @NonNull ShapeableImageView ivPwd, @NonNull ShapeableImageView ivPwdConfirm,
      @NonNull MaterialTextView tvGetCode, @NonNull MaterialTextView tvPrivacy,
      @NonNull MaterialTextView tvTermsService) {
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
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params while attachToRoot stays false. Attaching
    // is then done with addView only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    // Lookups run in the order the fields are declared. If both et_code and iv_pic are missing,
    // et_code is checked first and named in the message, so the iv_pic check never runs.
    missingId: {
      id = R.id.btn_register;
      // The generic findChildViewById casts its result here. A view found under the id but of
      // another class throws ClassCastException instead of taking the missing-id path.
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_privacy;
      MaterialCheckBox cbPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.cb_terms_service;
      MaterialCheckBox cbTermsService = ViewBindings.findChildViewById(rootView, id);
      if (cbTermsService == null) {
        break missingId;
      }

      // The five edit texts are checked consecutively, from et_code through et_pwd_confirm.
      id = R.id.et_code;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_img_code;
      AppCompatEditText etImgCode = ViewBindings.findChildViewById(rootView, id);
      if (etImgCode == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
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

      // The image views come after the edit texts, so a missing edit text is reported even when
      // image views are also absent.
      id = R.id.iv_delete_name;
      ShapeableImageView ivDeleteName = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteName == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ShapeableImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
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

      id = R.id.tv_get_code;
      MaterialTextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      MaterialTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The last lookup. Only when it succeeds does control reach the constructor call.
      id = R.id.tv_terms_service;
      MaterialTextView tvTermsService = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsService == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentRegisterBinding((LinearLayout) rootView, btnRegister, cbPrivacy,
          cbTermsService, etCode, etImgCode, etName, etPwd, etPwdConfirm, ivDeleteName, ivPic,
          ivPwd, ivPwdConfirm, tvGetCode, tvPrivacy, tvTermsService);
    }
    // id holds the lookup that failed, and getResourceName yields its package:type/name form. A
    // missing tv_privacy, for example, gives a message ending in id/tv_privacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
