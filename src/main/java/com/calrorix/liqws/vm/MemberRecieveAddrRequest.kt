/*
 * Runs one HTTP request whose payload is parsed into a MemberRecieveAddrLastUseCheckResponse. It
 * follows the same start, request, callback and state-update sequence as the string request.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.MemberRecieveAddrLastUseCheckResponse
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.model.ErrorModel
import org.json.JSONObject

internal suspend fun requestMemberRecieveAddrLastUseCheck(
    onStart: (() -> Unit)? = null,
    url: String,
    params: Map<String, String>,
    parseErrorMessage: ((JSONObject) -> String)? = null,
    parseJson: ((JSONObject) -> MemberRecieveAddrLastUseCheckResponse)? = null,
    onSuccess: ((MemberRecieveAddrLastUseCheckResponse) -> Unit)? = null,
    model: BaseViewModel<*, *>,
    showError: Boolean = true,
    onError: ((ErrorModel) -> Unit)? = null,
): RequestResult<MemberRecieveAddrLastUseCheckResponse> {
    onStart?.invoke()
    // Without a caller parser, MemberRecieveAddrResultParser reads "Result" into the response
    // type.
    val job = HttpRequest.getData(
        url = url,
        params = params,
        parseJson = parseJson ?: MemberRecieveAddrResultParser,
        parseErrorMessage = parseErrorMessage
    )
    // At most one callback fires: onSuccess with the parsed response or onError with the failure's
    // error.
    when (job) {
        is RequestResult.Success -> onSuccess?.invoke(job.data)
        is RequestResult.Failure -> onError?.invoke(job.error)
    }
    // The state update runs after the callbacks, and the same result is then returned to the
    // caller.
    model.updateStateFromRequest(job, showError)
    return job
}
