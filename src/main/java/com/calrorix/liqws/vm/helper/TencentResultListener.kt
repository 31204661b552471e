/*
 * Connects the SDK's callback listener to a suspended coroutine. It resumes with the result on
 * success and with null on failure, so callers see a failure as missing data.
 */
package com.calrorix.liqws.vm.helper

import com.tencent.lbssearch.httpresponse.BaseObject
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class TencentResultListener(
    private val continuation: CancellableContinuation<BaseObject?>
) : HttpResponseListener<BaseObject> {
    override fun onSuccess(status: Int, result: BaseObject?) {
        // The isActive check skips resuming a continuation that is cancelled or already resumed.
        if (continuation.isActive)
            continuation.resume(result)
    }
    override fun onFailure(status: Int, message: String?, throwable: Throwable?) {
        if (continuation.isActive)
            continuation.resume(null)
    }
}
