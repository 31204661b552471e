/*
 * Turns a JSON array of payment JSON strings into PayModelOther items, parsing each element with
 * FastjsonUtil.
 */
package com.calrorix.liqws.vm.helper

import com.calrorix.liqws.model.PayModelOther
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import org.json.JSONArray

/**
 * 当前文件负责将其它支付模型的 JSON 字符串数组解析为模型列表。
 */
internal object OrderOtherPaymentsParser {
    /** 解析失败时记录日志，并返回已解析出的部分。 */
    fun parse(value: String?): List<PayModelOther> {
        val result = ArrayList<PayModelOther>()
        try {
            // Null or empty input returns an empty list without parsing.
            if (!KUtils.isNull(value)) {
                val array = JSONArray(value)
                for (index in 0 until array.length()) {
                    // Elements that parse to null are skipped; an exception stops the loop,
                    // keeping items already added.
                    FastjsonUtil.jsonToBean(array.getString(index), PayModelOther::class.java)?.let(result::add)
                }
            }
        } catch (error: Exception) {
            KLog.eLog(error)
        }
        return result
    }
}
