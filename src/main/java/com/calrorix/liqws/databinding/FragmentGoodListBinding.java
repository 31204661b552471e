/*
 * Holds typed, final references to the views of the fragment_good_list layout, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree from that
 * layout and passes it to bind. Callers that already have an inflated tree call bind directly.
 * bind finds each required id under the root and binds the nested include through
 * IncludeTitleSearchBinding. Only when every lookup succeeds does it build the instance. Each
 * field is set once in the private constructor, so an instance always reflects the tree it was
 * built from, and getRoot returns the RelativeLayout at its top.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;
import com.calrorix.liqws.view.CountDownView;
import com.calrorix.liqws.widget.BounceScrollView;

/**
 * Instances come only from bind, so every public field is non-null on any instance a caller
 * receives.
 */
public final class FragmentGoodListBinding implements ViewBinding {
  /**
   * Top of the bound tree; the cast in bind requires the layout's root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding for the child with id include, not the raw view, so the included layout's own views
   * are reached through its fields.
   */
  @NonNull
  public final IncludeTitleSearchBinding include;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivNull1;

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
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final CountDownView timerView;

  @NonNull
  public final TextView tvClearFilter;

  @NonNull
  public final TextView tvInfilter;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrompt1;

  @NonNull
  public final TextView tvPrompt2;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvZonghe;

  @NonNull
  public final View viewProduct1;

  @NonNull
  public final View viewProduct2;

  @NonNull
  public final View viewTabLine;

  /**
   * Called only by bind, and only after every lookup has returned a view, so no argument reaching
   * it is null.
   */
  private FragmentGoodListBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitleSearchBinding include, @NonNull ImageView ivHot,
      @NonNull ImageView ivNull1, @NonNull LinearLayout llCountDown, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llInfilter, @NonNull LinearLayout llNull, @NonNull LinearLayout llPrice,
      @NonNull LinearLayout llSales, @NonNull LinearLayout llZonghe, @NonNull BounceScrollView nsv,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewFilter,
      @NonNull RecyclerView recyclerViewLeft, @NonNull RecyclerView recyclerViewLike,
      @NonNull RelativeLayout rlFilter, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull CountDownView timerView, @NonNull TextView tvClearFilter,
      @NonNull TextView tvInfilter, @NonNull TextView tvNodata, @NonNull TextView tvPrice,
      @NonNull TextView tvPrompt1, @NonNull TextView tvPrompt2, @NonNull TextView tvSales,
      @NonNull TextView tvZonghe, @NonNull View viewProduct1, @NonNull View viewProduct2,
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
    this.swipeContainer = swipeContainer;
    this.timerView = timerView;
    this.tvClearFilter = tvClearFilter;
    this.tvInfilter = tvInfilter;
    this.tvNodata = tvNodata;
    this.tvPrice = tvPrice;
    this.tvPrompt1 = tvPrompt1;
    this.tvPrompt2 = tvPrompt2;
    this.tvSales = tvSales;
    this.tvZonghe = tvZonghe;
    this.viewProduct1 = viewProduct1;
    this.viewProduct2 = viewProduct2;
    this.viewTabLine = viewTabLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static FragmentGoodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params for the root, but attaching is left to
    // the addView below. With a null parent and attachToParent true, that addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_good_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in a fixed order and reuses id for the current lookup. On the
   * first null, the labeled break leaves the block with id still naming that view. For example, if
   * iv_hot is absent, id holds R.id.iv_hot, the later lookups are skipped, and the message carries
   * that id's resource name. When several views are missing, only the first in this order is
   * reported.
   */
  @NonNull
  public static FragmentGoodListBinding bind(@NonNull View rootView) {
    // Any required view that is missing breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.include;
      // findChildViewById searches below the root, not the root itself, so an id set on the root
      // view would count as missing.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested binding does its own required-view checks on the included subtree and can throw
      // for a view missing there.
      IncludeTitleSearchBinding binding_include = IncludeTitleSearchBinding.bind(include);

      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.iv_null1;
      ImageView ivNull1 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.timer_view;
      CountDownView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.tv_clear_filter;
      TextView tvClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvClearFilter == null) {
        break missingId;
      }

      id = R.id.tv_infilter;
      TextView tvInfilter = ViewBindings.findChildViewById(rootView, id);
      if (tvInfilter == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_prompt1;
      TextView tvPrompt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt1 == null) {
        break missingId;
      }

      id = R.id.tv_prompt2;
      TextView tvPrompt2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt2 == null) {
        break missingId;
      }

      id = R.id.tv_sales;
      TextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tv_zonghe;
      TextView tvZonghe = ViewBindings.findChildViewById(rootView, id);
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

      // The cast expects the layout's root to be a RelativeLayout. Any other root gets this far
      // only if every id is found, and then fails with ClassCastException.
      return new FragmentGoodListBinding((RelativeLayout) rootView, binding_include, ivHot, ivNull1,
          llCountDown, llFilter, llInfilter, llNull, llPrice, llSales, llZonghe, nsv, recyclerView,
          recyclerViewFilter, recyclerViewLeft, recyclerViewLike, rlFilter, swipeContainer,
          timerView, tvClearFilter, tvInfilter, tvNodata, tvPrice, tvPrompt1, tvPrompt2, tvSales,
          tvZonghe, viewProduct1, viewProduct2, viewTabLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and throws Resources.NotFoundException if the id is
    // unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
