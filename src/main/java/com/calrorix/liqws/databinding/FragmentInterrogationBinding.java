/*
 * Binds the fragment_interrogation layout, rooted at a LinearLayout, to four radio buttons, two
 * edit texts and two text views. The static inflate overloads build the view tree and pass its
 * root to bind, and bind may also be called on an existing tree. Lookups run in the order the
 * fields are declared. The first ID not found ends binding with a NullPointerException naming that
 * ID, so a partly filled binding is never returned.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class FragmentInterrogationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The class keeps the four radio buttons as independent references and does nothing to link
   * their checked states.
   */
  @NonNull
  public final RadioButton cbMan;

  @NonNull
  public final RadioButton cbMarried;

  @NonNull
  public final RadioButton cbUnmarried;

  @NonNull
  public final RadioButton cbWoman;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOk;

  /**
   * Private, so every instance is built by bind after all eight lookups have succeeded.
   */
  private FragmentInterrogationBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton cbMan, @NonNull RadioButton cbMarried, @NonNull RadioButton cbUnmarried,
      @NonNull RadioButton cbWoman, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull TextView tvDate, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.cbMan = cbMan;
    this.cbMarried = cbMarried;
    this.cbUnmarried = cbUnmarried;
    this.cbWoman = cbWoman;
    this.etName = etName;
    this.etPhone = etPhone;
    this.tvDate = tvDate;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterrogationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterrogationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_interrogation, parent, false);
    // parent is dereferenced only when attachToParent is true, and the inflated root is then added
    // as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterrogationBinding bind(@NonNull View rootView) {
    int id;
    // Example: if et_phone is missing, the five lookups before it succeed, the sixth breaks out
    // with id equal to R.id.et_phone, and tv_date and tv_ok are never searched.
    missingId: {
      id = R.id.cb_man;
      RadioButton cbMan = ViewBindings.findChildViewById(rootView, id);
      if (cbMan == null) {
        break missingId;
      }

      id = R.id.cb_married;
      RadioButton cbMarried = ViewBindings.findChildViewById(rootView, id);
      if (cbMarried == null) {
        break missingId;
      }

      id = R.id.cb_unmarried;
      RadioButton cbUnmarried = ViewBindings.findChildViewById(rootView, id);
      if (cbUnmarried == null) {
        break missingId;
      }

      id = R.id.cb_woman;
      RadioButton cbWoman = ViewBindings.findChildViewById(rootView, id);
      if (cbWoman == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new FragmentInterrogationBinding((LinearLayout) rootView, cbMan, cbMarried,
          cbUnmarried, cbWoman, etName, etPhone, tvDate, tvOk);
    }
    // Only reached through a break, because the success path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
