/*
 * Binds the banner_product3 layout by inflating it, looking up its pager and indicator by id, and
 * keeping them with the root in final fields. Both inflate overloads end in bind, which can also
 * be called on a view inflated elsewhere. A missing child stops construction with an exception
 * that names its id.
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

import com.calrorix.liqws.R;
import com.calrorix.liqws.view.banner.view.BannerViewPager;

public final class BannerProduct3Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bannerContainer;

    @NonNull
    public final BannerViewPager bannerViewPager;

    @NonNull
    public final LinearLayout circleIndicator;

    private BannerProduct3Binding(@NonNull RelativeLayout rootView,
                                  @NonNull RelativeLayout bannerContainer,
                                  @NonNull BannerViewPager bannerViewPager,
                                  @NonNull LinearLayout circleIndicator) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.bannerViewPager = bannerViewPager;
        this.circleIndicator = circleIndicator;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerProduct3Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root comes back detached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerProduct3Binding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Attach is passed as false even when attaching, so the parent only supplies layout params
        // and the addView below does the attaching. If attachToParent is true, parent must be
        // non-null or that call throws.
        View root = inflater.inflate(R.layout.banner_product3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerProduct3Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
            // ClassCastException instead of the missing-id message.
            RelativeLayout bannerContainer = (RelativeLayout) rootView;

            id = R.id.bannerViewPager;
            BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
            if (bannerViewPager == null) {
                break missingId;
            }

            id = R.id.circleIndicator;
            LinearLayout circleIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circleIndicator == null) {
                break missingId;
            }

            return new BannerProduct3Binding((RelativeLayout) rootView, bannerContainer,
                    bannerViewPager, circleIndicator);
        }
        // id still holds the lookup that failed. For example, if the pager is found but
        // circleIndicator is absent, id is R.id.circleIndicator and the message ends with that
        // resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
