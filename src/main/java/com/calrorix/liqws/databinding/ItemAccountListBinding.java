/*
 * Wraps item_account_list, a RelativeLayout root with three required MaterialTextViews for order
 * number, price and time. The inflate overloads create the tree unattached, attach it to the
 * parent only on request, then call bind, which finds tv_order_number, tv_price and tv_time in
 * that order. The binding is constructed only once all three are found; otherwise a
 * NullPointerException names the first id that was missing.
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

public final class ItemAccountListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MaterialTextView tvOrderNumber;

    @NonNull
    public final MaterialTextView tvPrice;

    @NonNull
    public final MaterialTextView tvTime;

    private ItemAccountListBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialTextView tvOrderNumber, @NonNull MaterialTextView tvPrice,
            @NonNull MaterialTextView tvTime) {
        this.rootView = rootView;
        this.tvOrderNumber = tvOrderNumber;
        this.tvPrice = tvPrice;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccountListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so no parent-derived layout parameters are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAccountListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying the parent with attach false gives the root layout parameters from that
        // parent. Attaching is manual and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_account_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAccountListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_order_number;
            MaterialTextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNumber == null) {
                break missingId;
            }

            // If tv_order_number was missing, control has already left the block. Reassigning id
            // here means a later failure names tv_price instead.
            id = R.id.tv_price;
            MaterialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_time;
            MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root.
            return new ItemAccountListBinding((RelativeLayout) rootView, tvOrderNumber, tvPrice,
                    tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
