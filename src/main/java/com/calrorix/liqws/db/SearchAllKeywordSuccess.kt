/*
 * Hands a finished keyword search result list to the callback's onSuccess.
 */
package com.calrorix.liqws.db

import com.calrorix.liqws.model.KeywordModel

internal fun searchAllKeywordSuccess(
    callback: DatabaseCallback<List<KeywordModel>>,
    result: List<KeywordModel>,
) {
    callback.onSuccess(result)
}
