/*
 * Binds the item_dynamic_scroll_img layout, whose root is a ViewFlipper. inflate creates it, and
 * bind null-checks and casts that root. The viewFlipper field and getRoot() therefore return the
 * same object.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrorix.liqws.R;

public final class ItemDynamicScrollImgBinding implements ViewBinding {
    @NonNull
    private final ViewFlipper rootView;

    @NonNull
    public final ViewFlipper viewFlipper;

    private ItemDynamicScrollImgBinding(@NonNull ViewFlipper rootView,
            @NonNull ViewFlipper viewFlipper) {
        this.rootView = rootView;
        this.viewFlipper = viewFlipper;
    }

    @Override
    @NonNull
    public ViewFlipper getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDynamicScrollImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDynamicScrollImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; parent is used for LayoutParams, and attaching is done below.
        View root = inflater.inflate(R.layout.item_dynamic_scroll_img, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDynamicScrollImgBinding bind(@NonNull View rootView) {
        // No lookup follows, so this explicit check is what rejects a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not a ViewFlipper.
        ViewFlipper viewFlipper = (ViewFlipper) rootView;

        return new ItemDynamicScrollImgBinding((ViewFlipper) rootView, viewFlipper);
    }
}
