/*
 * Wraps the view tree of R.layout.fragment_cash_coupon_new, giving one typed field for each of 11
 * required children, one of which is a nested IncludeTitleBinding built from the view with id
 * include_title. inflate builds the tree and passes its root to bind. bind looks up the ids in a
 * fixed order, throws a NullPointerException naming the first one that is absent, and builds the
 * object through the private constructor only when all are found. getRoot returns the root as a
 * RelativeLayout.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class FragmentCashCouponNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView btnExchange;

  @NonNull
  public final AppCompatEditText etCode;

  /**
   * Holds a binding object rather than a view; the included layout's child views are reached
   * through it.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ShapeableImageView ivScan;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ViewPager2 pagerCashcoupon;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TabLayout tabsContainerCashcoupon;

  @NonNull
  public final MaterialTextView tvMore;

  @NonNull
  public final MaterialTextView tvRecord;

  @NonNull
  public final MaterialTextView tvRefresh;

  /**
   * The constructor is private, so only bind creates instances, and only with every argument
   * already checked for null.
   */
  private FragmentCashCouponNewBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView btnExchange, @NonNull AppCompatEditText etCode,
      @NonNull IncludeTitleBinding includeTitle, @NonNull ShapeableImageView ivScan,
      @NonNull LinearLayout llBottom, @NonNull ViewPager2 pagerCashcoupon,
      @NonNull RelativeLayout rlTop, @NonNull TabLayout tabsContainerCashcoupon,
      @NonNull MaterialTextView tvMore, @NonNull MaterialTextView tvRecord,
      @NonNull MaterialTextView tvRefresh) {
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.etCode = etCode;
    this.includeTitle = includeTitle;
    this.ivScan = ivScan;
    this.llBottom = llBottom;
    this.pagerCashcoupon = pagerCashcoupon;
    this.rlTop = rlTop;
    this.tabsContainerCashcoupon = tabsContainerCashcoupon;
    this.tvMore = tvMore;
    this.tvRecord = tvRecord;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashCouponNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashCouponNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the call returns the layout root, which bind needs, instead of
    // the parent. Passing parent still gives the root matching layout params.
    View root = inflater.inflate(R.layout.fragment_cash_coupon_new, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashCouponNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btn_exchange;
      MaterialTextView btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.et_code;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Looked up as a plain View because it is only handed to IncludeTitleBinding.bind, which
      // produces the typed object.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included tree is bound right away, before the remaining lookups. If
      // IncludeTitleBinding.bind throws, iv_scan and the later ids are never checked.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.iv_scan;
      ShapeableImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.pager_cashcoupon;
      ViewPager2 pagerCashcoupon = ViewBindings.findChildViewById(rootView, id);
      if (pagerCashcoupon == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tabs_container_cashcoupon;
      TabLayout tabsContainerCashcoupon = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainerCashcoupon == null) {
        break missingId;
      }

      id = R.id.tv_more;
      MaterialTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_record;
      MaterialTextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      MaterialTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass. A root of any class other than
      // RelativeLayout fails here with a ClassCastException.
      return new FragmentCashCouponNewBinding((RelativeLayout) rootView, btnExchange, etCode,
          binding_includeTitle, ivScan, llBottom, pagerCashcoupon, rlTop, tabsContainerCashcoupon,
          tvMore, tvRecord, tvRefresh);
    }
    // id still holds the value set just before the failed lookup; for example, a missing tv_more
    // leaves it at R.id.tv_more. getResourceName turns that number into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
