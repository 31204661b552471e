/*
 * RecyclerView holder that caches its item's child views by id and offers chained setters for text
 * and visibility. Binding code finds each id once per holder rather than on every bind.
 */
package com.dranerel.commonbusinesslib.widget.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 列表项的 ViewHolder：按 id 取子视图（取过的留着），设文字与可见。
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Lives as long as the holder, so recycled binds reuse the same child views. An id that is not
     * found is stored as null and searched again.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            views.put(viewId, v);
        }
        return (V) v;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        // Throws ClassCastException if the view for viewId is not a TextView.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        // Hidden views become GONE, which takes them out of layout, rather than INVISIBLE.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
