package com.calrorix.liqws.model

import com.calrorix.liqws.utils.KUtils

data class CommentModel(
    var type: Int = 0,
    var ID: String = "",
    var OrderID: String = "",
    var OrderDetailID: String = "",
    var ProductID: String = "",
    var MemberID: String = "",
    var Reviews: String = "",
    var Stars: String = "",
    var State: String = "",
    var AuditMan: String = "",
    var DelFlag: String = "",
    var UpdateTime: String = "",
    var TotalCount: Long = 0,
    var StarNum: Float = 0F,
    var TxtContent: String = "",
    var MemberMobile: String = "",
    var listImg: MutableList<String>? = mutableListOf(),
    var TagName: MutableList<String>? = mutableListOf(),
    var HaoPingRate: String = "",
    var CreateTime: String = "",
    var Detail: CommentModel? = null,
    var ImageList: MutableList<String>? = mutableListOf(),
    var ContentTagName: MutableList<String>? = mutableListOf(),
) {
    /**
     * Copies ImageList into listImg and ContentTagName into TagName only when the source is
     * non-empty, so an empty source keeps the existing list.
     */
    fun syncDetailFields() {
        if (KUtils.orEmpty(ImageList).isNotEmpty()) {
            KUtils.orEmpty(listImg).clear()
            KUtils.orEmpty(listImg).addAll(KUtils.orEmpty(ImageList))
        }
        if (KUtils.orEmpty(ContentTagName).isNotEmpty()) {
            KUtils.orEmpty(TagName).clear()
            KUtils.orEmpty(TagName).addAll(KUtils.orEmpty(ContentTagName))
        }
        // Recursion means a nested Detail is synced before toDisplayComment returns it.
        Detail?.syncDetailFields()
    }

    // Returns the nested detail when present, otherwise this comment, or null when it has nothing to show.
    fun toDisplayComment(): CommentModel? {
        // Syncing first lets the listImg and TagName checks below see the copied values.
        syncDetailFields()
        Detail?.let {
            // The parent's TotalCount and HaoPingRate overwrite the detail's own values.
            it.TotalCount = KUtils.orZero(TotalCount)
            it.HaoPingRate = KUtils.emptyStringIfNull(HaoPingRate)
            return it
        }
        return when {
            TotalCount > 0 -> this
            TxtContent.isNotEmpty() -> this
            MemberMobile.isNotEmpty() -> this
            KUtils.orEmpty(listImg).isNotEmpty() || KUtils.orEmpty(TagName).isNotEmpty() -> this
            else -> null
        }
    }
}
