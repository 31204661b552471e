/*
 * Binds the fragment_invoice layout, rooted at a RelativeLayout, to a view pager, a TabLayout and
 * the nested binding of an included title layout. bind finds the include's root view by ID, hands
 * it to IncludeTitleBinding.bind, and then looks up the pager and the tab container. It throws
 * with the resource name of the first ID not found.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calrorix.liqws.R;

public final class FragmentInvoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding object for the included layout rather than a view, so the children of the
   * include are reached through this field.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabsContainer;

  private FragmentInvoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitleBinding includeTitle, @NonNull ViewPager pager,
      @NonNull TabLayout tabsContainer) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.pager = pager;
    this.tabsContainer = tabsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      // The include is fetched as a plain View and passed on; checking the children inside it is
      // left to the nested binding's own bind.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // This runs before pager and tabs_container are searched, so an exception from the nested
      // bind surfaces ahead of any missing outer view.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs_container;
      TabLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, after the include,
      // pager and tab container have all been resolved.
      return new FragmentInvoiceBinding((RelativeLayout) rootView, binding_includeTitle, pager,
          tabsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
