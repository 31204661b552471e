/*
 * Backs an address list screen, keeping the addresses and the canEdit, selfMention and
 * isRefreshing flags in the UI state. initialize() must run first because until then start() does
 * nothing. start() either shows the list handed to initialize() or fetches from the server through
 * requestList(), which numbers each fetch so that only the newest reply updates the list. Deleting
 * an address, toggling the receive type, a user refresh and a "login_success" broadcast each force
 * a fetch.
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
import com.calrorix.liqws.state.address.list.AddressListEvent
import com.calrorix.liqws.state.address.list.AddressListUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AddressListViewModel : BaseViewModel<AddressListUiState, AddressListEvent>() {

    /**
     * Set by initialize(); start() returns at once until then.
     */
    private var initialized = false
    /**
     * Kept apart from the UI state so that start() and a non-forced requestList() can restore the
     * handed-over list for users without edit rights.
     */
    private var initialAddresses: List<AddressModel> = emptyList()
    /**
     * Incremented for each fetch, and a reply is applied only if its number still equals this
     * counter: with fetches 1 and 2 in flight, the late reply to fetch 1 is dropped.
     */
    private var listRequestId = 0

    override fun initUiState(): AddressListUiState = AddressListUiState()

    override fun getIntentFilters(): List<IntentFilter> {
        return super.getIntentFilters() + IntentFilter("login_success")
    }

    override fun onBroadcastReceived(intent: Intent) {
        super.onBroadcastReceived(intent)
        // Both the action and the extra of the same name must equal "login_success"; any other
        // broadcast only goes to the base class.
        if (intent.action == "login_success" &&
            intent.getStringExtra("login_success") == "login_success"
        ) {
            requestList(forceRemote = true)
        }
    }

    override fun start(map: Map<String, String>) {
        // Also skipped while a fetch or delete is running, so opening the screen does not start a
        // second request.
        if (!initialized || uiState.value.isRefreshing) return

        val current = uiState.value
        // Without edit rights the list handed over in initialize() is shown as is
        if (initialAddresses.isNotEmpty() && !current.canEdit) {
            setState(
                current.copy(
                    addresses = initialAddresses,
                    isRefreshing = false,
                    hasLoaded = true
                )
            )
            return
        }

        // A failed fetch still sets hasLoaded, so after a failure this refetches only while the
        // list is empty.
        if (!current.hasLoaded || current.addresses.isEmpty()) {
            requestList(forceRemote = true)
        }
    }

    fun initialize(type: Int, selfMention: Boolean, canEdit: Boolean, memberReceiveAddr: List<AddressModel>) {
        // toList() copies the caller's list, so later changes to that list do not reach the state.
        val safeAddresses = memberReceiveAddr.toList()
        initialAddresses = safeAddresses
        initialized = true
        // hasLoaded starts true only for a non-empty list without edit rights; with canEdit true
        // it starts false, so start() fetches.
        setState(
            uiState.value.copy(
                addresses = safeAddresses,
                selfMention = selfMention,
                canEdit = canEdit,
                type = type,
                hasLoaded = memberReceiveAddr.isNotEmpty() && !canEdit
            )
        )
    }

    fun toggleReceiveType() {
        val current = uiState.value
        if (!current.canEdit) return
        // The new selfMention is written before the fetch because requestList() reads it from the
        // state to pick ReceiveType.
        setState(current.copy(selfMention = !current.selfMention))
        requestList(forceRemote = true)
    }

    fun requestRefreshByUser() {
        // Users without edit rights keep the handed-over list and cannot refresh it.
        if (!uiState.value.canEdit) return
        requestList(forceRemote = true)
    }

    fun requestDeleteAddress(id: String) {
        if (id.isBlank() || uiState.value.isRefreshing) return
        // This flag blocks a second delete and start(); a failure here clears it, and on success
        // the following list fetch clears it.
        setState(uiState.value.copy(isRefreshing = true))

        executeNetworkRequest({
            val url = MyApplication.myConfig.urlAPIFormat("api/member/MemberReceiveAddrDel")
            val params = mutableMapOf("ID" to id)
            withContext(mainDispatcher) {
                val result = HttpRequest.getData(
                    url,
                    params,
                    parseErrorMessage = null,
                    parseJson = { jsonObject: JSONObject -> jsonObject.optString("Result") }
                )
                when (result) {
                    is RequestResult.Success -> {
                        sendEvent(AddressListEvent.Toast(KUtils.getResString(R.string.message_delete_success_2)))
                        // Forced, so it gets past requestList()'s isRefreshing check, which is
                        // still true from this delete.
                        requestList(forceRemote = true)
                    }
                    is RequestResult.Failure -> {
                        setState(uiState.value.copy(isRefreshing = false))
                        sendEvent(AddressListEvent.Toast(KUtils.getResString(R.string.message_delete_failed)))
                    }
                }
                // Runs for both outcomes, after the toast and list state have been handled.
                updateStateFromRequest(result, false)
                result
            }
        }, false)
    }

    fun requestList(forceRemote: Boolean) {
        val current = uiState.value
        // A non-forced call is ignored while another request runs; a forced call always proceeds
        // and supersedes earlier fetches through listRequestId.
        if (current.isRefreshing && !forceRemote) return

        if (!forceRemote && initialAddresses.isNotEmpty() && !current.canEdit) {
            setState(
                current.copy(
                    addresses = initialAddresses,
                    isRefreshing = false,
                    hasLoaded = true
                )
            )
            return
        }

        setState(current.copy(isRefreshing = true))
        // Taken outside the request block so each fetch keeps its own number.
        val requestId = ++listRequestId
        executeNetworkRequest({
            val url = MyApplication.myConfig.urlAPIFormat("api/member/MemberReceiveAddrGet")
            // ReceiveType is "Z" when selfMention is set and "S" otherwise, read from the state
            // when this block runs.
            val params = mutableMapOf(
                "ReceiveType" to if (uiState.value.selfMention) "Z" else "S"
            )

            withContext(mainDispatcher) {
                val result = HttpRequest.getData(
                    url,
                    params,
                    parseErrorMessage = null,
                    parseJson = { jsonObject: JSONObject ->
                        FastjsonUtil.jsonToList(
                            jsonObject.optString("Result"),
                            AddressModel::class.java
                        )
                    }
                )
                // A stale reply skips the list update but still reaches updateStateFromRequest
                // below.
                if (requestId == listRequestId) when (result) {
                    is RequestResult.Success -> {
                        // A null parsed list becomes an empty list.
                        setState(
                            uiState.value.copy(
                                addresses = result.data.orEmpty(),
                                isRefreshing = false,
                                hasLoaded = true
                            )
                        )
                    }
                    is RequestResult.Failure -> {
                        // On failure the existing addresses stay and only the flags change.
                        setState(
                            uiState.value.copy(
                                isRefreshing = false,
                                hasLoaded = true
                            )
                        )
                    }
                }
                updateStateFromRequest(result, false)
                result
            }
        }, false)
    }
}
