/*
 * Single callback reporting the index at which scrolling ended.
 */
package com.calrorix.liqws.callback

interface GoodsGridViewLikeScrollEnd {
    fun scrollEnd(index: Int)
}
