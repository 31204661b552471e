/*
 * Called by a LoadMoreContainer when it triggers a load. The container passed in is the one that
 * expects loadMoreFinish afterwards.
 */
package com.dranerel.commonbusinesslib.widget.loadmore;

/**
 * 滚到底时要加载下一页。
 */
public interface LoadMoreHandler {

    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
