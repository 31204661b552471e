/*
 * Hands the keyword list unchanged to the callback's onSuccess method.
 */
package com.calrorix.liqws.db

import com.calrorix.liqws.model.KeywordModel

fun notifySearchAllStatisticsSuccess(callback: DatabaseCallback<List<KeywordModel>>, data: List<KeywordModel>) {
    callback.onSuccess(data)
}
