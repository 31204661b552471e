/*
 * Drives one tab of a live-room list (live, preview or replay) as a view model whose immutable UI
 * state is replaced through setState copies and whose one-off actions go to the view as events.
 * start fetches the whole list for the tab once, and paging is then done locally by growing
 * visibleList out of allList in pageSize steps. Reserve and cancel actions on preview items add
 * the room ID to an in-flight set before the request, and the success or error callback removes it
 * again; on success the appointment flag is also updated in both lists. Click handlers look
 * positions up in visibleList, so a position must refer to the items currently shown.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.LiveModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.state.live.LiveListTabEvent
import com.calrorix.liqws.state.live.LiveListTabUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.PushIdentityReport

class LiveListTabViewModel : BaseViewModel<LiveListTabUiState, LiveListTabEvent>() {

    override fun initUiState() = LiveListTabUiState()

    companion object {
        // Key that start reads from its argument map to pick which tab this instance loads.
        const val KEY_TAB_INDEX = "tab_index"
        private const val LIVE_TAB_INDEX = 0
        private const val PREVIEW_TAB_INDEX = 1
        private const val REPLAY_TAB_INDEX = 2
        // Upper bound for clamping the requested tab index in start.
        private const val LAST_TAB_INDEX = REPLAY_TAB_INDEX
        // Item state that marks a preview room; the reserve and cancel handlers act only on items
        // in this state.
        private const val PREVIEW_STATE = 0
        private const val RESERVE_ROOM_ID_PARAM = "RoomID"
        private const val RESERVE_PUSH_ID_PARAM = "PushID"
        // Resolved once, when the companion object is initialized, and shown after each successful
        // reservation.
        private var RESERVE_SUCCESS_PUSH_MESSAGE = KUtils.getResString(R.string.message_success_live_received_message_push)
    }

    override fun start(map: Map<String, String>) {
        // A number outside the range is clamped, so "5" becomes 2 and "-1" becomes 0; a missing or
        // non-numeric value yields null, which is handed to KUtils.orZero.
        val tabIndex = KUtils.orZero(map[KEY_TAB_INDEX]?.toIntOrNull()?.coerceIn(LIVE_TAB_INDEX, LAST_TAB_INDEX))
        // requestLiveList sets hasLoaded to true before the request starts, so calling start again
        // never refetches, even when the first request failed.
        if (!uiState.value.isRequesting && !uiState.value.hasLoaded) {
            requestLiveList(tabIndex)
        }
    }

    /**
     * Example with pageSize 10, pageIndex 1 and 25 items: the next page is 2, the end is 20 and
     * hasMore stays true; the call after that gives page 3, end min(30, 25) = 25 and hasMore
     * false.
     */
    fun requestLoadMore() {
        val state = uiState.value
        if (state.isRequesting || !state.hasMore || state.allList.isEmpty()) {
            return
        }
        val nextPageIndex = state.pageIndex + 1
        val nextEndIndex = (state.pageSize * nextPageIndex).coerceAtMost(state.allList.size)
        val nextVisibleList = state.allList.take(nextEndIndex)
        setState(
            state.copy(
                visibleList = nextVisibleList,
                pageIndex = nextPageIndex,
                hasMore = nextEndIndex < state.allList.size
            )
        )
    }

    fun onLiveItemClick(position: Int) {
        // An out-of-range position or a blank ID sends no event.
        val liveId = KUtils.emptyStringIfNull(uiState.value.visibleList.getOrNull(position)?.ID)
        if (liveId.isBlank()) {
            return
        }
        sendEvent(LiveListTabEvent.OpenLiveRoom(liveId))
    }

    fun onShareLiveClick(position: Int) {
        val live = uiState.value.visibleList.getOrNull(position) ?: return
        if (live.ID.isBlank()) {
            return
        }
        sendEvent(LiveListTabEvent.ShareLiveRoom(live.ID, live.name, live.shareImage))
    }

    fun onReserveLiveClick(position: Int) {
        val live = uiState.value.visibleList.getOrNull(position) ?: return
        // Only preview rooms that are not yet reserved can be reserved.
        if (live.state != PREVIEW_STATE || live.ID.isBlank() || live.appointment) {
            return
        }
        if (!spUtils.isLogin()) {
            sendEvent(LiveListTabEvent.RequireLogin)
            return
        }
        // A reservation already in flight for this room ignores repeat taps.
        if (uiState.value.reservingRoomIds.contains(live.ID)) {
            return
        }
        requestReserveLive(live.ID)
    }

    fun onCancelReserveLiveClick(position: Int) {
        val live = uiState.value.visibleList.getOrNull(position) ?: return
        if (live.state != PREVIEW_STATE || live.ID.isBlank() || !live.appointment) {
            return
        }
        if (!spUtils.isLogin()) {
            sendEvent(LiveListTabEvent.RequireLogin)
            return
        }
        // Cancelling is blocked while either a reserve or a cancel request for the same room is
        // still pending.
        if (uiState.value.reservingRoomIds.contains(live.ID) || uiState.value.unreservingRoomIds.contains(live.ID)) {
            return
        }
        requestCancelReserveLive(live.ID)
    }

    /**
     * This overload takes no position; it acts only on the live tab, where it asks the view to
     * switch to the preview tab.
     */
    fun onReserveLiveClick() {
        if (uiState.value.tabIndex != LIVE_TAB_INDEX) {
            return
        }
        sendEvent(LiveListTabEvent.SwitchToTab(PREVIEW_TAB_INDEX))
    }

    fun httpImageUrlToBitmap(imageUrl: String?, title: String, roomId: String) {
        // The bitmap is loaded off the main thread, and the event carries whatever result the
        // download call returns.
        safeLaunchIO {
            val bitmap = HttpRequest.httpImageUrlToBitmap(imageUrl)
            sendEvent(LiveListTabEvent.ShareImageBitmap(bitmap, title, roomId))
        }
    }

    private fun requestReserveLive(liveId: String) {
        // The room is marked in flight before the request; markRoomReserved or clearReservingState
        // removes it again, depending on the outcome.
        setState(uiState.value.copy(reservingRoomIds = uiState.value.reservingRoomIds + liveId))
        executeNetworkRequest({
            val url = MyApplication.myConfig.urlAPIFormat("api/WeiXin/ZhiBoRoomSubscribeMessage")
            val mapParams = mutableMapOf(
                RESERVE_ROOM_ID_PARAM to liveId,
                RESERVE_PUSH_ID_PARAM to PushIdentityReport.getFinalReportDeviceId(),
            )
            simpleRequest<String>(
                url = url,
                params = mapParams,
                onSuccess = {
                    spUtils.setBooleanData("push_switch", true)
                    markRoomReserved(liveId)
                    sendEvent(LiveListTabEvent.ShowMessage(RESERVE_SUCCESS_PUSH_MESSAGE))
                },
                onError = {
                    clearReservingState(liveId)
                    val message = it.errorMessage.ifBlank { KUtils.getResString(R.string.message_failure_later_retry) }
                    sendEvent(LiveListTabEvent.ShowMessage(message))
                }
            )
        }, false)
    }

    private fun requestCancelReserveLive(liveId: String) {
        setState(uiState.value.copy(unreservingRoomIds = uiState.value.unreservingRoomIds + liveId))
        executeNetworkRequest({
            val url = MyApplication.myConfig.urlAPIFormat("api/WeiXin/ZhiBoRoomUnSubscribeMessage")
            val mapParams = mutableMapOf(RESERVE_ROOM_ID_PARAM to liveId)
            simpleRequest<String>(
                url = url,
                params = mapParams,
                onSuccess = {
                    markRoomUnreserved(liveId)
                    sendEvent(LiveListTabEvent.ShowMessage(KUtils.getResString(R.string.message_cancel_success)))
                },
                onError = {
                    clearUnreservingState(liveId)
                    val message = it.errorMessage.ifBlank {
                        KUtils.getResString(R.string.message_cancel_failure_later_retry)
                    }
                    sendEvent(LiveListTabEvent.ShowMessage(message))
                }
            )
        }, false)
    }

    /**
     * Every entry whose ID matches is updated in both allList and visibleList, so the shown prefix
     * stays consistent with the full list. The room is also removed from the in-flight set.
     */
    private fun markRoomReserved(liveId: String) {
        val state = uiState.value
        setState(
            state.copy(
                allList = state.allList.map { live ->
                    if (live.ID == liveId) live.copy(appointment = true) else live
                },
                visibleList = state.visibleList.map { live ->
                    if (live.ID == liveId) live.copy(appointment = true) else live
                },
                reservingRoomIds = state.reservingRoomIds - liveId
            )
        )
    }

    private fun markRoomUnreserved(liveId: String) {
        val state = uiState.value
        setState(
            state.copy(
                allList = state.allList.map { live ->
                    if (live.ID == liveId) live.copy(appointment = false) else live
                },
                visibleList = state.visibleList.map { live ->
                    if (live.ID == liveId) live.copy(appointment = false) else live
                },
                unreservingRoomIds = state.unreservingRoomIds - liveId
            )
        )
    }

    private fun clearReservingState(liveId: String) {
        setState(uiState.value.copy(reservingRoomIds = uiState.value.reservingRoomIds - liveId))
    }

    private fun clearUnreservingState(liveId: String) {
        setState(uiState.value.copy(unreservingRoomIds = uiState.value.unreservingRoomIds - liveId))
    }

    private fun requestLiveList(tabIndex: Int) {
        // Both lists are cleared and isRequesting is set before the request, so the view shows an
        // empty loading state and requestLoadMore does nothing until the response arrives.
        val initialState = uiState.value.copy(
            tabIndex = tabIndex,
            allList = emptyList(),
            visibleList = emptyList(),
            pageIndex = 1,
            hasMore = false,
            isRequesting = true,
            hasLoaded = true
        )
        setState(initialState)
        executeNetworkRequest({
            val url = MyApplication.myConfig.urlAPIFormat("api/WeiXin/ZhiBoRoomListGet")
            // The tab index is converted to the server's State value by mapState.
            val mapParams = mutableMapOf("State" to KUtils.emptyStringIfNull(mapState(tabIndex)))
            simpleRequest<List<LiveModel>>(
                url = url,
                params = mapParams,
                parseJson = { FastjsonUtil.jsonToList(it.optString("Result"), LiveModel::class.java) },
                onSuccess = { list -> onRequestSuccess(tabIndex, list ?: emptyList()) },
                onError = { onRequestFailure(tabIndex) }
            )
        }, false)
    }

    private fun onRequestSuccess(tabIndex: Int, list: List<LiveModel>) {
        // The first page is cut from the full list; for example, with pageSize 10 and 25 items, 10
        // are shown and hasMore is true.
        val state = uiState.value.copy(
            tabIndex = tabIndex,
            allList = list,
            visibleList = list.take(uiState.value.pageSize),
            pageIndex = 1,
            hasMore = list.size > uiState.value.pageSize,
            hasRequested = true,
            isRequesting = false,
            hasLoaded = true
        )
        setState(state)
    }

    private fun onRequestFailure(tabIndex: Int) {
        // On failure hasRequested is false while hasLoaded stays true, so start will not try the
        // request again.
        val state = uiState.value.copy(
            tabIndex = tabIndex,
            allList = emptyList(),
            visibleList = emptyList(),
            pageIndex = 1,
            hasMore = false,
            hasRequested = false,
            isRequesting = false,
            hasLoaded = true
        )
        setState(state)
    }

    // Maps a tab index to the server's "State" value: preview -> 0, replay -> 2, live -> 1.
    private fun mapState(tabIndex: Int): Int {
        return when (tabIndex) {
            PREVIEW_TAB_INDEX -> 0
            REPLAY_TAB_INDEX -> 2
            else -> 1
        }
    }
}
