/*
 * Gives typed access to the views of R.layout.fragment_verification_phone, all under a
 * LinearLayout root: a MaterialButton, two AppCompatEditTexts, a ShapeableImageView, a
 * MaterialTextView and an IncludeTitleBinding over the view with id include. The inflate methods
 * create that tree and pass it to bind, the only caller of the private constructor. bind finds the
 * six views in a set order and throws NullPointerException naming the first one absent, so no
 * instance holds a null field.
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

public final class FragmentVerificationPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etImgCode;

  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final ShapeableImageView ivPic;

  @NonNull
  public final MaterialTextView tvGetCode;

  private FragmentVerificationPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull AppCompatEditText etCode,
      @NonNull AppCompatEditText etImgCode, @NonNull IncludeTitleBinding include,
      @NonNull ShapeableImageView ivPic, @NonNull MaterialTextView tvGetCode) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etCode = etCode;
    this.etImgCode = etImgCode;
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
  public static FragmentVerificationPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root has no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it hands back the layout root. Attaching to parent, which
    // must then be non-null, is done by the code that follows.
    View root = inflater.inflate(R.layout.fragment_verification_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id is overwritten with the next id, so after a break it identifies the
    // lookup that failed.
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

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested binding is created before iv_pic and tv_get_code are searched, so an error
      // thrown while binding include surfaces ahead of any missing-view error for those two.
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

      // rootView must be a LinearLayout for this cast to succeed.
      return new FragmentVerificationPhoneBinding((LinearLayout) rootView, btnOk, etCode,
          etImgCode, binding_include, ivPic, tvGetCode);
    }
    // Builds the message from the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
