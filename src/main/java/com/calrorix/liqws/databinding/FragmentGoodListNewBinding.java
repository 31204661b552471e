/*
 * Binds the views of the fragment_good_list_new layout to typed final fields. The layout holds a
 * title bar bound through IncludeTitleSearchRedBinding, three RecyclerViews, a SwipeRefreshLayout,
 * a TabLayout, filter rows and text labels. The inflate overloads build the layout and pass the
 * root to bind. bind resolves every required child by ID in a fixed order, starting with the
 * include, and constructs the binding only when all of them are found. A missing child stops the
 * lookups and raises a NullPointerException that carries the resource name of the absent ID.
 * getRoot returns the RelativeLayout passed to bind.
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

import com.google.android.material.tabs.TabLayout;
import com.calrorix.liqws.R;

public final class FragmentGoodListNewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts its argument to RelativeLayout, so any other root
   * type fails with a ClassCastException after the child lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the search title layout; its inner views are reached through this object.
   */
  @NonNull
  public final IncludeTitleSearchRedBinding include;

  @NonNull
  public final ImageView ivTabMore;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llSales;

  @NonNull
  public final LinearLayout llYouhui;

  @NonNull
  public final RecyclerView recyclerViewGoods;

  @NonNull
  public final RecyclerView recyclerViewLeft;

  @NonNull
  public final RecyclerView recyclerViewTop;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TabLayout tabsContainer;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvYouhui;

  /**
   * Typed as plain View, like viewTabLine, so callers get only the base View API for these two
   * references.
   */
  @NonNull
  public final View viewProduct1;

  @NonNull
  public final View viewTabLine;

  private FragmentGoodListNewBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitleSearchRedBinding include, @NonNull ImageView ivTabMore,
      @NonNull LinearLayout llFilter, @NonNull LinearLayout llPrice, @NonNull LinearLayout llSales,
      @NonNull LinearLayout llYouhui, @NonNull RecyclerView recyclerViewGoods,
      @NonNull RecyclerView recyclerViewLeft, @NonNull RecyclerView recyclerViewTop,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TabLayout tabsContainer,
      @NonNull TextView tvNodata, @NonNull TextView tvPrice, @NonNull TextView tvSales,
      @NonNull TextView tvYouhui, @NonNull View viewProduct1, @NonNull View viewTabLine) {
    this.rootView = rootView;
    this.include = include;
    this.ivTabMore = ivTabMore;
    this.llFilter = llFilter;
    this.llPrice = llPrice;
    this.llSales = llSales;
    this.llYouhui = llYouhui;
    this.recyclerViewGoods = recyclerViewGoods;
    this.recyclerViewLeft = recyclerViewLeft;
    this.recyclerViewTop = recyclerViewTop;
    this.swipeContainer = swipeContainer;
    this.tabsContainer = tabsContainer;
    this.tvNodata = tvNodata;
    this.tvPrice = tvPrice;
    this.tvSales = tvSales;
    this.tvYouhui = tvYouhui;
    this.viewProduct1 = viewProduct1;
    this.viewTabLine = viewTabLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout_ attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the returned view is the layout
    // root and not the parent. The root is then added manually when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_good_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodListNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching, so on any break id holds the failing ID.
    // The labeled block lets every failure share the throw after it.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The first lookup in this layout. The found view is wrapped at once, and only its existence
      // is checked here.
      IncludeTitleSearchRedBinding binding_include = IncludeTitleSearchRedBinding.bind(include);

      id = R.id.iv_tab_more;
      ImageView ivTabMore = ViewBindings.findChildViewById(rootView, id);
      if (ivTabMore == null) {
        break missingId;
      }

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

      id = R.id.ll_youhui;
      LinearLayout llYouhui = ViewBindings.findChildViewById(rootView, id);
      if (llYouhui == null) {
        break missingId;
      }

      id = R.id.recycler_view_goods;
      RecyclerView recyclerViewGoods = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGoods == null) {
        break missingId;
      }

      id = R.id.recycler_view_left;
      RecyclerView recyclerViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLeft == null) {
        break missingId;
      }

      id = R.id.recycler_view_top;
      RecyclerView recyclerViewTop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTop == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Found by ID and typed as TabLayout through the generic return type of findChildViewById.
      // The static type does not check the runtime class.
      id = R.id.tabs_container;
      TabLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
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

      id = R.id.tv_sales;
      TextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tv_youhui;
      TextView tvYouhui = ViewBindings.findChildViewById(rootView, id);
      if (tvYouhui == null) {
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

      // Reached only after all seventeen children were found. The cast of rootView is the one
      // point where the root type is verified.
      return new FragmentGoodListNewBinding((RelativeLayout) rootView, binding_include, ivTabMore,
          llFilter, llPrice, llSales, llYouhui, recyclerViewGoods, recyclerViewLeft, recyclerViewTop,
          swipeContainer, tabsContainer, tvNodata, tvPrice, tvSales, tvYouhui, viewProduct1,
          viewTabLine);
    }
    // Converts the int ID of the failed lookup into its resource name. For example, a missing
    // tv_sales yields "Missing required view with ID: " followed by a name of the form
    // package:id/tv_sales.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
