/*
 * Gives typed access to the views of the item_car_list layout. Either inflate overload builds the
 * view tree from that layout and hands its root to bind. bind looks up each required child by id,
 * throws a NullPointerException naming the first id it cannot find, and otherwise passes every
 * view to the private constructor. Callers then read the views from public final fields instead of
 * searching the tree. getRoot returns the top LinearLayout, and the rlContent field refers to that
 * same object.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;
import com.calrorix.liqws.view.CountDownView;
import com.calrorix.liqws.widget.RoundImageView;

/**
 * Instances come only from bind, because the constructor is private. Each field is set once there
 * and never reassigned.
 */
public final class ItemCarListBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the same root view for this field and for rlContent, so both
     * hold one object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbCheck;

    @NonNull
    public final RelativeLayout clDeposit;

    @NonNull
    public final RoundImageView ivIcon;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llDeposit;

    @NonNull
    public final LinearLayout llTime;

    /**
     * Not looked up by id: bind casts the root view itself to LinearLayout, so this field and
     * getRoot() return the same object.
     */
    @NonNull
    public final LinearLayout rlContent;

    @NonNull
    public final CountDownView timerView;

    @NonNull
    public final TextView tvAdd;

    /**
     * Typed as Button, unlike the TextView fields beside it. The generic lookup in bind is cast on
     * assignment, so the view with id tv_collect must be a Button or bind throws
     * ClassCastException.
     */
    @NonNull
    public final Button tvCollect;

    @NonNull
    public final Button tvDelete;

    @NonNull
    public final TextView tvDepositName;

    @NonNull
    public final TextView tvMinus;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNoParticipateAct;

    @NonNull
    public final TextView tvNums;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceOld;

    @NonNull
    public final TextView tvPrompt;

    @NonNull
    public final TextView tvSpec;

    @NonNull
    public final TextView tvSpecNew;

    @NonNull
    public final TextView tvXiaJia;

    /**
     * Typed as plain View, so a view of any class with this id is accepted.
     */
    @NonNull
    public final View viewLineNoParticipateAct1;

    @NonNull
    public final View viewLineNoParticipateAct2;

    /**
     * Stores the references without checking them. It relies on bind having found each one
     * non-null before the call.
     */
    private ItemCarListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCheck,
            @NonNull RelativeLayout clDeposit, @NonNull RoundImageView ivIcon,
            @NonNull LinearLayout llContent, @NonNull LinearLayout llDeposit,
            @NonNull LinearLayout llTime, @NonNull LinearLayout rlContent,
            @NonNull CountDownView timerView, @NonNull TextView tvAdd, @NonNull Button tvCollect,
            @NonNull Button tvDelete, @NonNull TextView tvDepositName, @NonNull TextView tvMinus,
            @NonNull TextView tvName, @NonNull TextView tvNoParticipateAct,
            @NonNull TextView tvNums, @NonNull TextView tvPrice, @NonNull TextView tvPriceOld,
            @NonNull TextView tvPrompt, @NonNull TextView tvSpec, @NonNull TextView tvSpecNew,
            @NonNull TextView tvXiaJia, @NonNull View viewLineNoParticipateAct1,
            @NonNull View viewLineNoParticipateAct2) {
        this.rootView = rootView;
        this.cbCheck = cbCheck;
        this.clDeposit = clDeposit;
        this.ivIcon = ivIcon;
        this.llContent = llContent;
        this.llDeposit = llDeposit;
        this.llTime = llTime;
        this.rlContent = rlContent;
        this.timerView = timerView;
        this.tvAdd = tvAdd;
        this.tvCollect = tvCollect;
        this.tvDelete = tvDelete;
        this.tvDepositName = tvDepositName;
        this.tvMinus = tvMinus;
        this.tvName = tvName;
        this.tvNoParticipateAct = tvNoParticipateAct;
        this.tvNums = tvNums;
        this.tvPrice = tvPrice;
        this.tvPriceOld = tvPriceOld;
        this.tvPrompt = tvPrompt;
        this.tvSpec = tvSpec;
        this.tvSpecNew = tvSpecNew;
        this.tvXiaJia = tvXiaJia;
        this.viewLineNoParticipateAct1 = viewLineNoParticipateAct1;
        this.viewLineNoParticipateAct2 = viewLineNoParticipateAct2;
    }

    /**
     * Part of the ViewBinding contract. It returns the view that bind received and cast, not a
     * looked-up child.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCarListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the inflater has no parent to build LayoutParams for the root
        // from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCarListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can create LayoutParams for the root. attachToRoot
        // stays false and attaching is done below, so root is the layout's own top view, never
        // parent.
        View root = inflater.inflate(R.layout.item_car_list, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing the exception is thrown while root
        // is already in parent.
        return bind(root);
    }

    /**
     * Checks each required view under rootView in field order and stops at the first one that is
     * null. It throws NullPointerException with the resource name, e.g. "Missing required view
     * with ID: com.calrorix.liqws:id/tv_add". If the root is not a LinearLayout, it throws
     * ClassCastException instead.
     */
    @NonNull
    public static ItemCarListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each check sets id before its lookup, so after a break id names the view just missed. A
        // full pass returns from inside the block and never reaches the throw below it.
        missingId: {
            id = R.id.cb_check;
            // findChildViewById returns null when no view with this id exists below rootView. A
            // non-null result is cast to CheckBox on assignment.
            CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
            if (cbCheck == null) {
                break missingId;
            }

            id = R.id.cl_deposit;
            RelativeLayout clDeposit = ViewBindings.findChildViewById(rootView, id);
            if (clDeposit == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_deposit;
            LinearLayout llDeposit = ViewBindings.findChildViewById(rootView, id);
            if (llDeposit == null) {
                break missingId;
            }

            id = R.id.ll_time;
            LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
            if (llTime == null) {
                break missingId;
            }

            // Makes no lookup and leaves id unchanged. It runs only after the six lookups above
            // succeed, and throws ClassCastException here if the root is not a LinearLayout.
            LinearLayout rlContent = (LinearLayout) rootView;

            id = R.id.timer_view;
            CountDownView timerView = ViewBindings.findChildViewById(rootView, id);
            if (timerView == null) {
                break missingId;
            }

            id = R.id.tv_add;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tv_collect;
            Button tvCollect = ViewBindings.findChildViewById(rootView, id);
            if (tvCollect == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            Button tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_deposit_name;
            TextView tvDepositName = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositName == null) {
                break missingId;
            }

            id = R.id.tv_minus;
            TextView tvMinus = ViewBindings.findChildViewById(rootView, id);
            if (tvMinus == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_no_participate_act;
            TextView tvNoParticipateAct = ViewBindings.findChildViewById(rootView, id);
            if (tvNoParticipateAct == null) {
                break missingId;
            }

            id = R.id.tv_nums;
            TextView tvNums = ViewBindings.findChildViewById(rootView, id);
            if (tvNums == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_old;
            TextView tvPriceOld = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceOld == null) {
                break missingId;
            }

            id = R.id.tv_prompt;
            TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            id = R.id.tv_spec;
            TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
            if (tvSpec == null) {
                break missingId;
            }

            id = R.id.tv_spec_new;
            TextView tvSpecNew = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecNew == null) {
                break missingId;
            }

            // For example, if all seventeen earlier lookups succeed but tv_xia_jia is absent, the
            // break leaves id as R.id.tv_xia_jia and the message ends with id/tv_xia_jia.
            id = R.id.tv_xia_jia;
            TextView tvXiaJia = ViewBindings.findChildViewById(rootView, id);
            if (tvXiaJia == null) {
                break missingId;
            }

            id = R.id.view_line_no_participate_act1;
            View viewLineNoParticipateAct1 = ViewBindings.findChildViewById(rootView, id);
            if (viewLineNoParticipateAct1 == null) {
                break missingId;
            }

            // Lookups run in field order, so when both divider views are absent only
            // view_line_no_participate_act1 is reported.
            id = R.id.view_line_no_participate_act2;
            View viewLineNoParticipateAct2 = ViewBindings.findChildViewById(rootView, id);
            if (viewLineNoParticipateAct2 == null) {
                break missingId;
            }

            // Reached only when all 23 lookups returned non-null. The root is cast again here for
            // the rootView parameter.
            return new ItemCarListBinding((LinearLayout) rootView, cbCheck, clDeposit, ivIcon,
                    llContent, llDeposit, llTime, rlContent, timerView, tvAdd, tvCollect, tvDelete,
                    tvDepositName, tvMinus, tvName, tvNoParticipateAct, tvNums, tvPrice, tvPriceOld,
                    tvPrompt, tvSpec, tvSpecNew, tvXiaJia, viewLineNoParticipateAct1,
                    viewLineNoParticipateAct2);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, which is the
        // only variable part of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
