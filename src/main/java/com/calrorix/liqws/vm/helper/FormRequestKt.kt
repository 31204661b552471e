/*
 * Runs a prepared FormRequest through HttpRequest on the view model's main dispatcher. It hands
 * the outcome to an optional success or failure callback, then updates view-model state from the
 * same result and returns it. The function is inline with a reified type so that the default
 * parser can cast the Result field to T.
 */
package com.calrorix.liqws.vm.helper

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.model.ErrorModel
import com.calrorix.liqws.net.model.FormRequest
import kotlinx.coroutines.withContext

suspend inline fun <reified T, STATE, EVENT> BaseViewModel<STATE, EVENT>.requestData(
    request: FormRequest<T>,
    noinline onSuccess: ((T) -> Unit)? = null,
    noinline onError: ((ErrorModel) -> Unit)? = null,
    showError: Boolean = true,
): RequestResult<T> = withContext(mainDispatcher) {
    val result = HttpRequest.getData(
        url = request.url,
        params = request.params,
        parseErrorMessage = request.parseErrorMessage,
        // Without a parser the "Result" field is returned as is
        parseJson = request.parseJson ?: { it.optString("Result") as T },
    )
    // Callbacks fire before updateStateFromRequest; a null callback skips its branch, and the
    // state update happens either way.
    when (result) {
        is RequestResult.Success -> onSuccess?.invoke(result.data)
        is RequestResult.Failure -> onError?.invoke(result.error)
    }
    updateStateFromRequest(result, showError)
    result
}
