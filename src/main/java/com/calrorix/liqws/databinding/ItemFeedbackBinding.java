/*
 * Exposes the seven text views of the item_feedback layout, under a RelativeLayout root, as final
 * public fields. The inflate overloads create the view tree and pass its root to bind. bind looks
 * up each child once in declaration order and throws on the first one that is absent. A binding
 * therefore exists only when the layout contains all seven views.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ItemFeedbackBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    public final MaterialTextView tvContent;

    public final MaterialTextView tvDetail;

    public final MaterialTextView tvRecover;

    public final MaterialTextView tvStatus;

    public final MaterialTextView tvTime;

    public final MaterialTextView tvTimePrompt;

    public final MaterialTextView tvType;

    private ItemFeedbackBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialTextView tvContent, @NonNull MaterialTextView tvDetail,
            @NonNull MaterialTextView tvRecover, @NonNull MaterialTextView tvStatus,
            @NonNull MaterialTextView tvTime, @NonNull MaterialTextView tvTimePrompt,
            @NonNull MaterialTextView tvType) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvDetail = tvDetail;
        this.tvRecover = tvRecover;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvTimePrompt = tvTimePrompt;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is unattached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the item root for bind, whatever the
        // parent.
        View root = inflater.inflate(R.layout.item_feedback, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // Seven lookups run tv_content, tv_detail, tv_recover, tv_status, tv_time, tv_time_prompt,
        // tv_type. For example, with only tv_status absent, three lookups succeed, id becomes
        // R.id.tv_status, the break skips the remaining three, and the message names tv_status.
        missingId: {
            id = R.id.tv_content;
            MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            MaterialTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tv_recover;
            MaterialTextView tvRecover = ViewBindings.findChildViewById(rootView, id);
            if (tvRecover == null) {
                break missingId;
            }

            id = R.id.tv_status;
            MaterialTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_time;
            MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // tv_time_prompt is a different id from tv_time, and both are required.
            id = R.id.tv_time_prompt;
            MaterialTextView tvTimePrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvTimePrompt == null) {
                break missingId;
            }

            id = R.id.tv_type;
            MaterialTextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // All seven views were found. The root must be a RelativeLayout, or the cast throws
            // ClassCastException.
            return new ItemFeedbackBinding((RelativeLayout) rootView, tvContent, tvDetail, tvRecover,
                    tvStatus, tvTime, tvTimePrompt, tvType);
        }
        // The id is expanded to its package:type/entry resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
