/*
 * Wraps one ListView row's view so adapter code looks each child view up by id once and then
 * reuses it, with setText returning the helper for chained calls; QuickAdapter keeps one helper
 * per row as that row view's tag.
 */
package com.dranerel.commonbusinesslib.widget.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * ListView 一项的视图：按 id 取子视图（取过的留着），设文字。
 */
public class AdapterHelper {

    /**
     * Cache keyed by view id. An id that findViewById cannot find is stored as null, so it is
     * looked up again on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    final View convertView;

    public AdapterHelper(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = convertView.findViewById(viewId);
            views.put(viewId, v);
        }
        return (V) v;
    }

    public AdapterHelper setText(int viewId, CharSequence text) {
        // The generic return is cast here, so a viewId whose view is not a TextView throws
        // ClassCastException.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
