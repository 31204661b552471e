/*
 * Builds the query string, mini-program page path and URL encoding for share links and QR codes.
 */
package com.calrorix.liqws.vm.helper

import com.calrorix.liqws.utils.KUtils
import java.net.URLEncoder

object ShareLinkBuilder {

    fun parameters(
        type: Int,
        storeId: String?,
        pageId: String?,
        productId: String?,
        roomId: String?,
        memberId: String?,
        isLoggedIn: () -> Boolean,
    ): String {
        val builder = StringBuilder()
        // Any type other than 1 to 4 adds no key, so the result may start with "&ShareMemberID=".
        when (type) {
            1 -> builder.append("supplierid=").append(storeId)
            2 -> builder.append("pageid=").append(pageId)
            3 -> builder.append("productid=").append(productId)
            4 -> builder.append("room_id=").append(roomId)
        }
        // isLoggedIn is called only when memberId is not null. Example: type 2, pageId "p1",
        // memberId "m9" gives "pageid=p1&ShareMemberID=m9".
        if (!KUtils.isNull(memberId) && isLoggedIn()) {
            builder.append("&ShareMemberID=").append(memberId)
        }
        return KUtils.emptyStringIfNull(builder)
    }

    /**
     * True from 32 characters up.
     */
    fun needsShortLink(parameters: String): Boolean = parameters.length >= 32

    fun page(type: Int, shareUrl: String?): String = when (type) {
        1 -> "pages/Index"
        2 -> "pages/PromotionPage"
        3 -> "pages/Product/Product"
        4 -> KUtils.emptyStringIfNull(shareUrl)
        else -> ""
    }

    /**
     * Uses form encoding, so a space becomes "+".
     */
    fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
}
