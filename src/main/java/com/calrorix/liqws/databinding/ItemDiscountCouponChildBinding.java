/*
 * Gives typed access to the ten child views of the item_discount_coupon_child layout, under a
 * RelativeLayout root: a nested RelativeLayout plus nine text views. Construction always goes
 * through bind. The inflate overloads create the view tree and then call bind, which looks up
 * every child in a fixed order. bind throws on the first child it cannot find, so a returned
 * binding never carries a null field.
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

public final class ItemDiscountCouponChildBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A separate RelativeLayout inside the item. It is never the same object as rootView, because
     * the lookup only searches below the root.
     */
    public final RelativeLayout rlRight;

    public final MaterialTextView tvFull;

    public final MaterialTextView tvMoney;

    public final MaterialTextView tvPrompt;

    public final MaterialTextView tvSign;

    public final MaterialTextView tvTime;

    public final MaterialTextView tvTimeEnd;

    /**
     * tv_time_end and tv_time_end1 are two distinct ids. Each is required on its own, and each
     * gets its own field.
     */
    public final MaterialTextView tvTimeEnd1;

    public final MaterialTextView tvTitle;

    public final MaterialTextView tvUse;

    private ItemDiscountCouponChildBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlRight, @NonNull MaterialTextView tvFull,
            @NonNull MaterialTextView tvMoney, @NonNull MaterialTextView tvPrompt,
            @NonNull MaterialTextView tvSign, @NonNull MaterialTextView tvTime,
            @NonNull MaterialTextView tvTimeEnd, @NonNull MaterialTextView tvTimeEnd1,
            @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvUse) {
        this.rootView = rootView;
        this.rlRight = rlRight;
        this.tvFull = tvFull;
        this.tvMoney = tvMoney;
        this.tvPrompt = tvPrompt;
        this.tvSign = tvSign;
        this.tvTime = tvTime;
        this.tvTimeEnd = tvTimeEnd;
        this.tvTimeEnd1 = tvTimeEnd1;
        this.tvTitle = tvTitle;
        this.tvUse = tvUse;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiscountCouponChildBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the inflated root carries no container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiscountCouponChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns this item's root for bind. A
        // requested attach is done afterwards by hand, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_discount_coupon_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiscountCouponChildBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // Ten lookups run in the order rl_right, tv_full, tv_money, tv_prompt, tv_sign, tv_time,
        // tv_time_end, tv_time_end1, tv_title, tv_use. For example, if only tv_time_end1 is
        // absent, the first seven succeed, id is R.id.tv_time_end1 at the break, and the last two
        // are never searched.
        missingId: {
            id = R.id.rl_right;
            RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
            if (rlRight == null) {
                break missingId;
            }

            id = R.id.tv_full;
            MaterialTextView tvFull = ViewBindings.findChildViewById(rootView, id);
            if (tvFull == null) {
                break missingId;
            }

            id = R.id.tv_money;
            MaterialTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_prompt;
            MaterialTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            id = R.id.tv_sign;
            MaterialTextView tvSign = ViewBindings.findChildViewById(rootView, id);
            if (tvSign == null) {
                break missingId;
            }

            id = R.id.tv_time;
            MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_time_end;
            MaterialTextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeEnd == null) {
                break missingId;
            }

            id = R.id.tv_time_end1;
            MaterialTextView tvTimeEnd1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeEnd1 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_use;
            MaterialTextView tvUse = ViewBindings.findChildViewById(rootView, id);
            if (tvUse == null) {
                break missingId;
            }

            // Every one of the ten children was found. The cast throws ClassCastException unless
            // the root is a RelativeLayout.
            return new ItemDiscountCouponChildBinding((RelativeLayout) rootView, rlRight, tvFull, tvMoney,
                    tvPrompt, tvSign, tvTime, tvTimeEnd, tvTimeEnd1, tvTitle, tvUse);
        }
        // Converts the failing id to its full resource name, so the exception text points at the
        // exact layout child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
