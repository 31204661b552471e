/*
 * Builds the Android Bundles passed to comment screens and reads one value back. Each builder
 * writes under the key constants below. orderCommentDetail and commentSuccess store the OrderModel
 * as a FastjsonUtil JSON string, and readOrderModel parses it back from the same key, so both
 * sides must keep using ARG_ORDER_MODEL.
 */
package com.calrorix.liqws.state.comment

import android.os.Bundle
import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils

object CommentNavigationArgs {

    const val ARG_MEMBER_NAME = "name"
    const val ARG_CENTER_ORDER_ID = "orderId"
    /**
     * Product list and product page use different keys (ARG_PRODUCT_ID versus
     * ARG_PRODUCT_PAGE_ID), so a reader must use the key of the builder that made the bundle.
     */
    const val ARG_PRODUCT_ID = "ID"
    const val ARG_ORDER_MODEL = "OrderModel"
    const val ARG_SHOW_DETAIL = "ShowDetail"
    const val ARG_COMMENT_ORDER_VIEW_TYPE = "arg_comment_view_type"
    const val ARG_PRODUCT_PAGE_ID = "product_id"
    const val ARG_PRODUCT_PAGE_HAS_IMAGE = "has_image"

    fun commentCenter(memberName: String?): Bundle = Bundle().apply {
        // The order id is always written empty here; only the member name comes from the caller.
        putString(ARG_CENTER_ORDER_ID, "")
        putString(ARG_MEMBER_NAME, KUtils.emptyStringIfNull(memberName))
    }

    fun productCommentList(productId: String?): Bundle = Bundle().apply {
        putString(ARG_PRODUCT_ID, KUtils.emptyStringIfNull(productId))
    }

    fun orderCommentDetail(orderModel: OrderModel?, showDetail: Boolean): Bundle = Bundle().apply {
        putString(ARG_ORDER_MODEL, FastjsonUtil.toJSONString(orderModel))
        putBoolean(ARG_SHOW_DETAIL, showDetail)
    }

    fun commentSuccess(orderModel: OrderModel?): Bundle = Bundle().apply {
        putString(ARG_ORDER_MODEL, FastjsonUtil.toJSONString(orderModel))
    }

    fun commentOrderPage(viewType: Int): Bundle = Bundle().apply {
        putInt(ARG_COMMENT_ORDER_VIEW_TYPE, viewType)
    }

    fun productCommentPage(productId: String, hasImage: String): Bundle = Bundle().apply {
        putString(ARG_PRODUCT_PAGE_ID, productId)
        putString(ARG_PRODUCT_PAGE_HAS_IMAGE, hasImage)
    }

    fun readOrderModel(bundle: Bundle): OrderModel? =
        FastjsonUtil.jsonToBean(bundle.getString(ARG_ORDER_MODEL), OrderModel::class.java)
}
