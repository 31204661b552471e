/*
 * Builds the address-check screen state from location values saved in spUtils, loads the member's
 * receive addresses from the network, and emits the event that opens the add-address screen. The
 * private builder buildCurrentAddressState supplies the initial state. It also rebuilds the state
 * on start and whenever a "refresh_store" broadcast arrives. Those rebuilds copy only the four
 * current-address fields, so an address list that has already been loaded stays in place.
 */
package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.AddressModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.address.check.AddressCheckEvent
import com.calrorix.liqws.state.address.check.AddressCheckUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.withContext

class AddressCheckViewModel : BaseViewModel<AddressCheckUiState, AddressCheckEvent>() {

    override fun initUiState(): AddressCheckUiState {
        return buildCurrentAddressState()
    }

    override fun start(map: Map<String, String>) {
        // A fresh state is built, but only its current-address fields are merged in, keeping
        // addresses and any other existing fields.
        val built = buildCurrentAddressState()
        setState(
            uiState.value.copy(
                currentAddressTitle = built.currentAddressTitle,
                currentAddressDetail = built.currentAddressDetail,
                hasLocation = built.hasLocation,
                showAddressDetail = built.showAddressDetail
            )
        )
    }

    override fun getIntentFilters(): List<IntentFilter> {
        // Adds "refresh_store" to the base filters, so that this action reaches
        // onBroadcastReceived.
        return super.getIntentFilters() + IntentFilter("refresh_store")
    }

    override fun onBroadcastReceived(intent: Intent) {
        super.onBroadcastReceived(intent)
        when (intent.action) {
            "refresh_store" -> {
                val built = buildCurrentAddressState()
                setState(
                    uiState.value.copy(
                        currentAddressTitle = built.currentAddressTitle,
                        currentAddressDetail = built.currentAddressDetail,
                        hasLocation = built.hasLocation,
                        showAddressDetail = built.showAddressDetail
                    )
                )
            }
        }
    }

    fun setInitialAddresses(addresses: List<AddressModel>) {
        // toList makes a new list, so later changes to the caller's mutable list do not alter the
        // state.
        setState(uiState.value.copy(addresses = addresses.toList()))
    }

    fun requestAddressList() {
        executeNetworkRequest({
            val url = MyApplication.myConfig.urlAPIFormat("api/member/MemberReceiveAddrGet")
            val params = mutableMapOf("ReceiveType" to "S")
            withContext(mainDispatcher) {
                val result = HttpRequest.getData(url, params, parseErrorMessage = null) { data ->
                    FastjsonUtil.jsonToList(
                        data.optString("Result"),
                        AddressModel::class.java
                    )
                }
                when (result) {
                    is RequestResult.Success -> {
                        // A null parsed result becomes an empty list, so the state never holds a
                        // null address list.
                        setState(uiState.value.copy(addresses = result.data ?: emptyList()))
                        updateStateFromRequest(result, false)
                    }

                    is RequestResult.Failure -> {
                        // On failure the addresses stay as they were, and only the request status
                        // is updated.
                        setState(uiState.value)
                        updateStateFromRequest(result, false)
                    }
                }
            }
        }, false)
    }

    fun onAddAddressClicked() {
        val state = uiState.value
        sendEvent(
            AddressCheckEvent.NavigateToAddAddress(
                addressTitle = state.currentAddressTitle,
                addressDetail = state.currentAddressDetail,
                shouldFillCurrentAddress = state.hasLocation && !state.currentAddressTitle.isNullOrBlank()
            )
        )
    }

    private fun buildCurrentAddressState(): AddressCheckUiState {
        // A missing longitude is treated as no location at all, whatever address values are
        // stored.
        val longitude = spUtils.getStringData("sp_longitude")
        if (KUtils.isNull(longitude)) {
            return AddressCheckUiState(
                currentAddressDetail = KUtils.getResString(R.string.label_location_unavailable),
                showAddressDetail = true
            )
        }

        val address = spUtils.getStringData("sp_address")
        val title = spUtils.getStringData("sp_address_title")
        val hasTitle = !KUtils.isNull(title)
        // With no stored title, the address text serves as the title.
        val finalTitle = if (hasTitle) title else address
        val finalDetail = address
        return AddressCheckUiState(
            currentAddressTitle = finalTitle,
            currentAddressDetail = finalDetail,
            hasLocation = true,
            showAddressDetail = hasTitle && address != title
        )
    }
}
