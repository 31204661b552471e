/*
 * Wraps include_title_search, a RelativeLayout root with six required children: an
 * AppCompatEditText, a ShapeableImageView, three MaterialTextViews and a plain View. Both inflate
 * overloads inflate the tree unattached, attach it on request, then call bind. bind checks the
 * children in a fixed order and records the current id in a shared local so that a missing view
 * can be named. The binding is constructed only when every lookup succeeds; otherwise a
 * NullPointerException carrying the resource name is thrown.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class IncludeTitleSearchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as AppCompatEditText, so callers get EditText methods such as getText directly.
     */
    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final ShapeableImageView ivClear;

    @NonNull
    public final MaterialTextView tvBack;

    @NonNull
    public final MaterialTextView tvMsgCount;

    @NonNull
    public final MaterialTextView tvSearch;

    @NonNull
    public final View viewStatusBar;

    private IncludeTitleSearchBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatEditText etSearch, @NonNull ShapeableImageView ivClear,
            @NonNull MaterialTextView tvBack, @NonNull MaterialTextView tvMsgCount,
            @NonNull MaterialTextView tvSearch, @NonNull View viewStatusBar) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.tvBack = tvBack;
        this.tvMsgCount = tvMsgCount;
        this.tvSearch = tvSearch;
        this.viewStatusBar = viewStatusBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeTitleSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeTitleSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; a true attachToParent with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.include_title_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeTitleSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run et_search, iv_clear, tv_back, tv_msg_count, tv_search, view_status_bar.
            // Only the first missing id is reported, so a tree lacking both iv_clear and tv_search
            // throws naming iv_clear.
            id = R.id.et_search;
            AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ShapeableImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.tv_back;
            MaterialTextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_msg_count;
            MaterialTextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgCount == null) {
                break missingId;
            }

            id = R.id.tv_search;
            MaterialTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.view_status_bar;
            View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBar == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root; otherwise ClassCastException is thrown
            // after all lookups have succeeded.
            return new IncludeTitleSearchBinding((RelativeLayout) rootView, etSearch, ivClear,
                    tvBack, tvMsgCount, tvSearch, viewStatusBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // concat appends the name to the fixed prefix, and getResourceName yields the
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
