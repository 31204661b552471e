package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.live.LiveListUiState
import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LiveListViewModel : BaseViewModel<LiveListUiState, Any>() {
    companion object {
        private const val TAB_COUNT = 3
    }

    override fun initUiState(): LiveListUiState = LiveListUiState()

    override fun start(map: Map<String, String>) {
        val state = uiState.value
        // Fetches the count at most once; repeated start() calls do nothing once it is in flight
        // or done.
        if (!state.hasRequestedFollowersCount && !state.isFollowersCountRequesting) {
            requestFollowersCount()
        }
    }

    fun onTabSelected(position: Int) {
        // Out-of-range positions are clamped, e.g. 5 becomes 2 and -1 becomes 0.
        val safePosition = position.coerceIn(0, TAB_COUNT - 1)
        val state = uiState.value
        if (state.selectedTab == safePosition) {
            return
        }

        setState(
            state.copy(
                selectedTab = safePosition
            )
        )
    }

    private fun requestFollowersCount() {
        val state = uiState.value
        if (state.hasRequestedFollowersCount || state.isFollowersCountRequesting) {
            return
        }

        // Sets the in-flight flag before the request starts, so a second call returns early at the
        // guard.
        setState(
            state.copy(
                isFollowersCountRequesting = true
            )
        )

        executeNetworkRequest(
            request = {
                val url = MyApplication.getMyConfig().urlAPIFormat("api/Member/MemberCountGet")
                val listParams = linkedMapOf<String?, String?>()

                withContext(mainDispatcher) {
                    val requestResult = HttpRequest.getData(
                        url,
                        listParams,
                        parseErrorMessage = null,
                        parseJson = { jsonObj: JSONObject -> jsonObj.optString("Result") }
                    )
                    when (requestResult) {
                        is RequestResult.Success -> {
                            // A blank count is stored as null
                            val followersCount = KUtils.emptyStringIfNull(requestResult.data).ifBlank { null }
                            // Copies the current state rather than the one captured before the
                            // request, so a tab chosen while the request was running is kept.
                            setState(
                                uiState.value.copy(
                                    followersCount = followersCount,
                                    isFollowersCountRequesting = false,
                                    hasRequestedFollowersCount = true
                                )
                            )
                        }

                        is RequestResult.Failure -> {
                            // A failure still marks the count as requested, so start() does not
                            // retry it.
                            setState(
                                uiState.value.copy(
                                    followersCount = null,
                                    isFollowersCountRequesting = false,
                                    hasRequestedFollowersCount = true
                                )
                            )
                        }
                    }
                    updateStateFromRequest(requestResult, false)
                    return@withContext requestResult
                }
            },
            showLoading = false
        )
    }

    /**
     * True once a request has finished, whether it succeeded or failed.
     */
    override fun hasRestorableDataAfterRecreate(): Boolean {
        return uiState.value.hasRequestedFollowersCount
    }
}
