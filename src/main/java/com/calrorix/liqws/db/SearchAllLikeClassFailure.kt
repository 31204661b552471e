/*
 * Passes the error from a like-class search to the callback's onFailure.
 */
package com.calrorix.liqws.db

import com.calrorix.liqws.model.KeywordModel

internal fun searchAllLikeClassFailure(
    callback: DatabaseCallback<List<KeywordModel>>,
    error: Exception,
) {
    callback.onFailure(error)
}
