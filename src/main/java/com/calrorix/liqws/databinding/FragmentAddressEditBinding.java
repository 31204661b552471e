/*
 * Binds the fragment_address_edit layout, a screen with three editable text fields, six text
 * views, two buttons, three plain views and the shared title header. inflate builds the tree and
 * forwards it to bind, which resolves all fifteen children by id in a fixed sequence and passes
 * them, together with the cast root, to the private constructor. If any id is absent, no binding
 * is produced and a NullPointerException names the first missing one. Fields are public and final,
 * so callers read the views directly and cannot replace them.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class FragmentAddressEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialButton btnSave1;

  @NonNull
  public final AppCompatEditText etAddressdetail;

  @NonNull
  public final AppCompatEditText etContacts;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvAddress1;

  @NonNull
  public final MaterialTextView tvAddressdetailP;

  @NonNull
  public final MaterialTextView tvContactsP;

  @NonNull
  public final MaterialTextView tvPhoneP;

  @NonNull
  public final MaterialTextView tvRegion;

  /**
   * Typed as a plain View, so only View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Parameter order matches the order in which bind passes its arguments. Swapping two same-typed
   * parameters here would compile but silently wire the wrong views to the fields.
   */
  private FragmentAddressEditBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull MaterialButton btnSave1,
      @NonNull AppCompatEditText etAddressdetail, @NonNull AppCompatEditText etContacts,
      @NonNull AppCompatEditText etPhone, @NonNull IncludeTitleBinding include,
      @NonNull MaterialTextView tvAddress, @NonNull MaterialTextView tvAddress1,
      @NonNull MaterialTextView tvAddressdetailP, @NonNull MaterialTextView tvContactsP,
      @NonNull MaterialTextView tvPhoneP, @NonNull MaterialTextView tvRegion,
      @NonNull View viewLine, @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSave1 = btnSave1;
    this.etAddressdetail = etAddressdetail;
    this.etContacts = etContacts;
    this.etPhone = etPhone;
    this.include = include;
    this.tvAddress = tvAddress;
    this.tvAddress1 = tvAddress1;
    this.tvAddressdetailP = tvAddressdetailP;
    this.tvContactsP = tvContactsP;
    this.tvPhoneP = tvPhoneP;
    this.tvRegion = tvRegion;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attach; the caller places getRoot() in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind receives the layout's own root. If the inflater
    // attached the view, it would return the parent instead, and bind would cast and search the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_address_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_save;
      // findChildViewById is generic and returns its result as the local variable's type. A view
      // under this id whose class is not MaterialButton fails with ClassCastException rather than
      // the missing-view error.
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_save1;
      MaterialButton btnSave1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSave1 == null) {
        break missingId;
      }

      id = R.id.et_addressdetail;
      AppCompatEditText etAddressdetail = ViewBindings.findChildViewById(rootView, id);
      if (etAddressdetail == null) {
        break missingId;
      }

      id = R.id.et_contacts;
      AppCompatEditText etContacts = ViewBindings.findChildViewById(rootView, id);
      if (etContacts == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // The header is found as a plain View and then wrapped by IncludeTitleBinding.bind partway
      // through the sequence, so the five views before it have already been confirmed when it is
      // checked.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.tv_address;
      MaterialTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address1;
      MaterialTextView tvAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress1 == null) {
        break missingId;
      }

      id = R.id.tv_addressdetail_p;
      MaterialTextView tvAddressdetailP = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressdetailP == null) {
        break missingId;
      }

      id = R.id.tv_contacts_p;
      MaterialTextView tvContactsP = ViewBindings.findChildViewById(rootView, id);
      if (tvContactsP == null) {
        break missingId;
      }

      id = R.id.tv_phone_p;
      MaterialTextView tvPhoneP = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneP == null) {
        break missingId;
      }

      id = R.id.tv_region;
      MaterialTextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The root is cast to
      // RelativeLayout, so a different top element fails here.
      return new FragmentAddressEditBinding((RelativeLayout) rootView, btnSave, btnSave1,
          etAddressdetail, etContacts, etPhone, binding_include, tvAddress, tvAddress1,
          tvAddressdetailP, tvContactsP, tvPhoneP, tvRegion, viewLine, viewLine1, viewLine2);
    }
    // With btn_save present and btn_save1 missing, the second check breaks out while id still
    // holds R.id.btn_save1. The exception then reads "Missing required view with ID:
    // com.calrorix.liqws:id/btn_save1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
