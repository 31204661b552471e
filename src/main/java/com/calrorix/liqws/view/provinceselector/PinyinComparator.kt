/*
 * Sorts SortModel entries by sortLetters, putting "@" first, "#" last and all other letters in
 * string order.
 */
package com.calrorix.liqws.view.provinceselector

import java.util.Comparator

class PinyinComparator : Comparator<SortModel> {
    /**
     * @ 排在最前，# 排在最后，其余按首字母排序
     */
    override fun compare(o1: SortModel, o2: SortModel): Int {

        // Equal letters tie first, so two "@" or two "#" entries compare as 0.
        return if (o1.sortLetters == o2.sortLetters)
            0
        else if (o1.sortLetters == "@" || o2.sortLetters == "#")
            -1
        else if (o1.sortLetters == "#" || o2.sortLetters == "@")
            1
        else
            o1.sortLetters.compareTo(o2.sortLetters)
    }
}
