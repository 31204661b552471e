/*
 * Holds typed references to every id-bearing view of the invoice information layout, so callers
 * reach them without repeated lookups. A caller gets an instance in one of two ways: inflate
 * builds the layout and hands its root to bind, or bind is called directly on a view that is
 * already inflated. bind searches for each id under the root in a fixed order and throws as soon
 * as one is absent. A returned object therefore always has every field set. The fields are final
 * and public, and rootView is reached only through getRoot.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

/**
 * Every field is fixed at construction. Adding, removing or renaming an id means editing five
 * places together: the field, the constructor parameter, its assignment, the lookup in bind, and
 * the argument in the constructor call at the end of bind.
 */
public final class FragmentInvoiceInformationBinding implements ViewBinding {
  /**
   * The root that bind received, kept private and exposed through getRoot. It is cast to
   * ConstraintLayout only after every child lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * These are two separate radio button fields, and the binding links them in no way. Any
   * exclusive choice between them has to come from the layout or from the code that uses this
   * binding.
   */
  @NonNull
  public final MaterialRadioButton cbCompany;

  @NonNull
  public final MaterialRadioButton cbPerson;

  /**
   * The text inputs are typed as AppCompatEditText, so the views at these ids must be that class
   * or a subclass, or the typed assignment in bind fails.
   */
  @NonNull
  public final AppCompatEditText etAddress;

  @NonNull
  public final AppCompatEditText etBank;

  @NonNull
  public final AppCompatEditText etBankNumber;

  @NonNull
  public final AppCompatEditText etCompany;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etTaxpayer;

  /**
   * A ConstraintLayout Group holds no children of its own. It applies its visibility and elevation
   * to the views it references, so hiding it hides them all at once.
   */
  @NonNull
  public final Group llTop;

  @NonNull
  public final MaterialTextView tvBack;

  @NonNull
  public final MaterialTextView tvContentDesc;

  @NonNull
  public final MaterialTextView tvDetailDesc;

  @NonNull
  public final MaterialTextView tvElectronic;

  @NonNull
  public final MaterialTextView tvLabelAddress;

  @NonNull
  public final MaterialTextView tvLabelBank;

  @NonNull
  public final MaterialTextView tvLabelBankNumber;

  @NonNull
  public final MaterialTextView tvLabelCompany;

  @NonNull
  public final MaterialTextView tvLabelContent;

  @NonNull
  public final MaterialTextView tvLabelDetail;

  @NonNull
  public final MaterialTextView tvLabelEmail;

  @NonNull
  public final MaterialTextView tvLabelInvoiceType;

  @NonNull
  public final MaterialTextView tvLabelPhone;

  @NonNull
  public final MaterialTextView tvLabelTaxpayer;

  @NonNull
  public final MaterialTextView tvLabelTitleType;

  @NonNull
  public final MaterialTextView tvStarCompany;

  @NonNull
  public final MaterialTextView tvStarTaxpayer;

  @NonNull
  public final MaterialTextView tvTips;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * The last three fields are declared as plain View, so any view class at their ids satisfies
   * bind.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final View viewStatusBar;

  /**
   * Private, so instances come only from bind. The parameters are positional and many share a
   * type, so swapping two MaterialTextView arguments still compiles but silently sends views to
   * the wrong fields.
   */
  private FragmentInvoiceInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull MaterialRadioButton cbCompany,
      @NonNull MaterialRadioButton cbPerson, @NonNull AppCompatEditText etAddress,
      @NonNull AppCompatEditText etBank, @NonNull AppCompatEditText etBankNumber,
      @NonNull AppCompatEditText etCompany, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etPhone, @NonNull AppCompatEditText etTaxpayer,
      @NonNull Group llTop, @NonNull MaterialTextView tvBack,
      @NonNull MaterialTextView tvContentDesc, @NonNull MaterialTextView tvDetailDesc,
      @NonNull MaterialTextView tvElectronic, @NonNull MaterialTextView tvLabelAddress,
      @NonNull MaterialTextView tvLabelBank, @NonNull MaterialTextView tvLabelBankNumber,
      @NonNull MaterialTextView tvLabelCompany, @NonNull MaterialTextView tvLabelContent,
      @NonNull MaterialTextView tvLabelDetail, @NonNull MaterialTextView tvLabelEmail,
      @NonNull MaterialTextView tvLabelInvoiceType, @NonNull MaterialTextView tvLabelPhone,
      @NonNull MaterialTextView tvLabelTaxpayer, @NonNull MaterialTextView tvLabelTitleType,
      @NonNull MaterialTextView tvStarCompany, @NonNull MaterialTextView tvStarTaxpayer,
      @NonNull MaterialTextView tvTips, @NonNull MaterialTextView tvTitle,
      @NonNull View viewLine, @NonNull View viewSeparator, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cbCompany = cbCompany;
    this.cbPerson = cbPerson;
    this.etAddress = etAddress;
    this.etBank = etBank;
    this.etBankNumber = etBankNumber;
    this.etCompany = etCompany;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.etTaxpayer = etTaxpayer;
    this.llTop = llTop;
    this.tvBack = tvBack;
    this.tvContentDesc = tvContentDesc;
    this.tvDetailDesc = tvDetailDesc;
    this.tvElectronic = tvElectronic;
    this.tvLabelAddress = tvLabelAddress;
    this.tvLabelBank = tvLabelBank;
    this.tvLabelBankNumber = tvLabelBankNumber;
    this.tvLabelCompany = tvLabelCompany;
    this.tvLabelContent = tvLabelContent;
    this.tvLabelDetail = tvLabelDetail;
    this.tvLabelEmail = tvLabelEmail;
    this.tvLabelInvoiceType = tvLabelInvoiceType;
    this.tvLabelPhone = tvLabelPhone;
    this.tvLabelTaxpayer = tvLabelTaxpayer;
    this.tvLabelTitleType = tvLabelTitleType;
    this.tvStarCompany = tvStarCompany;
    this.tvStarTaxpayer = tvStarTaxpayer;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewSeparator = viewSeparator;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Returns the exact object bind was given, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The root's layout_ attributes then get no
   * container to build params from, and the caller must add the root somewhere itself.
   */
  @NonNull
  public static FragmentInvoiceInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built from its layout_ attributes.
    // attachToRoot is always false here because with true the inflater would return the parent,
    // and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_invoice_information, parent, false);
    // attachToParent true with a null parent fails in addView with a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is found through ViewBindings.findChildViewById, which returns null when no view
   * under rootView carries that id. The lookup's type comes from the variable it is assigned to,
   * so a view of another class at a known id throws ClassCastException instead of taking the
   * missing-view path.
   */
  @NonNull
  public static FragmentInvoiceInformationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id still in "id" for the error message.
    int id;
    // Lookups run in field order, and the first absent id leaves this block, so later ids are
    // never searched. Example: if btn_save through et_address exist but et_bank does not, the
    // fourth lookup succeeds, id is set to R.id.et_bank, the search returns null, and the break
    // carries that value to the error below.
    missingId: {
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cb_company;
      MaterialRadioButton cbCompany = ViewBindings.findChildViewById(rootView, id);
      if (cbCompany == null) {
        break missingId;
      }

      id = R.id.cb_person;
      MaterialRadioButton cbPerson = ViewBindings.findChildViewById(rootView, id);
      if (cbPerson == null) {
        break missingId;
      }

      id = R.id.et_address;
      AppCompatEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_bank;
      AppCompatEditText etBank = ViewBindings.findChildViewById(rootView, id);
      if (etBank == null) {
        break missingId;
      }

      id = R.id.et_bank_number;
      AppCompatEditText etBankNumber = ViewBindings.findChildViewById(rootView, id);
      if (etBankNumber == null) {
        break missingId;
      }

      id = R.id.et_company;
      AppCompatEditText etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_taxpayer;
      AppCompatEditText etTaxpayer = ViewBindings.findChildViewById(rootView, id);
      if (etTaxpayer == null) {
        break missingId;
      }

      // The Group is looked up like any other view, so its id must also be present in this layout.
      id = R.id.ll_top;
      Group llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_back;
      MaterialTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_content_desc;
      MaterialTextView tvContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDesc == null) {
        break missingId;
      }

      id = R.id.tv_detail_desc;
      MaterialTextView tvDetailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDesc == null) {
        break missingId;
      }

      id = R.id.tv_electronic;
      MaterialTextView tvElectronic = ViewBindings.findChildViewById(rootView, id);
      if (tvElectronic == null) {
        break missingId;
      }

      id = R.id.tv_label_address;
      MaterialTextView tvLabelAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAddress == null) {
        break missingId;
      }

      id = R.id.tv_label_bank;
      MaterialTextView tvLabelBank = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelBank == null) {
        break missingId;
      }

      id = R.id.tv_label_bank_number;
      MaterialTextView tvLabelBankNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelBankNumber == null) {
        break missingId;
      }

      id = R.id.tv_label_company;
      MaterialTextView tvLabelCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCompany == null) {
        break missingId;
      }

      id = R.id.tv_label_content;
      MaterialTextView tvLabelContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelContent == null) {
        break missingId;
      }

      id = R.id.tv_label_detail;
      MaterialTextView tvLabelDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDetail == null) {
        break missingId;
      }

      id = R.id.tv_label_email;
      MaterialTextView tvLabelEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelEmail == null) {
        break missingId;
      }

      id = R.id.tv_label_invoice_type;
      MaterialTextView tvLabelInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelInvoiceType == null) {
        break missingId;
      }

      id = R.id.tv_label_phone;
      MaterialTextView tvLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPhone == null) {
        break missingId;
      }

      id = R.id.tv_label_taxpayer;
      MaterialTextView tvLabelTaxpayer = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTaxpayer == null) {
        break missingId;
      }

      id = R.id.tv_label_title_type;
      MaterialTextView tvLabelTitleType = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTitleType == null) {
        break missingId;
      }

      id = R.id.tv_star_company;
      MaterialTextView tvStarCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvStarCompany == null) {
        break missingId;
      }

      id = R.id.tv_star_taxpayer;
      MaterialTextView tvStarTaxpayer = ViewBindings.findChildViewById(rootView, id);
      if (tvStarTaxpayer == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      MaterialTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups succeeded. The cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentInvoiceInformationBinding((ConstraintLayout) rootView, btnSave, cbCompany,
          cbPerson, etAddress, etBank, etBankNumber, etCompany, etEmail, etPhone, etTaxpayer, llTop,
          tvBack, tvContentDesc, tvDetailDesc, tvElectronic, tvLabelAddress, tvLabelBank,
          tvLabelBankNumber, tvLabelCompany, tvLabelContent, tvLabelDetail, tvLabelEmail,
          tvLabelInvoiceType, tvLabelPhone, tvLabelTaxpayer, tvLabelTitleType, tvStarCompany,
          tvStarTaxpayer, tvTips, tvTitle, viewLine, viewSeparator, viewStatusBar);
    }
    // getResourceName turns the int id into its full name of the form package:id/entry, for
    // example ending in id/et_bank, so the message names the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no try block. A layout that lacks a
    // required id fails here, at bind time, naming that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
