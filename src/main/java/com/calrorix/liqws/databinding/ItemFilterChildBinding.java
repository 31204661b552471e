/*
 * Binds the item_filter_child layout: a RelativeLayout root holding a nested RecyclerView and two
 * text views. The inflate overloads build the tree and hand its root to bind. bind resolves the
 * three children in a fixed order and throws naming the first one absent. Every field of a
 * returned binding is therefore set and final.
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

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ItemFilterChildBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    public final RecyclerView recyclerView;

    public final MaterialTextView tvContent;

    public final MaterialTextView tvTitle;

    private ItemFilterChildBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull MaterialTextView tvContent,
            @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilterChildBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the view with no container, so it is detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilterChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the item root for bind. A requested attach is
        // done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_filter_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilterChildBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // Order is recycler_view, tv_content, tv_title. R.id.tv_title is the same constant used by
        // other bindings, but the search is confined to this root, so it only matches the title
        // inside this item.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_content;
            MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All three children were found. The root must be a RelativeLayout for the cast to
            // succeed.
            return new ItemFilterChildBinding((RelativeLayout) rootView, recyclerView, tvContent,
                    tvTitle);
        }
        // The message carries the full resource name of the first missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
