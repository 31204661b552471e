/*
 * Binds the dialog_edit_car_num layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which looks up six required child views by ID and throws if any is absent. The
 * private constructor stores the views with the root, and none of the fields can change after
 * that.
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
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class DialogEditCarNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final AppCompatEditText etNum;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View viewLineHer;

  @NonNull
  public final View viewLineVer;

  private DialogEditCarNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull AppCompatEditText etNum, @NonNull MaterialTextView tvTitle,
      @NonNull View viewLineHer, @NonNull View viewLineVer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etNum = etNum;
    this.tvTitle = tvTitle;
    this.viewLineHer = viewLineHer;
    this.viewLineVer = viewLineVer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditCarNumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the layout's root have no container to resolve against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditCarNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching happens
    // separately below, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_edit_car_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditCarNumBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its ID can be reported.
    int id;
    // Each lookup stores its ID in id before searching. When a break leaves the block, id names
    // the first missing view in the order btn_cancel, btn_confirm, et_num, tv_title,
    // view_line_her, view_line_ver.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_num;
      AppCompatEditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line_her;
      View viewLineHer = ViewBindings.findChildViewById(rootView, id);
      if (viewLineHer == null) {
        break missingId;
      }

      id = R.id.view_line_ver;
      View viewLineVer = ViewBindings.findChildViewById(rootView, id);
      if (viewLineVer == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogEditCarNumBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, etNum,
          tvTitle, viewLineHer, viewLineVer);
    }
    // A layout lacking et_num, for example, gives a name of the form package:id/et_num in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
