/*
 * Binds the pw_car layout, a LinearLayout root holding an edit text, a bottom row and three text
 * views. bind looks up the children by id in field order and fails on the first one absent. pwHpLl
 * is the root itself, so it and getRoot return the same view.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class PwCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * This is the same object as rootView; it is set by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout pwHpLl;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private PwCarBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout pwHpLl, @NonNull TextView tvCall,
      @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.llBottom = llBottom;
    this.pwHpLl = pwHpLl;
    this.tvCall = tvCall;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwCarBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the parentless form, so the root is returned detached with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false so the parent only supplies layout params, and addView attaches
    // below. With attachToParent true, a null parent throws there.
    View root = inflater.inflate(R.layout.pw_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwCarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // There is no lookup for the root, so id still holds R.id.ll_bottom at this point. A root
      // that is not a LinearLayout fails here with ClassCastException before tv_call is checked.
      LinearLayout pwHpLl = (LinearLayout) rootView;

      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PwCarBinding((LinearLayout) rootView, etContent, llBottom, pwHpLl, tvCall,
          tvCancel, tvTitle);
    }
    // For example, if et_content and ll_bottom are found but tv_call is absent, id is R.id.tv_call
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
