/*
 * Binds five required views of the fragment_cashcoupon_list_detail layout under a RelativeLayout
 * root: a nested title binding, a RecyclerView, the AndroidX SwipeRefreshLayout and two TextViews.
 * inflate builds the tree and hands its root to bind. bind resolves the ids in order and throws,
 * naming the first absent one. Otherwise it constructs the binding with every field set.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

/**
 * View binding for the fragment_cashcoupon_list_detail layout.
 */
public final class FragmentCashcouponListDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Nested binding over the view with id include, giving typed access to the title layout's
     * widgets.
     */
    @NonNull
    public final IncludeTitleBinding include;

    /**
     * Declared as TextView, so the view with id iv_nodata must be a TextView or subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextView ivNodata;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The stock AndroidX SwipeRefreshLayout. fragment_car reuses the id swipe_container but
     * requires VerticalSwipeRefreshLayout there, so the same id maps to different required classes
     * per layout.
     */
    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    @NonNull
    public final TextView tvStroll;

    /**
     * Private; instances come only from bind once all five views are found.
     */
    private FragmentCashcouponListDetailBinding(@NonNull RelativeLayout rootView, @NonNull IncludeTitleBinding include, @NonNull TextView ivNodata, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvStroll) {
        this.rootView = rootView;
        this.include = include;
        this.ivNodata = ivNodata;
        this.recyclerView = recyclerView;
        this.swipeContainer = swipeContainer;
        this.tvStroll = tvStroll;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCashcouponListDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCashcouponListDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; addView below attaches only on request and then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_cashcoupon_list_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCashcouponListDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The include is looked up first here, so a missing include is reported ahead of any
            // other absent view.
            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // The nested binding is built before iv_nodata, recycler_view, swipe_container and
            // tv_stroll are checked.
            IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

            id = R.id.iv_nodata;
            TextView ivNodata = ViewBindings.findChildViewById(rootView, id);
            if (ivNodata == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_container;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            id = R.id.tv_stroll;
            TextView tvStroll = ViewBindings.findChildViewById(rootView, id);
            if (tvStroll == null) {
                break missingId;
            }

            // The root cast comes after all lookups; a root that is not a RelativeLayout throws
            // ClassCastException here.
            return new FragmentCashcouponListDetailBinding((RelativeLayout) rootView,
                    binding_include, ivNodata, recyclerView, swipeContainer, tvStroll);
        }
        // Example: with every view present except tv_stroll, id holds R.id.tv_stroll, and the
        // thrown message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
