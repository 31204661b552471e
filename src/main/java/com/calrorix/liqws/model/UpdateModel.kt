/*
 * Holds update and configuration data that fastjson2 reads from upper-case keys, and builds
 * request addresses by joining a path to a base host. Each URL method takes its base from one
 * stored field. It falls back to the fixed default host when that field fails the check in
 * useDefault.
 */
package com.calrorix.liqws.model

import com.alibaba.fastjson2.annotation.JSONField
import com.calrorix.liqws.utils.KUtils
import java.io.Serializable

/**
 * Serializable, so an instance can go wherever Java serialization is required; isForce also
 * carries the key on its setter, toast is a string defaulting to "false", and appMarket defaults
 * to 1.
 */
data class UpdateModel(
        @field:JSONField(name = "VERSIONSIZE")
        var versionSize: String = "",
        @field:JSONField(name = "VERSIONDESCRIBE")
        var versionDescribe: String = "",
        @field:JSONField(name = "VERSIONNAME")
        var versionName: String = "",
        @field:JSONField(name = "VERSIONNUMBER")
        var versionNumber: Int = 0,
        @field:JSONField(name = "DOWNURL")
        var downUrl: String = "",
        @field:JSONField(name = "ISFROCE") @set:JSONField(name = "ISFROCE")
        var isForce: String = "",
        @field:JSONField(name = "TOASMESSAGE")
        var toasMessage: String = "",
        @field:JSONField(name = "TOASTTITLE")
        var toastTitle: String = "",
        @field:JSONField(name = "TOAST")
        var toast: String = "false",
        @field:JSONField(name = "JSURL")
        var jsUrl: String? = "",
        @field:JSONField(name = "HTMLURL")
        var htmlUrl: String? = "",
        @field:JSONField(name = "APIURL")
        var apiUrl: String? = "",
        @field:JSONField(name = "MINVERSION")
        var minVersion: Int = 0,
        @field:JSONField(name = "COLORTYPE")
        var colorType: Int = 0,
        @field:JSONField(name = "APPMARKET")
        var appMarket: Int = 1,
        //退货方式：1 只门店退货，2 只快递退货，3 门店、快递均可
        @field:JSONField(name = "RETURNGOODSTYPE")
        var RETURNGOODSTYPE: Int = 0
) : Serializable {

    fun urlAPIFormat(url: String): String {

        return (if (useDefault(this.apiUrl)) {
            "https://o2o.store.example/"
        } else {
            this.apiUrl ?: "https://o2o.store.example/"
        }) + url
    }

    /**
     * Same rule as urlAPIFormat, with jsUrl as the base.
     */
    fun urlJsFormat(url: String) = (if (useDefault(this.jsUrl)) {
        "https://o2o.store.example/"
    } else {
        this.jsUrl ?: "https://o2o.store.example/"
    }) + url


    /**
     * Same rule with htmlUrl, so a null htmlUrl gives the default host followed by url.
     */
    fun urlH5Format(url: String): String = (if (useDefault(this.htmlUrl)) {
        "https://o2o.store.example/"
    } else {
        this.htmlUrl ?: "https://o2o.store.example/"
    }) + url

    // The default host is used unless the value is an http URL ending with "/"
    private fun useDefault(value: String?) = value == null || KUtils.isNull(value) || !value.endsWith("/") || !value.startsWith("http")
}
