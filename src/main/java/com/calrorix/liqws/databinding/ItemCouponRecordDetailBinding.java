/*
 * Gives typed access to the coupon record detail item layout, R.layout.item_coupon_record_detail.
 * The inflate methods create the tree and forward its root to bind. bind looks up eight
 * descendants by id, in a fixed order, and builds the binding only when every one exists.
 * Otherwise it throws a NullPointerException naming the first missing id, so callers never receive
 * a binding with null fields.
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

public final class ItemCouponRecordDetailBinding implements ViewBinding {
    /**
     * Private root of the tree, exposed through getRoot. Every public field lies beneath it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlBg;

    @NonNull
    public final MaterialTextView tvInfo;

    @NonNull
    public final MaterialTextView tvMoney;

    @NonNull
    public final MaterialTextView tvMoneyNum;

    @NonNull
    public final MaterialTextView tvName;

    @NonNull
    public final MaterialTextView tvOrder;

    @NonNull
    public final MaterialTextView tvOrderNumber;

    @NonNull
    public final MaterialTextView tvTime;

    /**
     * Private, so instances come only from bind, whose arguments are all non-null views from one
     * tree.
     */
    private ItemCouponRecordDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlBg, @NonNull MaterialTextView tvInfo,
            @NonNull MaterialTextView tvMoney, @NonNull MaterialTextView tvMoneyNum,
            @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvOrder,
            @NonNull MaterialTextView tvOrderNumber, @NonNull MaterialTextView tvTime) {
        this.rootView = rootView;
        this.rlBg = rlBg;
        this.tvInfo = tvInfo;
        this.tvMoney = tvMoney;
        this.tvMoneyNum = tvMoneyNum;
        this.tvName = tvName;
        this.tvOrder = tvOrder;
        this.tvOrderNumber = tvOrderNumber;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates unattached and without a parent, so no container layout params are applied to the
     * root.
     */
    @NonNull
    public static ItemCouponRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and parent only supplies layout params. addView
     * is called when attachToParent is true, so parent must then be non-null. bind runs
     * afterwards, so a missing view can throw after the root was already added.
     */
    @NonNull
    public static ItemCouponRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_coupon_record_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCouponRecordDetailBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that, after a break, it holds the first id not found.
        int id;
        // Any null lookup breaks out of this labeled block past the constructor to the throw
        // below.
        missingId: {
            // Order matters for the error text. With rl_bg present but tv_money_num and
            // tv_order_number both missing, id is R.id.tv_money_num at the break.
            id = R.id.rl_bg;
            RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
            if (rlBg == null) {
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

            id = R.id.tv_money_num;
            MaterialTextView tvMoneyNum = ViewBindings.findChildViewById(rootView, id);
            if (tvMoneyNum == null) {
                break missingId;
            }

            id = R.id.tv_name;
            MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_order;
            MaterialTextView tvOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvOrder == null) {
                break missingId;
            }

            id = R.id.tv_order_number;
            MaterialTextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNumber == null) {
                break missingId;
            }

            id = R.id.tv_time;
            MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root. Any other type throws ClassCastException
            // after all lookups have passed.
            return new ItemCouponRecordDetailBinding((RelativeLayout) rootView, rlBg, tvInfo,
                    tvMoney, tvMoneyNum, tvName, tvOrder, tvOrderNumber, tvTime);
        }
        // Resolves the numeric id to its package:id/entry name for a readable exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
