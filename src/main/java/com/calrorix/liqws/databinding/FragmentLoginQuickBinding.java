/*
 * Binds the fragment_login_quick layout, a LinearLayout root with eleven children exposed as final
 * fields: a button, a checkbox, three edit texts, two image views and four text views. Either
 * inflate overload builds the tree and delegates to bind. bind checks the ids one by one in a
 * fixed order and constructs the holder only after all eleven lookups succeed, so a returned
 * binding never holds a null view. A layout lacking any of these ids fails at bind time with the
 * missing id in the message.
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

public final class FragmentLoginQuickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and non-null after construction; since bind must find every view before calling the
   * constructor, callers need no null checks.
   */
  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialCheckBox cbPrivacy;

  @NonNull
  public final AppCompatEditText etImgCode;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etPic;

  @NonNull
  public final ShapeableImageView ivDeleteName;

  @NonNull
  public final ShapeableImageView ivPic;

  @NonNull
  public final MaterialTextView tvGetCode;

  @NonNull
  public final MaterialTextView tvOther;

  @NonNull
  public final MaterialTextView tvPrivacy;

  @NonNull
  public final MaterialTextView tvWx;

  /**
   * Private constructor; bind is the only path that creates an instance.
   */
  private FragmentLoginQuickBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnLogin, @NonNull MaterialCheckBox cbPrivacy,
      @NonNull AppCompatEditText etImgCode, @NonNull AppCompatEditText etName,
      @NonNull AppCompatEditText etPic, @NonNull ShapeableImageView ivDeleteName,
      @NonNull ShapeableImageView ivPic, @NonNull MaterialTextView tvGetCode,
      @NonNull MaterialTextView tvOther, @NonNull MaterialTextView tvPrivacy,
      @NonNull MaterialTextView tvWx) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbPrivacy = cbPrivacy;
    this.etImgCode = etImgCode;
    this.etName = etName;
    this.etPic = etPic;
    this.ivDeleteName = ivDeleteName;
    this.ivPic = ivPic;
    this.tvGetCode = tvGetCode;
    this.tvOther = tvOther;
    this.tvPrivacy = tvPrivacy;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginQuickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added below, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_login_quick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginQuickBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is overwritten before each lookup, so on failure it holds the id that was being searched.
    // For example, if tv_get_code is missing, the first seven lookups succeed, the break leaves id
    // at R.id.tv_get_code, and the later ids are never checked.
    missingId: {
      id = R.id.btn_login;
      // Searches the descendants of rootView through its children; a match on rootView alone is
      // not returned.
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_privacy;
      MaterialCheckBox cbPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacy == null) {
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

      id = R.id.iv_pic;
      ShapeableImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      MaterialTextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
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

      id = R.id.tv_wx;
      MaterialTextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentLoginQuickBinding((LinearLayout) rootView, btnLogin, cbPrivacy, etImgCode,
          etName, etPic, ivDeleteName, ivPic, tvGetCode, tvOther, tvPrivacy, tvWx);
    }
    // getResourceName converts the int id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
