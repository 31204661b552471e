/*
 * Holds the state of a paged account list and loads its pages from the server. start,
 * requestRefresh and requestLoadMore all check isRequesting, and none of them starts a request
 * while it is set. requestAccountList writes the merged list, page index and hasMore back into
 * AccountUiState. A "login_success" broadcast only emits an event for the UI to act on and does
 * not fetch anything itself.
 */
package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.AccountModel
import com.calrorix.liqws.state.account.AccountEvent
import com.calrorix.liqws.state.account.AccountUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils

class AccountViewModel : BaseViewModel<AccountUiState, AccountEvent>() {

    /**
     * Adds the "login_success" action to the filters the base class already listens for.
     */
    override fun getIntentFilters(): List<IntentFilter> =
        super.getIntentFilters() + IntentFilter("login_success")

    override fun initUiState(): AccountUiState = AccountUiState()

    override fun start(map: Map<String, String>) {
        val currentState = uiState.value
        // Fetches only on first entry. A list that has already loaded, even after an error, or one
        // still in flight is left alone.
        if (!currentState.hasLoaded && !currentState.isRequesting) {
            requestRefresh()
        }
    }

    override fun onBroadcastReceived(intent: Intent) {
        super.onBroadcastReceived(intent)
        // Both the action and its extra must read "login_success".
        if (intent.action == "login_success" &&
            intent.getStringExtra("login_success") == "login_success"
        ) {
            sendEvent(AccountEvent.RefreshIfVisibleAfterLogin)
        }
    }

    override fun hasRestorableDataAfterRecreate(): Boolean = uiState.value.hasLoaded

    fun requestRefresh() {
        val currentState = uiState.value
        if (currentState.isRequesting) return
        // A refresh resets to page 1 and assumes more pages exist until the response says
        // otherwise.
        setState(
            currentState.copy(
                isRequesting = true,
                isRefreshing = true,
                pageIndex = 1,
                hasMore = true
            )
        )
        requestAccountList(pageIndex = 1, isRefresh = true)
    }

    fun requestLoadMore() {
        val currentState = uiState.value
        if (currentState.isRequesting || !currentState.hasMore) return
        // pageIndex only advances on success, so after a failed load-more the same page is
        // requested again.
        val nextPage = currentState.pageIndex + 1
        setState(currentState.copy(isRequesting = true))
        requestAccountList(pageIndex = nextPage, isRefresh = false)
    }

    private fun requestAccountList(pageIndex: Int, isRefresh: Boolean) {
        executeNetworkRequest({
            val url = MyApplication.myConfig.urlAPIFormat("api/order/OrderOutStockAddPriceUnPayGet")
            val parameters = LinkedHashMap<String, String>()
            parameters["PageIndex"] = KUtils.emptyStringIfNull(pageIndex)
            parameters["PageSize"] = KUtils.emptyStringIfNull(uiState.value.pageSize)

            // hasMore compares the size of the whole list with pageSize × pageIndex. For example,
            // with pageSize 20 on page 2, 40 rows means more pages may follow and 35 rows means
            // the end. A null or empty result on refresh clears the list.
            simpleRequest<List<AccountModel>>(
                url = url,
                params = parameters,
                parseJson = { json ->
                    FastjsonUtil.jsonToList(json.optString("Result"), AccountModel::class.java)
                },
                onSuccess = { response ->
                    val currentState = uiState.value
                    val result = response ?: emptyList()
                    // 刷新时替换列表，加载更多时追加到已有列表
                    val list = if (isRefresh) result else currentState.accounts + result
                    setState(
                        currentState.copy(
                            accounts = list,
                            isRequesting = false,
                            isRefreshing = false,
                            hasLoaded = true,
                            pageIndex = pageIndex,
                            hasMore = list.size == currentState.pageSize * pageIndex
                        )
                    )
                },
                showError = false,
                onError = {
                    setState(
                        uiState.value.copy(
                            isRefreshing = false,
                            isRequesting = false,
                            hasLoaded = true
                        )
                    )
                }
            )
        }, false)
    }

}
