/*
 * Holds the state for entering or editing the delivery address tied to a redeem card, and turns
 * screen actions into state copies and one-off events. bindAddressMode stores the card id and mode
 * first, then initializeAddress loads the saved address only for an existing card. Both the loaded
 * address and a map pick write coordinates into the shared submission, and each bumps its own
 * version counter. submitAddress validates the input, then saveAddress posts to one of two
 * endpoints chosen by isNew and reports the outcome as an event.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.MemberReceiveAddrGetByGiftCountIDResponse
import com.calrorix.liqws.state.redeemcard.address.RedeemCardAddressEvent
import com.calrorix.liqws.state.redeemcard.address.RedeemCardAddressInput
import com.calrorix.liqws.state.redeemcard.address.RedeemCardAddressState
import com.calrorix.liqws.state.redeemcard.address.RedeemCardSelectedAddress
import com.calrorix.liqws.utils.FastjsonUtil

class RedeemCardAddressViewModel : BaseViewModel<RedeemCardAddressState, RedeemCardAddressEvent>() {
    override fun initUiState(): RedeemCardAddressState = RedeemCardAddressState()

    /**
     * Call this before initializeAddress and submitAddress, because getAddress reads cardId and
     * saveAddress's endpoint follows isNew from the submission.
     */
    fun bindAddressMode(cardId: String, isNew: Boolean) {
        setState(
            uiState.value.copy(
                submission = uiState.value.submission.copy(
                    cardId = cardId,
                    isNew = isNew
                )
            )
        )
    }

    fun initializeAddress() {
        // When isNew is true no request is made and the submission keeps its current values.
        if (!uiState.value.submission.isNew) getAddress()
    }

    // Restores id and coordinates from the loaded address and clears the pending selection.
    fun onViewCreated() {
        // addrX feeds longitude and addrY feeds latitude; a value such as "121.5" becomes 121.5,
        // while "n/a" parses to null and the old coordinate stays. With no loaded addressInfo only
        // the pending selection is cleared.
        val current = uiState.value
        val restoredSubmission = current.addressInfo?.let { info ->
            current.submission.copy(
                addressId = info.ID,
                longitude = info.addrX.toDoubleOrNull() ?: current.submission.longitude,
                latitude = info.addrY.toDoubleOrNull() ?: current.submission.latitude
            )
        } ?: current.submission
        setState(
            current.copy(
                submission = restoredSubmission,
                selectedAddress = null
            )
        )
    }

    /**
     * selectionVersion grows on every pick, e.g. from 2 to 3, so picking the same place twice
     * still yields a different state.
     */
    fun selectAddress(title: String, detail: String, latitude: Double, longitude: Double) {
        setState(
            uiState.value.copy(
                submission = uiState.value.submission.copy(
                    longitude = longitude,
                    latitude = latitude
                ),
                selectedAddress = RedeemCardSelectedAddress(title, detail),
                selectionVersion = uiState.value.selectionVersion + 1
            )
        )
    }

    fun submitAddress(input: RedeemCardAddressInput, canSubmit: Boolean) {
        val submission = uiState.value.submission
        // Validation runs before the canSubmit check, so bad input is reported even when
        // submitting is blocked; the one field validate returns is sent as InvalidInput.
        val invalidField = submission.validate(input)
        if (invalidField != null) {
            sendEvent(RedeemCardAddressEvent.InvalidInput(invalidField))
            return
        }
        // Valid input with canSubmit false ends here silently, with no event and no request.
        if (!canSubmit) return
        saveAddress(submission.params(input), submission.isNew)
    }

    private fun getAddress() {
        executeNetworkRequest {
            simpleRequest(
                url = MyApplication.myConfig.urlAPIFormat("api/Member/MemberReceiveAddrGetByGiftCountID"),
                params = mutableMapOf("GiftCountID" to uiState.value.submission.cardId),
                parseJson = { jsonObject ->
                    FastjsonUtil.jsonToBean(
                        jsonObject.optString("Result"),
                        MemberReceiveAddrGetByGiftCountIDResponse::class.java
                    )
                },
                onSuccess = {
                    if (uiState.value.addressInfo != it) {
                        // State changes only when the parsed result differs from the stored
                        // addressInfo, so an identical reload leaves addressInfoVersion as it is.
                        // A null result still bumps the version and clears selectedAddress, but
                        // keeps the submission.
                        var updatedSubmission = uiState.value.submission
                        val updatedState = uiState.value.copy(
                            addressInfo = it,
                            addressInfoVersion = uiState.value.addressInfoVersion + 1,
                            selectedAddress = null
                        )
                        if (it != null) {
                            updatedSubmission = updatedSubmission.copy(
                                addressId = it.ID,
                                longitude = it.addrX.toDoubleOrNull() ?: updatedSubmission.longitude,
                                latitude = it.addrY.toDoubleOrNull() ?: updatedSubmission.latitude
                            )
                        }
                        // The coordinate update is merged into the same copy, so observers see a
                        // single state change per load.
                        setState(
                            updatedState.copy(
                                submission = updatedSubmission
                            )
                        )
                    }
                },
                onError = {
                    hideLoading()
                    sendEvent(RedeemCardAddressEvent.ShowError(it))
                }
            )
        }
    }

    /**
     * The Result string is parsed but not used; success only sends SubmitSuccess.
     */
    private fun saveAddress(params: Map<String, String>, isNew: Boolean) {
        executeNetworkRequest {
            simpleRequest(
                url = MyApplication.myConfig.urlAPIFormat(
                    if (isNew) "api/Member/MemberGiftCountActivating" else "api/member/MemberReceiveAddrUpdate"
                ),
                params = params,
                parseJson = { jsonObject -> jsonObject.optString("Result") },
                onSuccess = {
                    hideLoading()
                    sendEvent(RedeemCardAddressEvent.SubmitSuccess)
                },
                onError = {
                    hideLoading()
                    sendEvent(RedeemCardAddressEvent.ShowError(it))
                }
            )
        }
    }

    /**
     * Sets the state to its current value, leaving every field as it is; it runs on the error
     * paths and on save success.
     */
    private fun hideLoading() {
        setState(uiState.value)
    }

    /**
     * Ignores its map; within this class cardId and isNew come only from bindAddressMode.
     */
    override fun start(map: Map<String, String>) {
    }
}
