/*
 * Captures a JSON-like value tree as nested snapshots and records which container class each node
 * came from. from walks the input recursively, and toValue rebuilds new containers of that same
 * class. Supported kinds are fastjson2 objects and arrays, org.json objects and arrays, plain maps
 * and lists, and scalars. Unrecognised types are stored as their toString text. Scalars are kept
 * by reference, while every container is rebuilt on each toValue call.
 */
package com.calrorix.liqws.state.goodsdetail

import com.alibaba.fastjson2.JSONArray
import com.alibaba.fastjson2.JSONObject
import java.util.Collections

class GoodsDetailProtocolValueSnapshot private constructor(
    private val kind: Kind,
    private val scalar: Any? = null,
    private val fields: Map<String, GoodsDetailProtocolValueSnapshot> = emptyMap(),
    private val values: List<GoodsDetailProtocolValueSnapshot> = emptyList()
) {
    /**
     * The kind decides which container class toValue creates, so an org.json array comes back as
     * an org.json array and not as a plain list.
     */
    private enum class Kind {
        SCALAR,
        MAP,
        LIST,
        FASTJSON_OBJECT,
        FASTJSON_ARRAY,
        JSON_OBJECT,
        JSON_ARRAY
    }

    /**
     * Each call creates new containers, so a caller can change the result without affecting the
     * snapshot or other callers.
     */
    internal fun toValue(): Any? = when (kind) {
        Kind.SCALAR -> scalar
        // MAP and LIST come back as mutable collections, and the key order stored in fields is
        // kept.
        Kind.MAP -> fields.mapValuesTo(mutableMapOf()) { it.value.toValue() }
        Kind.LIST -> values.map { it.toValue() }.toMutableList()
        Kind.FASTJSON_OBJECT -> JSONObject().apply {
            fields.forEach { (key, value) -> put(key, value.toValue()) }
        }
        Kind.FASTJSON_ARRAY -> JSONArray().apply {
            values.forEach { add(it.toValue()) }
        }
        Kind.JSON_OBJECT -> org.json.JSONObject().apply {
            fields.forEach { (key, value) -> put(key, value.toValue()) }
        }
        Kind.JSON_ARRAY -> org.json.JSONArray().apply {
            values.forEach { put(it.toValue()) }
        }
    }

    companion object {
        /**
         * Branch order matters here, because a fastjson2 JSONObject is a Map and a JSONArray is a
         * List. Testing them first keeps their own kind. org.json's NULL sentinel stays a scalar,
         * so it returns as that sentinel and not as Kotlin null.
         */
        internal fun from(value: Any?): GoodsDetailProtocolValueSnapshot = when (value) {
            null, is String, is Number, is Boolean, is Char,
            org.json.JSONObject.NULL -> GoodsDetailProtocolValueSnapshot(
                kind = Kind.SCALAR,
                scalar = value
            )
            is JSONObject -> fromObjectValue(Kind.FASTJSON_OBJECT, value)
            is JSONArray -> fromArrayValue(Kind.FASTJSON_ARRAY, value)
            is org.json.JSONObject -> fromObjectValue(
                Kind.JSON_OBJECT,
                value.keys().asSequence().associateWith { value.get(it) }
            )
            is org.json.JSONArray -> fromArrayValue(
                Kind.JSON_ARRAY,
                (0 until value.length()).map { value.get(it) }
            )
            is Map<*, *> -> fromObjectValue(
                Kind.MAP,
                value.entries.associate { (key, item) -> key.toString() to item }
            )
            is List<*> -> fromArrayValue(Kind.LIST, value)
            else -> GoodsDetailProtocolValueSnapshot(kind = Kind.SCALAR, scalar = value.toString())
        }

        /**
         * Entries are copied into a LinkedHashMap in input order and then wrapped as unmodifiable.
         * Map keys are stringified by the caller first, so a map {1: "a"} rebuilds as {"1": "a"}.
         */
        private fun fromObjectValue(
            kind: Kind,
            entries: Map<String, Any?>
        ): GoodsDetailProtocolValueSnapshot = GoodsDetailProtocolValueSnapshot(
            kind = kind,
            fields = Collections.unmodifiableMap(entries.mapValuesTo(linkedMapOf()) { from(it.value) })
        )

        /**
         * Each element is converted recursively, so nested containers inside a list keep their own
         * kinds.
         */
        private fun fromArrayValue(
            kind: Kind,
            entries: List<Any?>
        ): GoodsDetailProtocolValueSnapshot = GoodsDetailProtocolValueSnapshot(
            kind = kind,
            values = entries.map { from(it) }.goodsDetailReadOnlyList()
        )
    }
}
