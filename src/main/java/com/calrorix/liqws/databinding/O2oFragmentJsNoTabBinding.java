/*
 * Binds the o2o_fragment_js_no_tab screen layout: a title bar include, a background image, two tab
 * strips, a bounce-scrolling container, a custom list and the empty and prompt text views. The
 * inflate overloads build the tree and pass it to bind. bind resolves each child by id in field
 * order and wraps the include in its own binding. It builds the object only when every child is
 * present; otherwise it throws a NullPointerException naming the first missing id. rlContentOut is
 * the root itself, so it and getRoot() return the same view.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.BounceScrollView;
import com.calrorix.liqws.widget.ParentRecyclerView;

public final class O2oFragmentJsNoTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llBottomProduct;

  @NonNull
  public final BounceScrollView llNestedScrollView;

  @NonNull
  public final ParentRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlContentOut;

  @NonNull
  public final TabLayout tabsContainer;

  @NonNull
  public final TabLayout tabsContainerS;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvPrompt;

  private O2oFragmentJsNoTabBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitleBinding include, @NonNull ImageView ivBg,
      @NonNull LinearLayout llBottomProduct, @NonNull BounceScrollView llNestedScrollView,
      @NonNull ParentRecyclerView recyclerView, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlContentOut, @NonNull TabLayout tabsContainer,
      @NonNull TabLayout tabsContainerS, @NonNull TextView tvNodata, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.include = include;
    this.ivBg = ivBg;
    this.llBottomProduct = llBottomProduct;
    this.llNestedScrollView = llNestedScrollView;
    this.recyclerView = recyclerView;
    this.rlContent = rlContent;
    this.rlContentOut = rlContentOut;
    this.tabsContainer = tabsContainer;
    this.tabsContainerS = tabsContainerS;
    this.tvNodata = tvNodata;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oFragmentJsNoTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oFragmentJsNoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params only. When attachToParent
    // is true, addView is called by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.o2o_fragment_js_no_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oFragmentJsNoTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null, with id left at the id just tried. For example, if iv_bg is
    // found but ll_bottom_product is not, the error names ll_bottom_product and no later view is
    // searched.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include is checked for presence first and then bound as a title layout. Callers reach
      // its inner views through this nested binding, not through fields on this class.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_bottom_product;
      LinearLayout llBottomProduct = ViewBindings.findChildViewById(rootView, id);
      if (llBottomProduct == null) {
        break missingId;
      }

      id = R.id.ll_nested_scroll_view;
      // The found view is returned as the project's BounceScrollView type. A view with this id but
      // of a different class would fail at this assignment with a ClassCastException.
      BounceScrollView llNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (llNestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // This id must resolve to the project's ParentRecyclerView, not a plain RecyclerView,
      // because the field is typed that way.
      ParentRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // rl_content_out is the root's own id, and findChildViewById searches only the root's
      // descendants, so the root is cast directly. This step sets no id and cannot break to the
      // throw.
      RelativeLayout rlContentOut = (RelativeLayout) rootView;

      id = R.id.tabs_container;
      // Two separate TabLayouts are required. Both must be present, or bind throws before either
      // is usable.
      TabLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = R.id.tabs_container_s;
      TabLayout tabsContainerS = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainerS == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The root is passed as both rootView and rlContentOut, so both refer to one RelativeLayout.
      return new O2oFragmentJsNoTabBinding((RelativeLayout) rootView, binding_include, ivBg,
          llBottomProduct, llNestedScrollView, recyclerView, rlContent, rlContentOut, tabsContainer,
          tabsContainerS, tvNodata, tvPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
