/*
 * Sorts ClassifyModel items by ascending orderID, casting each generic argument to ClassifyModel
 * before comparing.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.model.ClassifyModel

internal class ClassifyOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val first = (o1 as ClassifyModel).orderID
        val second = (o2 as ClassifyModel).orderID
        return compareValues(first, second)
    }
}
