/*
 * Binds the item_count_down layout, whose LinearLayout root contains ll_content, timer_view and
 * tv_prompt2. inflate builds the tree and calls bind. bind looks those three up in order and
 * throws a NullPointerException naming the first one not found. llCount is not looked up: it is
 * the root itself, so llCount and getRoot() return one object.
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
import com.calrorix.liqws.view.CountDownView;

public final class ItemCountDownBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llCount;

    @NonNull
    public final CountDownView timerView;

    @NonNull
    public final TextView tvPrompt2;

    /**
     * Private; bind passes the root twice, once as rootView and once as llCount.
     */
    private ItemCountDownBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
            @NonNull LinearLayout llCount, @NonNull CountDownView timerView,
            @NonNull TextView tvPrompt2) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.llCount = llCount;
        this.timerView = timerView;
        this.tvPrompt2 = tvPrompt2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCountDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCountDownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; parent only supplies LayoutParams, and attaching is done below.
        View root = inflater.inflate(R.layout.item_count_down, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCountDownBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            // No lookup here. It is reached only once ll_content is found, and throws
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout llCount = (LinearLayout) rootView;

            id = R.id.timer_view;
            CountDownView timerView = ViewBindings.findChildViewById(rootView, id);
            if (timerView == null) {
                break missingId;
            }

            // For example, with ll_content and timer_view present but tv_prompt2 absent, id holds
            // R.id.tv_prompt2 when the break reaches the throw.
            id = R.id.tv_prompt2;
            TextView tvPrompt2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt2 == null) {
                break missingId;
            }

            return new ItemCountDownBinding((LinearLayout) rootView, llContent, llCount, timerView,
                    tvPrompt2);
        }
        // Turns the id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
