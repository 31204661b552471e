/*
 * Wraps the tree of the include_comment_tag layout, a LinearLayout root with one required
 * MaterialTextView, behind a typed field. Both inflate methods build the tree and pass it to bind,
 * which finds the child, checks it and constructs the binding. bind also works on a tree inflated
 * elsewhere.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class IncludeCommentTagBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView tvCommentCheck;

    private IncludeCommentTagBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView tvCommentCheck) {
        this.rootView = rootView;
        this.tvCommentCheck = tvCommentCheck;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeCommentTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeCommentTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so it only supplies layout parameters.
        // Attaching happens by hand below, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.include_comment_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeCommentTagBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_comment_check;
            MaterialTextView tvCommentCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentCheck == null) {
                break missingId;
            }

            return new IncludeCommentTagBinding((LinearLayout) rootView, tvCommentCheck);
        }
        // Reached only when the lookup returned null. id still holds the searched id, so the
        // message names tv_comment_check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
