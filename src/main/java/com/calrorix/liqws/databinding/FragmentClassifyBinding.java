/*
 * Binds the fragment_classify layout, whose ConstraintLayout root holds a search area, a tab
 * image, three radio buttons, a radio group, four RecyclerViews, a SmartRefreshLayout, a search
 * text and a status bar view. inflate builds the layout detached, optionally adds it to a parent,
 * and hands the root to bind. bind checks the thirteen IDs one by one in a fixed order and
 * constructs the instance only when all are found. The first missing view ends it with a
 * NullPointerException naming that view's ID.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentClassifyBinding implements ViewBinding {
  /**
   * Typed to match getRoot, so callers get a ConstraintLayout without casting; bind's cast
   * requires the layout root to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ShapeableImageView ivTabMore;

  @NonNull
  public final MaterialRadioButton rbPreferential;

  @NonNull
  public final MaterialRadioButton rbPrice;

  @NonNull
  public final MaterialRadioButton rbSales;

  @NonNull
  public final RadioGroup rgFilter;

  /**
   * The four RecyclerViews share one type, so only the ID used in bind ties each field to its
   * list; swapping two IDs there would compile and bind the wrong lists.
   */
  @NonNull
  public final RecyclerView rvClassifyRight;

  @NonNull
  public final RecyclerView rvClassifyTab;

  @NonNull
  public final RecyclerView rvLeft;

  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final MaterialTextView tvSearch;

  /**
   * Declared as a plain View, so the lookup accepts any view type carrying this ID, and callers
   * get only View methods without a cast.
   */
  @NonNull
  public final View viewStatusBar;

  /**
   * Parameters follow bind's lookup order; since many share a type, reordering them here or in the
   * call would still compile and misassign fields.
   */
  private FragmentClassifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull ShapeableImageView ivTabMore,
      @NonNull MaterialRadioButton rbPreferential, @NonNull MaterialRadioButton rbPrice,
      @NonNull MaterialRadioButton rbSales, @NonNull RadioGroup rgFilter,
      @NonNull RecyclerView rvClassifyRight, @NonNull RecyclerView rvClassifyTab,
      @NonNull RecyclerView rvLeft, @NonNull RecyclerView rvTop,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull MaterialTextView tvSearch,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.ivTabMore = ivTabMore;
    this.rbPreferential = rbPreferential;
    this.rbPrice = rbPrice;
    this.rbSales = rbSales;
    this.rgFilter = rgFilter;
    this.rvClassifyRight = rvClassifyRight;
    this.rvClassifyTab = rvClassifyTab;
    this.rvLeft = rvLeft;
    this.rvTop = rvTop;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvSearch = tvSearch;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root, not parent, which is what bind
    // needs, while parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_classify, parent, false);
    // A true flag needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassifyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // Each of the thirteen lookups overwrites id first, so at a break it holds the failing ID;
    // e.g. with rv_left gone, nine lookups run, id is R.id.rv_left, and rv_top onward are skipped.
    missingId: {
      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.iv_tab_more;
      ShapeableImageView ivTabMore = ViewBindings.findChildViewById(rootView, id);
      if (ivTabMore == null) {
        break missingId;
      }

      id = R.id.rb_preferential;
      MaterialRadioButton rbPreferential = ViewBindings.findChildViewById(rootView, id);
      if (rbPreferential == null) {
        break missingId;
      }

      id = R.id.rb_price;
      MaterialRadioButton rbPrice = ViewBindings.findChildViewById(rootView, id);
      if (rbPrice == null) {
        break missingId;
      }

      id = R.id.rb_sales;
      MaterialRadioButton rbSales = ViewBindings.findChildViewById(rootView, id);
      if (rbSales == null) {
        break missingId;
      }

      id = R.id.rg_filter;
      RadioGroup rgFilter = ViewBindings.findChildViewById(rootView, id);
      if (rgFilter == null) {
        break missingId;
      }

      id = R.id.rv_classify_right;
      RecyclerView rvClassifyRight = ViewBindings.findChildViewById(rootView, id);
      if (rvClassifyRight == null) {
        break missingId;
      }

      id = R.id.rv_classify_tab;
      RecyclerView rvClassifyTab = ViewBindings.findChildViewById(rootView, id);
      if (rvClassifyTab == null) {
        break missingId;
      }

      id = R.id.rv_left;
      RecyclerView rvLeft = ViewBindings.findChildViewById(rootView, id);
      if (rvLeft == null) {
        break missingId;
      }

      id = R.id.rv_top;
      RecyclerView rvTop = ViewBindings.findChildViewById(rootView, id);
      if (rvTop == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      MaterialTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentClassifyBinding((ConstraintLayout) rootView, clSearch, ivTabMore,
          rbPreferential, rbPrice, rbSales, rgFilter, rvClassifyRight, rvClassifyTab, rvLeft, rvTop,
          smartRefreshLayout, tvSearch, viewStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so no caller can hold a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
