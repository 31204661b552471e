/*
 * Holds typed references into the include_order_deduction layout: a RelativeLayout root and two
 * required MaterialTextViews, tvPoint and tvPointDeduction. Inflating builds the tree without
 * attaching it and optionally adds it to the parent. bind then resolves both children in order and
 * constructs the binding, throwing if either is absent.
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

/**
 * Deduction 扣除；扣除抵扣
 */
public final class IncludeOrderDeductionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialTextView tvPoint;

    @NonNull
    public final MaterialTextView tvPointDeduction;

    private IncludeOrderDeductionBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialTextView tvPoint, @NonNull MaterialTextView tvPointDeduction) {
        this.rootView = rootView;
        this.tvPoint = tvPoint;
        this.tvPointDeduction = tvPointDeduction;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeOrderDeductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeOrderDeductionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout parameters from it,
        // while the adding is left to the next step.
        View root = inflater.inflate(R.layout.include_order_deduction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeOrderDeductionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_point;
            MaterialTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvPoint == null) {
                break missingId;
            }

            // id is reassigned before every lookup so that a break reports the view that failed.
            // For example, with tv_point present and tv_point_deduction missing, the exception
            // names tv_point_deduction.
            id = R.id.tv_point_deduction;
            MaterialTextView tvPointDeduction = ViewBindings.findChildViewById(rootView, id);
            if (tvPointDeduction == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type fails
            // here with ClassCastException.
            return new IncludeOrderDeductionBinding((RelativeLayout) rootView, tvPoint,
                    tvPointDeduction);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
