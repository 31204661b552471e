/*
 * Binds ten required views of the fragment_cashcoupon layout under a RelativeLayout root. Among
 * them are a ViewPager2, a Material TabLayout and a nested title binding read from the view with
 * id include_title. bind resolves the views in a fixed order. The first absent id ends the search
 * and is reported by resource name in a NullPointerException. Only when all ten are found does the
 * private constructor run, so each public field is set once and never null.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calrorix.liqws.R;

/**
 * View binding for the fragment_cashcoupon layout.
 */
public final class FragmentCashcouponBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnExchange;

    @NonNull
    public final EditText etCode;

    /**
     * Nested binding fed from the id include_title, not include as in the other layouts shown, so
     * a layout edit to that id must be matched in bind.
     */
    @NonNull
    public final IncludeTitleBinding includeTitle;

    @NonNull
    public final ImageView ivScan;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final ViewPager2 pagerCashcoupon;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TabLayout tabsContainerCashcoupon;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvRefresh;

    /**
     * Private; bind is the only caller, and only after all ten views were found.
     */
    private FragmentCashcouponBinding(@NonNull RelativeLayout rootView, @NonNull Button btnExchange, @NonNull EditText etCode, @NonNull IncludeTitleBinding includeTitle, @NonNull ImageView ivScan, @NonNull LinearLayout llBottom, @NonNull ViewPager2 pagerCashcoupon, @NonNull RelativeLayout rlTop, @NonNull TabLayout tabsContainerCashcoupon, @NonNull TextView tvMore, @NonNull TextView tvRefresh) {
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
    public static FragmentCashcouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCashcouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached; addView attaches only when attachToParent is true, and parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.fragment_cashcoupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree where each id exists with a compatible type and the root is a
     * RelativeLayout; the tree's layout of origin is not checked.
     */
    @NonNull
    public static FragmentCashcouponBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_exchange;
            Button btnExchange = ViewBindings.findChildViewById(rootView, id);
            if (btnExchange == null) {
                break missingId;
            }

            id = R.id.et_code;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.include_title;
            // Fetched as a plain View; the nested binding's bind decides how its contents are
            // read.
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle == null) {
                break missingId;
            }
            // Created before iv_scan and the later views are looked up.
            IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

            id = R.id.iv_scan;
            ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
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
            // The assignment casts to the Material TabLayout, so the view with id
            // tabs_container_cashcoupon must be that class or a subclass.
            TabLayout tabsContainerCashcoupon = ViewBindings.findChildViewById(rootView, id);
            if (tabsContainerCashcoupon == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            // The root is cast only here, after every id was found. A different root type fails
            // with ClassCastException rather than with a missing-view message.
            return new FragmentCashcouponBinding((RelativeLayout) rootView, btnExchange, etCode,
                    binding_includeTitle, ivScan, llBottom, pagerCashcoupon, rlTop,
                    tabsContainerCashcoupon, tvMore, tvRefresh);
        }
        // Example: if tv_more is absent, tv_refresh is never looked up, and the message names
        // tv_more even if tv_refresh is also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
