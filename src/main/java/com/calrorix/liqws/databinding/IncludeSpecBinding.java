/*
 * Binds include_spec, a LinearLayout root with one required MaterialTextView, tvContent. inflate
 * builds and optionally attaches the tree. bind resolves tv_content and constructs the binding, or
 * throws a NullPointerException naming the id when it is absent.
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

public final class IncludeSpecBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView tvContent;

    private IncludeSpecBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeSpecBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeSpecBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the returned view is the layout root itself, which bind then expects
        // to be a LinearLayout.
        View root = inflater.inflate(R.layout.include_spec, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeSpecBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_content;
            // A null result skips the constructor and jumps to the error path after the labeled
            // block.
            MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            return new IncludeSpecBinding((LinearLayout) rootView, tvContent);
        }
        // id still equals R.id.tv_content here, the only id this method checks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
