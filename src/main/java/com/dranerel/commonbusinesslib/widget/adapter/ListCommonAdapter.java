/*
 * Variant of QuickAdapter whose subclasses fill rows through a ListViewHelper: createHelper makes
 * ListViewHelper instances, and the final base convert forwards to the narrower abstract convert.
 */
package com.dranerel.commonbusinesslib.widget.adapter;

import android.content.Context;
import android.view.View;

/**
 * 单一布局的 ListView 适配器（另一名字）：同 QuickAdapter，子类在 convert(ListViewHelper, T) 里填数据。
 */
public abstract class ListCommonAdapter<T> extends QuickAdapter<T> {

    public ListCommonAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    protected abstract void convert(ListViewHelper helper, T item);

    @Override
    protected final void convert(AdapterHelper helper, T item) {
        // The cast holds because rows get their helper only from QuickAdapter.getView, which calls
        // createHelper below.
        convert((ListViewHelper) helper, item);
    }

    @Override
    protected AdapterHelper createHelper(View convertView) {
        return new ListViewHelper(convertView);
    }
}
