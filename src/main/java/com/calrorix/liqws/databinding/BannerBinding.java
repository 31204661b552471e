/*
 * Binds the banner layout's views to typed final fields so callers skip repeated id lookups.
 * Either inflate overload builds the view tree and hands its root to bind. bind checks each
 * required child in a fixed order and either builds the binding or throws, naming the first id it
 * could not find. In this layout the root itself is used as the banner container, so two fields
 * hold the same view.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calrorix.liqws.R;

/**
 * View binding for the banner layout.
 */
public final class BannerBinding implements ViewBinding {
    /**
     * Same ConstraintLayout instance as bannerContainer; bind sets both from the one root view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bannerContainer;

    @NonNull
    public final ViewPager2 bannerViewPager;

    @NonNull
    public final LinearLayout circleIndicator;

    private BannerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bannerContainer, @NonNull ViewPager2 bannerViewPager, @NonNull LinearLayout circleIndicator) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.bannerViewPager = bannerViewPager;
        this.circleIndicator = circleIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout parameters from a parent and is
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, so attachment happens only through
        // addView below. When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        // The root ConstraintLayout is also the banner container
        ConstraintLayout root = (ConstraintLayout) rootView;

        // id is reassigned before each lookup, so after a break it holds exactly the id that was
        // not found.
        int id;
        // Breaking out of this labeled block skips the remaining lookups and the return, and lands
        // on the error path.
        missingId: {
            id = R.id.bannerViewPager;
            ViewPager2 bannerViewPager = ViewBindings.findChildViewById(rootView, id);
            if (bannerViewPager == null) {
                break missingId;
            }

            id = R.id.circleIndicator;
            LinearLayout circleIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circleIndicator == null) {
                break missingId;
            }

            // Root and bannerContainer are passed the same reference; the root was cast before any
            // lookup, so a non-ConstraintLayout root fails with ClassCastException ahead of any
            // missing-view check.
            return new BannerBinding(root, root, bannerViewPager, circleIndicator);
        }
        // Reached only through a break. For example, a tree with bannerViewPager but without
        // circleIndicator arrives here with id set to R.id.circleIndicator, and the message ends
        // with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
