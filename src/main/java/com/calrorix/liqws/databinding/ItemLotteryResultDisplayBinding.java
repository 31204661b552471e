/*
 * Binds the item_lottery_result_display layout, a RelativeLayout root with two MaterialTextView
 * children. inflate builds the tree, attaches it to a parent only if asked, and then calls bind.
 * bind looks up tv_left and then tv_right. It returns a holder with both views, or throws naming
 * the first one that is missing.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ItemLotteryResultDisplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView tvLeft;

  @NonNull
  public final MaterialTextView tvRight;

  private ItemLotteryResultDisplayBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView tvLeft, @NonNull MaterialTextView tvRight) {
    this.rootView = rootView;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotteryResultDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotteryResultDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false only sizes the root's layout params for it. Attaching
    // happens below, and it needs the parent to be non-null.
    View root = inflater.inflate(R.layout.item_lottery_result_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotteryResultDisplayBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // If tv_left is absent, the block ends with id still equal to R.id.tv_left, and tv_right is
    // never checked.
    missingId: {
      id = R.id.tv_left;
      MaterialTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      MaterialTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout; otherwise this cast throws even though both
      // children were found.
      return new ItemLotteryResultDisplayBinding((RelativeLayout) rootView, tvLeft, tvRight);
    }
    // Produces a readable name such as com.calrorix.liqws:id/tv_right for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
