/*
 * Returns the first statistics record's id, passed through KUtils.emptyStringIfNull, but only for
 * page "JsFragment"; any other name, including null, gives null.
 */
package com.calrorix.liqws.base.mvvm

import com.calrorix.liqws.db.DBManager
import com.calrorix.liqws.utils.KUtils

class PageStatisticsReader(
    private val database: () -> DBManager
) {
    suspend fun read(pageName: String?): String? {
        if (pageName != "JsFragment") return null
        return KUtils.emptyStringIfNull(database().searchAllStatistics().firstOrNull()?.id)
    }
}
