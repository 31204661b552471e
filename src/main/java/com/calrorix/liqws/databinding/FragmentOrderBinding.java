/*
 * Gives typed access to fragment_order: a LinearLayout root that holds a title section, a
 * ViewPager2 and a TabLayout. Callers reach bind either directly or through the inflate overloads.
 * bind resolves include_title, pager_order and tabs_container_order in that order, and builds the
 * holder only when all three exist. The pager and the tabs are only exposed here; nothing in this
 * class links them to each other.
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

public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding made from the include_title view by IncludeTitleBinding.bind.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ViewPager2 pagerOrder;

  @NonNull
  public final TabLayout tabsContainerOrder;

  private FragmentOrderBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleBinding includeTitle, @NonNull ViewPager2 pagerOrder,
      @NonNull TabLayout tabsContainerOrder) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.pagerOrder = pagerOrder;
    this.tabsContainerOrder = tabsContainerOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    // When this is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Runs before pager_order and tabs_container_order are checked, so it is called even if one
      // of them is missing.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.pager_order;
      ViewPager2 pagerOrder = ViewBindings.findChildViewById(rootView, id);
      if (pagerOrder == null) {
        break missingId;
      }

      id = R.id.tabs_container_order;
      TabLayout tabsContainerOrder = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainerOrder == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise ClassCastException is thrown.
      return new FragmentOrderBinding((LinearLayout) rootView, binding_includeTitle, pagerOrder,
          tabsContainerOrder);
    }
    // id still holds the failed lookup and is turned into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
