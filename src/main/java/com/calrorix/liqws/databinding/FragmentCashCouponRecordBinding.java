/*
 * Wraps the view tree of R.layout.fragment_cash_coupon_record with one typed field for each of 10
 * required children. It looks up the same ids, in the same order, as the cash-coupon binding
 * above, except that it has no tv_record. inflate builds the tree and hands its root to bind. bind
 * checks each id in turn, throws a NullPointerException naming the first absent one, and otherwise
 * builds the object through the private constructor. getRoot returns the root as a RelativeLayout.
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

public final class FragmentCashCouponRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView btnExchange;

  @NonNull
  public final AppCompatEditText etCode;

  /**
   * This is a nested binding, not a view; the included layout's children are reached through it.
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
  public final MaterialTextView tvRefresh;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after every lookup succeeded.
   */
  private FragmentCashCouponRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView btnExchange, @NonNull AppCompatEditText etCode,
      @NonNull IncludeTitleBinding includeTitle, @NonNull ShapeableImageView ivScan,
      @NonNull LinearLayout llBottom, @NonNull ViewPager2 pagerCashcoupon,
      @NonNull RelativeLayout rlTop, @NonNull TabLayout tabsContainerCashcoupon,
      @NonNull MaterialTextView tvMore, @NonNull MaterialTextView tvRefresh) {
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
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashCouponRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashCouponRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root, not the parent. Passing parent
    // still lets the root receive layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_cash_coupon_record, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashCouponRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // The checks stop at the first missing id. If both et_code and tv_more are absent, only
    // et_code is reported, because it is looked up earlier.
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
      // Fetched as a plain View and then passed to IncludeTitleBinding.bind, which turns it into
      // the typed object stored in the field.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Runs before iv_scan and the later lookups, so a failure inside the nested bind prevents
      // those ids from being checked.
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

      id = R.id.tv_refresh;
      MaterialTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only once every child has been found. A root of another
      // class throws a ClassCastException at this point.
      return new FragmentCashCouponRecordBinding((RelativeLayout) rootView, btnExchange, etCode,
          binding_includeTitle, ivScan, llBottom, pagerCashcoupon, rlTop, tabsContainerCashcoupon,
          tvMore, tvRefresh);
    }
    // Converts the last id that failed into its resource name so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
