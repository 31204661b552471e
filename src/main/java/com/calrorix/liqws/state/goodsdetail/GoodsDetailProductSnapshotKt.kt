/*
 * Holds helpers that turn a comment snapshot into its display form and make read-only list copies
 * for the goods-detail snapshots.
 */
@file:JvmName("GoodsDetailProductSnapshotKt")

package com.calrorix.liqws.state.goodsdetail

import java.util.Collections

internal fun GoodsDetailCommentSnapshot.displayComment(): GoodsDetailCommentSnapshot? {
    // Goes from snapshot to model to display comment to a new snapshot, using a separate default
    // identity at each step. A null display comment gives null.
    return toModel().toDisplayComment()?.let { modelComment ->
        GoodsDetailCommentSnapshot.from(modelComment)
    }
}

/**
 * Copying into an ArrayList first means later changes to the caller's list do not show through the
 * unmodifiable wrapper.
 */
internal fun <T> goodsDetailReadOnlyList(values: List<T>): List<T> = Collections.unmodifiableList(ArrayList(values))

/**
 * The extension function and the top-level function would compile to the same JVM signature, so
 * the extension is given a different JVM name.
 */
@JvmName("goodsDetailReadOnlyListOf")
internal fun <T> List<T>.goodsDetailReadOnlyList(): List<T> = goodsDetailReadOnlyList(this)
