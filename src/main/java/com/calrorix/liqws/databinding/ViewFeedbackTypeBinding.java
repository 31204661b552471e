/*
 * Wraps the view_feedback_type layout, whose root is itself a RadioButton with no children to look
 * up. bind does no id search: it null-checks the root, casts it, and stores the same object as
 * both rootView and cb.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrorix.liqws.R;

public final class ViewFeedbackTypeBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton cb;

  private ViewFeedbackTypeBinding(@NonNull RadioButton rootView, @NonNull RadioButton cb) {
    this.rootView = rootView;
    this.cb = cb;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_feedback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedbackTypeBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and be stored, since casting null does
    // not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RadioButton cb = (RadioButton) rootView;

    // cb and getRoot() return the same RadioButton, so changes made through either handle affect
    // one view.
    return new ViewFeedbackTypeBinding((RadioButton) rootView, cb);
  }
}
