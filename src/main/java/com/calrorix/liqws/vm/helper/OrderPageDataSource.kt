/*
 * Builds FormRequest objects for two paged order endpoints. Each request combines a URL formatted
 * through MyApplication.myConfig, form parameters for paging and filters, and a parser that reads
 * the root's Result string. Order lists parse into a list of OrderModel. Comment lists parse into
 * an OrderListResponse, and an empty one replaces a null parse.
 */
package com.calrorix.liqws.vm.helper

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.model.OrderListResponse
import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.net.model.FormRequest
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import org.json.JSONObject

/**
 * 当前文件负责订单列表与评价列表请求的构建，以及对响应中 `Result` 的解析。
 */
private const val ORDERS_URL = "api/Order/OrderMasterListGetFromMemberID"
private const val COMMENTS_URL = "api/Order/OrderMasterEvaluateListGet"

/**
 * Holds no state and each call makes a new request; the two endpoints name paging differently
 * (pageNo/pageSize versus PageIndex/PageSize).
 */
class OrderPageDataSource {
    /** 加载订单列表；状态为 T 时改为查询隐藏订单。 */
    fun orders(pageNo: Int, pageSize: Int, orderState: String): FormRequest<List<OrderModel>> =
        FormRequest(
            url = MyApplication.myConfig.urlAPIFormat(ORDERS_URL),
            params = mutableMapOf(
                "pageNo" to KUtils.emptyStringIfNull(pageNo),
                "pageSize" to KUtils.emptyStringIfNull(pageSize),
            ).apply {
                // "T" is never sent as a state: it becomes an empty OrderState plus IsHide "T";
                // any other value, empty included, is sent unchanged.
                if (orderState == "T") {
                    this["OrderState"] = ""
                    this["IsHide"] = "T"
                } else {
                    this["OrderState"] = orderState
                }
            },
            { root: JSONObject ->
                FastjsonUtil.jsonToList(root.optString("Result"), OrderModel::class.java)
            },
        )

    /** 加载评价列表，IsEvaluated 以 Y/N 传递。 */
    fun comments(pageIndex: Int, pageSize: Int, isEvaluated: Boolean): FormRequest<OrderListResponse> =
        FormRequest(
            url = MyApplication.myConfig.urlAPIFormat(COMMENTS_URL),
            params = mutableMapOf(
                "IsEvaluated" to if (isEvaluated) "Y" else "N",
                "PageIndex" to KUtils.emptyStringIfNull(pageIndex),
                "PageSize" to KUtils.emptyStringIfNull(pageSize),
            ),
            { root: JSONObject ->
                FastjsonUtil.jsonToBean(root.optString("Result"), OrderListResponse::class.java)
                    ?: OrderListResponse()
            },
        )
}
