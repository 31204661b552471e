/*
 * Binds the view_login_vip_card layout: a LinearLayout root with nine children, made up of a
 * button, a checkbox, three text inputs, two image views and two text views. bind looks the
 * children up in ID-name order and builds the binding only when all are present with the expected
 * types, so every public field is non-null afterwards. Both inflate overloads inflate the layout
 * and funnel into bind, which makes bind the one place where a layout mismatch is detected.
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

public final class ViewLoginVipCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivDeleteCard;

  @NonNull
  public final ImageView ivDeleteName;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvTermsService;

  /**
   * Private so that only bind can construct an instance, and only after all nine lookups have
   * succeeded.
   */
  private ViewLoginVipCardBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox cbCheck, @NonNull EditText etCard, @NonNull EditText etCode,
      @NonNull EditText etName, @NonNull ImageView ivDeleteCard, @NonNull ImageView ivDeleteName,
      @NonNull TextView tvGetCode, @NonNull TextView tvTermsService) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbCheck = cbCheck;
    this.etCard = etCard;
    this.etCode = etCode;
    this.etName = etName;
    this.ivDeleteCard = ivDeleteCard;
    this.ivDeleteName = ivDeleteName;
    this.tvGetCode = tvGetCode;
    this.tvTermsService = tvTermsService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment is manual below, and attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_login_vip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginVipCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.btn_login;
      // findChildViewById returns null both when the ID is absent and when rootView is not a
      // ViewGroup, so a root that is not a container is reported as missing btn_login, the first
      // ID checked.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.et_card;
      EditText etCard = ViewBindings.findChildViewById(rootView, id);
      if (etCard == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_delete_card;
      ImageView ivDeleteCard = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteCard == null) {
        break missingId;
      }

      id = R.id.iv_delete_name;
      ImageView ivDeleteName = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteName == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_terms_service;
      TextView tvTermsService = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsService == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now; a layout whose root is another ViewGroup passes
      // every lookup and then fails here with a ClassCastException.
      return new ViewLoginVipCardBinding((LinearLayout) rootView, btnLogin, cbCheck, etCard, etCode,
          etName, ivDeleteCard, ivDeleteName, tvGetCode, tvTermsService);
    }
    // Example: if et_code and tv_get_code are both missing, id was last set to et_code before the
    // break, so the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
