/*
 * Gives typed access to the views of the phone binding layout: three text entry fields, an image
 * view, a text view, a button and the included title. bind looks them up in the order btn_ok,
 * et_code, et_img_code, et_name, include, iv_pic, tv_get_code. The first absent id ends the
 * search, and its resource name goes into a thrown NullPointerException. inflate builds the tree
 * from R.layout.fragment_binding_phone without letting the inflater attach it, adds it to parent
 * itself when asked, and then calls bind, whose root must be a LinearLayout.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class FragmentBindingPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etImgCode;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final ShapeableImageView ivPic;

  @NonNull
  public final MaterialTextView tvGetCode;

  /**
   * Parameter order must track the call in bind. etCode, etImgCode and etName share the
   * AppCompatEditText type, so swapping them would compile but bind the wrong fields.
   */
  private FragmentBindingPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull AppCompatEditText etCode,
      @NonNull AppCompatEditText etImgCode, @NonNull AppCompatEditText etName,
      @NonNull IncludeTitleBinding include, @NonNull ShapeableImageView ivPic,
      @NonNull MaterialTextView tvGetCode) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etCode = etCode;
    this.etImgCode = etImgCode;
    this.etName = etName;
    this.include = include;
    this.ivPic = ivPic;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_binding_phone, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The LinearLayout cast runs only after all seven views are found, so a root of another type
   * surfaces as ClassCastException rather than as the missing-view error.
   */
  @NonNull
  public static FragmentBindingPhoneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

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

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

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

      return new FragmentBindingPhoneBinding((LinearLayout) rootView, btnOk, etCode, etImgCode,
          etName, binding_include, ivPic, tvGetCode);
    }
    // id still holds the lookup that failed. For example, with et_name absent the message ends in
    // id/et_name, and include, iv_pic and tv_get_code were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
