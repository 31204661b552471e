/*
 * Collects typed references to the eight id-bearing views of the live list layout under its
 * ConstraintLayout root. inflate creates the layout and hands the root to bind. bind searches for
 * each id in a fixed order and throws, naming the first one absent. The object is built only when
 * all eight are found.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class FragmentLiveListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivBg;

  /**
   * Declared as plain View, so any view class at live_tab_divider satisfies bind, and so does any
   * class at view_status_bar.
   */
  @NonNull
  public final View liveTabDivider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView tvBack;

  @NonNull
  public final MaterialTextView tvFollowersNum;

  @NonNull
  public final MaterialTextView tvTabTips;

  /**
   * Nothing in this binding connects tabLayout to viewPager. Any linking between them is done by
   * code that uses the binding.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewStatusBar;

  /**
   * Private, so bind is the only way to obtain an instance. Three parameters share the
   * MaterialTextView type, so their order must match the call in bind.
   */
  private FragmentLiveListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBg, @NonNull View liveTabDivider, @NonNull TabLayout tabLayout,
      @NonNull MaterialTextView tvBack, @NonNull MaterialTextView tvFollowersNum,
      @NonNull MaterialTextView tvTabTips, @NonNull ViewPager2 viewPager,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.liveTabDivider = liveTabDivider;
    this.tabLayout = tabLayout;
    this.tvBack = tvBack;
    this.tvFollowersNum = tvFollowersNum;
    this.tvTabTips = tvTabTips;
    this.viewPager = viewPager;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params built from the
    // parent while still returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.fragment_live_list, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id still in "id" for the error message.
    int id;
    // Example: if view_pager is missing, the six lookups before it succeed, id is left at
    // R.id.view_pager when the block breaks, and view_status_bar is never searched.
    missingId: {
      id = R.id.iv_bg;
      ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.live_tab_divider;
      View liveTabDivider = ViewBindings.findChildViewById(rootView, id);
      if (liveTabDivider == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_back;
      MaterialTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_followers_num;
      MaterialTextView tvFollowersNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersNum == null) {
        break missingId;
      }

      id = R.id.tv_tab_tips;
      MaterialTextView tvTabTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTips == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only after all eight lookups; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentLiveListBinding((ConstraintLayout) rootView, ivBg, liveTabDivider,
          tabLayout, tvBack, tvFollowersNum, tvTabTips, viewPager, viewStatusBar);
    }
    // The message carries the full resource name, so the exception identifies the absent view
    // rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
