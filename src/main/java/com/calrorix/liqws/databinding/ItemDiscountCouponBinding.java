/*
 * Binds the item_discount_coupon layout: a RelativeLayout root holding a RecyclerView and two text
 * views. The inflate overloads create the view tree and pass its root to bind. bind resolves the
 * three children in a fixed order and either returns a binding with all of them set or throws,
 * naming the first one it could not find.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ItemDiscountCouponBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    public final RecyclerView recyclerView;

    public final MaterialTextView tvReceive;

    public final MaterialTextView tvTitle;

    private ItemDiscountCouponBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull MaterialTextView tvReceive,
            @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvReceive = tvReceive;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiscountCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the root is neither given parent layout params nor
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiscountCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflater hands back the item root and not the
        // parent. If attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.item_discount_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiscountCouponBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // Lookups run recycler_view, tv_receive, tv_title. Because id is overwritten just before
        // each search, a break leaves it holding exactly the view that was missing.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_receive;
            MaterialTextView tvReceive = ViewBindings.findChildViewById(rootView, id);
            if (tvReceive == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Only reached when all three children exist. The cast requires a RelativeLayout root.
            return new ItemDiscountCouponBinding((RelativeLayout) rootView, recyclerView, tvReceive,
                    tvTitle);
        }
        // The id is turned into its full package:type/entry name, which makes the failing layout
        // child identifiable in the stack trace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
