/*
 * Holds a fixed array of items for TagFlowLayout, which reads getCount and then calls getItem and
 * getView for each position.
 */
package com.dranerel.commonbusinesslib.widget.flowlayout;

import android.view.View;

/**
 * TagFlowLayout 的标签：每个数据一个视图，由子类在 getView 里做出。
 */
public abstract class TagAdapter<T> {

    private final T[] datas;

    public TagAdapter(T[] datas) {
        this.datas = datas;
    }

    public int getCount() {
        // A null array counts as empty, so setAdapter adds no tags. getItem is reached only for
        // positions below this count.
        return datas == null ? 0 : datas.length;
    }

    public T getItem(int position) {
        return datas[position];
    }

    public abstract View getView(TagView tagView, FlowLayout parent, int position, T t);
}
