package com.calrorix.liqws.dialog

import android.graphics.Bitmap

/**
 * 分享实体类
 */
data class ShareData(
    var hasConfigurationImage: Boolean = false,// 是否有配置的分享图片
    var shareImgBitmap: Bitmap? = null,// 分享图片
    var shareTitle: String? = null,// 分享标题
    var shareContent: String? = null,// 分享内容
    var shareUrl: String? = null,// 分享链接
    var sharePageId: String? = null,// 页面id
    var shareImgUrl: String? = null,// 分享图片地址
    var shareProductId: String? = null,// 产品id
    var shareGoodsName: String? = null,// 产品名称
    var shareGoodsPrice: String? = null,// 商品价格
    var storeId: String? = null,// 门店Id
    var memberId: String? = null,// 会员Id
    var shareLiveRoomId: String? = null,// 直播间id
    var imageHeight: Double = 0.0
)
