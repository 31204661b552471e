/*
 * Loads the member's feedback list page by page, with refresh and load-more, and refreshes again
 * when a "login_success" broadcast arrives. requestRefresh and requestLoadMore check and set
 * isRequesting in the UI state before calling requestPage, which guards against overlapping page
 * requests. requestPage fetches one page and parses it through parseFeedbackList. On success it
 * merges the page into the list; on failure it resets or keeps the list. Either way isRequesting
 * is cleared.
 */
package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.FeedBackTypeModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.feedback.FeedbackListEvent
import com.calrorix.liqws.state.feedback.FeedbackListUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.withContext
import org.json.JSONObject

class FeedbackListViewModel : BaseViewModel<FeedbackListUiState, Any>() {
    override fun initUiState(): FeedbackListUiState = FeedbackListUiState()

    override fun start(map: Map<String, String>) {
        requestRefresh()
    }

    fun requestRefresh() {
        if (uiState.value.isRequesting) return
        // Resetting hasMore to true re-enables load-more after an earlier short or failed page.
        setState(uiState.value.copy(pageIndex = 1, hasMore = true, isRequesting = true))
        requestPage(1, true)
    }

    fun requestLoadMore() {
        val state = uiState.value
        // No request is made while one is in flight, or after a page came back shorter than a full
        // page.
        if (state.isRequesting || !state.hasMore) return
        // The next page number is only saved on success, so a failed load-more retries the same
        // page.
        val pageIndex = state.pageIndex + 1
        setState(state.copy(isRequesting = true))
        requestPage(pageIndex, false)
    }

    override fun getIntentFilters(): List<IntentFilter> {
        return listOf(IntentFilter("login_success"))
    }

    override fun onBroadcastReceived(intent: Intent) {
        // If a request is already running, requestRefresh returns early and this refresh is
        // dropped.
        if (intent.action == "login_success") {
            requestRefresh()
        } else {
            super.onBroadcastReceived(intent)
        }
    }

    private fun requestPage(pageIndex: Int, isRefresh: Boolean) {
        // pageSize is read once here, so the hasMore check below uses the same size that was sent.
        val pageSize = uiState.value.pageSize
        executeNetworkRequest({
            val url = MyApplication.myConfig.urlAPIFormat("api/Member/FeedbackListGetFromMemberID")
            val parameterMap = mutableMapOf(
                "PageIndex" to KUtils.emptyStringIfNull(pageIndex),
                "PageSize" to KUtils.emptyStringIfNull(pageSize)
            )
            // The request and its result handling both run on the main dispatcher
            withContext(mainDispatcher) {
                val res = HttpRequest.getData(
                    url = url,
                    params = parameterMap,
                    parseErrorMessage = null,
                    parseJson = ::parseFeedbackList
                )
                when (res) {
                    is RequestResult.Failure -> {
                        val error = res.error
                        val cur = uiState.value
                        // A failed refresh empties the list and sets hasMore to false, so
                        // load-more stays blocked until the next refresh. A failed load-more keeps
                        // the list and page.
                        setState(
                            cur.copy(
                                list = if (isRefresh) emptyList() else cur.list,
                                pageIndex = if (isRefresh) 1 else cur.pageIndex,
                                hasMore = if (isRefresh) false else cur.hasMore,
                                isRequesting = false,
                                hasLoaded = true
                            )
                        )
                        if (error.errorMessage.isNotBlank()) {
                            sendEvent(FeedbackListEvent.ShowMessage(error.errorMessage))
                        }
                        updateStateFromRequest(res, false)
                    }

                    is RequestResult.Success -> {
                        // A null payload counts as an empty page, which ends paging.
                        val data = res.data ?: emptyList()
                        val cur = uiState.value
                        val newList = if (isRefresh) data else cur.list + data
                        // With pageSize 10 on page 2, a 20-item list means more may follow; 17
                        // items means the last page was short. Any mismatch in the running total
                        // stops paging.
                        val hasMore = newList.size == pageSize * pageIndex
                        setState(
                            cur.copy(
                                list = newList,
                                pageIndex = pageIndex,
                                hasMore = hasMore,
                                isRequesting = false,
                                hasLoaded = true
                            )
                        )
                        updateStateFromRequest(res, false)
                    }
                }
            }
        })
    }

    fun parseFeedbackList(hr: JSONObject): List<FeedBackTypeModel> {
        // Result may arrive as a nested object or as JSON text. Text that fails to parse leaves
        // result null.
        var result = hr.optJSONObject("Result")
        if (result == null) {
            result = runCatching {
                JSONObject(hr.optString("Result"))
            }.getOrNull()
        }
        // A missing Result or ModelList still goes through emptyStringIfNull before reaching
        // jsonToList.
        return FastjsonUtil.jsonToList(KUtils.emptyStringIfNull(result?.optJSONArray("ModelList")), FeedBackTypeModel::class.java)
    }
}
