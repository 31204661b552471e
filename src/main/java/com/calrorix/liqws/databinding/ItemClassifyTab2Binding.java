/*
 * Binds the item_classify_tab2 layout, whose root is itself a TextView with no children to look
 * up. inflate builds the view and passes it to bind, which checks it for null and casts it.
 * rootView and tvClassifyTab then refer to the same TextView.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrorix.liqws.R;

public final class ItemClassifyTab2Binding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvClassifyTab;

    private ItemClassifyTab2Binding(@NonNull TextView rootView,
            @NonNull TextView tvClassifyTab) {
        this.rootView = rootView;
        this.tvClassifyTab = tvClassifyTab;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClassifyTab2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClassifyTab2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; attaching, when asked, is done by the addView call below and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_classify_tab2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClassifyTab2Binding bind(@NonNull View rootView) {
        // Explicit null check, because there is no child lookup to fail first. The message is just
        // the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not a TextView.
        TextView tvClassifyTab = (TextView) rootView;

        return new ItemClassifyTab2Binding((TextView) rootView, tvClassifyTab);
    }
}
