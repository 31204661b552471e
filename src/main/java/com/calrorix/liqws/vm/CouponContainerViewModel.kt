/*
 * Holds the coupon page's tab, exchange-code input and a one-off prompt, and maps login and
 * scanned-code broadcasts to events that the screen handles. After a successful redemption the
 * code is cleared and a success prompt is stored until clearPrompt resets it.
 */
package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter

import com.calrorix.liqws.R
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.state.coupon.CouponContainerEvent
import com.calrorix.liqws.state.coupon.CouponContainerUiState
import com.calrorix.liqws.utils.KUtils

/**
 * 功能：优惠券容器页状态管理。
 * 作用：维护优惠券 Tab 选择与兑换码输入。
 */
class CouponContainerViewModel : BaseViewModel<CouponContainerUiState, CouponContainerEvent>() {
    override fun initUiState(): CouponContainerUiState = CouponContainerUiState()

    override fun getIntentFilters(): List<IntentFilter> {
        return listOf(
            IntentFilter("login_success"),
            IntentFilter("barcode_exchange_input")
        )
    }

    override fun onBroadcastReceived(intent: Intent) {
        when (intent.action) {
            "login_success" -> {
                sendEvent(CouponContainerEvent.LoginRefresh)
            }
            "barcode_exchange_input" -> {
                // The scanned code arrives in the barcode_exchange extra, not under the action's
                // own name.
                sendEvent(CouponContainerEvent.FillExchangeCode(KUtils.emptyStringIfNull(intent.getStringExtra("barcode_exchange"))))
            }
            else -> super.onBroadcastReceived(intent)
        }
    }

    fun onTabSelected(position: Int) {
        // Unlike the comment view models, this stores the position without clamping it or checking
        // for a change.
        setState(uiState.value.copy(selectedTab = position))
    }

    fun setExchangeCode(code: String) {
        setState(uiState.value.copy(exchangeCode = code))
    }

    /**
     * 优惠券兑换成功：清空输入框并提示成功消息。
     */
    fun exchangeSuccessPrompt() {
        setState(
            uiState.value.copy(
                exchangeCode = "",
                prompt = KUtils.getResString(R.string.message_redeem_success_coupon)
            )
        )
    }

    fun clearPrompt() {
        // Clearing is skipped when the prompt is already blank, so no redundant state is set.
        if (uiState.value.prompt.isNotBlank()) {
            setState(uiState.value.copy(prompt = ""))
        }
    }
}
