/*
 * Wraps the holder_left_one_right_three_buttons layout, a ConstraintLayout root with four
 * RoundImageView children: ivLeft, ivTop, ivCenter and ivBottom. The inflate calls funnel into
 * bind, which looks the children up one by one. It stops at the first absent id and reports that
 * id's resource name in a NullPointerException. The binding is built only when all four children
 * are present.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;

@SuppressWarnings("ALL")
public final class HolderLeftOneRightThreeButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivBottom;

  @NonNull
  public final RoundImageView ivCenter;

  @NonNull
  public final RoundImageView ivLeft;

  @NonNull
  public final RoundImageView ivTop;

  private HolderLeftOneRightThreeButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivBottom, @NonNull RoundImageView ivCenter,
      @NonNull RoundImageView ivLeft, @NonNull RoundImageView ivTop) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.ivCenter = ivCenter;
    this.ivLeft = ivLeft;
    this.ivTop = ivTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderLeftOneRightThreeButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderLeftOneRightThreeButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_left_one_right_three_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderLeftOneRightThreeButtonsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the labeled block is left early it names the id that
    // failed.
    int id;
    missingId: {
      // Lookups run in the order bottom, center, left, top. If both iv_bottom and iv_top are
      // absent, only iv_bottom is reported.
      id = R.id.iv_bottom;
      RoundImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_center;
      RoundImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_left;
      RoundImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_top;
      RoundImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast to ConstraintLayout here,
      // so a different root type fails with ClassCastException.
      return new HolderLeftOneRightThreeButtonsBinding((ConstraintLayout) rootView, ivBottom,
          ivCenter, ivLeft, ivTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
