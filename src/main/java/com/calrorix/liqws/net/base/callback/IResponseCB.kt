/*
 * Receives notice that a request started, its data of type T on success, or an ErrorModel on
 * failure.
 */
package com.calrorix.liqws.net.base.callback

import com.calrorix.liqws.net.model.ErrorModel
import java.io.UnsupportedEncodingException

interface IResponseCB<T> {
    @Throws(UnsupportedEncodingException::class)
    fun onSuccess(data: T)
    fun onFailure(errorModel: ErrorModel)
    fun onStart()
}
