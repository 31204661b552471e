/*
 * Wraps the favorites summary layout, exposing its select-all check box, included title bar, two
 * lists, refresh container, tab strip, bottom bar and three text views. bind walks ten child ids
 * in a fixed order and stops at the first one it cannot find. The included title is found as a
 * plain view and passed to its own binding's bind before the search goes on, so any exception from
 * that call passes up unchanged. The inflate methods use the same bind, so every path yields a
 * fully populated holder or an exception.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.SlideRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ViewFavoriteSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCheckBox cbAll;

  /**
   * Holds the binding built from the view with id include_title, not that view itself, so callers
   * reach the title bar's children through it.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  /**
   * The field is typed as SlideRecyclerView, so a plain RecyclerView with this id fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final SlideRecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewOften;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TabLayout tabsContainerOrder;

  @NonNull
  public final MaterialTextView tvNum;

  @NonNull
  public final MaterialTextView tvOk;

  @NonNull
  public final MaterialTextView tvOperate;

  private ViewFavoriteSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCheckBox cbAll, @NonNull IncludeTitleBinding includeTitle,
      @NonNull SlideRecyclerView recyclerView, @NonNull RecyclerView recyclerViewOften,
      @NonNull RelativeLayout rlBottom, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TabLayout tabsContainerOrder, @NonNull MaterialTextView tvNum,
      @NonNull MaterialTextView tvOk, @NonNull MaterialTextView tvOperate) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.includeTitle = includeTitle;
    this.recyclerView = recyclerView;
    this.recyclerViewOften = recyclerViewOften;
    this.rlBottom = rlBottom;
    this.smartRefreshLayout = smartRefreshLayout;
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
  public static ViewFavoriteSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFavoriteSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_favorite_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFavoriteSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw with id still set to the id being searched, so
    // the message names the first absent view in this order.
    missingId: {
      id = R.id.cb_all;
      MaterialCheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.include_title;
      // The include is fetched as a plain View because only its id is used at this level; it is
      // wrapped on the following line.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Wrapping happens before the remaining seven lookups, so any exception from
      // IncludeTitleBinding.bind surfaces before the later ids are checked.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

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
      // This bottom bar is found by id among the descendants, unlike a root id, which the child
      // search would not match.
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabs_container_order;
      TabLayout tabsContainerOrder = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainerOrder == null) {
        break missingId;
      }

      id = R.id.tv_num;
      MaterialTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      MaterialTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_operate;
      MaterialTextView tvOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; swapping two of the same type,
      // such as the three text views, would compile but bind the wrong views.
      return new ViewFavoriteSummaryBinding((RelativeLayout) rootView, cbAll, binding_includeTitle,
          recyclerView, recyclerViewOften, rlBottom, smartRefreshLayout, tabsContainerOrder, tvNum,
          tvOk, tvOperate);
    }
    // For example, if only tv_ok is absent, the first eight lookups pass and the message ends in
    // ":id/tv_ok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
