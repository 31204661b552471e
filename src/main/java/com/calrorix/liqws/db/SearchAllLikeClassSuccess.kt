/*
 * Hands a finished like-class search result list to the callback's onSuccess.
 */
package com.calrorix.liqws.db

import com.calrorix.liqws.model.KeywordModel

internal fun searchAllLikeClassSuccess(
    callback: DatabaseCallback<List<KeywordModel>>,
    result: List<KeywordModel>,
) {
    callback.onSuccess(result)
}
