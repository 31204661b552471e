/*
 * Wraps the include_title layout, a ConstraintLayout root with seven required children: an image
 * view, four text views and two plain views. The inflate overloads create the tree with attach set
 * to false, optionally add it to the parent themselves and hand it to bind. bind resolves the
 * children one by one in a fixed order, keeping the current id in a shared local. It either builds
 * the binding from all seven or throws a NullPointerException naming the first child it could not
 * find.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class IncludeTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivRight;

    @NonNull
    public final MaterialTextView tvBack;

    @NonNull
    public final MaterialTextView tvPrompt;

    @NonNull
    public final MaterialTextView tvRight;

    @NonNull
    public final MaterialTextView tvTitle;

    /**
     * viewLine and viewStatusBar are typed as plain View, so only View methods are available
     * through them.
     */
    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewStatusBar;

    private IncludeTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivRight, @NonNull MaterialTextView tvBack,
            @NonNull MaterialTextView tvPrompt, @NonNull MaterialTextView tvRight,
            @NonNull MaterialTextView tvTitle, @NonNull View viewLine,
            @NonNull View viewStatusBar) {
        this.rootView = rootView;
        this.ivRight = ivRight;
        this.tvBack = tvBack;
        this.tvPrompt = tvPrompt;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
        this.viewStatusBar = viewStatusBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no parent-derived layout parameters and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater derive layout parameters from it
        // without adding the view. Attachment happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.include_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeTitleBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup break straight to the error path. id is set
        // before each lookup, so a layout that has iv_right, tv_back, tv_prompt and tv_right but
        // lacks tv_title throws naming tv_title.
        missingId: {
            id = R.id.iv_right;
            ShapeableImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.tv_back;
            MaterialTextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_prompt;
            MaterialTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            id = R.id.tv_right;
            MaterialTextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_status_bar;
            View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBar == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null; the cast needs the root to be
            // a ConstraintLayout.
            return new IncludeTitleBinding((ConstraintLayout) rootView, ivRight, tvBack, tvPrompt,
                    tvRight, tvTitle, viewLine, viewStatusBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
