/*
 * Gives typed access to the views of the fragment_hot_sale layout, so callers reach them without
 * their own lookups. Either inflate overload inflates the layout and hands its root to bind, or a
 * caller passes an already inflated root to bind directly. bind looks up fifteen required children
 * by id, and only when every one is found does the private constructor store them with the root.
 * The first one not found aborts the whole binding with an exception that names it.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.BounceScrollView;

public final class FragmentHotSaleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivAll;

  @NonNull
  public final ShapeableImageView ivAllTop;

  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final LinearLayout llClass2;

  @NonNull
  public final LinearLayout llClass2Top;

  @NonNull
  public final BounceScrollView llNestedScrollView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ViewPager2 pagerGoods;

  @NonNull
  public final LinearLayout rlGoods;

  @NonNull
  public final TabLayout tabsClass1;

  @NonNull
  public final TabLayout tabsClass2;

  @NonNull
  public final TabLayout tabsClass2Top;

  @NonNull
  public final MaterialTextView tvAll;

  @NonNull
  public final MaterialTextView tvAllTop;

  @NonNull
  public final MaterialTextView tvBack;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every field.
   */
  private FragmentHotSaleBinding(@NonNull RelativeLayout rootView, @NonNull ShapeableImageView ivAll,
      @NonNull ShapeableImageView ivAllTop, @NonNull ShapeableImageView ivBg,
      @NonNull LinearLayout llClass2, @NonNull LinearLayout llClass2Top,
      @NonNull BounceScrollView llNestedScrollView, @NonNull LinearLayout llTop,
      @NonNull ViewPager2 pagerGoods, @NonNull LinearLayout rlGoods,
      @NonNull TabLayout tabsClass1, @NonNull TabLayout tabsClass2, @NonNull TabLayout tabsClass2Top,
      @NonNull MaterialTextView tvAll, @NonNull MaterialTextView tvAllTop,
      @NonNull MaterialTextView tvBack) {
    this.rootView = rootView;
    this.ivAll = ivAll;
    this.ivAllTop = ivAllTop;
    this.ivBg = ivBg;
    this.llClass2 = llClass2;
    this.llClass2Top = llClass2Top;
    this.llNestedScrollView = llNestedScrollView;
    this.llTop = llTop;
    this.pagerGoods = pagerGoods;
    this.rlGoods = rlGoods;
    this.tabsClass1 = tabsClass1;
    this.tabsClass2 = tabsClass2;
    this.tabsClass2Top = tabsClass2Top;
    this.tvAll = tvAll;
    this.tvAllTop = tvAllTop;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater gives the root no layout params from a parent, and the root stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentHotSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or the addView call below throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentHotSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without
    // attaching, so the returned view is the layout root rather than the parent; attaching happens
    // only in the next step.
    View root = inflater.inflate(R.layout.fragment_hot_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: on the first required view not found it stops searching and throws, so a returned
   * binding has every field set.
   */
  @NonNull
  public static FragmentHotSaleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id of the lookup tried last, and each break jumps past the return with that id
    // still set; this is how the code after the block knows which view was absent.
    missingId: {
      id = R.id.iv_all;
      // findChildViewById searches below the root for the id and returns null when nothing
      // matches; the result's type comes from the variable it is assigned to.
      ShapeableImageView ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.iv_all_top;
      ShapeableImageView ivAllTop = ViewBindings.findChildViewById(rootView, id);
      if (ivAllTop == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_class2;
      LinearLayout llClass2 = ViewBindings.findChildViewById(rootView, id);
      if (llClass2 == null) {
        break missingId;
      }

      id = R.id.ll_class2_top;
      LinearLayout llClass2Top = ViewBindings.findChildViewById(rootView, id);
      if (llClass2Top == null) {
        break missingId;
      }

      id = R.id.ll_nested_scroll_view;
      BounceScrollView llNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (llNestedScrollView == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.pager_goods;
      ViewPager2 pagerGoods = ViewBindings.findChildViewById(rootView, id);
      if (pagerGoods == null) {
        break missingId;
      }

      id = R.id.rl_goods;
      LinearLayout rlGoods = ViewBindings.findChildViewById(rootView, id);
      if (rlGoods == null) {
        break missingId;
      }

      id = R.id.tabs_class1;
      TabLayout tabsClass1 = ViewBindings.findChildViewById(rootView, id);
      if (tabsClass1 == null) {
        break missingId;
      }

      id = R.id.tabs_class2;
      TabLayout tabsClass2 = ViewBindings.findChildViewById(rootView, id);
      if (tabsClass2 == null) {
        break missingId;
      }

      id = R.id.tabs_class2_top;
      TabLayout tabsClass2Top = ViewBindings.findChildViewById(rootView, id);
      if (tabsClass2Top == null) {
        break missingId;
      }

      id = R.id.tv_all;
      MaterialTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_all_top;
      MaterialTextView tvAllTop = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTop == null) {
        break missingId;
      }

      id = R.id.tv_back;
      MaterialTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new FragmentHotSaleBinding((RelativeLayout) rootView, ivAll, ivAllTop, ivBg, llClass2,
          llClass2Top, llNestedScrollView, llTop, pagerGoods, rlGoods, tabsClass1, tabsClass2,
          tabsClass2Top, tvAll, tvAllTop, tvBack);
    }
    // Example: if iv_all through iv_bg are found but ll_class2 is not, id equals R.id.ll_class2
    // here, and getResourceName expands it to its full package:id/ll_class2 form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
