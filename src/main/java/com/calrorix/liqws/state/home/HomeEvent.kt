/*
 * Sealed set of home-screen events, some bare singletons and others carrying a message, store,
 * name or popup content. Three variants carry a contentVersion Long tying them to a particular
 * content load.
 */
package com.calrorix.liqws.state.home

import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.model.StoreModel

sealed interface HomeEvent {
    data class ShowMessage(val message: String) : HomeEvent
    data object ShowOutGiftToken : HomeEvent
    data object RefreshLastSupplier : HomeEvent
    data object NotifyStoreChanged : HomeEvent
    data class RememberStore(val store: StoreModel) : HomeEvent
    data class UpdateStoreDisplayName(val name: String) : HomeEvent
    data class InitialLoadCompleted(val contentVersion: Long) : HomeEvent
    /**
     * popupOrderId and fullScreenAd are nullable, so either may be absent, and popupImages may be
     * an empty list.
     */
    data class ShowHomeOverlays(
        val popupImages: List<JsPageContentDetailBean>,
        val popupOrderId: Int?,
        val fullScreenAd: JsPageContentDetailBean?,
        val showOutGiftToken: Boolean,
        val contentVersion: Long,
    ) : HomeEvent

    /**
     * Carries only the version, unlike ShowHomeOverlays, which carries the overlay content itself.
     */
    data class EvaluateHomeOverlays(
        val contentVersion: Long,
    ) : HomeEvent
}
