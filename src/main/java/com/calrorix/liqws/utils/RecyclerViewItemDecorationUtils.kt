/*
 * Installs keyed item-offset decorations on a RecyclerView, replacing any earlier decoration that
 * has the same key.
 */
package com.calrorix.liqws.utils

import androidx.recyclerview.widget.RecyclerView

object RecyclerViewItemDecorationUtils {
    fun setItemOffsets(recyclerView: RecyclerView, key: String, offsets: RecyclerViewItemOffsets) {
        recyclerView.setItemOffsetsDecoration(key, offsets)
    }
}

/**
 * 以 key 标识设置列表项偏移：先移除同一 key 的旧装饰再添加，重复调用不会叠加间距。
 */
fun RecyclerView.setItemOffsetsDecoration(key: String, offsets: RecyclerViewItemOffsets) {
    // Walks backwards so that removing an entry does not shift the indices still to be visited.
    for (index in itemDecorationCount - 1 downTo 0) {
        if ((getItemDecorationAt(index) as? KeyedItemOffsetsDecoration)?.key == key) {
            removeItemDecorationAt(index)
        }
    }
    addItemDecoration(KeyedItemOffsetsDecoration(key, offsets))
}
