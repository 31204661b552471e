/*
 * Passing o2 before o1 to compareValues makes higher isUseGiftTokenInt values sort first, so 1
 * comes before 0.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.ProductModel

/** 按 isUseGiftTokenInt 降序排列 */
internal class ProductGiftTokenComparator<T> : Comparator<ProductModel> {
    override fun compare(o1: ProductModel, o2: ProductModel): Int {
        return compareValues(o2.isUseGiftTokenInt, o1.isUseGiftTokenInt)
    }
}
