/*
 * Binds the view_login_quick layout under a LinearLayout root and exposes its eleven children as
 * final fields. The inflate overloads always pass their result to bind. bind resolves the ids in
 * declaration order, and the first one absent from the tree ends the search with an exception
 * naming it. The constructor runs only after all eleven lookups succeed, so a returned binding
 * never holds a null field.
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

public final class ViewLoginQuickBinding implements ViewBinding {
  /**
   * Typed LinearLayout so getRoot returns the concrete class; bind casts its argument to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbPrivacy;

  /**
   * Compared with ViewLoginBinding, this layout adds et_img_code and tv_get_code and has no
   * password field or open-password toggle. bind treats both as required.
   */
  @NonNull
  public final EditText etImgCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPic;

  @NonNull
  public final ImageView ivDeleteName;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvWx;

  private ViewLoginQuickBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox cbPrivacy, @NonNull EditText etImgCode, @NonNull EditText etName,
      @NonNull EditText etPic, @NonNull ImageView ivDeleteName, @NonNull ImageView ivPic,
      @NonNull TextView tvGetCode, @NonNull TextView tvOther, @NonNull TextView tvPrivacy,
      @NonNull TextView tvWx) {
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
  public static ViewLoginQuickBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root rather than parent; any
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.view_login_quick, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginQuickBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The first null in this chain decides the error. If cb_privacy is missing but btn_login is
      // present, the message names cb_privacy.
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

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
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

      id = R.id.tv_wx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a view other than a LinearLayout,
      // such as a parent container.
      return new ViewLoginQuickBinding((LinearLayout) rootView, btnLogin, cbPrivacy, etImgCode,
          etName, etPic, ivDeleteName, ivPic, tvGetCode, tvOther, tvPrivacy, tvWx);
    }
    // id still holds the id of the lookup that broke out, so the message shows that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
