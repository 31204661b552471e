/*
 * Holds typed, final references to the views of the fragment_good_list_with_gifttoken layout, with
 * a nested IncludeTitleBinding for the included title section. It follows the same path as the
 * list binding beside it. inflate builds the tree, bind checks each required id under the root in
 * order and builds the instance, and a missing id stops it with a NullPointerException naming that
 * id. It holds fewer views than FragmentGoodListBinding and uses the plain title include rather
 * than the title-search one.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentGoodListWithGifttokenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the child with id include through its own binding class, so the title's views are
   * reached through this field.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llSales;

  @NonNull
  public final LinearLayout llZonghe;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewLeft;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvZonghe;

  @NonNull
  public final View viewProduct1;

  @NonNull
  public final View viewTabLine;

  /**
   * Called only from bind once every view has been found, so no argument is null here.
   */
  private FragmentGoodListWithGifttokenBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitleBinding include, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llSales, @NonNull LinearLayout llZonghe,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewLeft,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvPrice,
      @NonNull TextView tvSales, @NonNull TextView tvZonghe, @NonNull View viewProduct1,
      @NonNull View viewTabLine) {
    this.rootView = rootView;
    this.include = include;
    this.llFilter = llFilter;
    this.llPrice = llPrice;
    this.llSales = llSales;
    this.llZonghe = llZonghe;
    this.recyclerView = recyclerView;
    this.recyclerViewLeft = recyclerViewLeft;
    this.swipeContainer = swipeContainer;
    this.tvPrice = tvPrice;
    this.tvSales = tvSales;
    this.tvZonghe = tvZonghe;
    this.viewProduct1 = viewProduct1;
    this.viewTabLine = viewTabLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodListWithGifttokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodListWithGifttokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens in the addView
    // below, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_good_list_with_gifttoken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the lookup in progress. The labeled break on the first null leaves it naming
   * the missing view. For example, a tree without tv_sales skips tv_zonghe and the two views after
   * it, and reports tv_sales.
   */
  @NonNull
  public static FragmentGoodListWithGifttokenBinding bind(@NonNull View rootView) {
    // Any required view that is missing breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own required views and may throw before the
      // outer lookups go on.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_left;
      RecyclerView recyclerViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLeft == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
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

      id = R.id.view_tab_line;
      View viewTabLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTabLine == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; another root type passes every lookup and then
      // fails here with ClassCastException.
      return new FragmentGoodListWithGifttokenBinding((RelativeLayout) rootView, binding_include,
          llFilter, llPrice, llSales, llZonghe, recyclerView, recyclerViewLeft, swipeContainer,
          tvPrice, tvSales, tvZonghe, viewProduct1, viewTabLine);
    }
    // getResourceName gives the id's package:type/name form for the message, and throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
