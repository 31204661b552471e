/*
 * Binds the view_login layout, whose root is a LinearLayout, and exposes its thirteen buttons,
 * fields, toggles and labels as final fields. Inflation hands off to bind, which resolves the
 * child ids in a fixed order and stops at the first one missing from the tree. In that case it
 * throws with the id's resource name, so any binding returned has every field non-null. The
 * private constructor sets each field once. A binding therefore reflects one inflated tree and
 * must be rebuilt if the layout is inflated again.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class ViewLoginBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout so getRoot can return the concrete type; bind casts the view
   * it receives to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPic;

  @NonNull
  public final ImageView ivDeleteName;

  @NonNull
  public final ImageView ivOpenPwd;

  @NonNull
  public final ImageView ivPic;

  /**
   * The only container-typed child. bind needs rl_code to resolve to a RelativeLayout; a view of
   * another type under that id fails the cast implied by this typed assignment.
   */
  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRemember;

  @NonNull
  public final TextView tvWx;

  private ViewLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox cbPrivacy, @NonNull EditText etName, @NonNull EditText etPassword,
      @NonNull EditText etPic, @NonNull ImageView ivDeleteName, @NonNull ImageView ivOpenPwd,
      @NonNull ImageView ivPic, @NonNull RelativeLayout rlCode, @NonNull TextView tvOther,
      @NonNull TextView tvPrivacy, @NonNull TextView tvRemember, @NonNull TextView tvWx) {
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
  public static ViewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes get no parent-derived
    // LayoutParams until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the inflated root, not parent, and bind
    // searches the right tree; attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_login, parent, false);
    // With true and a null parent, the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and the block exits at the first null. If both btn_login and
      // et_name are absent, the exception names btn_login.
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_privacy;
      CheckBox cbPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_pic;
      EditText etPic = ViewBindings.findChildViewById(rootView, id);
      if (etPic == null) {
        break missingId;
      }

      id = R.id.iv_delete_name;
      ImageView ivDeleteName = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteName == null) {
        break missingId;
      }

      id = R.id.iv_open_pwd;
      ImageView ivOpenPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenPwd == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.rl_code;
      RelativeLayout rlCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCode == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_remember;
      TextView tvRemember = ViewBindings.findChildViewById(rootView, id);
      if (tvRemember == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed to bind is a LinearLayout.
      return new ViewLoginBinding((LinearLayout) rootView, btnLogin, cbPrivacy, etName, etPassword,
          etPic, ivDeleteName, ivOpenPwd, ivPic, rlCode, tvOther, tvPrivacy, tvRemember, tvWx);
    }
    // getResourceName gives the full package:type/entry name. A missing tv_wx, for example,
    // produces a message ending in id/tv_wx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
