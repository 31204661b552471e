/*
 * Wraps StaggeredGridLayoutManager so that layout passes and its own span-invalidation steps run
 * inside try/catch, logging failures through KLog instead of rethrowing them. A cached
 * RecyclerView reference is set by attachToRecyclerViewSafe and on window attach, and cleared on
 * detach. It lets the manager turn off item animations and post span invalidation plus
 * requestLayout to the view's queue, and posts through it are skipped while it is null. Three
 * public flags steer behaviour: skipInvalidateOnTailAppend, autoFixOnError and aggressiveRelayout.
 * Predictive item animations are always reported as unsupported.
 */
package com.calrorix.liqws.widget

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.calrorix.liqws.utils.KLog

// 更稳的 StaggeredGridLayoutManager，捕获布局过程中的异常并尝试恢复
class SafeStaggeredGridLayoutManager(spanCount: Int, orientation: Int) : StaggeredGridLayoutManager(spanCount, orientation) {

    // 是否在仅尾部追加时跳过重新分配 span，以提高性能（但会牺牲部分布局正确性）
    var skipInvalidateOnTailAppend: Boolean = false

    // 出现异常时是否自动禁用 item 动画并进行回退恢复
    var autoFixOnError: Boolean = true

    // 是否在 item 修改时更激进地触发全局重新布局（更安全，但开销更大）
    var aggressiveRelayout: Boolean = true

    // 为了在某些回调中能拿到 RecyclerView 以进行安全 post，缓存一个引用（weak 最优，但这里保留最简实现）
    private var mRecyclerView: RecyclerView? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the flags and
     * reference above already hold their defaults here.
     */
    init {
        // 默认 gap 策略（可修改）
        initDefaults()
    }

    /**
     * Only the gap strategy is set; callers may still change gapStrategy or the flags after
     * construction.
     */
    private fun initDefaults() {
        // 尽量不要让配置冲突，保持默认即可。你可以在外部覆盖 skip/auto/aggressive 标志。
        gapStrategy = GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
    }

    /**
     * A null recycler or state returns at once, with no layout and no logging.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // 更安全：用 try/catch 包裹并尝试一次自动恢复
        if (recycler == null || state == null) return
        // 如果完全没有 item，只回收已附加的 view
        if (state.itemCount == 0) {
            try {
                // With zero items the superclass layout is skipped entirely; attached views are
                // only detached and scrapped.
                detachAndScrapAttachedViews(recycler)
            } catch (t: Throwable) {
                KLog.eLog("onLayoutChildren detach error: ${t.message}")
            }
            return
        }

        // 两次尝试：第一次正常，如果抛了，做一次回退（禁用动画 & post 恢复），然后抛不出去就 give up
        repeat(2) { attempt ->
            try {
                super.onLayoutChildren(recycler, state)
                // repeat is inline, so this return leaves onLayoutChildren itself and no second
                // attempt runs.
                return
            } catch (e: Exception) {
                // attempt is 0 on the first try and 1 on the retry. Only Exception is caught, so
                // an Error from the superclass still propagates.
                KLog.eLog("onLayoutChildren Exception on try=${attempt} : ${e.message}")
                // With autoFixOnError off, the first failure ends the pass without a retry or any
                // recovery post.
                if (!autoFixOnError) {
                    // 未允许自动修复时直接放弃，不再重试
                    return
                }
                // 自动修复路径：disable animations & 尝试 invalidate spans，然后重新尝试一次
                try {
                    // Nothing in this class restores the animator once it is removed here.
                    mRecyclerView?.itemAnimator = null
                } catch (inner: Throwable) {
                    KLog.eLog("disable itemAnimator failed: ${inner.message}")
                }
                try {
                    // The posted block runs after the current pass, so invalidation and
                    // requestLayout happen outside layout, while the retry below runs immediately
                    // in this pass.
                    mRecyclerView?.post {
                        try {
                            invalidateSpanAssignments()
                            mRecyclerView?.requestLayout()
                        } catch (t: Exception) {
                            KLog.eLog("Recovery action failed: ${t.message}")
                        }
                    }
                } catch (t: Throwable) {
                    KLog.eLog("post recovery failed: ${t.message}")
                }
                // Example: attempt 0 throws and queues one recovery post, then the loop retries.
                // If attempt 1 also throws, a second post is queued and this branch returns, so up
                // to two recoveries can be pending.
                if (attempt >= 1) {
                    // 已经两次尝试，放置最终回退（不抛）
                    KLog.eLog("onLayoutChildren final fallback after tries=${attempt + 1}")
                    return
                }
            }
        }
    }

    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        // The superclass runs first, and span invalidation follows it.
        super.onItemsAdded(recyclerView, positionStart, itemCount)
        // 优化或行为选择：若仅在尾部追加并且 skip 标志为 true，就跳过昂贵的 invalidate
        if (skipInvalidateOnTailAppend && isPureTailAppend(recyclerView, positionStart, itemCount)) {
            // A tail append returns here only when the flag is on, so no span reassignment and no
            // relayout happen for it.
            return
        }
        // 否则重新分配 span（更安全，开销稍大）
        if (aggressiveRelayout) {
            // The aggressive path also posts a requestLayout. The other path only invalidates span
            // assignments.
            safeInvalidateAndRelayout()
        } else {
            try {
                invalidateSpanAssignments()
            } catch (t: Throwable) {
                KLog.eLog("onItemsAdded invalidate failed: ${t.message}")
            }
        }
    }

    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        // Removals, updates and moves below follow the same pattern, without a tail-append
        // shortcut.
        super.onItemsRemoved(recyclerView, positionStart, itemCount)
        if (aggressiveRelayout) {
            safeInvalidateAndRelayout()
        } else {
            try {
                invalidateSpanAssignments()
            } catch (t: Throwable) {
                KLog.eLog("onItemsRemoved invalidate failed: ${t.message}")
            }
        }
    }

    override fun onItemsUpdated(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsUpdated(recyclerView, positionStart, itemCount)
        // 单项更新通常不需要全量重分配。但为了稳妥，只有在 aggressiveRelayout=true 时做完整重排
        if (aggressiveRelayout) {
            safeInvalidateAndRelayout()
        } else {
            try {
                invalidateSpanAssignments()
            } catch (t: Throwable) {
                KLog.eLog("onItemsUpdated invalidate failed: ${t.message}")
            }
        }
    }

    override fun onItemsMoved(recyclerView: RecyclerView, from: Int, to: Int, itemCount: Int) {
        super.onItemsMoved(recyclerView, from, to, itemCount)
        if (aggressiveRelayout) {
            safeInvalidateAndRelayout()
        } else {
            try {
                invalidateSpanAssignments()
            } catch (t: Throwable) {
                KLog.eLog("onItemsMoved invalidate failed: ${t.message}")
            }
        }
    }

    private fun safeInvalidateAndRelayout() {
        try {
            // If invalidation throws, the requestLayout post is never queued.
            invalidateSpanAssignments()
            // 为防止同步冲突，把真正的 requestLayout 延后到主循环
            mRecyclerView?.post {
                try {
                    mRecyclerView?.requestLayout()
                } catch (t: Throwable) {
                    KLog.eLog("requestLayout failed: ${t.message}")
                }
            }
        } catch (t: Throwable) {
            KLog.eLog("safeInvalidateAndRelayout failed: ${t.message}")
        }
    }

    // 只是一个辅助函数：判断是否 items 仅追加在尾部（有时能跳过 invalidate）
    private fun isPureTailAppend(recyclerView: RecyclerView, positionStart: Int, itemCount: Int): Boolean {
        // Example: adapter count 10, with 3 items added at 7, gives 7 + 3 = 10, which is true. The
        // same 3 added at 5 give 8, which is false. The check relies on the adapter count already
        // including the new items.
        if (itemCount <= 0 || positionStart < 0) return false
        val adapter = recyclerView.adapter ?: return false
        // 这里简单采用 positionStart + itemCount == adapter.itemCount  (新增项恰好在末尾)
        return (positionStart + itemCount) == adapter.itemCount
    }

    /**
     * 在 attach 到 RecyclerView 时应该调用一次：
     *   - 绑定 mRecyclerView（用于 post）
     *   - 滚动停止时做 invalidate 以减少后续跳位
     */
    fun attachToRecyclerViewSafe(rv: RecyclerView) {
        // The field is set here and again whenever the view is attached to a window.
        mRecyclerView = rv
        // The reference is stored before assigning the layout manager, so callbacks triggered by
        // the assignment can already post.
        rv.layoutManager = this

        // 尽早禁用 item 动画以降低大规模更新崩溃率（你可以选择只在问题时启用）
        try {
            // Any animator set later by the caller is removed again at the first caught layout
            // failure while autoFixOnError is on.
            rv.itemAnimator = null
        } catch (t: Throwable) {
            KLog.eLog("set itemAnimator null failed: ${t.message}")
        }

        // 在滚动停顿时尝试重新对齐（这是最能减少跳位/重复的时机）
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The flag is read on every state change, so toggling it later takes effect
                // without re-registering.
                if (!aggressiveRelayout) return
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        invalidateSpanAssignments()
                        // post requestLayout to avoid being inside a layout pass
                        recyclerView.post {
                            // This uses the listener's own recyclerView argument, not the cached
                            // field, so it still posts after detach has cleared the field.
                            recyclerView.requestLayout()
                        }
                    } catch (t: Throwable) {
                        KLog.eLog("onScrollStateChanged handler failed: ${t.message}")
                    }
                }
            }
        })

        // 初始对齐一次（处理 notifyDataSetChanged after setLayoutManager）
        rv.post {
            try {
                // The initial pass always invalidates span assignments, but it requests a layout
                // only under aggressiveRelayout.
                invalidateSpanAssignments()
                if (aggressiveRelayout) {
                    rv.requestLayout()
                }
            } catch (t: Throwable) {
                KLog.eLog("initial invalidate failed: ${t.message}")
            }
        }
    }

    /**
     * attachToRecyclerViewSafe 的别名
     */
    fun attachRecyclerView(rv: RecyclerView) {
        // Each call registers another scroll listener and posts another initial alignment.
        attachToRecyclerViewSafe(rv)
    }

    /**
     * 在 RecyclerView detach 时清理引用
     */
    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler?) {
        super.onDetachedFromWindow(view, recycler)
        // After this, recovery and relayout posts are skipped until the view is attached again.
        mRecyclerView = null
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // Restoring the reference here lets recovery and relayout posts resume after reattachment.
        mRecyclerView = view
    }

    // 重写该方法以禁用预测动画
    override fun supportsPredictiveItemAnimations(): Boolean {
        // 为了最稳定，我们始终返回 false。
        return false
    }
}
