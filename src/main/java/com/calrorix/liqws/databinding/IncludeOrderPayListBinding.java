/*
 * Gives typed access to the include_order_pay_list layout: a RelativeLayout root containing a
 * MaterialCheckBox, a MaterialTextView and a plain View used as a line. The inflate overloads
 * build the tree, attach it only on request and delegate to bind. bind looks up the three children
 * in declaration order and either constructs the binding or throws, naming the first absent id.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class IncludeOrderPayListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialCheckBox cbPoint;

    @NonNull
    public final MaterialTextView tvPoint;

    /**
     * Typed only as View, so callers get no widget-specific methods through this field.
     */
    @NonNull
    public final View viewLinePay;

    private IncludeOrderPayListBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialCheckBox cbPoint, @NonNull MaterialTextView tvPoint,
            @NonNull View viewLinePay) {
        this.rootView = rootView;
        this.cbPoint = cbPoint;
        this.tvPoint = tvPoint;
        this.viewLinePay = viewLinePay;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeOrderPayListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeOrderPayListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false even when a parent is given, so the parent contributes layout
        // parameters only. A true attachToParent with a null parent would fail at addView.
        View root = inflater.inflate(R.layout.include_order_pay_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeOrderPayListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order is cb_point, tv_point, view_line_pay. Only the first missing view is
            // reported, so if all three are absent the message names cb_point.
            id = R.id.cb_point;
            MaterialCheckBox cbPoint = ViewBindings.findChildViewById(rootView, id);
            if (cbPoint == null) {
                break missingId;
            }

            id = R.id.tv_point;
            MaterialTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvPoint == null) {
                break missingId;
            }

            id = R.id.view_line_pay;
            View viewLinePay = ViewBindings.findChildViewById(rootView, id);
            if (viewLinePay == null) {
                break missingId;
            }

            return new IncludeOrderPayListBinding((RelativeLayout) rootView, cbPoint, tvPoint,
                    viewLinePay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
