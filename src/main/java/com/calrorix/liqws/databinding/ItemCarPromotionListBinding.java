/*
 * Binds the three TextViews of the item_car_promotion_list layout, whose root is a RelativeLayout.
 * inflate builds the tree from that layout and passes the root to bind. bind finds tv_name,
 * tv_right and tv_type by id in that order. It either builds the holder or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class ItemCarPromotionListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvType;

    /**
     * Private, so bind is the only caller, and it calls this only after finding all three views.
     */
    private ItemCarPromotionListBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvName,
            @NonNull TextView tvRight, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvRight = tvRight;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCarPromotionListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCarPromotionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true. parent serves only for
        // LayoutParams, and attaching happens below.
        View root = inflater.inflate(R.layout.item_car_promotion_list, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCarPromotionListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // For example, if tv_name is found but tv_right is not, the break leaves id as
            // R.id.tv_right and the message ends with id/tv_right.
            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all three lookups succeed. A root of another
            // class throws ClassCastException here rather than a missing-view error.
            return new ItemCarPromotionListBinding((RelativeLayout) rootView, tvName, tvRight,
                    tvType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
