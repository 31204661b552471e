/*
 * Connects the o2o_item_img_left1_right2 layout, a ConstraintLayout root with three ImageViews,
 * iv_bottom, iv_left and iv_top, to typed fields. Both inflate overloads end in bind. bind looks
 * up the images by id in that order and stops at the first one missing, naming it in the
 * exception. llContent is the root itself, so a binding always has rootView and llContent pointing
 * at one view.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class O2oItemImgLeft1Right2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivTop;

  /**
   * Aliases rootView, since bind assigns it from the root cast rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout llContent;

  private O2oItemImgLeft1Right2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBottom, @NonNull ImageView ivLeft, @NonNull ImageView ivTop,
      @NonNull ConstraintLayout llContent) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.ivLeft = ivLeft;
    this.ivTop = ivTop;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oItemImgLeft1Right2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout_* attributes are not applied until a
    // container gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oItemImgLeft1Right2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand with addView, never by the inflater. attachToParent set to
    // true with a null parent fails at that addView call.
    View root = inflater.inflate(R.layout.o2o_item_img_left1_right2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oItemImgLeft1Right2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // iv_bottom is checked first. If it is missing, iv_left and iv_top are never looked up, and
      // only iv_bottom appears in the message.
      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout, even when
      // all three images exist.
      ConstraintLayout llContent = (ConstraintLayout) rootView;

      return new O2oItemImgLeft1Right2Binding((ConstraintLayout) rootView, ivBottom, ivLeft, ivTop,
          llContent);
    }
    // id still holds the value from the last assignment before the break, which is the missing
    // image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
