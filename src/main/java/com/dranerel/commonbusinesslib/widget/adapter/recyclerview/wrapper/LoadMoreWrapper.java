/*
 * Decorates another RecyclerView adapter with a load-more footer row after its items. Binding the
 * footer starts a load (footer shows loading, listener is called) when more pages remain, no load
 * is running and the footer is not held. Callers report the outcome with setHasMore,
 * setLoadMoreEnabled or loadMoreComplete; each of these clears loading and notifies, so the footer
 * rebinds. Full data changes of the inner adapter are forwarded. One footer view is made lazily
 * and shared by every footer holder, and in a grid it spans the whole row.
 */
package com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 给一个 RecyclerView.Adapter 加上“加载更多”的页脚：列表滚到页脚时（开启加载更多、还有更多、
 * 当前未在加载）回调 OnLoadMoreListener.onLoadMore，页脚显示“加载中”；调用方取到下一页后
 * setHasMore 告知是否还有更多，页脚随之显示或显示“没有更多了”。
 *
 * @param <T> 被包的列表的数据类型
 */
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Any inner view type equal to this value would be routed to the footer.
     */
    public static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** 页脚视图 */
    public interface LoadMoreFooter {
        void showLoading();

        void setHasMore(boolean hasMore);
    }

    /**
     * Its positions map one to one onto the wrapper's, because the footer only ever sits after the
     * last inner item.
     */
    private final RecyclerView.Adapter innerAdapter;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * A single view shared by all footer holders; onCreateViewHolder detaches it from an earlier
     * parent before reuse.
     */
    private View footerView;
    private boolean loadMoreEnabled = true;
    private boolean hasMore = true;
    /**
     * True from the footer bind that calls onLoadMore until setHasMore, setLoadMoreEnabled or
     * loadMoreComplete runs. While it is true, rebinding the footer does not call onLoadMore
     * again.
     */
    private boolean loading;
    /** 页脚发起本次加载时被包列表的条数 */
    private int loadStartCount;
    /** 本次加载结束而列表未变（失败或空页）时页脚仍在屏上：它的下一次绑定不再加载，等滚出再滚回 */
    private boolean holdFooter;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
        // Only onChanged is overridden, so the inner adapter's range notifications (inserted,
        // removed, moved) do not reach the wrapper.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    /** 页脚视图；LoadMoreNoTitleWrapper 换成不显示文字的页脚 */
    protected View createFooterView(Context context) {
        return new LoadMoreDefaultView(context);
    }

    public void initLoadMoreView(Context context) {
        // The footer is created once; later calls keep the first view whatever context they pass.
        if (footerView == null) {
            footerView = createFooterView(context);
        }
    }

    /**
     * This method and the next four only ensure the footer exists. Calling one before the first
     * bind creates the footer with the given context instead of the RecyclerView's.
     */
    public void attachContext(Context context) {
        initLoadMoreView(context);
    }

    public void setContext(Context context) {
        initLoadMoreView(context);
    }

    public void setLoadingView(Context context) {
        initLoadMoreView(context);
    }

    public void setLoadMoreView(Context context) {
        initLoadMoreView(context);
    }

    public void addLoadingFooter(Context context) {
        initLoadMoreView(context);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /** 本页取完：是否还开启加载更多；本次加载随之结束 */
    public void setLoadMoreEnabled(boolean enabled) {
        // loading is cleared even when enabled is unchanged. Only a real change notifies, which
        // adds or removes the footer row.
        loading = false;
        if (loadMoreEnabled != enabled) {
            loadMoreEnabled = enabled;
            notifyDataSetChanged();
        }
    }

    public void setLoadMoreEnable(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    /** 本页取完：是否还有下一页 */
    public void setHasMore(boolean hasMore) {
        // With false, later footer binds only show the no-more state and never call onLoadMore.
        // Passing true again resets that.
        this.hasMore = hasMore;
        this.loading = false;
        // The footer may not exist yet, in which case only the flag and the notify below apply.
        if (footerView instanceof LoadMoreFooter) {
            ((LoadMoreFooter) footerView).setHasMore(hasMore);
        }
        notifyDataSetChanged();
    }

    /** 本次加载结束（成功或失败），可再次触发加载；列表未变时，屏上的页脚要滚出再滚回才再加载 */
    public void loadMoreComplete() {
        // The footer is held only if a load was running, the inner count is unchanged since that
        // load began, and the footer still has a parent. Example: a load starts at 20 items and
        // fails, leaving 20. The notify below then rebinds the footer without a new onLoadMore,
        // and the next bind after that loads again.
        holdFooter = loading && innerAdapter.getItemCount() == loadStartCount && footerView.getParent() != null;
        loading = false;
        notifyDataSetChanged();
    }

    public void finishLoadMore() {
        loadMoreComplete();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    private boolean showFooter() {
        // An empty inner list shows no footer, so an empty list never triggers a load from a lone
        // footer.
        return loadMoreEnabled && innerAdapter.getItemCount() > 0;
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount() + (showFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer's position equals the inner count. With 20 items, positions 0–19 go to the
        // inner adapter and 20 is the footer.
        if (showFooter() && position == innerAdapter.getItemCount()) {
            return ITEM_TYPE_LOAD_MORE;
        }
        return innerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            // The RecyclerView's context is used only if no footer was made earlier.
            initLoadMoreView(parent.getContext());
            // A view can have only one parent, and the shared footer may still sit in an older
            // holder's parent, so it is removed first.
            if (footerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            // Full width so the footer spans a linear list; height wraps its content.
            footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(footerView) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != ITEM_TYPE_LOAD_MORE) {
            // Positions before the footer are the same in both adapters, so they pass through
            // without shifting.
            innerAdapter.onBindViewHolder(holder, position);
            return;
        }
        // createFooterView overrides must return a view that implements LoadMoreFooter, or this
        // cast throws.
        LoadMoreFooter footer = (LoadMoreFooter) footerView;
        // The order matters. No-more wins over a held footer, and a hold skips exactly one bind
        // because it is consumed here.
        if (!hasMore) {
            footer.setHasMore(false);
        } else if (holdFooter) {
            holdFooter = false;
        } else if (!loading && onLoadMoreListener != null) {
            loading = true;
            loadStartCount = innerAdapter.getItemCount();
            footer.showLoading();
            // Called during binding. The result comes back through setHasMore or loadMoreComplete,
            // whose notify rebinds the footer.
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Lets the inner adapter run its own attach logic as well.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {  // 页脚占满一行
            final GridLayoutManager grid = (GridLayoutManager) lm;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Positions other than the footer defer to the lookup that was installed
                    // before, so an inner span setup keeps working.
                    return getItemViewType(position) == ITEM_TYPE_LOAD_MORE ? grid.getSpanCount() : inner.getSpanSize(position);
                }
            });
        }
    }
}
