/*
 * Contract for a load-more list container. The caller registers a LoadMoreHandler and may turn on
 * the default footer. After every load it reports back through loadMoreFinish, which lets the next
 * load trigger.
 */
package com.dranerel.commonbusinesslib.widget.loadmore;

/**
 * 带“加载更多”的列表容器。
 */
public interface LoadMoreContainer {

    void setLoadMoreHandler(LoadMoreHandler handler);

    /** 第一页也显示“加载中” */
    void setShowLoadingForFirstPage(boolean show);

    void useDefaultFooter();

    /** 本次加载结束：emptyResult 这一页没有数据，hasMore 还有下一页 */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
