/*
 * Subclass of LoadMoreWrapper whose constructor only forwards the adapter. Footer handling, paging
 * state and callbacks are all inherited from LoadMoreWrapper.
 */
package com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;

/**
 * 加载更多包装的另一名字：同 LoadMoreWrapper（OnLoadMoreListener 即 LoadMoreWrapper.OnLoadMoreListener）。
 */
public class WrapperAdapter<T> extends LoadMoreWrapper<T> {

    public WrapperAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }
}
