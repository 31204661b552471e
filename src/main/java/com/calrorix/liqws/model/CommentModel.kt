package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField
import com.calrorix.liqws.utils.KUtils
import java.io.Serializable

data class CommentModel(
    var type: Int = 0,
    var ID: String = "",
    @field:SerializedName("OrderID") @field:JSONField(name = "OrderID") var orderID: String = "",
    @field:SerializedName("OrderDetailID") @field:JSONField(name = "OrderDetailID") var orderDetailID: String = "",
    @field:SerializedName("ProductID") @field:JSONField(name = "ProductID") var productID: String = "",
    @field:SerializedName("MemberID") @field:JSONField(name = "MemberID") var memberID: String = "",
    @field:SerializedName("Reviews") @field:JSONField(name = "Reviews") var reviews: String = "",
    @field:SerializedName("Stars") @field:JSONField(name = "Stars") var stars: String = "",
    @field:SerializedName("State") @field:JSONField(name = "State") var state: String = "",
    @field:SerializedName("AuditMan") @field:JSONField(name = "AuditMan") var auditMan: String = "",
    @field:SerializedName("DelFlag") @field:JSONField(name = "DelFlag") var delFlag: String = "",
    @field:SerializedName("UpdateTime") @field:JSONField(name = "UpdateTime") var updateTime: String = "",
    @field:SerializedName("TotalCount") @field:JSONField(name = "TotalCount") var totalCount: Long = 0,
    @field:SerializedName("StarNum") @field:JSONField(name = "StarNum") var starNum: Float = 0F,
    @field:SerializedName("TxtContent") @field:JSONField(name = "TxtContent") var txtContent: String = "",
    @field:SerializedName("MemberMobile") @field:JSONField(name = "MemberMobile") var memberMobile: String = "",
    var listImg: MutableList<String>? = mutableListOf(),
    @field:SerializedName("TagName") @field:JSONField(name = "TagName") var tagName: MutableList<String>? = mutableListOf(),
    @field:SerializedName("HaoPingRate") @field:JSONField(name = "HaoPingRate") var haoPingRate: String = "",
    @field:SerializedName("CreateTime") @field:JSONField(name = "CreateTime") var createTime: String = "",
    @field:SerializedName("Detail") @field:JSONField(name = "Detail") var detail: CommentModel? = null,
    @field:SerializedName("ImageList") @field:JSONField(name = "ImageList") var imageList: MutableList<String>? = mutableListOf(),
    @field:SerializedName("ContentTagName") @field:JSONField(name = "ContentTagName") var contentTagName: MutableList<String>? = mutableListOf(),
) : Serializable {
    /**
     * Copies ImageList into listImg and contentTagName into tagName only when the source is
     * non-empty, so an empty source keeps the existing list.
     */
    fun syncDetailFields() {
        if (KUtils.orEmpty(imageList).isNotEmpty()) {
            listImg?.clear()
            listImg?.addAll(KUtils.orEmpty(imageList))
        }
        if (KUtils.orEmpty(contentTagName).isNotEmpty()) {
            tagName?.clear()
            tagName?.addAll(KUtils.orEmpty(contentTagName))
        }
        // Recursion means a nested detail is synced before toDisplayComment returns it.
        detail?.syncDetailFields()
    }

    // Returns the nested detail when present, otherwise this comment, or null when it has nothing to show.
    fun toDisplayComment(): CommentModel? {
        // Syncing first lets the listImg and tagName checks below see the copied values.
        syncDetailFields()
        detail?.let {
            // The parent's totalCount and haoPingRate overwrite the detail's own values.
            it.totalCount = KUtils.orZero(totalCount)
            it.haoPingRate = KUtils.emptyStringIfNull(haoPingRate)
            return it
        }
        return when {
            totalCount > 0 -> this
            txtContent.isNotEmpty() -> this
            memberMobile.isNotEmpty() -> this
            KUtils.orEmpty(listImg).isNotEmpty() || KUtils.orEmpty(tagName).isNotEmpty() -> this
            else -> null
        }
    }
}
