/*
 * Finds the first AbsListView among its inflated children and watches its scrolling. When the last
 * item comes into view, tryLoadMore calls the handler and sets loading until the caller reports
 * back with loadMoreFinish. The hasMore value from each loadMoreFinish blocks later triggers once
 * it is false. The optional footer sits below the list. The list is found only in onFinishInflate,
 * so it must be declared in XML.
 */
package com.dranerel.commonbusinesslib.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.LoadMoreDefaultView;

/**
 * 包着一个 GridView（布局里的子视图）的“加载更多”容器：网格滚到最后一项时（还有更多、未在加载）
 * 交给 LoadMoreHandler；useDefaultFooter 在网格下面放上默认页脚（加载中 / 没有更多了）。
 */
public class LoadMoreGridViewContainer extends LinearLayout implements LoadMoreContainer {

    private AbsListView listView;
    private LoadMoreDefaultView footer;
    private LoadMoreHandler handler;
    private boolean showLoadingForFirstPage;
    private boolean loading;
    /**
     * Starts true so the first scroll to the end can trigger a load.
     */
    private boolean hasMore = true;
    /**
     * True until the first loadMoreFinish. While true, the footer shows loading only if
     * setShowLoadingForFirstPage was set.
     */
    private boolean firstPage = true;

    public LoadMoreGridViewContainer(Context context) {
        this(context, null);
    }

    public LoadMoreGridViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AbsListView) {
                listView = (AbsListView) child;
                break;
            }
        }
        if (listView == null) {
            return;
        }
        // Replaces any scroll listener the list already had. A later setOnScrollListener on the
        // list would stop load-more triggering.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // onScroll fires repeatedly, and the loading flag stops repeat calls. Example:
                // first 10, visible 5 and total 15 triggers a load. An empty list does not
                // trigger.
                if (total > 0 && first + visible >= total) {
                    tryLoadMore();
                }
            }
        });
    }

    private void tryLoadMore() {
        if (loading || !hasMore || handler == null) {
            return;
        }
        // Set before calling the handler, so a loadMoreFinish called synchronously inside
        // onLoadMore clears the flag correctly.
        loading = true;
        if (footer != null && (!firstPage || showLoadingForFirstPage)) {
            footer.showLoading();
        }
        handler.onLoadMore(this);
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        this.handler = handler;
    }

    @Override
    public void setShowLoadingForFirstPage(boolean show) {
        this.showLoadingForFirstPage = show;
    }

    @Override
    public void useDefaultFooter() {
        if (footer == null) {
            footer = new LoadMoreDefaultView(getContext());
            // Starts hidden. loadMoreFinish hides it again when the last page came back empty.
            footer.setVisibility(GONE);
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        this.loading = false;
        this.firstPage = false;
        this.hasMore = hasMore;
        if (footer != null) {
            // An empty page with nothing more hides the footer; otherwise the footer is told
            // whether more pages remain.
            if (emptyResult && !hasMore) {
                footer.setVisibility(GONE);
            } else {
                footer.setHasMore(hasMore);
            }
        }
    }
}
