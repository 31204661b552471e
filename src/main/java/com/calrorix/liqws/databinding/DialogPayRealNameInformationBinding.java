/*
 * Binds the dialog_pay_real_name_information layout to eight typed child views: a submit button,
 * two edit texts, an image and four text views. inflate produces the root and delegates to bind,
 * which finds each required child by ID in a fixed order. bind stops at the first absent one and
 * throws a NullPointerException naming it. Otherwise it builds the binding through the private
 * constructor, which keeps the root for getRoot().
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class DialogPayRealNameInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final AppCompatEditText etIdcard;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final ShapeableImageView ivIllustration;

  @NonNull
  public final MaterialTextView tvIdcard;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvSubtitle;

  @NonNull
  public final MaterialTextView tvTitle;

  private DialogPayRealNameInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull AppCompatEditText etIdcard,
      @NonNull AppCompatEditText etName, @NonNull ShapeableImageView ivIllustration,
      @NonNull MaterialTextView tvIdcard, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvSubtitle, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etIdcard = etIdcard;
    this.etName = etName;
    this.ivIllustration = ivIllustration;
    this.tvIdcard = tvIdcard;
    this.tvName = tvName;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayRealNameInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayRealNameInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added by hand below, so a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_pay_real_name_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayRealNameInformationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its ID can be reported.
    int id;
    // id is updated before every lookup, so after a break it holds the ID that failed. If both
    // et_idcard and et_name are absent, et_idcard is reported because it is checked first.
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_idcard;
      AppCompatEditText etIdcard = ViewBindings.findChildViewById(rootView, id);
      if (etIdcard == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_illustration;
      ShapeableImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.tv_idcard;
      MaterialTextView tvIdcard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdcard == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      MaterialTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new DialogPayRealNameInformationBinding((ConstraintLayout) rootView, btnSubmit,
          etIdcard, etName, ivIllustration, tvIdcard, tvName, tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric ID into a package:id/entry name, such as
    // package:id/tv_subtitle, for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
