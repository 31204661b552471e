/*
 * Joins the keyword of every liked class into one "|"-separated string, dropping keywords that
 * KUtils.isNull flags.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.utils.KUtils

internal suspend fun HomeViewModel.buildClassIds(): String {
    return dbManager.searchAllLikeClass()
        .mapNotNull { item -> item.keyword.takeIf { KUtils.isNull(it).not() } }
        .joinToString("|")
}
