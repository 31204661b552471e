/*
 * Loads the logistics details of one order and turns them into page state. start stores the order
 * id from its argument map and triggers requestLogistics, which posts that id to the
 * order-logistics API. On success, parseLogistics builds a LogisticsUiState from the response's
 * "Result" string. Null data or an error keeps the current state, marks it loaded and sends a
 * message event. Because requestLogistics reads the orderId field, start has to run first for it
 * to send a real id.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.LogisticsModel
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.net.model.ErrorModel
import com.calrorix.liqws.state.logistics.LogisticsEvent
import com.calrorix.liqws.state.logistics.LogisticsUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import org.json.JSONObject

// 对应 MVI 设计中的“意图功能处理类”，负责处理页面的数据加载和业务逻辑
class LogisticsViewModel : BaseViewModel<LogisticsUiState, Any>() {
    private var orderId: String = ""
    override fun initUiState() = LogisticsUiState()
    override fun start(map: Map<String, String>) {
        // The value stored here is what requestLogistics later sends as the OrderId parameter.
        orderId = KUtils.emptyStringIfNull(map[KEY_ORDER_ID])
        //数据请求
        requestLogistics()
    }

    fun requestLogistics(){
        val url = MyApplication.myConfig.urlAPIFormat("api/Order/OrderLogisticsGetFromOrderID")
        val map = mutableMapOf<String, String>()
        map["OrderId"] = orderId
        executeNetworkRequest({
            simpleRequest(url, map,
                onSuccess = { data: LogisticsUiState? ->
                    if (data == null) {
                        // hasLoaded is set even with no data, so the page leaves its loading state
                        // and shows the message.
                        setState(uiState.value.copy(hasLoaded = true))
                        sendEvent(LogisticsEvent.ShowMessage(KUtils.getResString(R.string.label_logistics_information_2)))
                    } else {
                        setState(data.copy(hasLoaded = true))
                    }
                },
                onError = { info: ErrorModel ->
                    setState(uiState.value.copy(hasLoaded = true))
                    sendEvent(LogisticsEvent.ShowMessage(KUtils.getResString(R.string.label_logistics_information_2)))
                },
                parseJson = { jsonObject ->
                    parseLogistics(jsonObject)
                })
        })
    }
    private fun parseLogistics(jsonObject: JSONObject): LogisticsUiState {
        val result = jsonObject.optString("Result")
        // Result is read twice: as a JSONObject for the fields handled by hand below, and by
        // FastjsonUtil for the main bean; when it is not a JSON object, resultJson is null and the
        // safe calls below skip the lists, location and distance.
        val resultJson = try { JSONObject(result) } catch (e: Throwable) { null }
        // 解析失败时使用默认对象
        var logisticsBean = FastjsonUtil.jsonToBean(result, LogisticsModel::class.java)
            ?: LogisticsModel()
        val logisticsList = FastjsonUtil.jsonToList(
            KUtils.emptyStringIfNull(resultJson?.optJSONArray("LogisticsList")),
            LogisticsModel::class.java
        )

        val productList = FastjsonUtil.jsonToList(
            KUtils.emptyStringIfNull(resultJson?.optJSONArray("OrderDetailList")),
            ProductModel::class.java
        )

        // Longitude goes to index 0 and latitude to index 1, the order the map check relies on
        // when it tests first() as longitude.
        resultJson?.optJSONObject("OperLocation")?.let { obj ->
          logisticsBean.loc[0] = obj.optDouble("Lng")
          logisticsBean.loc[1] = obj.optDouble("Lat")
        }

        // A missing OperDistance key gives NaN from optDouble, and NaN > 0 is false, so no map is
        // shown; for example, a distance of 1.5 with longitude 116.4 shows the map, while a
        // distance of 0 hides it.
        logisticsBean.operDistance = resultJson?.optDouble("OperDistance") ?: logisticsBean.operDistance
        // 有配送距离且坐标有效时才显示地图
        val shouldShowMap = logisticsBean.operDistance > 0 &&
                logisticsBean.loc.size >= 2 &&
                logisticsBean.loc.first() > 0.0// 检查第一个元素（经度）是否大于 0
        return LogisticsUiState(logisticsBean, logisticsList, productList, shouldShowMap, true)
    }
    companion object {
        const val KEY_ORDER_ID = "orderId"
    }
}
