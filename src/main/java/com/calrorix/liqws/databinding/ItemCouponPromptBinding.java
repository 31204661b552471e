/*
 * Gives typed access to the coupon prompt item layout, R.layout.item_coupon_prompt. The inflate
 * methods create the tree and call bind, which checks three descendant text views by id before
 * building the binding. A missing view ends in a NullPointerException naming its id, and a root
 * that is not a RelativeLayout fails at the cast.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ItemCouponPromptBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialTextView tvContent;

    @NonNull
    public final MaterialTextView tvPrompt;

    @NonNull
    public final MaterialTextView tvTag;

    private ItemCouponPromptBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialTextView tvContent, @NonNull MaterialTextView tvPrompt,
            @NonNull MaterialTextView tvTag) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvPrompt = tvPrompt;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCouponPromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only for layout params. The root is added manually when
     * attachToParent is true, so a null parent is allowed only with false.
     */
    @NonNull
    public static ItemCouponPromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_coupon_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run tv_content, tv_prompt, then tv_tag. If both tv_prompt and tv_tag are absent,
     * only tv_prompt is reported.
     */
    @NonNull
    public static ItemCouponPromptBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still holding the missing view's id.
        // The constructor is reached only when all three were found.
        missingId: {
            id = R.id.tv_content;
            MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_prompt;
            MaterialTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            MaterialTextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a RelativeLayout.
            return new ItemCouponPromptBinding((RelativeLayout) rootView, tvContent, tvPrompt,
                    tvTag);
        }
        // Turns the id into its package:id/entry name so the exception message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
