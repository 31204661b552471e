/*
 * Wraps include_title_webview, a LinearLayout root with nine required children: a nested
 * RelativeLayout, a ShapeableImageView, five MaterialTextViews and two plain Views. inflate
 * creates the tree unattached and adds it to the parent only when asked, then bind resolves each
 * child by id in a fixed sequence. A shared local id always holds the id being looked up. When any
 * lookup returns null, the method breaks out of its labeled block and throws a
 * NullPointerException naming that id. Only when all nine are found is the binding constructed.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class IncludeTitleWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView ivRight;

    /**
     * Typed as RelativeLayout, so the view with id rl_top must be of that class, or the assignment
     * in bind fails with ClassCastException.
     */
    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final MaterialTextView tvBack;

    @NonNull
    public final MaterialTextView tvClose;

    @NonNull
    public final MaterialTextView tvPrompt;

    @NonNull
    public final MaterialTextView tvRight;

    @NonNull
    public final MaterialTextView tvTitle;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewStatusBar;

    private IncludeTitleWebviewBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView ivRight, @NonNull RelativeLayout rlTop,
            @NonNull MaterialTextView tvBack, @NonNull MaterialTextView tvClose,
            @NonNull MaterialTextView tvPrompt, @NonNull MaterialTextView tvRight,
            @NonNull MaterialTextView tvTitle, @NonNull View viewLine,
            @NonNull View viewStatusBar) {
        this.rootView = rootView;
        this.ivRight = ivRight;
        this.rlTop = rlTop;
        this.tvBack = tvBack;
        this.tvClose = tvClose;
        this.tvPrompt = tvPrompt;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
        this.viewStatusBar = viewStatusBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeTitleWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the result is unattached and has no parent-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeTitleWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here, so the inflated root itself is returned. If attachToParent
        // is true, it is added by hand, which requires a non-null parent.
        View root = inflater.inflate(R.layout.include_title_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeTitleWebviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_right;
            ShapeableImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.tv_back;
            MaterialTextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            // With iv_right, rl_top and tv_back present but tv_close absent, the block breaks here
            // with id equal to R.id.tv_close, and that is the name in the message.
            id = R.id.tv_close;
            MaterialTextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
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

            // Built only after all nine lookups succeed; the cast requires the layout root to be a
            // LinearLayout.
            return new IncludeTitleWebviewBinding((LinearLayout) rootView, ivRight, rlTop, tvBack,
                    tvClose, tvPrompt, tvRight, tvTitle, viewLine, viewStatusBar);
        }
        // getResourceName converts the failing numeric id into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
