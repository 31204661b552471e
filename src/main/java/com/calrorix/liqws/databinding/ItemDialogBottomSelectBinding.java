/*
 * Gives typed access to a single row of a bottom selection dialog,
 * R.layout.item_dialog_bottom_select. inflate creates the tree and passes its root to bind. bind
 * requires one text view and one plain view beneath a LinearLayout root, and throws if either is
 * missing.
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

public final class ItemDialogBottomSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView tvText;

    @NonNull
    public final View viewLine;

    private ItemDialogBottomSelectBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView tvText, @NonNull View viewLine) {
        this.rootView = rootView;
        this.tvText = tvText;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDialogBottomSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies only layout params during inflation. When attachToParent is true, the root
     * is added to parent manually, so parent must not be null.
     */
    @NonNull
    public static ItemDialogBottomSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_dialog_bottom_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogBottomSelectBinding bind(@NonNull View rootView) {
        int id;
        // A missing tv_text or view_line breaks out of this block with id still holding the
        // missing view's id. tv_text is checked first, so it is the one reported when both are
        // absent.
        missingId: {
            id = R.id.tv_text;
            MaterialTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ItemDialogBottomSelectBinding((LinearLayout) rootView, tvText, viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
