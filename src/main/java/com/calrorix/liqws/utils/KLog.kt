package com.calrorix.liqws.utils

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.calrorix.liqws.utils.KUtils.emptyStringIfNull
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object KLog {

    private const val TAG = "KLog"

    /**
     * dealLog maps each of these six level codes to one Log call, except JSON, which goes through
     * printFormattedJson instead.
     */
    private const val V: Byte = 0x1

    private const val D: Byte = 0x2

    private const val I: Byte = 0x3

    private const val W: Byte = 0x4

    private const val E: Byte = 0x5

    private const val JSON: Byte = 0x6

    private const val THROWABLE_STR = "Throwable"

    private const val EXECUTE_STR = "execute"

    /**
     * Master switch checked first in dealLog; while false, no location lookup, coroutine or Log
     * call happens for any level.
     */
    var DEBUG = false

    /**
     * Prefix used by location() to tell KLog's own frames from the caller's; startsWith also
     * matches nested classes such as KLog$..., so lambdas inside this object count as KLog frames.
     */
    private val CLASS_NAME: String = KLog::class.java.name

    // 确保适用于所有操作系统的换行符
    private val LINE_SEPARATOR: String = System.lineSeparator()

    /**
     * SupervisorJob keeps one failed log coroutine from cancelling the scope, so later logs can
     * still launch.
     */
    private val logScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // Gson实例，用于JSON格式化
    private val gson = GsonBuilder().setPrettyPrinting().create()

    // JsonParser实例，用于解析JSON字符串
    private val jsonParser = JsonParser()

    /**
     * verbose日志
     */
    fun String?.vLog() {
        dealLog(V)
    }

    /**
     * debug日志
     */
    @JvmStatic fun String?.dLog() {
        dealLog(D)
    }

    /**
     * info日志
     */
    fun String?.iLog() {
        dealLog(I)
    }

    /**
     * json日志
     */
    fun String?.jsonLog() {
        dealLog(JSON)
    }

    /**
     * warn日志
     */
    fun String?.wLog() {
        dealLog(W)
    }

    /**
     * error日志
     */
    @JvmStatic fun String?.eLog() {
        dealLog(E)
    }

    /**
     * error日志
     */
    @JvmStatic fun Throwable?.eLog() {
        // Logs the fixed text "Throwable" at error level with the stack trace appended; for a null
        // receiver the trace is omitted and only the location and that text are written.
        THROWABLE_STR.dealLog(E, this)
    }

    private fun String?.dealLog(type: Byte, throwable: Throwable? = null) {
        if (!DEBUG) return
        // Taken here, before launch, because the caller's frames exist only on this thread's
        // stack; inside the coroutine the stack would belong to an IO worker thread.
        val loc = location()
        // A null or blank message becomes "execute", so a bare call still records where it ran.
        val message = if (isNullOrBlank()) EXECUTE_STR else this
        val currentLog =
            loc + LINE_SEPARATOR + message
        // Dispatchers.IO may run separate launches on different threads, so two calls made back to
        // back are not bound to reach Logcat in call order.
        logScope.launch {
            when (type) {
                V -> {
                    Log.v(TAG, currentLog)
                }

                D -> {
                    Log.d(TAG, currentLog)
                }

                I -> {
                    Log.i(TAG, currentLog)
                }

                W -> {
                    Log.w(TAG, currentLog)
                }

                E -> {
                    if (throwable == null) {
                        Log.e(TAG, currentLog)
                    } else {
                        val newLog = buildString {
                            append(currentLog)
                            append(LINE_SEPARATOR)
                            append(throwable.stackTraceToString())
                        }
                        Log.e(TAG, newLog)
                    }
                }

                JSON -> {
                    // 使用自定义函数打印JSON
                    Log.v(TAG, loc)
                    // The location goes out as its own verbose line, and the JSON then follows as
                    // separate Log.v calls rather than one entry.
                    printFormattedJson(message)
                }
            }
        }
    }

    /**
     * Walks an object in place and replaces any string value whose trimmed text starts with { and
     * ends with }, or starts with [ and ends with ], by the parsed object or array, then recurses
     * into it; strings that fail to parse stay as they were. Example: {"a":"{\"b\":1}"} becomes
     * {"a":{"b":1}}, so the indented output shows b on its own line instead of as an escaped
     * string.
     */
    private fun parseNestedJson(jsonObj: JSONObject) {
        // 创建一个副本键列表，以避免在遍历时修改
        val keys = jsonObj.keys().asSequence().toList()
        for (key in keys) {
            val value = jsonObj.opt(key) // 使用opt以避免抛出异常，并获取Object类型
            when (value) {
                is JSONObject -> parseNestedJson(value) // 递归处理嵌套的JSONObject
                is JSONArray -> parseNestedJsonInArray(value) // 处理嵌套的JSONArray
                is String -> {
                    // 检查这个String是否是JSON字符串（即它的首尾是否有大括号或中括号）
                    val trimmedValue = value.trim()
                    if (trimmedValue.startsWith("{") && trimmedValue.endsWith("}")) {
                        try {
                            // 尝试将String解析为JSONObject
                            val nestedObj = JSONObject(trimmedValue)
                            jsonObj.put(key, nestedObj) // 替换原来的String值为JSONObject
                            parseNestedJson(nestedObj) // 递归处理解析后的JSONObject
                        } catch (e: JSONException) {
                            // 如果解析失败，它只是一个普通的String
                        }
                    } else if (trimmedValue.startsWith("[") && trimmedValue.endsWith("]")) {
                        try {
                            // 尝试将String解析为JSONArray
                            val nestedArr = JSONArray(trimmedValue)
                            jsonObj.put(key, nestedArr) // 替换原来的String值为JSONArray
                            parseNestedJsonInArray(nestedArr)
                        } catch (e: JSONException) {
                            // 如果解析失败，它只是一个普通的String
                        }
                    }
                }

                else ->
                // 如果不涉及嵌套结构，也不是JSON字符串，则不需要额外的处理
                    Unit
            }
        }
    }

    /**
     * Same string-to-JSON replacement as parseNestedJson, applied to each array index; put(i, ...)
     * overwrites the element at i, so the length stays fixed during the loop.
     */
    private fun parseNestedJsonInArray(jsonArr: JSONArray) {
        for (i in 0 until jsonArr.length()) {
            val value = jsonArr.opt(i) // 使用opt以避免抛出异常，并获取Object类型
            when (value) {
                is JSONObject -> parseNestedJson(value) // 递归处理数组中的JSONObject
                is JSONArray -> parseNestedJsonInArray(value) // 递归处理嵌套的JSONArray
                is String -> {
                    // 检查这个String是否是JSON字符串
                    val trimmedValue = value.trim()
                    if (trimmedValue.startsWith("{") && trimmedValue.endsWith("}")) {
                        try {
                            // 尝试将String解析为JSONObject
                            val nestedObj = JSONObject(trimmedValue)
                            jsonArr.put(i, nestedObj) // 替换数组中对应位置的String值为JSONObject
                            parseNestedJson(nestedObj) // 递归处理解析后的JSONObject
                        } catch (e: JSONException) {
                            // 如果解析失败，不是有效的JSON对象
                        }
                    } else if (trimmedValue.startsWith("[") && trimmedValue.endsWith("]")) {
                        try {
                            // 尝试将String解析为JSONArray
                            val nestedArr = JSONArray(trimmedValue)
                            jsonArr.put(i, nestedArr) // 替换数组中对应位置的String值为JSONArray
                            parseNestedJsonInArray(nestedArr) // 递归处理解析后的JSONArray
                        } catch (e: JSONException) {
                            // 如果解析失败，不是有效的JSON数组
                        }
                    }
                }

                else -> Unit // 忽略数组中的其他类型
            }
        }
    }

    /**
     * indent is the space count passed to org.json toString, and maxLogLength caps each Log.v
     * call. A null or empty input is written once at debug level, as "null" or as an empty line.
     */
    private fun printFormattedJson(json: String?, indent: Int = 4, maxLogLength: Int = 4000) {
        require(indent >= 0) { "缩进空格数不能为负数，当前值：$indent" }
        if (json.isNullOrEmpty()) {
            Log.d(TAG, json ?: "null")
            return
        }
        // Stays the raw text when it starts with neither { nor [ or fails to parse, so non-JSON
        // input is still logged line by line.
        var formattedJson: String = json
        // 使用Android内置的JSON解析器尝试解析和重新格式化JSON（如果需要格式化）
        try {
            val trimmedJson = json.trim()
            if (trimmedJson.startsWith("{")) {
                val jsonObj = JSONObject(trimmedJson)
                parseNestedJson(jsonObj)
                formattedJson = jsonObj.toString(indent)
            } else if (trimmedJson.startsWith("[")) {
                val jsonArr = JSONArray(trimmedJson)
                parseNestedJsonInArray(jsonArr)
                formattedJson = jsonArr.toString(indent)
            }
        } catch (_: JSONException) {
            // 如果解析失败，说明它可能不是一个JSON字符串，忽略异常继续执行
        }
        formattedJson = decodeUnicodeEscapes(formattedJson)
        // 通过换行符分割JSON字符串
        val lines = formattedJson.split('\n')

        for (line in lines) {
            if (line.length <= maxLogLength) {
                // 如果当前行长度不超过最大日志长度，直接打印
                Log.v(TAG, line)
            } else {
                // 如果当前行超过最大日志长度，需要将其分割成多个块
                // 向上取整的计算总块数
                val totalChunks = (line.length + maxLogLength - 1) / maxLogLength

                // Example: a 9000-character line with maxLogLength 4000 gives (9000+3999)/4000 = 3
                // chunks, covering [0,4000), [4000,8000) and [8000,9000).
                for (i in 0 until totalChunks) {
                    val startIndex = i * maxLogLength
                    val endIndex = (startIndex + maxLogLength).coerceAtMost(line.length)

                    val chunk = line.substring(startIndex, endIndex)
                    Log.v(TAG, chunk)
                }
            }
        }
    }

    private fun decodeUnicodeEscapes(jsonStr: String): String {
        val pattern = Pattern.compile("\\\\u([0-9a-fA-F]{4})")
        val matcher = pattern.matcher(jsonStr)
        val out = StringBuilder()
        var lastEnd = 0
        while (matcher.find()) {
            out.append(jsonStr, lastEnd, matcher.start())
            matcher.group(1)?.toInt(16)?.let outer@{ ucsCode1 ->
                if (ucsCode1 in 0xD800..0xDBFF && matcher.end() + 1 < jsonStr.length) { // 高代理项
                    // 检查下一个字符是否为低代理项
                    val nextEnd = matcher.end()
                    // The guard above ensures at least two characters follow the first escape, so
                    // this substring cannot run past the end.
                    if (jsonStr.substring(nextEnd, nextEnd + 2) == "\\u") {
                        // A second matcher limited to the remaining text; its match must start
                        // exactly at nextEnd, so only an adjacent escape counts as the low half of
                        // the pair.
                        val matcher2 = pattern.matcher(jsonStr).region(nextEnd, jsonStr.length)
                        if (matcher2.find() && matcher2.start() == nextEnd) {
                            matcher2.group(1)?.toInt(16)?.let { ucsCode2 ->
                                if (ucsCode2 in 0xDC00..0xDFFF) { // 低代理项
                                    val combinedCode =
                                        (ucsCode1 - 0xD800) * 0x400 + (ucsCode2 - 0xDC00) + 0x10000
                                    out.appendCodePoint(combinedCode)
                                    lastEnd = matcher2.end()
                                    // Moves the outer matcher past the low surrogate, so its next
                                    // find() does not decode that escape a second time.
                                    matcher.region(lastEnd, jsonStr.length)
                                    return@outer
                                }
                            }
                        }
                    }
                }
                out.appendCodePoint(ucsCode1)
                lastEnd = matcher.end()
            }
        }
        // Copies whatever follows the last escape; with no escapes at all, the whole input is
        // copied.
        if (lastEnd < jsonStr.length) {
            out.append(jsonStr, lastEnd, jsonStr.length)
        }
        return out.emptyStringIfNull()
    }

    /**
     * get Caller Stack Trace Element
     */
    private fun location(): String {
        // Frames before the first KLog frame, such as Thread.getStackTrace, are skipped; once KLog
        // frames have been seen, the first frame from another class is taken as the caller. A
        // failure on one element is logged and the walk continues, and if no caller is found a
        // placeholder location is returned.
        try {
            val stackTrace = Thread.currentThread().stackTrace
            var isEligibleStack = false
            stackTrace.forEach { element ->
                try {
                    if (isEligibleStack) {
                        if (!element.className.startsWith(CLASS_NAME)) {
                            return buildLocationString(element)
                        }
                    } else if (element.className.startsWith(CLASS_NAME)) {
                        isEligibleStack = true
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Error processing stack trace element: ${e.message}", e)
                }
            }
            return "[ (Unknown File:Unknown Line)#Unknown Method ]"
        } catch (e: Exception) {
            Log.e(TAG, "Error retrieving stack trace: ${e.message}", e)
            return "[ (Unknown File:Unknown Line)#Unknown Method ]"
        }
    }

    private fun buildLocationString(trace: StackTraceElement): String {
        val fileName = trace.fileName ?: "Unknown File"
        // Negative line numbers, which StackTraceElement uses when the line is unknown or the
        // method is native, all become -1. Example result: "[ (MainActivity.kt:42)#onCreate ]".
        val lineNumber = trace.lineNumber.takeIf { it >= 0 } ?: -1
        val methodName = trace.methodName ?: "Unknown Method"
        return "[ ($fileName:$lineNumber)#$methodName ]"
    }

    /**
     * A String is logged only when it parses as a JSON object or array; any other string, or a
     * parse failure here, logs nothing. Gson JsonObject and JsonArray values are pretty-printed by
     * Gson first, and any other value goes through emptyStringIfNull() to jsonLog. The result then
     * passes through printFormattedJson, which parses it again and re-indents it.
     */
    fun Any?.toPrettyPrintedLogString() {
        when (this) {
            is String -> if (isParsableJson(this)) {
                try {
                    val element = jsonParser.parse(this)
                    gson.toJson(element).jsonLog()
                } catch (e: Exception) {
                }
            }

            is JsonObject -> gson.toJson(this).jsonLog()
            is JsonArray -> gson.toJson(this).jsonLog()
            else -> emptyStringIfNull().jsonLog()
        }
    }

    /**
     * True only for a non-blank string whose top-level element is an object or array; a bare
     * number, a string literal or malformed input gives false.
     */
    private fun isParsableJson(jsonString: String): Boolean {
        if (jsonString.isBlank()) return false
        return try {
            val element = JsonParser.parseString(jsonString)
            element.isJsonObject || element.isJsonArray
        } catch (e: Exception) {
            false
        }
    }

    // 同名扩展函数的普通调用形式：KLog.xxx(内容)
    @JvmName("vLogOf") fun vLog(message: String?) = message.vLog()
    @JvmName("dLogOf") fun dLog(message: String?) = message.dLog()
    @JvmName("jsonLogOf") fun jsonLog(message: String?) = message.jsonLog()
    @JvmName("wLogOf") fun wLog(message: String?) = message.wLog()
    @JvmName("eLogOf") fun eLog(message: String?) = message.eLog()
    @JvmName("eLogOf") fun eLog(throwable: Throwable?) = throwable.eLog()
    @JvmName("toPrettyPrintedLogStringOf") fun toPrettyPrintedLogString(value: Any?) = value.toPrettyPrintedLogString()
}
