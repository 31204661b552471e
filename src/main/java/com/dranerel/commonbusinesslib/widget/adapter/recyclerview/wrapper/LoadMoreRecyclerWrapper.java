/*
 * LoadMoreWrapper with an added refresh method for restarting paging.
 */
package com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;

/**
 * 加载更多包装的另一名字：同 LoadMoreWrapper（OnLoadMoreListener 即 LoadMoreWrapper.OnLoadMoreListener），另可 refresh。
 */
public class LoadMoreRecyclerWrapper<T> extends LoadMoreWrapper<T> {

    public LoadMoreRecyclerWrapper(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    /** 从第一页重新开始：又可以加载更多 */
    public void refresh() {
        // Through setHasMore this also ends any load in progress, takes the footer out of its
        // no-more state and notifies a full change.
        setHasMore(true);
    }
}
