/*
 * Builds a pull-to-refresh frame in code, with the header from PtrHeaderFactory and a vertical
 * RecyclerView as its content. setItemAdapter wraps the caller's adapter in a LoadMoreWrapper. The
 * frame's refresh callback, the wrapper's load-more callback and the list's scroll callback are
 * all forwarded to one OnEventListener, read when each event fires. The caller ends a refresh with
 * stopRefresh, ends a page load with stopLoadMore, and sets the end of data with setHasMore.
 * Methods that touch the wrapper do nothing until setItemAdapter has been called.
 */
package com.dranerel.commonbusinesslib.widget.main_moudle;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeaderFactory;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 首页的楼层列表：下拉刷新（ultra-ptr）包着一个竖向 RecyclerView，列表加上“加载更多”的页脚。
 * 下拉、滚到底、滚动都交给 OnEventListener；调用方取完数据后 stopRefresh / stopLoadMore / setHasMore。
 */
public class MainViewMoudle extends PtrClassicFrameLayout {

    public interface OnEventListener {
        void onRefreshEvent();

        void onLoadMoreEvent();

        void onScrollEvent(RecyclerView recyclerView, int dx, int dy);
    }

    /**
     * Created in code, not found in XML, so it exists from construction onward.
     */
    private final RecyclerView recyclerView;
    private LoadMoreWrapper<Object> wrapper;
    private OnEventListener listener;
    private boolean loadMoreEnabled = true;

    public MainViewMoudle(Context context) {
        this(context, null);
    }

    public MainViewMoudle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both the header view and its UI handler are registered, so pull progress drives the
        // header's display.
        PtrHeader header = PtrHeaderFactory.create(context, this);
        setHeaderView(header.getView());
        addPtrUIHandler(header.getPtrUIHandler());
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // PtrFrameLayout picks its header and content children in onFinishInflate. The list is
        // added in code here, so this call lets the frame adopt the RecyclerView as its content.
        onFinishInflate();
        setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (listener != null) {
                    listener.onRefreshEvent();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the RecyclerView itself, so a refresh starts only when the list cannot
                // scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (listener != null) {
                    listener.onScrollEvent(rv, dx, dy);
                }
            }
        });
    }

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    /**
     * Each call builds a new wrapper, so earlier hasMore or loading state is not carried over;
     * only loadMoreEnabled is reapplied.
     */
    public void setItemAdapter(RecyclerView.Adapter adapter) {
        wrapper = new LoadMoreWrapper<>(adapter);
        // Applies a setLoadMoreEnable value given before any adapter was set.
        wrapper.setLoadMoreEnabled(loadMoreEnabled);
        wrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (listener != null) {
                    listener.onLoadMoreEvent();
                }
            }
        });
        recyclerView.setAdapter(wrapper);
    }

    /** 回到列表顶端，又可以加载更多 */
    public void reset() {
        // Only scrolls and re-enables loading; no refresh or load is triggered.
        recyclerView.scrollToPosition(0);
        setHasMore(true);
    }

    public void stopRefresh() {
        // Ends the refresh state, so the header can retract and a new pull can start.
        refreshComplete();
    }

    /**
     * Same as stopRefresh.
     */
    public void finishRefresh() {
        stopRefresh();
    }

    public void stopLoadMore() {
        if (wrapper != null) {
            wrapper.loadMoreComplete();
        }
    }

    /**
     * Same as stopLoadMore.
     */
    public void finishLoadMore() {
        stopLoadMore();
    }

    public void setHasMore(boolean hasMore) {
        if (wrapper != null) {
            wrapper.setHasMore(hasMore);
        }
    }

    public void setLoadMoreEnable(boolean enabled) {
        // Kept for wrappers created later by setItemAdapter.
        loadMoreEnabled = enabled;
        if (wrapper != null) {
            wrapper.setLoadMoreEnabled(enabled);
        }
    }
}
