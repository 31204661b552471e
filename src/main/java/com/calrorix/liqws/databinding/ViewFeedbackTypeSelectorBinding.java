/*
 * Binds a layout whose root is itself a single radio button, so bind does no child lookup. It
 * checks for null, casts the root and uses it for both the root and the cb field. The inflate
 * methods route through bind like the other holders.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.calrorix.liqws.R;

public final class ViewFeedbackTypeSelectorBinding implements ViewBinding {
  @NonNull
  private final MaterialRadioButton rootView;

  @NonNull
  public final MaterialRadioButton cb;

  private ViewFeedbackTypeSelectorBinding(@NonNull MaterialRadioButton rootView,
      @NonNull MaterialRadioButton cb) {
    this.rootView = rootView;
    this.cb = cb;
  }

  @Override
  @NonNull
  public MaterialRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedbackTypeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedbackTypeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens next and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_feedback_type_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedbackTypeSelectorBinding bind(@NonNull View rootView) {
    // This explicit check replaces the id lookup used elsewhere, so a null view fails here with
    // the message "rootView" instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cb and rootView end up as the same object; a root of another class throws ClassCastException
    // here.
    MaterialRadioButton cb = (MaterialRadioButton) rootView;

    return new ViewFeedbackTypeSelectorBinding((MaterialRadioButton) rootView, cb);
  }
}
