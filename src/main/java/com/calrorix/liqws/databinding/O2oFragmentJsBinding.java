/*
 * Gives typed access to the views of the o2o_fragment_js layout: a ConstraintLayout root, also
 * exposed as clContentOut, and below it another ConstraintLayout, an ImageView, a LinearLayout, a
 * BounceScrollView, a ParentRecyclerView, two TabLayouts, a TextView and an included title block.
 * Both inflate overloads build the tree and pass its root to bind, which also accepts a tree built
 * elsewhere. bind finds each view by id, wraps the included block in an IncludeTitleBinding and
 * returns a binding whose final fields stay tied to that one tree, or throws naming the first id
 * it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.BounceScrollView;
import com.calrorix.liqws.widget.ParentRecyclerView;

public final class O2oFragmentJsBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind and returned by getRoot; the public field clContentOut refers
   * to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Set from the root itself rather than found by id, so it and getRoot() are the same view.
   */
  @NonNull
  public final ConstraintLayout clContentOut;

  /**
   * Nested binding over the view with id include, giving access to the title block's own children.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llBottomProduct;

  @NonNull
  public final BounceScrollView nestedScrollView;

  @NonNull
  public final ParentRecyclerView recyclerView;

  @NonNull
  public final TabLayout tabsContainer;

  @NonNull
  public final TabLayout tabsContainerS;

  @NonNull
  public final TextView tvNodata;

  private O2oFragmentJsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clContentOut,
      @NonNull IncludeTitleBinding include, @NonNull ImageView ivBg,
      @NonNull LinearLayout llBottomProduct, @NonNull BounceScrollView nestedScrollView,
      @NonNull ParentRecyclerView recyclerView, @NonNull TabLayout tabsContainer,
      @NonNull TabLayout tabsContainerS, @NonNull TextView tvNodata) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clContentOut = clContentOut;
    this.include = include;
    this.ivBg = ivBg;
    this.llBottomProduct = llBottomProduct;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.tabsContainer = tabsContainer;
    this.tabsContainerS = tabsContainerS;
    this.tvNodata = tvNodata;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oFragmentJsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oFragmentJsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets a non-null parent supply the root's layout parameters without adding
    // it; the add happens below only on request, so the root is attached at most once.
    View root = inflater.inflate(R.layout.o2o_fragment_js, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oFragmentJsBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookups; its id is reported below.
    int id;
    // Every lookup writes its id before searching, so after a break id holds the failing one; with
    // both iv_bg and tv_nodata absent, iv_bg is searched first and is the one named.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; the same cast is
      // repeated for the constructor.
      ConstraintLayout clContentOut = (ConstraintLayout) rootView;

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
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

      id = R.id.nested_scroll_view;
      BounceScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      ParentRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      return new O2oFragmentJsBinding((ConstraintLayout) rootView, clContent, clContentOut,
          binding_include, ivBg, llBottomProduct, nestedScrollView, recyclerView, tabsContainer,
          tabsContainerS, tvNodata);
    }
    // Turns the numeric id into its resource name so the NullPointerException message names the
    // view, for example one ending in tv_nodata.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
