/*
 * Binds the item_dynamic_one_product_with_bg layout: a FrameLayout root holding an add image, a
 * RoundImageView background, a ConstraintLayout and three text views. The inflate overloads build
 * the tree and delegate to bind. bind resolves all six children in a fixed order and returns a
 * binding only if each one is present, otherwise it throws naming the first absent id. Every
 * public field of a returned binding is therefore non-null.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;

public final class ItemDynamicOneProductWithBgBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    public final ShapeableImageView ivAdd;

    /**
     * Typed as the app's own RoundImageView, so the view under iv_background must be that class or
     * a subclass.
     */
    public final RoundImageView ivBackground;

    public final ConstraintLayout llAction;

    public final MaterialTextView tvPrice;

    public final MaterialTextView tvProductStatus;

    public final MaterialTextView tvUnit;

    private ItemDynamicOneProductWithBgBinding(@NonNull FrameLayout rootView,
            @NonNull ShapeableImageView ivAdd, @NonNull RoundImageView ivBackground,
            @NonNull ConstraintLayout llAction, @NonNull MaterialTextView tvPrice,
            @NonNull MaterialTextView tvProductStatus, @NonNull MaterialTextView tvUnit) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.ivBackground = ivBackground;
        this.llAction = llAction;
        this.tvPrice = tvPrice;
        this.tvProductStatus = tvProductStatus;
        this.tvUnit = tvUnit;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDynamicOneProductWithBgBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDynamicOneProductWithBgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the FrameLayout item root, which bind
        // needs. An attach requested by the caller is done below and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_dynamic_one_product_with_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDynamicOneProductWithBgBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // Order is iv_add, iv_background, ll_action, tv_price, tv_product_status, tv_unit. id
        // always holds the view currently being searched for, so if both tv_price and tv_unit are
        // absent the error names tv_price.
        missingId: {
            id = R.id.iv_add;
            ShapeableImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.iv_background;
            // findChildViewById is generic, so the assignment casts the found view. A view of
            // another class under this id throws ClassCastException here rather than breaking out.
            RoundImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.ll_action;
            ConstraintLayout llAction = ViewBindings.findChildViewById(rootView, id);
            if (llAction == null) {
                break missingId;
            }

            id = R.id.tv_price;
            MaterialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_product_status;
            MaterialTextView tvProductStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvProductStatus == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            MaterialTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            // All six children were found. The root must be a FrameLayout, or the cast throws
            // ClassCastException.
            return new ItemDynamicOneProductWithBgBinding((FrameLayout) rootView, ivAdd, ivBackground,
                    llAction, tvPrice, tvProductStatus, tvUnit);
        }
        // The full resource name of the first missing id goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
