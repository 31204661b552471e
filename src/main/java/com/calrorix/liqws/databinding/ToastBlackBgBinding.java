/*
 * Binds the dark-background toast layout and hands back a holder with its single text view. Both
 * inflate overloads end in bind, which throws if the text view is absent and otherwise pairs it
 * with the root.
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

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ToastBlackBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvToast;

  private ToastBlackBgBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView tvToast) {
    this.rootView = rootView;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastBlackBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastBlackBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params while attachment stays a separate, optional
    // step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toast_black_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastBlackBgBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, reaching the throw always means tv_toast was not found among the
    // root's descendants.
    missingId: {
      id = R.id.tv_toast;
      MaterialTextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the text view was
      // found.
      return new ToastBlackBgBinding((LinearLayout) rootView, tvToast);
    }
    // The message carries the full resource name, for example one ending in ":id/tv_toast".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
