/*
 * Binds the item_mine_num layout: a ConstraintLayout root with two MaterialTextView children,
 * tv_num and tv_title. inflate builds the tree, attaches it only if asked, and calls bind. bind
 * finds both children in that order and returns a holder, or throws with the resource name of the
 * first missing one.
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

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ItemMineNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvNum;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private, so bind is the only path to an instance, and it passes only views it has found.
   */
  private ItemMineNumBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView tvNum,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. attachToParent true then calls addView
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mine_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineNumBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // tv_num is checked first. If both views are missing, only tv_num is reported, because the
    // block is left at the first null.
    missingId: {
      id = R.id.tv_num;
      MaterialTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new ItemMineNumBinding((ConstraintLayout) rootView, tvNum, tvTitle);
    }
    // The id left over from the failed step becomes a name such as com.calrorix.liqws:id/tv_title
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
