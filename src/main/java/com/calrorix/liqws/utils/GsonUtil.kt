/*
 * Wraps one shared Gson instance, built with default settings, in functions that turn objects into
 * JSON text and turn JSON text back into objects or typed lists. The extension forms do the work,
 * and the @JvmName functions at the end forward to them so they can be called with the receiver
 * passed as the first argument.
 */
package com.calrorix.liqws.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import java.lang.reflect.Type

object GsonUtil {

    /**
     * 直接将 gson 暴露出来，可以使用 gson 进行其他处理
     */
    val gson: Gson = GsonBuilder().create()

    fun Any?.toJsonString(): String {
        // A null receiver gives an empty string instead of being serialized.
        return when (this) {
            null -> ""
            else -> KUtils.emptyStringIfNull(gson.toJson(this))
        }
    }

    /**
     * Json to Bean ,其中 cls 为 Class 目标类型
     */
    @JvmStatic fun <T> String?.jsonToBeanClass(cls: Class<T>): T {
        return gson.fromJson(this, cls)
    }

    /**
     * Json to Bean ,其中 type 为 ParameterizedType  目标类型
     */
    fun <T> String?.jsonToBeanType(type: Type): T {
        return gson.fromJson(this, type)
    }

    @JvmStatic fun <T> String?.jsonToList(cls: Class<T>): MutableList<T> {
        val list = mutableListOf<T>()
        // Null or blank input returns an empty list without calling the parser.
        if (this.isNullOrEmpty() || this.isBlank()) {
            return list
        }
        // Input that is not a JSON array makes asJsonArray throw; converting each element with cls
        // keeps the element type, so "[{},{}]" yields two items.
        val jsonArray = JsonParser.parseString(this).asJsonArray
        if (jsonArray == null || jsonArray.isEmpty) {
            return list
        }
        for (jsonElement in jsonArray) {
            list.add(gson.fromJson(jsonElement, cls))
        }
        return list
    }

    // 扩展函数的普通调用形式：GsonUtil.xxx(接收者, 参数...)
    @JvmName("toJsonStringOf") fun toJsonString(value: Any?): String = value.toJsonString()
    @JvmName("jsonToBeanClassOf") fun <T> jsonToBeanClass(json: String?, cls: Class<T>): T = json.jsonToBeanClass(cls)
    @JvmName("jsonToBeanTypeOf") fun <T> jsonToBeanType(json: String?, type: Type): T = json.jsonToBeanType(type)
    @JvmName("jsonToListOf") fun <T> jsonToList(json: String?, cls: Class<T>): MutableList<T> = json.jsonToList(cls)
}
