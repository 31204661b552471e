package com.calrorix.liqws.vm.helper

import com.calrorix.liqws.model.JsResponse
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsSP
import org.json.JSONObject

class ServicePageDataSource(
    loadProductNullID: Boolean
) : ServicePageSource {
    /**
     * Created on first parse, without synchronization.
     */
    private val spUtils by lazy(LazyThreadSafetyMode.NONE) { UtilsSP.getInstance() }
    private val processor = ServicePageResponseProcessor(loadProductNullID)

    internal fun processResponse(
        response: JsResponse,
        isLogin: Boolean,
        isNewMember: Boolean
    ): JsResponse = processor.process(response, isLogin, isNewMember)

    override suspend fun getData(url: String): RequestResult<JsResponse> =
        HttpRequest.getFileData(url, parseJson = ::parseJson)

    /**
     * Any failure becomes null, and its details are not passed on.
     */
    override suspend fun load(url: String): JsResponse? = when (val result = getData(url)) {
        is RequestResult.Success -> result.data
        is RequestResult.Failure -> null
    }

    /**
     * Returns the parsed object itself, and the result of processResponse is discarded. A missing
     * "IsNewMember" flag counts as a new member. A body that maps to no bean throws, which
     * getFileData turns into a data-error failure.
     */
    private fun parseJson(jsonObject: JSONObject?): JsResponse {
        return FastjsonUtil.jsonToBean(
            KUtils.emptyStringIfNull(jsonObject),
            JsResponse::class.java
        )!!.also { response ->
            processResponse(
                response = response,
                isLogin = spUtils.isLogin(),
                isNewMember = spUtils.getBooleanData(
                    "IsNewMember",
                    true
                )
            )
        }
    }
}
