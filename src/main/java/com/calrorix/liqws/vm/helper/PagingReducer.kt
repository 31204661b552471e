/*
 * Reduces one page load into the next list, page number and has-more flag. The merge and has-more
 * rules are passed in as functions, and the companion supplies ready-made ones. success builds a
 * Result from a response and failure builds one from an error under a FailurePolicy. The reducer
 * keeps no list or page itself, so callers pass the current values and store the returned Result.
 */
package com.calrorix.liqws.vm.helper

/**
 * 当前文件负责将分页响应归约为列表、页码与是否还有下一页的状态。
 */
class PagingReducer<T>(
    private val mergePolicy: (current: List<T>, incoming: List<T>) -> List<T>,
    private val hasMorePolicy: (merged: List<T>, incoming: List<T>, page: Int, pageSize: Int) -> Boolean,
) {
    /** 刷新时直接替换列表，否则按合并策略合并；未给出 hasMore 时由策略判断。 */
    fun success(
        current: List<T>,
        incoming: List<T>,
        page: Int,
        pageSize: Int,
        isRefresh: Boolean,
        hasMore: Boolean? = null,
    ): Result<T> {
        // On refresh mergePolicy is skipped, so old items are dropped rather than deduplicated;
        // hasMorePolicy still sees the resulting list.
        val merged = if (isRefresh) incoming else mergePolicy(current, incoming)
        return Result(
            list = merged,
            page = page,
            hasMore = hasMore ?: hasMorePolicy(merged, incoming, page, pageSize),
        )
    }

    /**
     * 根据失败策略确定失败后的结果。
     *
     * 刷新失败且策略不是 KEEP 时清空列表并停止加载更多；RESET_FIRST_PAGE 会把页码重置为 1。
     * 其它情况保留当前列表、页码与下一页标志。
     */
    fun failure(
        current: List<T>,
        page: Int,
        hasMore: Boolean,
        isRefresh: Boolean,
        policy: FailurePolicy,
    ): Result<T> = if (isRefresh && policy != FailurePolicy.KEEP) {
        // For a failed refresh of page 3, RESET_FIRST_PAGE gives (empty, 1, false) and
        // CLEAR_AND_STOP gives (empty, 3, false).
        Result(
            list = emptyList(),
            page = if (policy == FailurePolicy.RESET_FIRST_PAGE) 1 else page,
            hasMore = false,
        )
    } else {
        Result(current, page, hasMore)
    }

    /** 刷新失败后的列表与页码策略。 */
    enum class FailurePolicy {
        RESET_FIRST_PAGE,
        CLEAR_AND_STOP,
        KEEP,
    }

    /** 分页归约结果。 */
    data class Result<T>(
        val list: List<T>,
        val page: Int,
        val hasMore: Boolean,
    )

    companion object {
        /**
         * 稳定去重策略，保留首次出现的项。
         *
         * [keepBlankKeys] 为 true 时，键为空白的项不参与去重，总会被追加。
         */
        fun <T> uniqueBy(
            key: (T) -> String,
            keepBlankKeys: Boolean = false,
        ): (current: List<T>, incoming: List<T>) -> List<T> = { current, incoming ->
            if (incoming.isEmpty()) {
                current
            } else {
                val merged = current.toMutableList()
                incoming.forEach { item ->
                    val itemKey = key(item)
                    // Without keepBlankKeys, blank keys dedupe like any other key, so only the
                    // first blank item survives.
                    if (!keepBlankKeys || itemKey.isNotBlank()) {
                        // Checking against merged, which grows, also removes duplicates inside
                        // incoming; each check scans the whole merged list.
                        if (merged.none { key(it) == itemKey }) {
                            merged += item
                        }
                    } else {
                        merged += item
                    }
                }
                merged
            }
        }

        fun <T> append(): (current: List<T>, incoming: List<T>) -> List<T> = { current, incoming ->
            current + incoming
        }

        /**
         * Page counts from 1: page 2 with size 10 has more only at exactly 20 items, so a
         * deduplicated 18 stops paging.
         */
        fun <T> byMergedCount(): (List<T>, List<T>, Int, Int) -> Boolean = { merged, _, page, pageSize ->
            merged.size == page * pageSize
        }

        /**
         * Only a full page reports more, so an exactly full last page still reports true.
         */
        fun <T> byIncomingCount(): (List<T>, List<T>, Int, Int) -> Boolean = { _, incoming, _, pageSize ->
            incoming.size == pageSize
        }
    }
}
