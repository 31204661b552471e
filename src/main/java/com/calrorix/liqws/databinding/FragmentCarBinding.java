/*
 * Binds seventeen required views of the fragment_car layout under a ConstraintLayout root. They
 * include two RecyclerViews, a NestedScrollView, the app's own VerticalSwipeRefreshLayout and a
 * nested title binding. inflate builds the tree and bind walks a fixed list of ids. The first id
 * not found stops the walk and is reported by resource name in a NullPointerException. When all
 * succeed, the root is cast and every view goes to the private constructor in one call, so no
 * binding exists with a field unset.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.VerticalSwipeRefreshLayout;

/**
 * View binding for the fragment_car layout.
 */
public final class FragmentCarBinding implements ViewBinding {
    /**
     * Returned by getRoot; this is the view a caller adds to a hierarchy or hands back as the
     * inflated content.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbAll;

    @NonNull
    public final ConstraintLayout clBottom;

    /**
     * Nested binding built from the view with id include; its own fields give access to the
     * widgets inside that layout.
     */
    @NonNull
    public final IncludeTitleBinding include;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final LinearLayout llLike;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerViewLike;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Declared as the app's VerticalSwipeRefreshLayout, so the view with id swipe_container must
     * be that class or a subclass, or the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final VerticalSwipeRefreshLayout swipeContainer;

    @NonNull
    public final TextView tvDeposit;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvPay;

    @NonNull
    public final TextView tvPrompt;

    @NonNull
    public final TextView tvPrompt1;

    @NonNull
    public final TextView tvShopping;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final TextView tvTotalAll;

    /**
     * Argument order must match the call at the end of bind. Many parameters share the TextView
     * type, so swapping two would still compile while binding the wrong views.
     */
    private FragmentCarBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAll, @NonNull ConstraintLayout clBottom, @NonNull IncludeTitleBinding include, @NonNull ImageView ivImg, @NonNull LinearLayout llLike, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewLike, @NonNull NestedScrollView scrollView, @NonNull VerticalSwipeRefreshLayout swipeContainer, @NonNull TextView tvDeposit, @NonNull TextView tvNum, @NonNull TextView tvPay, @NonNull TextView tvPrompt, @NonNull TextView tvPrompt1, @NonNull TextView tvShopping, @NonNull TextView tvTotal, @NonNull TextView tvTotalAll) {
        this.rootView = rootView;
        this.cbAll = cbAll;
        this.clBottom = clBottom;
        this.include = include;
        this.ivImg = ivImg;
        this.llLike = llLike;
        this.recyclerView = recyclerView;
        this.recyclerViewLike = recyclerViewLike;
        this.scrollView = scrollView;
        this.swipeContainer = swipeContainer;
        this.tvDeposit = tvDeposit;
        this.tvNum = tvNum;
        this.tvPay = tvPay;
        this.tvPrompt = tvPrompt;
        this.tvPrompt1 = tvPrompt1;
        this.tvShopping = tvShopping;
        this.tvTotal = tvTotal;
        this.tvTotalAll = tvTotalAll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent supplies layout parameters but is not attached to by the inflater.
        // Attaching happens only through addView when attachToParent is true, and that case
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_car, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCarBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the missing view.
        int id;
        // A break from this labeled block skips every later lookup and the constructor call, and
        // falls through to the error path.
        missingId: {
            id = R.id.cb_all;
            // The generic result is cast at assignment, so a view with this id but another class
            // throws ClassCastException rather than the missing-view error.
            CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
            if (cbAll == null) {
                break missingId;
            }

            id = R.id.cl_bottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // The nested binding is created here, before iv_img and the later views are checked.
            IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.ll_like;
            LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
            if (llLike == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recycler_view_like;
            RecyclerView recyclerViewLike = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewLike == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            // Typed as NestedScrollView; the view with id scroll_view must be that class or a
            // subclass for the assignment to succeed.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.swipe_container;
            VerticalSwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            id = R.id.tv_deposit;
            TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
            if (tvDeposit == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_pay;
            TextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.tv_prompt;
            TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            // tv_prompt1 is checked after tv_prompt, so if both are absent, the message names
            // tv_prompt.
            id = R.id.tv_prompt1;
            TextView tvPrompt1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt1 == null) {
                break missingId;
            }

            id = R.id.tv_shopping;
            TextView tvShopping = ViewBindings.findChildViewById(rootView, id);
            if (tvShopping == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.tv_total_all;
            TextView tvTotalAll = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAll == null) {
                break missingId;
            }

            // The root is cast last. A layout whose root is not a ConstraintLayout passes all
            // seventeen lookups and then fails here with ClassCastException.
            return new FragmentCarBinding((ConstraintLayout) rootView, cbAll, clBottom,
                    binding_include, ivImg, llLike, recyclerView, recyclerViewLike, scrollView,
                    swipeContainer, tvDeposit, tvNum, tvPay, tvPrompt, tvPrompt1, tvShopping,
                    tvTotal, tvTotalAll);
        }
        // Example: with every view present except tv_total_all, id is still R.id.tv_total_all
        // here, and the message ends with that entry's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is used for a missing required view, so callers catching other
        // exception types will not intercept it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
