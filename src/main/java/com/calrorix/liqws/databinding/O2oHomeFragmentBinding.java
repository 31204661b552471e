/*
 * Binds the views of the o2o_home_fragment layout to typed final fields under a ConstraintLayout
 * root. inflate builds the root and passes it to bind. bind looks up fifteen required children in
 * field order and constructs the object only when each is found. The first absent child raises a
 * NullPointerException carrying its resource name. rlContent is not looked up but taken from the
 * root itself, so it and getRoot() return the same view.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.calrorix.liqws.R;

public final class O2oHomeFragmentBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; it is the same object stored in rlContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgColor;

  @NonNull
  public final ImageView ivKefu;

  @NonNull
  public final ImageView ivSuspension2;

  @NonNull
  public final LinearLayout llBottomProduct;

  @NonNull
  public final NestedScrollView llNestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same view as the private root, so code using rlContent and code using getRoot() act
   * on one view.
   */
  @NonNull
  public final ConstraintLayout rlContent;

  @NonNull
  public final ConstraintLayout rlSearch;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Bound from tabs_container, while tabsContainerS comes from tabs_container_s. These are two
   * separate lookups, and either one missing fails bind.
   */
  @NonNull
  public final TabLayout tabsContainer;

  @NonNull
  public final TabLayout tabsContainerS;

  @NonNull
  public final TextView tvGifttoken;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView viewSearchBtn;

  /**
   * Receives the root twice, as rootView and as rlContent. bind passes the same object to both.
   */
  private O2oHomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivBgColor, @NonNull ImageView ivKefu, @NonNull ImageView ivSuspension2,
      @NonNull LinearLayout llBottomProduct, @NonNull NestedScrollView llNestedScrollView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rlContent,
      @NonNull ConstraintLayout rlSearch, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TabLayout tabsContainer, @NonNull TabLayout tabsContainerS,
      @NonNull TextView tvGifttoken, @NonNull TextView tvNodata, @NonNull TextView tvSearch,
      @NonNull TextView viewSearchBtn) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBgColor = ivBgColor;
    this.ivKefu = ivKefu;
    this.ivSuspension2 = ivSuspension2;
    this.llBottomProduct = llBottomProduct;
    this.llNestedScrollView = llNestedScrollView;
    this.recyclerView = recyclerView;
    this.rlContent = rlContent;
    this.rlSearch = rlSearch;
    this.swipeContainer = swipeContainer;
    this.tabsContainer = tabsContainer;
    this.tabsContainerS = tabsContainerS;
    this.tvGifttoken = tvGifttoken;
    this.tvNodata = tvNodata;
    this.tvSearch = tvSearch;
    this.viewSearchBtn = viewSearchBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean no parent layout params are applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout's root rather than the
    // parent. addView below attaches it when asked.
    View root = inflater.inflate(R.layout.o2o_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oHomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id on the first child that
    // returned null.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg_color;
      ImageView ivBgColor = ViewBindings.findChildViewById(rootView, id);
      if (ivBgColor == null) {
        break missingId;
      }

      id = R.id.iv_kefu;
      ImageView ivKefu = ViewBindings.findChildViewById(rootView, id);
      if (ivKefu == null) {
        break missingId;
      }

      id = R.id.iv_suspension2;
      ImageView ivSuspension2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSuspension2 == null) {
        break missingId;
      }

      id = R.id.ll_bottom_product;
      LinearLayout llBottomProduct = ViewBindings.findChildViewById(rootView, id);
      if (llBottomProduct == null) {
        break missingId;
      }

      id = R.id.ll_nested_scroll_view;
      NestedScrollView llNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (llNestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Takes the root itself by cast, with no lookup or null check, and leaves id unchanged, so
      // this step is never the one named in the error. A root that is not a ConstraintLayout
      // throws ClassCastException here, before rl_search is searched.
      ConstraintLayout rlContent = (ConstraintLayout) rootView;

      id = R.id.rl_search;
      ConstraintLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tabs_container;
      TabLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = R.id.tabs_container_s;
      TabLayout tabsContainerS = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainerS == null) {
        break missingId;
      }

      id = R.id.tv_gifttoken;
      TextView tvGifttoken = ViewBindings.findChildViewById(rootView, id);
      if (tvGifttoken == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_search_btn;
      TextView viewSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchBtn == null) {
        break missingId;
      }

      // rlContent is passed for both the root and the rlContent parameters.
      return new O2oHomeFragmentBinding(rlContent, ivBg, ivBgColor, ivKefu, ivSuspension2,
          llBottomProduct, llNestedScrollView, recyclerView, rlContent, rlSearch, swipeContainer,
          tabsContainer, tabsContainerS, tvGifttoken, tvNodata, tvSearch, viewSearchBtn);
    }
    // Reached only via break. For example, if tv_nodata is missing, the twelve lookups before it
    // succeeded and id holds R.id.tv_nodata. Its resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
