/*
 * Holds typed references to the views of the home fragment layout, whose root is a
 * ConstraintLayout. Both inflate methods inflate fragment_home detached, attach it by hand when
 * asked, and end in bind. bind resolves 15 required child views in declaration order and throws
 * for the first one it cannot find. The rlContent field is not looked up at all but is the root
 * itself, so it and getRoot return the same object.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Cannot change after construction: every field is final and set once by the private constructor,
 * which only bind calls.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final ShapeableImageView ivBgColor;

  @NonNull
  public final ShapeableImageView ivCustomerService;

  @NonNull
  public final ShapeableImageView ivSuspension2;

  @NonNull
  public final LinearLayout llBottomProduct;

  @NonNull
  public final NestedScrollView llNestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView, because bind fills it from the root rather than a lookup. Changing
   * its params or visibility therefore changes the whole layout root.
   */
  @NonNull
  public final ConstraintLayout rlContent;

  @NonNull
  public final ConstraintLayout rlSearch;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TabLayout tabsContainer;

  @NonNull
  public final TabLayout tabsContainerS;

  @NonNull
  public final MaterialTextView tvGifttoken;

  @NonNull
  public final MaterialTextView tvNodata;

  @NonNull
  public final MaterialTextView tvSearch;

  @NonNull
  public final MaterialTextView viewSearchBtn;

  /**
   * Receives the root twice, once as rootView and once as rlContent, both supplied by bind.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBg, @NonNull ShapeableImageView ivBgColor,
      @NonNull ShapeableImageView ivCustomerService, @NonNull ShapeableImageView ivSuspension2,
      @NonNull LinearLayout llBottomProduct, @NonNull NestedScrollView llNestedScrollView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rlContent,
      @NonNull ConstraintLayout rlSearch, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TabLayout tabsContainer, @NonNull TabLayout tabsContainerS,
      @NonNull MaterialTextView tvGifttoken, @NonNull MaterialTextView tvNodata,
      @NonNull MaterialTextView tvSearch, @NonNull MaterialTextView viewSearchBtn) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBgColor = ivBgColor;
    this.ivCustomerService = ivCustomerService;
    this.ivSuspension2 = ivSuspension2;
    this.llBottomProduct = llBottomProduct;
    this.llNestedScrollView = llNestedScrollView;
    this.recyclerView = recyclerView;
    this.rlContent = rlContent;
    this.rlSearch = rlSearch;
    this.smartRefreshLayout = smartRefreshLayout;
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

  /**
   * With a null parent the root's XML layout params are dropped, and the view is returned
   * unattached.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own ConstraintLayout, because true
    // would make LayoutInflater return the parent. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast both for rlContent and for the
   * constructor. The order of checks decides the error: if iv_bg and tv_search are both absent,
   * the message names iv_bg.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // findChildViewById skips rootView itself and is generic, so a view with this id but another
      // class throws ClassCastException at this assignment rather than reaching the missing-id
      // path.
      id = R.id.iv_bg;
      ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }
      id = R.id.iv_bg_color;
      ShapeableImageView ivBgColor = ViewBindings.findChildViewById(rootView, id);
      if (ivBgColor == null) {
        break missingId;
      }
      id = R.id.iv_customer_service;
      ShapeableImageView ivCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerService == null) {
        break missingId;
      }
      id = R.id.iv_suspension2;
      ShapeableImageView ivSuspension2 = ViewBindings.findChildViewById(rootView, id);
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
      // rlContent is taken from the root itself rather than searched for, since findChildViewById
      // never returns the view it starts from. id is not updated here, and this cast throws
      // ClassCastException for a root that is not a ConstraintLayout.
      ConstraintLayout rlContent = (ConstraintLayout) rootView;
      id = R.id.rl_search;
      ConstraintLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }
      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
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
      MaterialTextView tvGifttoken = ViewBindings.findChildViewById(rootView, id);
      if (tvGifttoken == null) {
        break missingId;
      }
      id = R.id.tv_nodata;
      MaterialTextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }
      id = R.id.tv_search;
      MaterialTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }
      id = R.id.view_search_btn;
      MaterialTextView viewSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchBtn == null) {
        break missingId;
      }

      // Reached only after all 15 lookups succeed. rlContent and the first argument are the same
      // root object.
      return new FragmentHomeBinding((ConstraintLayout) rootView, ivBg, ivBgColor,
          ivCustomerService, ivSuspension2, llBottomProduct, llNestedScrollView, recyclerView,
          rlContent, rlSearch, smartRefreshLayout, tabsContainer, tabsContainerS, tvGifttoken,
          tvNodata, tvSearch, viewSearchBtn);
    }
    // getResourceName gives the full name, such as <package>:id/tv_nodata, for the exception text,
    // and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
