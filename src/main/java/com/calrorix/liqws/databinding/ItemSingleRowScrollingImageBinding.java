/*
 * View binding for an item layout whose root is itself the only ImageView, so rootView and ivIcon
 * refer to the same view.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.calrorix.liqws.R;

public final class ItemSingleRowScrollingImageBinding implements ViewBinding {
    private final ImageView rootView;

    public final ImageView ivIcon;

    private ItemSingleRowScrollingImageBinding(ImageView rootView, ImageView ivIcon) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
    }

    @Override
    public ImageView getRoot() {
        return rootView;
    }

    public static ItemSingleRowScrollingImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSingleRowScrollingImageBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates without attaching, then adds the view manually when asked; passing true with a
        // null parent throws NullPointerException at addView.
        View view = inflater.inflate(R.layout.item_single_row_scrolling_image, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemSingleRowScrollingImageBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the given root is not an ImageView.
        ImageView ivIcon = (ImageView) rootView;
        return new ItemSingleRowScrollingImageBinding((ImageView) rootView, ivIcon);
    }
}
