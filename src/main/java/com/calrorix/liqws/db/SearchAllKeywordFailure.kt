/*
 * Passes the error from a keyword search to the callback's onFailure.
 */
package com.calrorix.liqws.db

import com.calrorix.liqws.model.KeywordModel

internal fun searchAllKeywordFailure(
    callback: DatabaseCallback<List<KeywordModel>>,
    error: Exception,
) {
    callback.onFailure(error)
}
