/*
 * Gathers the home screen's data and status flags into one immutable value: the response with its
 * page sections, stores, coupons, promotions, images, guess-like products, footer tab choice,
 * loading flags and queued pending actions.
 */
package com.calrorix.liqws.state.home

import com.calrorix.liqws.model.DiscountCouponModel
import com.calrorix.liqws.model.JsPageContentBean
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.model.JsResponse
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.model.PromotionModel
import com.calrorix.liqws.model.StoreModel

/**
 * Every property has a default, so HomeUiState() is the state before any load: a null response,
 * null images, empty lists, every Boolean false, tab index 0 and contentVersion 0. As a data
 * class, it is changed through copy(), and equals compares all twenty-one properties.
 */
data class HomeUiState(
    val response: JsResponse? = null,
    val pageData: List<JsPageContentBean> = emptyList(),
    val nearbyStores: List<StoreModel> = emptyList(),
    val discountCoupons: List<DiscountCouponModel> = emptyList(),
    val promotionCoupons: List<PromotionModel> = emptyList(),
    val hotSearchHint: String = "",
    val customerServiceImage: JsPageContentDetailBean? = null,
    val bottomButtonImages: List<JsPageContentDetailBean> = emptyList(),
    val floatingSecondIcon: JsPageContentDetailBean? = null,
    val guessLikeProducts: List<ProductModel> = emptyList(),
    val guessLikeLoading: Boolean = false,
    val guessLikeLoaded: Boolean = false,
    val selectedFooterTabIndex: Int = 0,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val hasLoaded: Boolean = false,
    val isEmpty: Boolean = false,
    val pendingInitialAddressSearch: Boolean = false,
    val pendingOverlayEvaluation: Boolean = false,
    val pendingActions: List<HomePendingAction> = emptyList(),
    val contentVersion: Long = 0L,
)
