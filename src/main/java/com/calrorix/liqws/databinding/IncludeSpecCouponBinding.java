/*
 * Wraps include_spec_coupon, a LinearLayout root with two required MaterialTextViews, tvTag and
 * tvTagTag. Inflating yields an unattached tree, optionally added to the parent, which bind checks
 * for both children in that order. The binding is created only once every child is found.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class IncludeSpecCouponBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView tvTag;

    @NonNull
    public final MaterialTextView tvTagTag;

    private IncludeSpecCouponBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView tvTag, @NonNull MaterialTextView tvTagTag) {
        this.rootView = rootView;
        this.tvTag = tvTag;
        this.tvTagTag = tvTagTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeSpecCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeSpecCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout parameters only. Attachment is manual and requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.include_spec_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeSpecCouponBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_tag;
            MaterialTextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // If tv_tag was missing, control has already left the block with id still equal to
            // tv_tag. Reassigning here makes a later failure name tv_tag_tag instead.
            id = R.id.tv_tag_tag;
            MaterialTextView tvTagTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTagTag == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; another root type fails with
            // ClassCastException.
            return new IncludeSpecCouponBinding((LinearLayout) rootView, tvTag, tvTagTag);
        }
        // Builds the message from the resource name of whichever id failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
