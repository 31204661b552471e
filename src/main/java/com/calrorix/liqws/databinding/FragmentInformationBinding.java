/*
 * Gives typed access to four views of the fragment_information layout, whose root is a
 * LinearLayout: a button, two text views and a RoundImageView from the project's widget package.
 * Both inflate overloads end in bind, which looks the views up in the order btn_ok, et_contact,
 * iv_icon, tv_phone. Only when all four are found does the private constructor store them, so a
 * returned instance has no null field.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;

public final class FragmentInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  /**
   * Declared as a MaterialTextView; bind assigns the et_contact lookup to this type, so the view
   * under that id must be of a compatible class.
   */
  @NonNull
  public final MaterialTextView etContact;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final MaterialTextView tvPhone;

  private FragmentInformationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull MaterialTextView etContact,
      @NonNull RoundImageView ivIcon, @NonNull MaterialTextView tvPhone) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etContact = etContact;
    this.ivIcon = ivIcon;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, a null parent makes the addView call below throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first miss; for example, with btn_ok present and et_contact absent, id
    // is left at R.id.et_contact, and neither iv_icon nor tv_phone is searched.
    missingId: {
      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_contact;
      MaterialTextView etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      MaterialTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top view is of another class throws
      // ClassCastException here.
      return new FragmentInformationBinding((LinearLayout) rootView, btnOk, etContact, ivIcon,
          tvPhone);
    }
    // getResourceName turns the integer id left by the failed lookup into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
