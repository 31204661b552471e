/*
 * Wraps JSON conversion in calls that never throw. Serialization goes through GsonUtil and yields
 * "" on null input or on failure. Parsing first checks the outer brackets of the trimmed text,
 * then tries fastjson2 and falls back to GsonUtil once if fastjson2 throws. Parse results come
 * back as null or an empty list instead of errors.
 */
package com.calrorix.liqws.utils

import com.alibaba.fastjson2.JSON

object FastjsonUtil {

    private const val JSON_OBJECT_START = "{"
    private const val JSON_OBJECT_END = "}"
    private const val JSON_ARRAY_START = "["
    private const val JSON_ARRAY_END = "]"

    @JvmStatic fun toJSONString(obj: Any?): String {
        if (obj == null) return ""
        return try {
            GsonUtil.toJsonString(obj)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Only object-shaped text is parsed, so "[1]" returns null without calling either library.
     */
    @JvmStatic fun <T> jsonToBean(json: String?, clazz: Class<T>): T? {
        return when (detectJsonType(json)) {
            JsonType.OBJECT -> try {
                JSON.parseObject(json, clazz)
            } catch (e: Exception) {
                KLog.eLog(e)
                try {
                    GsonUtil.jsonToBeanClass(json, clazz)
                } catch (e1: Exception) {
                    KLog.eLog(e1)
                    null
                }
            }
            else -> null
        }
    }

    @JvmStatic fun <T> jsonToList(json: String?, clazz: Class<T>): List<T> {
        return when (detectJsonType(json)) {
            JsonType.ARRAY -> try {
                // A null result from parseArray becomes an empty list.
                JSON.parseArray(json, clazz) ?: emptyList()
            } catch (e: Exception) {
                KLog.eLog(e)
                try {
                    GsonUtil.jsonToList(json, clazz)
                } catch (e1: Exception) {
                    KLog.eLog(e1)
                    emptyList()
                }
            }
            else -> emptyList()
        }
    }

    /**
     * Only the first and last characters of the trimmed text are checked, so "{oops}" passes as
     * OBJECT and is left to the parsers to reject.
     */
    private fun detectJsonType(json: String?): JsonType {
        if (json == null) return JsonType.INVALID
        val text = json.trim()
        // Blank text and the literal null, in any letter case, are rejected before any bracket
        // check.
        if (text.isBlank() || text.equals("null", ignoreCase = true)) {
            return JsonType.INVALID
        }

        return when {
            text.startsWith(JSON_OBJECT_START) && text.endsWith(JSON_OBJECT_END) -> JsonType.OBJECT
            text.startsWith(JSON_ARRAY_START) && text.endsWith(JSON_ARRAY_END) -> JsonType.ARRAY
            else -> JsonType.INVALID
        }
    }

    private enum class JsonType {
        OBJECT,
        ARRAY,
        INVALID
    }
}
