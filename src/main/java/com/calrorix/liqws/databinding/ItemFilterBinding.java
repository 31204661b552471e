/*
 * Binds the item_filter layout: a LinearLayout root with a clear image and a title text view. Both
 * inflate overloads end in bind, which finds the two children in order. bind throws if either is
 * absent, so a returned binding always has both fields set.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ItemFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public final ShapeableImageView ivClear;

    public final MaterialTextView tvTitle;

    private ItemFilterBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView ivClear,
            @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.ivClear = ivClear;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the LinearLayout gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false returns the item root rather than the parent, so bind gets the
        // LinearLayout. A manual attach then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilterBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // iv_clear is looked up first and tv_title second. If both are absent, id stays
        // R.id.iv_clear at the break, and the message names iv_clear.
        missingId: {
            id = R.id.iv_clear;
            ShapeableImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Both children exist. The cast throws ClassCastException unless the root is a
            // LinearLayout.
            return new ItemFilterBinding((LinearLayout) rootView, ivClear, tvTitle);
        }
        // Resolves the missing id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
