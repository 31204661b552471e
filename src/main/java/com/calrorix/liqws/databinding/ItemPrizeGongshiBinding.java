/*
 * Binds item_prize_gongshi: the RelativeLayout root plus the AutoPollRecyclerView child found by
 * id. The inflate overloads build the view and defer to bind, which checks the one required child
 * and throws a NullPointerException naming its resource if it is absent.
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

import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.AutoPollRecyclerView;

public final class ItemPrizeGongshiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since bind takes it from the root rather than looking
   * it up.
   */
  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final AutoPollRecyclerView recyclerView;

  private ItemPrizeGongshiBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llContent, @NonNull AutoPollRecyclerView recyclerView) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrizeGongshiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrizeGongshiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it below;
    // otherwise parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_prize_gongshi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrizeGongshiBinding bind(@NonNull View rootView) {
    RelativeLayout ll_content = (RelativeLayout) rootView;

    int id = R.id.recycler_view;
    // Only descendants of rootView are searched, which is why the root itself is taken by cast
    // above instead of by id.
    AutoPollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemPrizeGongshiBinding((RelativeLayout) rootView, ll_content, recyclerView);
  }
}
