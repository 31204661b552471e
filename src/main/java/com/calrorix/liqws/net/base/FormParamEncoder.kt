package com.calrorix.liqws.net.base

import java.net.URLEncoder

/**
 * 表单参数编码（application/x-www-form-urlencoded，UTF-8）
 */
object FormParamEncoder {
    /** {"a":"1","b":"x y"} 编码为 "a=1&b=x+y"，按 Map 的迭代顺序；null 的键或值写作 "null" */
    fun encode(params: Map<out String?, String?>): String {
        return params.entries.joinToString("&") { (key, value) ->
            URLEncoder.encode("$key", "UTF-8") + "=" + URLEncoder.encode("$value", "UTF-8")
        }
    }
}
