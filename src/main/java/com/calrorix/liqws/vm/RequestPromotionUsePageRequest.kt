/*
 * Runs one gift-token usage request: it calls onStart, fetches through HttpRequest.getData, sends
 * the RequestResult to onSuccess or onError, and then pushes it into the given BaseViewModel's
 * state. The result is also returned, so callers can inspect it directly.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.GifttokenUseModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.model.ErrorModel
import org.json.JSONObject

/**
 *  检测是否有使用Token的商品信息
 *
 */
internal suspend fun requestPromotionUsePageRequest(
    onStart: (() -> Unit)? = null,
    url: String,
    params: Map<String, String>,
    parseErrorMessageJSONObject: ((JSONObject) -> String)? = null,
    parseJson: ((JSONObject) -> GifttokenUseModel)? = null,
    onSuccess: ((GifttokenUseModel) -> Unit)? = null,
    model: BaseViewModel<*, *>,
    showError: Boolean,
    onError: ((ErrorModel) -> Unit)? = null,
): RequestResult<GifttokenUseModel> {
    // 请求开始
    onStart?.invoke()
    // If parseJson is null, GiftTokenUseResultParser decodes the Result field, so a model is still
    // produced.
    val rr = HttpRequest.getData(url, params, parseErrorMessage = parseErrorMessageJSONObject, parseJson = parseJson ?: GiftTokenUseResultParser)
    when (rr) {
        is RequestResult.Success -> {
            onSuccess?.invoke(rr.data)
            // In both branches the callback runs before the view-model state update.
            model.updateStateFromRequest(rr, showError)
        }

        is RequestResult.Failure -> {
            onError?.invoke(rr.error)
            model.updateStateFromRequest(rr, showError)
        }
    }
    return rr
}
