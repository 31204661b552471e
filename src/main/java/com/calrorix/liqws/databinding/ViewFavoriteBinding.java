/*
 * Wraps the view_favorite layout, exposing a RelativeLayout root and eleven children, one of which
 * is a nested IncludeTitleBinding for an included layout. bind looks up eleven ids in order. For
 * include_title it hands the found view to IncludeTitleBinding.bind before continuing. Any missing
 * id ends the block and throws NullPointerException naming that id. The main list is a
 * SlideRecyclerView from the app's widget package, while recyclerViewOften is a plain
 * RecyclerView.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.SlideRecyclerView;

public final class ViewFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  /**
   * Built from the view found under include_title; the widgets inside that included layout are
   * reached through this binding's own fields.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final TextView ivNodata;

  /**
   * Declared as SlideRecyclerView, so the recycler_view id in this layout must be that class; a
   * plain RecyclerView there would throw ClassCastException at lookup.
   */
  @NonNull
  public final SlideRecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewOften;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TabLayout tabsContainerOrder;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvOperate;

  private ViewFavoriteBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbAll,
      @NonNull IncludeTitleBinding includeTitle, @NonNull TextView ivNodata,
      @NonNull SlideRecyclerView recyclerView, @NonNull RecyclerView recyclerViewOften,
      @NonNull RelativeLayout rlBottom, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TabLayout tabsContainerOrder, @NonNull TextView tvNum, @NonNull TextView tvOk,
      @NonNull TextView tvOperate) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.includeTitle = includeTitle;
    this.ivNodata = ivNodata;
    this.recyclerView = recyclerView;
    this.recyclerViewOften = recyclerViewOften;
    this.rlBottom = rlBottom;
    this.swipeContainer = swipeContainer;
    this.tabsContainerOrder = tabsContainerOrder;
    this.tvNum = tvNum;
    this.tvOk = tvOk;
    this.tvOperate = tvOperate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached against parent for its layout params; attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.view_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFavoriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cb_all;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Only presence is checked here; the included layout's contents are mapped by the nested
      // bind on the next step.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Runs in the middle of the lookup sequence, so whatever the nested bind does happens before
      // iv_nodata and the later ids are checked.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.iv_nodata;
      TextView ivNodata = ViewBindings.findChildViewById(rootView, id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_often;
      RecyclerView recyclerViewOften = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOften == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tabs_container_order;
      // If both tabs_container_order and tv_ok are absent, the message names tabs_container_order,
      // the earlier of the two in this sequence.
      TabLayout tabsContainerOrder = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainerOrder == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_operate;
      TextView tvOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      // Arguments follow the field order, with binding_includeTitle standing in for the raw
      // included view.
      return new ViewFavoriteBinding((RelativeLayout) rootView, cbAll, binding_includeTitle, ivNodata,
          recyclerView, recyclerViewOften, rlBottom, swipeContainer, tabsContainerOrder, tvNum, tvOk,
          tvOperate);
    }
    // id still holds whichever lookup failed, e.g. R.id.tv_operate if only the last view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
