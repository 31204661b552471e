/*
 * Groups the string codes that name each advertising layout style, such as carousels, button rows,
 * product rows, popups and lottery parts, together with a marker annotation for values that are
 * meant to hold one of them. The annotation is kept only in source, so it adds no runtime check,
 * and any String can still be passed where it is placed. The codes are const val members of the
 * annotation's companion, so each use is inlined as a literal at compile time. Matching a received
 * code against them is a plain string comparison.
 */
package com.calrorix.liqws.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

/**
 * Marks a function result, property accessor, parameter, field, local variable or class as
 * carrying a content-type code. With SOURCE retention it is dropped from compiled classes and
 * cannot be read by reflection. MustBeDocumented makes it appear in the generated documentation of
 * each element it marks. It restricts nothing by itself, so keeping values to the constants below
 * is up to the callers.
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.LOCAL_VARIABLE
)
/**
 * 广告内容类型
 */
annotation class ContentType {
    /**
     * Each code is a ten-digit string and every value below is distinct, so a received code can
     * match at most one constant. A new style needs a code that no other constant uses, or a
     * dispatch on the string would reach only one of the two. Codes are compared as strings, so
     * stray spaces or a numeric conversion on either side would stop a match. The constants are
     * not sorted by value.
     */
    companion object {
        /**
         * 页头门店选择、消息及搜索栏
         */
        const val HEADER_STORE_SELECTION_MESSAGE_SEARCH_BAR = "1908080012"

        /**
         * 门店信息
         */
        const val HEADER_STORE_INFO = "2012110002"

        /**
         * 优惠券信息
         */
        const val HEADER_COUPON_INFO = "2012110003"

        /**
         * 页头搜索及分享按钮
         */
        const val HEADER_SEARCH_SHARE_BUTTON = "2012110001"

        /**
         * 轮播广告
         */
        const val CAROUSEL = "1908080001"

        /**
         * 横行排列4个按钮
         */
        const val ONE_ROW_FOUR_BUTTONS = "1908080002"

        /**
         * 横行排列3个按钮
         */
        const val ONE_ROW_THREE_BUTTONS = "1908080003"

        /**
         * 横行排列1个图片
         */
        const val ONE_ROW_ONE_IMAGE = "1908080004"

        /**
         * 横行排列2个图片
         */
        const val ONE_ROW_TWO_IMAGES = "1908080005"

        /**
         * 左侧1个图片右侧2个图片排列
         */
        const val LEFT_ONE_RIGHT_TWO_IMAGES = "1908080006"

        /**
         * 横行排列5个按钮
         */
        const val ONE_ROW_FIVE_BUTTONS = "1908080007"

        /**
         * 横行排列两个商品
         */
        const val ONE_ROW_TWO_PRODUCTS = "1908080008"

        /**
         * 横行排列三个商品
         */
        const val ONE_ROW_THREE_PRODUCTS = "1908080009"

        /**
         * 横行滑动排列多个商品
         */
        const val ONE_ROW_SLIDING_PRODUCTS = "1908080010"

        /**
         * 服务页当前选择门店名称信息提示栏
         */
        const val SERVICE_CURRENT_STORE_NAME_INFO = "1908080013"

        /**
         * 服务页最近选择两个门店信息提示栏
         */
        const val SERVICE_RECENT_TWO_STORES_INFO = "1908080014"

        /**
         * 单行滚动图片
         */
        const val SINGLE_ROW_SCROLLING_IMAGE = "1908080015"

        /**
         * 新版服务页当前门店信息
         */
        const val NEW_SERVICE_CURRENT_STORE_INFO = "1908080016"

        /**
         * 页面分享图片
         */
        const val PAGE_SHARE_IMAGE = "1908080017"

        /**
         * 横行滑动图片
         */
        const val ONE_ROW_SLIDING_IMAGES = "2012110004"

        /**
         * 左侧一个、右侧三个按钮
         */
        const val LEFT_ONE_RIGHT_THREE_BUTTONS = "2604020001"

        /**
         * 横行一个商品，带背景图
         */
        const val ONE_ROW_ONE_PRODUCT_WITH_BACKGROUND_IMAGE = "2604020002"

        /**
         * 横行一个商品
         */
        const val ONE_ROW_ONE_PRODUCT = "2112270001"

        /**
         * 底部五个按钮
         */
        const val BOTTOM_FIVE_BUTTONS = "2309070001"

        /**
         * 页面弹窗
         */
        const val PAGE_POPUP = "2105090001"

        /**
         * 左侧一个图片、右侧三个商品
         */
        const val LEFT_ONE_IMAGE_RIGHT_THREE_PRODUCTS = "2604023001"

        /**
         * 随机分享图片
         */
        const val RANDOM_SHARE_IMAGE = "2601300001"

        /**
         * 左侧滑动两个商品、右侧两个单品
         */
        const val LEFT_SLIDING_TWO_PRODUCTS_RIGHT_TWO_SINGLE_PRODUCTS = "2603160001"

        /**
         * 购物地址信息栏
         */
        const val SHOPPING_ADDRESS_INFO_BAR = "2108170001"

        /**
         * 背景图轮播
         */
        const val BACKGROUND_IMAGE_CAROUSEL = "2307120001"

        /**
         * 横行滑动三个商品
         */
        const val ONE_ROW_SLIDING_THREE_PRODUCTS = "2307120002"

        /**
         * 页脚瀑布流
         */
        const val PAGE_FOOTER_WATERFALL = "2108170002"

        /**
         * 自动背景色轮播
         */
        const val AUTO_BACKGROUND_COLOR_CAROUSEL = "2406100001"

        /**
         * 横行滑动四个商品
         */
        const val ONE_ROW_SLIDING_FOUR_PRODUCTS = "2406100002"

        /**
         * 抽奖页单图切换栏
         */
        const val LOTTERY_SINGLE_IMAGE_CHANGE_BAR = "2210240001"

        /**
         * 抽奖开始按钮
         */
        const val LOTTERY_START_BUTTON = "2210240002"

        /**
         * 抽奖结果展示列表
         */
        const val LOTTERY_RESULT_DISPLAY_LIST = "2210240003"

        /**
         * 首页三秒广告
         */
        const val HOME_THREE_SECOND_AD = "2210240004"

        /**
         * 抽奖结果弹窗
         */
        const val LOTTERY_RESULT_POPUP = "2210250001"

        /**
         * 用户抽奖记录按钮
         */
        const val LOTTERY_USER_RECORD_BUTTON = "2210250002"

        /**
         * 与优惠券结合的倒计时
         */
        const val COUPON_COUNTDOWN = "2012180001"

        /**
         * 空白广告样式：添加固定区域高度
         */
        const val HEIGHT_PLACEHOLDER = "2604024001"

        /**
         * 微信客服图标
         */
        const val WECHAT_CUSTOMER_SERVICE_ICON = "2207110001"

        /**
         * 客服顶部悬浮窗
         */
        const val CUSTOMER_SERVICE_TOP_FLOATING_WINDOW = "2405040002"

        /**
         * 微信视频号视频
         */
        const val WECHAT_CHANNEL_VIDEO = "2401240001"

        /**
         * 购物地址信息栏（无返回箭头）
         */
        const val SHOPPING_ADDRESS_INFO_BAR_WITHOUT_BACK_ARROW = "2203080001"

        /**
         * 横行滑动五个半图片
         */
        const val ONE_ROW_SLIDING_FIVE_HALF_IMAGES = "2505190001"
    }
}
