/*
 * Wraps the item_default_new layout, whose RelativeLayout root has no child views bound. inflate
 * builds it, and bind only null-checks and casts the root, so getRoot is the sole accessor.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrorix.liqws.R;

public final class ItemDefaultNewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ItemDefaultNewBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDefaultNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDefaultNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; attaching happens below and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_default_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDefaultNewBinding bind(@NonNull View rootView) {
        // With no lookups that could fail, this is the only null guard. Its message is the
        // parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a RelativeLayout.
        return new ItemDefaultNewBinding((RelativeLayout) rootView);
    }
}
