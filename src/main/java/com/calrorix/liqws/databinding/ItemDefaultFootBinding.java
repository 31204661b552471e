/*
 * Gives typed access to the default footer item layout, R.layout.item_default_foot. inflate
 * creates the tree and passes its root to bind. bind casts the root and looks up one text view and
 * two plain views beneath it. The root is stored twice, as the private rootView and as the public
 * itemDefaultFoot, so both fields always refer to the same object.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ItemDefaultFootBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView. bind takes it from the root rather than searching for it among
     * the children.
     */
    @NonNull
    public final ConstraintLayout itemDefaultFoot;

    @NonNull
    public final MaterialTextView tvTitle;

    @NonNull
    public final View viewLine1;

    @NonNull
    public final View viewLine2;

    private ItemDefaultFootBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout itemDefaultFoot, @NonNull MaterialTextView tvTitle,
            @NonNull View viewLine1, @NonNull View viewLine2) {
        this.rootView = rootView;
        this.itemDefaultFoot = itemDefaultFoot;
        this.tvTitle = tvTitle;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDefaultFootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses parent only for layout params when inflating, then calls addView itself if
     * attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static ItemDefaultFootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_default_foot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDefaultFootBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast first, before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any missing-child check.
            ConstraintLayout itemDefaultFoot = (ConstraintLayout) rootView;

            // id is set before each lookup so a break leaves it naming the missing view. If
            // tv_title is found but view_line_1 and view_line_2 are both absent, view_line_1 is
            // reported.
            id = R.id.tv_title;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_line_1;
            View viewLine1 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine1 == null) {
                break missingId;
            }

            id = R.id.view_line_2;
            View viewLine2 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine2 == null) {
                break missingId;
            }

            // Passes the root twice, once as rootView and once as itemDefaultFoot.
            return new ItemDefaultFootBinding((ConstraintLayout) rootView, itemDefaultFoot, tvTitle,
                    viewLine1, viewLine2);
        }
        // Converts the missing id to its package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
