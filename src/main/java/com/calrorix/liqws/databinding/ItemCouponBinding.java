/*
 * Gives typed access to the coupon item layout. The inflate methods build the tree from
 * R.layout.item_coupon and pass its root to bind. bind looks up nineteen descendant views by id
 * and hands them, with the root, to the private constructor. Every field is final and set once, so
 * one binding always refers to one inflated tree. A missing child makes bind throw rather than
 * return a partial binding, and a root that is not a RelativeLayout fails at the cast in bind.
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

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

/**
 * 优惠券
 */
public final class ItemCouponBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is kept private and reached only through getRoot, as
     * ViewBinding requires.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field below is a descendant of rootView, found by its matching id in bind. None
     * can be null after construction, because bind leaves for the error path before the
     * constructor on any miss.
     */
    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final RelativeLayout rlBg;

    @NonNull
    public final MaterialTextView tvCode;

    @NonNull
    public final MaterialTextView tvFull;

    @NonNull
    public final MaterialTextView tvInfo;

    @NonNull
    public final MaterialTextView tvMoney;

    @NonNull
    public final MaterialTextView tvPrompt;

    @NonNull
    public final MaterialTextView tvRange;

    @NonNull
    public final MaterialTextView tvReceiveTime;

    @NonNull
    public final MaterialTextView tvRecord;

    @NonNull
    public final MaterialTextView tvSign;

    @NonNull
    public final MaterialTextView tvTime;

    @NonNull
    public final MaterialTextView tvTimeEnd;

    @NonNull
    public final MaterialTextView tvTimePrompt;

    @NonNull
    public final MaterialTextView tvTitle;

    @NonNull
    public final MaterialTextView tvType;

    @NonNull
    public final MaterialTextView tvUse;

    @NonNull
    public final MaterialTextView tvUseType;

    @NonNull
    public final View viewUse;

    /**
     * Private, so the only instances are those built in bind, where every argument was found in
     * the same tree as rootView.
     */
    private ItemCouponBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llInfo,
            @NonNull RelativeLayout rlBg, @NonNull MaterialTextView tvCode,
            @NonNull MaterialTextView tvFull, @NonNull MaterialTextView tvInfo,
            @NonNull MaterialTextView tvMoney, @NonNull MaterialTextView tvPrompt,
            @NonNull MaterialTextView tvRange, @NonNull MaterialTextView tvReceiveTime,
            @NonNull MaterialTextView tvRecord, @NonNull MaterialTextView tvSign,
            @NonNull MaterialTextView tvTime, @NonNull MaterialTextView tvTimeEnd,
            @NonNull MaterialTextView tvTimePrompt, @NonNull MaterialTextView tvTitle,
            @NonNull MaterialTextView tvType, @NonNull MaterialTextView tvUse,
            @NonNull MaterialTextView tvUseType, @NonNull View viewUse) {
        this.rootView = rootView;
        this.llInfo = llInfo;
        this.rlBg = rlBg;
        this.tvCode = tvCode;
        this.tvFull = tvFull;
        this.tvInfo = tvInfo;
        this.tvMoney = tvMoney;
        this.tvPrompt = tvPrompt;
        this.tvRange = tvRange;
        this.tvReceiveTime = tvReceiveTime;
        this.tvRecord = tvRecord;
        this.tvSign = tvSign;
        this.tvTime = tvTime;
        this.tvTimeEnd = tvTimeEnd;
        this.tvTimePrompt = tvTimePrompt;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.tvUse = tvUse;
        this.tvUseType = tvUseType;
        this.viewUse = viewUse;
    }

    /**
     * Narrows the return type from View to RelativeLayout, so callers can use layout-specific
     * methods without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflater gives the root no layout params from a container and
     * nothing is attached. The caller must add the root to a view hierarchy itself.
     */
    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always tells the inflater not to attach, but still passes parent so the root's layout params
     * come from it. The root is added by hand only when attachToParent is true, so parent must be
     * non-null in that case or addView is called on null.
     */
    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView. If a required view is missing, the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static ItemCouponBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it holds the id of the first view that was
        // not found.
        int id;
        // Each failed lookup breaks out of this labeled block to the error path below, skipping
        // the constructor. The block ends in a return, so reaching the code after it always means
        // a view was missing.
        missingId: {
            // Lookups run in this fixed order, and the error names only the earliest miss. For
            // example, with ll_info and rl_bg present but tv_code and tv_time both absent, id is
            // R.id.tv_code when the break happens.
            id = R.id.ll_info;
            LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.rl_bg;
            RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
            if (rlBg == null) {
                break missingId;
            }

            id = R.id.tv_code;
            MaterialTextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_full;
            MaterialTextView tvFull = ViewBindings.findChildViewById(rootView, id);
            if (tvFull == null) {
                break missingId;
            }

            id = R.id.tv_info;
            MaterialTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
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

            id = R.id.tv_range;
            MaterialTextView tvRange = ViewBindings.findChildViewById(rootView, id);
            if (tvRange == null) {
                break missingId;
            }

            id = R.id.tv_receive_time;
            MaterialTextView tvReceiveTime = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiveTime == null) {
                break missingId;
            }

            id = R.id.tv_record;
            MaterialTextView tvRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvRecord == null) {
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

            id = R.id.tv_time_prompt;
            MaterialTextView tvTimePrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvTimePrompt == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_type;
            MaterialTextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_use;
            MaterialTextView tvUse = ViewBindings.findChildViewById(rootView, id);
            if (tvUse == null) {
                break missingId;
            }

            id = R.id.tv_use_type;
            MaterialTextView tvUseType = ViewBindings.findChildViewById(rootView, id);
            if (tvUseType == null) {
                break missingId;
            }

            id = R.id.view_use;
            View viewUse = ViewBindings.findChildViewById(rootView, id);
            if (viewUse == null) {
                break missingId;
            }

            // The cast assumes the root is a RelativeLayout. Any other root type throws
            // ClassCastException here, only after all nineteen child lookups have succeeded.
            return new ItemCouponBinding((RelativeLayout) rootView, llInfo, rlBg, tvCode, tvFull,
                    tvInfo, tvMoney, tvPrompt, tvRange, tvReceiveTime, tvRecord, tvSign, tvTime,
                    tvTimeEnd, tvTimePrompt, tvTitle, tvType, tvUse, tvUseType, viewUse);
        }
        // Turns the numeric id into its package:id/entry resource name. With tv_code absent, the
        // message ends in the app package followed by id/tv_code, which is more useful than a bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
