/*
 * Subclass of RecyclerCommonAdapter with the same constructor and no added behavior. Subclasses
 * still implement convert with a RecyclerViewHolder.
 */
package com.dranerel.commonbusinesslib.widget.adapter.recyclerview;

import android.content.Context;

import java.util.List;

/**
 * 单一布局的列表适配器（另一名字）：同 RecyclerCommonAdapter。
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerCommonAdapter<T> {

    public CommonRecyclerAdapter(Context context, int itemLayoutId, List<T> datas) {
        super(context, itemLayoutId, datas);
    }
}
