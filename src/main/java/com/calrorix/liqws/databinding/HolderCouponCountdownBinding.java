/*
 * Binds the holder_coupon_countdown layout, a LinearLayout root with a CountDownView and a
 * MaterialTextView. inflate creates the views and passes the root to bind. bind resolves the
 * timer_view and tv_prompt2 children in that order and stores them, with the root, in final fields
 * that callers read directly.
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
import com.calrorix.liqws.view.CountDownView;

public final class HolderCouponCountdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountDownView timerView;

  @NonNull
  public final MaterialTextView tvPrompt2;

  private HolderCouponCountdownBinding(@NonNull LinearLayout rootView,
      @NonNull CountDownView timerView, @NonNull MaterialTextView tvPrompt2) {
    this.rootView = rootView;
    this.timerView = timerView;
    this.tvPrompt2 = tvPrompt2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderCouponCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderCouponCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_coupon_countdown, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, since the view is
    // added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderCouponCountdownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.timer_view;
      CountDownView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.tv_prompt2;
      MaterialTextView tvPrompt2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // both children were already found.
      return new HolderCouponCountdownBinding((LinearLayout) rootView, timerView, tvPrompt2);
    }
    // Reached only through a break; getResourceName turns the id of the first missing child into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
