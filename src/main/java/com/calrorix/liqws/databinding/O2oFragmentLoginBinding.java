/*
 * Gives typed access to the o2o_fragment_login layout: a LinearLayout root holding an included
 * title block, a ViewPager2 and a TabLayout. inflate builds the tree and delegates to bind, which
 * finds the three views by id, wraps the included block in its own IncludeTitleBinding and returns
 * the binding, or throws naming the first id it could not find.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calrorix.liqws.R;

public final class O2oFragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the view with id include_title, through which the title block's children
   * are reached.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabsContainer;

  private O2oFragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleBinding includeTitle, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabsContainer) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.pager = pager;
    this.tabsContainer = tabsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply layout parameters; the explicit add below runs only
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.o2o_fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oFragmentLoginBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookups; its id is reported below.
    int id;
    // id is reassigned before each search, so when pager and tabs_container are both absent the
    // message names pager.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs_container;
      TabLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      return new O2oFragmentLoginBinding((LinearLayout) rootView, binding_includeTitle, pager,
          tabsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
