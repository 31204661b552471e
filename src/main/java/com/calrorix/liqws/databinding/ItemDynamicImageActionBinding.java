/*
 * Wraps the item_dynamic_image_action layout, whose root is itself a ShapeableImageView, so there
 * are no child views to search. bind stores the same view both as the root and as ivIcon. The
 * inflate overloads only create the view and pass it to bind.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.calrorix.liqws.R;

public final class ItemDynamicImageActionBinding implements ViewBinding {
    @NonNull
    private final ShapeableImageView rootView;

    public final ShapeableImageView ivIcon;

    private ItemDynamicImageActionBinding(@NonNull ShapeableImageView rootView,
            @NonNull ShapeableImageView ivIcon) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
    }

    @Override
    @NonNull
    public ShapeableImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDynamicImageActionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the image view gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDynamicImageActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returning the inflated view itself, not the parent, relies on attachToRoot being false.
        // A requested attach needs a non-null parent.
        View root = inflater.inflate(R.layout.item_dynamic_image_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDynamicImageActionBinding bind(@NonNull View rootView) {
        // Rejects a null argument with an NullPointerException naming rootView, before the casts
        // below can run.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given view is not a ShapeableImageView. ivIcon and
        // rootView then refer to the same object.
        ShapeableImageView ivIcon = (ShapeableImageView) rootView;

        return new ItemDynamicImageActionBinding((ShapeableImageView) rootView, ivIcon);
    }
}
