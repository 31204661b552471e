/*
 * Holds typed references to the views of the fragment_goods_list_with_gift_token layout, whose
 * title area is an IncludeTitleBinding. Both inflate methods inflate that layout detached, attach
 * it by hand only when asked, and end in bind. bind looks up 13 required children in declaration
 * order and either builds the binding or throws for the first missing id.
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

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Cannot change after construction: each field is final and set once by the private constructor,
 * which only bind calls.
 */
public final class FragmentGoodsListWithGiftTokenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike FragmentGoodsListBinding, the include here is an IncludeTitleBinding, so code shared
   * between the two screens cannot treat their include fields as the same type.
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
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final MaterialTextView tvPrice;

  @NonNull
  public final MaterialTextView tvSales;

  @NonNull
  public final MaterialTextView tvZonghe;

  @NonNull
  public final View viewProduct1;

  @NonNull
  public final View viewTabLine;

  /**
   * Every argument has already been checked non-null by bind before this runs.
   */
  private FragmentGoodsListWithGiftTokenBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitleBinding include, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llSales, @NonNull LinearLayout llZonghe,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewLeft,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull MaterialTextView tvPrice,
      @NonNull MaterialTextView tvSales, @NonNull MaterialTextView tvZonghe,
      @NonNull View viewProduct1, @NonNull View viewTabLine) {
    this.rootView = rootView;
    this.include = include;
    this.llFilter = llFilter;
    this.llPrice = llPrice;
    this.llSales = llSales;
    this.llZonghe = llZonghe;
    this.recyclerView = recyclerView;
    this.recyclerViewLeft = recyclerViewLeft;
    this.smartRefreshLayout = smartRefreshLayout;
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

  /**
   * With a null parent the root's XML layout params are dropped, and the view is returned
   * unattached.
   */
  @NonNull
  public static FragmentGoodsListWithGiftTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodsListWithGiftTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so the returned view is the layout root that bind needs, because
    // true would make LayoutInflater return the parent. When attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_goods_list_with_gift_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of checks decides which id the error names: with ll_filter and tv_sales both absent,
   * ll_filter is reported because it is checked first. rootView must be this layout's
   * RelativeLayout root, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static FragmentGoodsListWithGiftTokenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include view's children are resolved by IncludeTitleBinding.bind before the remaining
      // lookups here continue.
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
      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }
      id = R.id.tv_price;
      MaterialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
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
      id = R.id.view_tab_line;
      View viewTabLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTabLine == null) {
        break missingId;
      }

      // Reached only if all 13 lookups succeeded. Each typed lookup above would already have
      // thrown ClassCastException for a view of the wrong class.
      return new FragmentGoodsListWithGiftTokenBinding((RelativeLayout) rootView, binding_include,
          llFilter, llPrice, llSales, llZonghe, recyclerView, recyclerViewLeft, smartRefreshLayout,
          tvPrice, tvSales, tvZonghe, viewProduct1, viewTabLine);
    }
    // Converts the failed int id back into a name such as <package>:id/tv_sales for the exception
    // text, and throws Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
