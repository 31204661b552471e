/*
 * Holds a member auto-login response for both Gson and fastjson2. Annotated properties bind to
 * capitalized JSON keys, while unannotated ones such as Expire and IsSupplierSaleMan use their own
 * property names as keys.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. MemberGroupID
 * is typed List<Any>, so its element types depend on the parser.
 */
data class MemberAutoLoginResponse(

    var Expire: Int = 0,

    @field:SerializedName("ExpiredQuicklyGiftTokenCount") @field:JSONField(name = "ExpiredQuicklyGiftTokenCount") var expiredQuicklyGiftTokenCount: Int = 0,

    @field:SerializedName("IsNewMember") @field:JSONField(name = "IsNewMember") var isNewMember: String = "",

    var IsSupplierSaleMan: String = "",

    var LastMainSupplier: String = "",

    var MemberGroupID: List<Any> = listOf(),

    @field:SerializedName("MemberID") @field:JSONField(name = "MemberID") var memberID: String = "",

    @field:SerializedName("MemberKey") @field:JSONField(name = "MemberKey") var memberKey: String = "",

    @field:SerializedName("MemberName") @field:JSONField(name = "MemberName") var memberName: String = "",

    @field:SerializedName("MemberRealName") @field:JSONField(name = "MemberRealName") var memberRealName: String = ""
)
