/*
 * Gives typed access to the coupon block of the goods detail layout,
 * R.layout.item_coupon_goods_detail. The inflate methods create the tree and pass its root to
 * bind. bind finds eight descendants by id and gives them to the private constructor, so a binding
 * is only ever built over a complete tree. If any view is missing, bind throws a
 * NullPointerException naming the first missing id.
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

public final class ItemCouponGoodsDetailBinding implements ViewBinding {
    /**
     * Private root of the tree, returned by getRoot. The public fields are all descendants of it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final MaterialTextView tvFull;

    @NonNull
    public final MaterialTextView tvMoney;

    @NonNull
    public final MaterialTextView tvPrompt;

    @NonNull
    public final MaterialTextView tvSign;

    @NonNull
    public final MaterialTextView tvTime;

    @NonNull
    public final MaterialTextView tvTitle;

    @NonNull
    public final MaterialTextView tvUse;

    /**
     * Reached only from bind, which supplies views already checked to be non-null.
     */
    private ItemCouponGoodsDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlContent, @NonNull MaterialTextView tvFull,
            @NonNull MaterialTextView tvMoney, @NonNull MaterialTextView tvPrompt,
            @NonNull MaterialTextView tvSign, @NonNull MaterialTextView tvTime,
            @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvUse) {
        this.rootView = rootView;
        this.rlContent = rlContent;
        this.tvFull = tvFull;
        this.tvMoney = tvMoney;
        this.tvPrompt = tvPrompt;
        this.tvSign = tvSign;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUse = tvUse;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root has no container layout params until
     * the caller adds it somewhere.
     */
    @NonNull
    public static ItemCouponGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach. The root is added to parent manually only when
     * attachToParent is true, which requires a non-null parent. bind then runs on the root whether
     * or not it was attached.
     */
    @NonNull
    public static ItemCouponGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_coupon_goods_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCouponGoodsDetailBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it still names the id that failed.
        int id;
        // Any miss breaks out of this labeled block past the constructor to the throw below. The
        // block itself always ends in return.
        missingId: {
            // The order of these lookups decides which id is reported. If rl_content is present
            // but tv_money and tv_use are both missing, the message names tv_money.
            id = R.id.rl_content;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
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

            // The cast assumes the layout's root is a RelativeLayout, and throws
            // ClassCastException otherwise.
            return new ItemCouponGoodsDetailBinding((RelativeLayout) rootView, rlContent, tvFull,
                    tvMoney, tvPrompt, tvSign, tvTime, tvTitle, tvUse);
        }
        // Converts the failing id to its package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
