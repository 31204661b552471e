/*
 * Wraps the item_dynamic_image_list layout, which consists of a single ShapeableImageView root.
 * bind performs no child lookup. It exposes that one view both through getRoot and as icon, and
 * the two inflate overloads just create the view and hand it to bind.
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

public final class ItemDynamicImageListBinding implements ViewBinding {
    @NonNull
    private final ShapeableImageView rootView;

    public final ShapeableImageView icon;

    private ItemDynamicImageListBinding(@NonNull ShapeableImageView rootView,
            @NonNull ShapeableImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    @NonNull
    public ShapeableImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDynamicImageListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so no layout params are taken from a parent and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDynamicImageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the image itself. Attaching afterwards by
        // hand requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_dynamic_image_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDynamicImageListBinding bind(@NonNull View rootView) {
        // A null root is reported as NullPointerException with the text rootView, before any cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast fails with ClassCastException for any root that is not a ShapeableImageView.
        // icon is then the root object itself.
        ShapeableImageView icon = (ShapeableImageView) rootView;

        return new ItemDynamicImageListBinding((ShapeableImageView) rootView, icon);
    }
}
