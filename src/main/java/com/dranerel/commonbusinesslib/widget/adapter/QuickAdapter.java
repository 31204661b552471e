/*
 * Base ListView adapter for lists with one row layout. It owns the data list, inflates layoutId
 * for new rows, and stores an AdapterHelper as each row's tag. When ListView hands back a recycled
 * row, the adapter reuses that tag. Subclasses implement only convert, which runs on every getView
 * with the row's item. replaceAll and clear change the list and notify the ListView.
 */
package com.dranerel.commonbusinesslib.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的 ListView 适配器：每项用 layoutId 的布局，子类在 convert 里填数据。
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final int layoutId;
    /**
     * Owned by the adapter: replaceAll copies the caller's items in, so later edits to the
     * caller's list do not show up here.
     */
    protected final List<T> data = new ArrayList<>();

    public QuickAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    protected abstract void convert(AdapterHelper helper, T item);

    /** 这一项的视图包装；ListCommonAdapter 换成 ListViewHelper */
    protected AdapterHelper createHelper(View convertView) {
        return new AdapterHelper(convertView);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the id, so ids move with the data when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterHelper helper;
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the layout's own LayoutParams without
            // adding the row to the ListView.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            helper = createHelper(convertView);
            convertView.setTag(helper);
        } else {
            // Recycled rows were created by this adapter, so their tag is the helper stored in the
            // branch above.
            helper = (AdapterHelper) convertView.getTag();
        }
        convert(helper, getItem(position));
        return convertView;
    }

    public void replaceAll(List<T> items) {
        data.clear();
        // A null list leaves the adapter empty.
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
