/*
 * Binds the item_category_left_small layout: a LinearLayout root holding an ImageView, a TextView
 * and a plain View, each found by id. inflate creates the tree and calls bind. bind either returns
 * a holder with every field set or throws a NullPointerException naming the first missing id. The
 * llContent field is not looked up but is the root itself, so it and getRoot() return one object.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class ItemCategoryLeftSmallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as plain View, so a view of any class with id view_line is accepted.
     */
    @NonNull
    public final View viewLine;

    /**
     * Private; only bind calls this, after every lookup has succeeded.
     */
    private ItemCategoryLeftSmallBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull LinearLayout llContent, @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.icon = icon;
        this.llContent = llContent;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategoryLeftSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryLeftSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned tree is the layout's root and
        // attaching is handled separately.
        View root = inflater.inflate(R.layout.item_category_left_small, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoryLeftSmallBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Runs only once icon is found; if icon is missing, the NullPointerException is thrown
            // first. Otherwise a root that is not a LinearLayout throws ClassCastException here,
            // before tv_title is sought.
            LinearLayout llContent = (LinearLayout) rootView;

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new ItemCategoryLeftSmallBinding((LinearLayout) rootView, icon, llContent,
                    tvTitle, viewLine);
        }
        // Resolves the numeric id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
