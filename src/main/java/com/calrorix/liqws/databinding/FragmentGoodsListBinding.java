/*
 * Holds typed references to the views of the goods list fragment layout, so callers reach them
 * without repeated lookups. A caller gets an instance from one of the two inflate methods or from
 * bind directly. Both inflate methods end in bind, which resolves every required child id in a
 * fixed order. It then either builds the binding through the private constructor or throws on the
 * first id it cannot find. After construction the instance only hands out the stored views and
 * keeps no other state.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.view.CountDownView;
import com.calrorix.liqws.widget.BounceScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances cannot change after construction: every field is final and set once by the private
 * constructor, and the only way to obtain one is through bind.
 */
public final class FragmentGoodsListBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed through getRoot, so the ViewBinding contract
   * returns it already typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The included block is held as an IncludeTitleSearchBinding rather than a bare View, so its
   * children are reached through that nested binding instead of being fields here.
   */
  @NonNull
  public final IncludeTitleSearchBinding include;

  @NonNull
  public final ShapeableImageView ivHot;

  @NonNull
  public final ShapeableImageView ivNull1;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llInfilter;

  @NonNull
  public final LinearLayout llNull;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llSales;

  @NonNull
  public final LinearLayout llZonghe;

  @NonNull
  public final BounceScrollView nsv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewFilter;

  @NonNull
  public final RecyclerView recyclerViewLeft;

  @NonNull
  public final RecyclerView recyclerViewLike;

  @NonNull
  public final RelativeLayout rlFilter;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final CountDownView timerView;

  @NonNull
  public final MaterialTextView tvClearFilter;

  @NonNull
  public final MaterialTextView tvInfilter;

  @NonNull
  public final MaterialTextView tvPrice;

  @NonNull
  public final MaterialTextView tvPrompt1;

  @NonNull
  public final MaterialTextView tvPrompt2;

  @NonNull
  public final MaterialTextView tvSales;

  @NonNull
  public final MaterialTextView tvZonghe;

  @NonNull
  public final View viewProduct1;

  @NonNull
  public final View viewProduct2;

  @NonNull
  public final View viewTabLine;

  private FragmentGoodsListBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitleSearchBinding include, @NonNull ShapeableImageView ivHot,
      @NonNull ShapeableImageView ivNull1, @NonNull LinearLayout llCountDown,
      @NonNull LinearLayout llFilter, @NonNull LinearLayout llInfilter, @NonNull LinearLayout llNull,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llSales, @NonNull LinearLayout llZonghe,
      @NonNull BounceScrollView nsv, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewFilter, @NonNull RecyclerView recyclerViewLeft,
      @NonNull RecyclerView recyclerViewLike, @NonNull RelativeLayout rlFilter,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull CountDownView timerView,
      @NonNull MaterialTextView tvClearFilter, @NonNull MaterialTextView tvInfilter,
      @NonNull MaterialTextView tvPrice, @NonNull MaterialTextView tvPrompt1,
      @NonNull MaterialTextView tvPrompt2, @NonNull MaterialTextView tvSales,
      @NonNull MaterialTextView tvZonghe, @NonNull View viewProduct1, @NonNull View viewProduct2,
      @NonNull View viewTabLine) {
    this.rootView = rootView;
    this.include = include;
    this.ivHot = ivHot;
    this.ivNull1 = ivNull1;
    this.llCountDown = llCountDown;
    this.llFilter = llFilter;
    this.llInfilter = llInfilter;
    this.llNull = llNull;
    this.llPrice = llPrice;
    this.llSales = llSales;
    this.llZonghe = llZonghe;
    this.nsv = nsv;
    this.recyclerView = recyclerView;
    this.recyclerViewFilter = recyclerViewFilter;
    this.recyclerViewLeft = recyclerViewLeft;
    this.recyclerViewLike = recyclerViewLike;
    this.rlFilter = rlFilter;
    this.smartRefreshLayout = smartRefreshLayout;
    this.timerView = timerView;
    this.tvClearFilter = tvClearFilter;
    this.tvInfilter = tvInfilter;
    this.tvPrice = tvPrice;
    this.tvPrompt1 = tvPrompt1;
    this.tvPrompt2 = tvPrompt2;
    this.tvSales = tvSales;
    this.tvZonghe = tvZonghe;
    this.viewProduct1 = viewProduct1;
    this.viewProduct2 = viewProduct2;
    this.viewTabLine = viewTabLine;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower return type, so callers get a RelativeLayout
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back detached, and any layout params written on it
   * in XML are dropped, because LayoutInflater needs a parent to build them.
   */
  @NonNull
  public static FragmentGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the caller must pass a non-null parent, since it is used directly
   * for addView. With false, the parent only supplies the root's layout params.
   */
  @NonNull
  public static FragmentGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false because with true LayoutInflater would return the parent
    // instead of the layout root, and bind below would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_goods_list, parent, false);
    // Attaching by hand keeps root pointing at the layout's own root while still leaving it
    // attached to the caller's parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the 28 required views under rootView in the order the fields are declared, and stops
   * at the first one that is absent. For example, if tv_price and tv_sales are both missing, the
   * error names tv_price, because it is checked first. rootView must be the RelativeLayout root of
   * this layout.
   */
  @NonNull
  public static FragmentGoodsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    // The labeled block replaces a chain of nested ifs. Control can fall out of it only by break,
    // because the block's last statement returns, so the code after it runs only on failure.
    missingId: {
      id = R.id.include;
      // ViewBindings.findChildViewById searches the root's descendants but never matches rootView
      // itself, so an id set on the root would not be found by these lookups.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The found include view is passed to the nested binding's own bind, which resolves the
      // children of that included layout before the outer lookups continue.
      IncludeTitleSearchBinding binding_include = IncludeTitleSearchBinding.bind(include);
      id = R.id.iv_hot;
      // findChildViewById is generic, so the cast to ShapeableImageView happens at this
      // assignment. A view with this id but another class throws ClassCastException here instead
      // of reaching the missing-id path, and the same holds for every typed lookup below.
      ShapeableImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }
      id = R.id.iv_null1;
      ShapeableImageView ivNull1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNull1 == null) {
        break missingId;
      }
      id = R.id.ll_count_down;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }
      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }
      id = R.id.ll_infilter;
      LinearLayout llInfilter = ViewBindings.findChildViewById(rootView, id);
      if (llInfilter == null) {
        break missingId;
      }
      id = R.id.ll_null;
      LinearLayout llNull = ViewBindings.findChildViewById(rootView, id);
      if (llNull == null) {
        break missingId;
      }
      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }
      id = R.id.ll_sales;
      LinearLayout llSales = ViewBindings.findChildViewById(rootView, id);
      if (llSales == null) {
        break missingId;
      }
      id = R.id.ll_zonghe;
      LinearLayout llZonghe = ViewBindings.findChildViewById(rootView, id);
      if (llZonghe == null) {
        break missingId;
      }
      id = R.id.nsv;
      BounceScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.recycler_view_filter;
      RecyclerView recyclerViewFilter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFilter == null) {
        break missingId;
      }
      id = R.id.recycler_view_left;
      RecyclerView recyclerViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLeft == null) {
        break missingId;
      }
      id = R.id.recycler_view_like;
      RecyclerView recyclerViewLike = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLike == null) {
        break missingId;
      }
      id = R.id.rl_filter;
      RelativeLayout rlFilter = ViewBindings.findChildViewById(rootView, id);
      if (rlFilter == null) {
        break missingId;
      }
      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }
      id = R.id.timer_view;
      CountDownView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }
      id = R.id.tv_clear_filter;
      MaterialTextView tvClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvClearFilter == null) {
        break missingId;
      }
      id = R.id.tv_infilter;
      MaterialTextView tvInfilter = ViewBindings.findChildViewById(rootView, id);
      if (tvInfilter == null) {
        break missingId;
      }
      id = R.id.tv_price;
      MaterialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }
      id = R.id.tv_prompt1;
      MaterialTextView tvPrompt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt1 == null) {
        break missingId;
      }
      id = R.id.tv_prompt2;
      MaterialTextView tvPrompt2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt2 == null) {
        break missingId;
      }
      id = R.id.tv_sales;
      MaterialTextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }
      id = R.id.tv_zonghe;
      MaterialTextView tvZonghe = ViewBindings.findChildViewById(rootView, id);
      if (tvZonghe == null) {
        break missingId;
      }
      id = R.id.view_product1;
      View viewProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (viewProduct1 == null) {
        break missingId;
      }
      id = R.id.view_product2;
      View viewProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (viewProduct2 == null) {
        break missingId;
      }
      id = R.id.view_tab_line;
      View viewTabLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTabLine == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. The cast of rootView throws ClassCastException
      // if bind was given a view that is not a RelativeLayout.
      return new FragmentGoodsListBinding((RelativeLayout) rootView, binding_include, ivHot,
          ivNull1, llCountDown, llFilter, llInfilter, llNull, llPrice, llSales, llZonghe, nsv,
          recyclerView, recyclerViewFilter, recyclerViewLeft, recyclerViewLike, rlFilter,
          smartRefreshLayout, timerView, tvClearFilter, tvInfilter, tvPrice, tvPrompt1, tvPrompt2,
          tvSales, tvZonghe, viewProduct1, viewProduct2, viewTabLine);
    }
    // getResourceName turns the int id back into its full name, such as <package>:id/tv_price, so
    // the message is readable. It throws Resources.NotFoundException instead if the id is unknown
    // to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a mismatch between layout and binding surface at bind time, rather than
    // later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
