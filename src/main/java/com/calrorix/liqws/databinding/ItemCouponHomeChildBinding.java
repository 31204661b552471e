/*
 * Binds the item_coupon_home_child layout, a LinearLayout root with tv_price and tv_receive.
 * inflate creates the tree and calls bind. bind casts the root, finds both TextViews by id and
 * builds the holder, or throws a NullPointerException naming the missing id. rlContent is the root
 * itself rather than a child.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class ItemCouponHomeChildBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout rlContent;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvReceive;

    /**
     * Private; bind is the only caller and passes the root both as rootView and as rlContent.
     */
    private ItemCouponHomeChildBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout rlContent, @NonNull TextView tvPrice,
            @NonNull TextView tvReceive) {
        this.rootView = rootView;
        this.rlContent = rlContent;
        this.tvPrice = tvPrice;
        this.tvReceive = tvReceive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCouponHomeChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCouponHomeChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; the addView below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_coupon_home_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCouponHomeChildBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // This cast comes before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before either TextView is sought. id is still unset here, which
            // compiles because every break follows an assignment to it.
            LinearLayout rlContent = (LinearLayout) rootView;

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            // For example, if tv_price is found but tv_receive is not, id is R.id.tv_receive after
            // the break and the message ends with id/tv_receive.
            id = R.id.tv_receive;
            TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
            if (tvReceive == null) {
                break missingId;
            }

            return new ItemCouponHomeChildBinding((LinearLayout) rootView, rlContent, tvPrice,
                    tvReceive);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
