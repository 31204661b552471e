/*
 * Turns a loaded page response into the ordered block list the page shows, changing the given
 * response in place and returning it. process walks each content block once: it sets
 * response-level flags from the block's content type, then processDetails sorts each detail item
 * by its client type into image, product and share data. Blocks are filtered and sorted only after
 * all blocks are processed. So a block hidden from the viewer still adds its share images, share
 * model and top-hot marker to the response.
 */
package com.calrorix.liqws.vm.helper

import com.calrorix.liqws.model.JsPageContentBean
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.model.JsResponse
import com.calrorix.liqws.utils.KUtils

/**
 * When loadProductNullID is true, content type 2112270001 never sets the day-top-hot marker.
 */
class ServicePageResponseProcessor(private val loadProductNullID: Boolean) {

    /**处理页面响应数据*/
    fun process(response: JsResponse, isLogin: Boolean, isNewMember: Boolean): JsResponse {
        val list: MutableList<JsPageContentBean> = ArrayList()
        var hasWeChatSubscribe = false
        var hasSubscribe = false
        val pageContent = response.pageContent
        if (pageContent != null) {
            for (pageContentBean in pageContent) {
                val contentTypeID = pageContentBean.contentTypeID
                //设置分享的图片
                when (contentTypeID) {
                    "2601300001" -> {
                        // If shareImageList is null, no list is created and these images are
                        // dropped.
                        val shareImageList: MutableList<JsPageContentDetailBean>? = response.shareImageList
                        shareImageList?.addAll(
                            pageContentBean.detail.filterNot { KUtils.isNull(it.backgroundImageURL) }
                        )
                    }

                    "2203080001" -> {
                        // Content types are handled in page order, so hasBack ends with the value
                        // set by whichever of 2203080001 or 2108170001 comes last.
                        if (response.hasBack) response.hasBack = false
                    }

                    "2012110001" -> hasWeChatSubscribe = true
                    "1908080012" -> hasSubscribe = true
                    "2108170001" -> response.hasBack = true
                    "2108170002" -> response.hasFooterWaterfall = true
                }

                // Runs before the detail sort below, so listImageData, listProduct and
                // dayTopHotItem follow the server's order, not orderID.
                processDetails(pageContentBean, contentTypeID, response)

                val detailList = pageContentBean.detail
                if (detailList.size > 1) {
                    detailList.sortBy { it.orderID }
                }
                // Hides new-member blocks only from members who are logged in but not new; guests
                // still see them.
                if (pageContentBean.isNewMemberSee == "Y" && isLogin && !isNewMember) continue
                list.add(pageContentBean)
            }
        }
        if (hasWeChatSubscribe && hasSubscribe) {
            // If both subscribe types are present, every 1908080012 block is dropped, even one
            // that comes before the 2012110001 block.
            list.removeAll { it.contentTypeID == "1908080012" }
        }
        if (list.size > 1) list.sortBy { it.orderID }
        response.list = list
        return response
    }

    private fun processDetails(
        pageContent: JsPageContentBean,
        contentType: String,
        response: JsResponse,
    ) {
        pageContent.detail.forEach {
            // Items classed as SHARE_LOGO or EXCLUDED add nothing to the image or product lists.
            when (ServiceClientTypeMatcher.classify(it.clientType)) {
                ServiceClientTypeMatcher.Target.ANDROID_CONTENT -> {
                    pageContent.listImageData += it
                    pageContent.listImageString = pageContent.listImageString + it.backgroundImageURL
                    if (!(loadProductNullID && contentType == "2112270001")) {
                        if (KUtils.isNull(it.productID) && it.promotionID == "ShopTopProduct") {
                            // Stores a 1-based position in the unsorted detail list, for example 3
                            // for the third item.
                            pageContent.dayTopHotItem = pageContent.detail.indexOf(it) + 1
                            response.hasDayTopHot = true
                        }
                    }
                    pageContent.listProduct += it.toProductModel()
                }

                // Each match replaces the last one, so the final share-logo item on the page wins.
                ServiceClientTypeMatcher.Target.SHARE_LOGO -> response.payShareModel = it
                ServiceClientTypeMatcher.Target.EXCLUDED -> {}
            }
        }
    }
}
