/*
 * Gives typed access to the views of the fragment_change_pwd layout, including the title section
 * it includes, so callers skip their own lookups. Either inflate overload builds the layout and
 * passes its root to bind. bind finds each child by ID in a fixed order, wraps the included view
 * in an IncludeTitleBinding, and only then constructs the instance. If any view is missing it
 * throws instead of returning a partial binding, so every public field of a built instance is set.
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

public final class FragmentChangePwdBinding implements ViewBinding {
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

  /**
   * Not a raw View but a binding over the included title section, built from the included view in
   * bind, so its children are reached through this object's own fields.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final ShapeableImageView ivPic;

  @NonNull
  public final MaterialTextView tvGetCode;

  private FragmentChangePwdBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnOk,
      @NonNull AppCompatEditText etCode, @NonNull AppCompatEditText etImgCode,
      @NonNull AppCompatEditText etName, @NonNull IncludeTitleBinding include,
      @NonNull ShapeableImageView ivPic, @NonNull MaterialTextView tvGetCode) {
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
  public static FragmentChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the new root rather than parent,
    // which is what bind needs; parent, when given, still sizes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_change_pwd, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePwdBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // Each lookup sets id before it searches, so at any break id holds exactly the failing view's
    // ID, and views checked later are never looked up.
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
      // Runs only after the null check above, so IncludeTitleBinding.bind is never handed a null
      // view; if include is missing, the title binding is never built at all.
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

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentChangePwdBinding((LinearLayout) rootView, btnOk, etCode, etImgCode, etName,
          binding_include, ivPic, tvGetCode);
    }
    // id still holds the last ID tried, so the message names the first view not found, e.g.
    // "com.calrorix.liqws:id/et_code" when et_code is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
