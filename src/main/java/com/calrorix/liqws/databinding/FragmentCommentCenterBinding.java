/*
 * Binds the fragment_comment_center layout: a RelativeLayout root with an icon, a sticky-header
 * scroll view, a ViewPager2, four RelativeLayouts, two TabLayouts and five text views. inflate
 * creates the layout without attaching it, adds it to parent only on request, then passes the root
 * to bind. bind looks up all fourteen children by ID, sorted by ID name, and constructs the
 * instance only if every one is found. Otherwise it throws a NullPointerException naming the first
 * missing ID.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;
import com.calrorix.liqws.widget.StickyHeaderNestedScrollView;

public final class FragmentCommentCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView ivIcon;

  /**
   * The field's type is the app's own scroll view class, so the view under ll_nested_scroll_view
   * must be that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final StickyHeaderNestedScrollView llNestedScrollView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * rlTab and rlTab1 are separate required views with separate IDs, rl_tab and rl_tab_1; bind
   * fails if either is absent.
   */
  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final RelativeLayout rlTab1;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * tabsContainer and tabsContainer1 are two distinct TabLayouts of the same type, so only their
   * IDs in bind keep them apart; swapping those IDs would compile and cross the fields.
   */
  @NonNull
  public final TabLayout tabsContainer;

  @NonNull
  public final TabLayout tabsContainer1;

  @NonNull
  public final MaterialTextView tvBack;

  @NonNull
  public final MaterialTextView tvCompany;

  @NonNull
  public final MaterialTextView tvNote;

  @NonNull
  public final MaterialTextView tvRule;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Parameter order matches bind's lookup order; several neighbours share a type, so a reordering
   * would compile and misassign fields.
   */
  private FragmentCommentCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView ivIcon, @NonNull StickyHeaderNestedScrollView llNestedScrollView,
      @NonNull ViewPager2 pager, @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlTab,
      @NonNull RelativeLayout rlTab1, @NonNull RelativeLayout rlTop,
      @NonNull TabLayout tabsContainer, @NonNull TabLayout tabsContainer1,
      @NonNull MaterialTextView tvBack, @NonNull MaterialTextView tvCompany,
      @NonNull MaterialTextView tvNote, @NonNull MaterialTextView tvRule,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llNestedScrollView = llNestedScrollView;
    this.pager = pager;
    this.rlContent = rlContent;
    this.rlTab = rlTab;
    this.rlTab1 = rlTab1;
    this.rlTop = rlTop;
    this.tabsContainer = tabsContainer;
    this.tabsContainer1 = tabsContainer1;
    this.tvBack = tvBack;
    this.tvCompany = tvCompany;
    this.tvNote = tvNote;
    this.tvRule = tvRule;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no layout params from a parent and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the new root instead of parent;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_comment_center, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentCenterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // Because lookups run in sorted ID order, the earliest missing view wins: with both pager and
    // tv_rule absent, the third lookup breaks with id set to R.id.pager, and tv_rule is never
    // reached.
    missingId: {
      id = R.id.iv_icon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_nested_scroll_view;
      StickyHeaderNestedScrollView llNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (llNestedScrollView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_tab;
      RelativeLayout rlTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
        break missingId;
      }

      // The ID is rl_tab_1 while the field is rlTab1, whereas tabs_container1 has no underscore
      // before its digit, so the two pairs of IDs are not spelled alike.
      id = R.id.rl_tab_1;
      RelativeLayout rlTab1 = ViewBindings.findChildViewById(rootView, id);
      if (rlTab1 == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tabs_container;
      TabLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = R.id.tabs_container1;
      TabLayout tabsContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer1 == null) {
        break missingId;
      }

      id = R.id.tv_back;
      MaterialTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_company;
      MaterialTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_note;
      MaterialTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      MaterialTextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new FragmentCommentCenterBinding((RelativeLayout) rootView, ivIcon, llNestedScrollView,
          pager, rlContent, rlTab, rlTab1, rlTop, tabsContainer, tabsContainer1, tvBack, tvCompany,
          tvNote, tvRule, tvTitle);
    }
    // id still holds the ID that broke out, so the message names it, e.g.
    // "com.calrorix.liqws:id/tabs_container1" when only the second tab bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive an instance with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
