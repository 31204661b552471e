/*
 * Defines the events for the classify screen: some carry no data, some carry a scroll or tab
 * position, and one carries the arguments for adding a product to the cart.
 */
package com.calrorix.liqws.state.classify

/**
 * Because the class is sealed, a when over it can cover every case without an else branch; the
 * cases without data are singleton objects compared by identity, while the others are data classes
 * compared by value, and all the cart arguments are Strings, including the count and the SPU flag.
 */
sealed class ClassifyEvent {
    /** 门店切换 */
    object StoreChangeEvent : ClassifyEvent()
    object TopCategoryChangedEvent : ClassifyEvent()
    /** 登录成功 */
    object LoginSuccessEvent : ClassifyEvent()
    /** 刷新完成 */
    object FinishRefresh : ClassifyEvent()
    object StopRefresh : ClassifyEvent()
    /** 定位到顶部 */
    data class ScrollToTop(val position: Int) : ClassifyEvent()
    /** 左侧列表滚动到指定位置 */
    data class ScrollToLeft(val position: Int) : ClassifyEvent()
    /** 右侧列表滚动到指定位置 */
    data class ScrollToRight(val position: Int) : ClassifyEvent()
    /** 标签联动 */
    data class ScrollToTab(val position: Int) : ClassifyEvent()
    /** 商品加入购物车 */
    data class ExecuteAddToCart(
        val productId: String,
        val changeNum: String,
        val promotionId: String,
        val isSPU: String,
        val mainSupplierId: String,
    ) : ClassifyEvent()
}
