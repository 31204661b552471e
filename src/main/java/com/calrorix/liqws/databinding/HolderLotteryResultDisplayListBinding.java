/*
 * Wraps the holder_lottery_result_display_list layout, whose root view is an AutoPollRecyclerView.
 * getRoot and recyclerView refer to that same object. The inflate overloads delegate to bind,
 * which needs no id lookup because there are no child views to find.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.AutoPollRecyclerView;

@SuppressWarnings("ALL")
public final class HolderLotteryResultDisplayListBinding implements ViewBinding {
  @NonNull
  private final AutoPollRecyclerView rootView;

  @NonNull
  public final AutoPollRecyclerView recyclerView;

  private HolderLotteryResultDisplayListBinding(@NonNull AutoPollRecyclerView rootView,
      @NonNull AutoPollRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public AutoPollRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderLotteryResultDisplayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderLotteryResultDisplayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here and done by hand below, so a null parent is allowed when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.holder_lottery_result_display_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderLotteryResultDisplayListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast fails with ClassCastException if the view passed in is not an
    // AutoPollRecyclerView.
    AutoPollRecyclerView recyclerView = (AutoPollRecyclerView) rootView;
    return new HolderLotteryResultDisplayListBinding((AutoPollRecyclerView) rootView, recyclerView);
  }
}
