/*
 * Holds typed references to the views of the item_discount layout: a RelativeLayout root with a
 * top image, a nested RecyclerView, a CountDownView and three text views. Both inflate overloads
 * build the view tree and end in bind. bind can also be handed an already inflated root directly.
 * bind resolves every child once and either returns a binding whose public fields are all set or
 * throws, so code holding a binding can use each field without null checks. All fields are final
 * and are assigned only by the private constructor.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.view.CountDownView;

public final class ItemDiscountBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    public final ShapeableImageView ivTop;

    public final RecyclerView recyclerView;

    public final CountDownView timerView;

    public final MaterialTextView tvMore;

    public final MaterialTextView tvTime;

    public final MaterialTextView tvTitle;

    private ItemDiscountBinding(@NonNull RelativeLayout rootView, @NonNull ShapeableImageView ivTop, @NonNull RecyclerView recyclerView, @NonNull CountDownView timerView, @NonNull MaterialTextView tvMore, @NonNull MaterialTextView tvTime, @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.ivTop = ivTop;
        this.recyclerView = recyclerView;
        this.timerView = timerView;
        this.tvMore = tvMore;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater returns the item's own root rather than the parent,
        // while a non-null parent still supplies its layout params. Attaching is then done by
        // hand, so bind always receives the item root.
        View root = inflater.inflate(R.layout.item_discount, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiscountBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // id is set before each search, so after a break it names the first absent view in this
        // order. For example, with tv_more and tv_time both absent, the lookups stop at tv_more
        // and the message names tv_more.
        missingId: {
            id = R.id.iv_top;
            ShapeableImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.timer_view;
            CountDownView timerView = ViewBindings.findChildViewById(rootView, id);
            if (timerView == null) {
                break missingId;
            }

            id = R.id.tv_more;
            MaterialTextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_time;
            MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The cast throws ClassCastException if the
            // root is not a RelativeLayout.
            return new ItemDiscountBinding((RelativeLayout) rootView, ivTop, recyclerView, timerView, tvMore,
                    tvTime, tvTitle);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
