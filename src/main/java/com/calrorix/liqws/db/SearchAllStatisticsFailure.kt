/*
 * Passes a keyword-list error unchanged to the callback's onFailure method.
 */
package com.calrorix.liqws.db

import com.calrorix.liqws.model.KeywordModel

fun notifySearchAllStatisticsFailure(callback: DatabaseCallback<List<KeywordModel>>, error: Exception) {
    callback.onFailure(error)
}
