/*
 * Runs a two-tab product screen: tab 0 is a paged favorites list, tab 1 is an unpaged
 * regular-purchase list, and edit mode lets the user select favorites for batch deletion. Each
 * network call runs in executeNetworkRequest, switches to mainDispatcher, calls
 * HttpRequest.getData with a JSON parser, and then copies the result into FavoriteUiState through
 * setState. One isRequesting flag is shared by both tabs, so a load on one tab blocks a load on
 * the other. To make up for this, each list response checks whether the selected tab still has no
 * data and then starts that tab's load. Every state change that touches favoriteList goes through
 * withSelection, which keeps selectedCount and selectedIdsJson matched to the items' isSelect
 * flags.
 */
package com.calrorix.liqws.vm

import android.content.Intent
import android.content.IntentFilter
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.favorite.FavoriteEvent
import com.calrorix.liqws.state.favorite.FavoriteUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * 收藏列表 ViewModel，承载收藏 Tab、常购 Tab 和批量操作状态。
 */
class FavoriteViewModel : BaseViewModel<FavoriteUiState, FavoriteEvent>() {
    companion object {
        const val KEY_TAG = "tag"
    }

    override fun initUiState(): FavoriteUiState = FavoriteUiState()

    override fun getIntentFilters(): List<IntentFilter> = listOf(IntentFilter("login_success"))

    /**
     * Only the "login_success" action registered in getIntentFilters is turned into a LoginRefresh
     * event; any other action goes to the base class.
     */
    override fun onBroadcastReceived(intent: Intent) {
        if (intent.action == "login_success") {
            sendEvent(FavoriteEvent.LoginRefresh)
        } else {
            super.onBroadcastReceived(intent)
        }
    }

    /**
     * A tag of "1" opens the regular-purchase tab and "5" is clamped to 1. A non-numeric or
     * missing tag keeps the current selectedTab.
     */
    override fun start(map: Map<String, String>) {
        // 通过 tag 参数选择默认 Tab。
        val selectedTab = map[KEY_TAG]?.toIntOrNull()?.coerceIn(0, 1) ?: uiState.value.selectedTab
        setState(uiState.value.copy(selectedTab = selectedTab))
        if (selectedTab == 1) requestOften() else requestRefresh()
    }

    fun onTabSelected(position: Int) {
        val tab = position.coerceIn(0, 1)
        val current = uiState.value
        if (current.selectedTab != tab) {
            setState(current.copy(selectedTab = tab))
        }
        // 两个 Tab 首次进入时才请求，切换回来不重复打接口，保持原页面状态。
        val state = uiState.value
        // These calls can still be refused by the isRequesting guard. In that case, the check at
        // the end of the running request starts the missing load.
        if (tab == 0 && !state.hasFavoriteLoaded) requestRefresh()
        if (tab == 1 && !state.hasOftenLoaded) requestOften()
    }

    fun requestRefresh() {
        // 收藏列表下拉刷新从第一页开始请求。
        val state = uiState.value
        // A refresh started while any request is running is dropped, not queued. This includes the
        // refresh that a successful batch delete asks for.
        if (state.isRequesting) return
        setState(
            state.copy(
                pageNo = 1,
                hasMore = true,
                isRequesting = true
            )
        )
        requestFavoritePage(pageNo = 1, isRefresh = true)
    }

    fun requestLoadMore() {
        val state = uiState.value
        // Load-more works only on the favorites tab and stops once hasMore is false.
        if (state.selectedTab != 0 || state.isRequesting || !state.hasMore) return
        // pageNo is advanced before the response arrives. A failed load-more rolls it back, for
        // example from 3 to 2.
        val nextPage = state.pageNo + 1
        setState(
            state.copy(
                pageNo = nextPage,
                isRequesting = true
            )
        )
        requestFavoritePage(pageNo = nextPage, isRefresh = false)
    }

    fun requestOften() {
        val state = uiState.value
        if (state.isRequesting) return
        // selectedTab is set to 1 here because every caller reaches this method for the
        // regular-purchase tab.
        setState(state.copy(selectedTab = 1, isRequesting = true))
        executeNetworkRequest {
            val url = MyApplication.myConfig.urlAPIFormat("api/Member/ProductRegularPurchaseList")
            // The member ID comes from stored preferences and defaults to an empty string when it
            // is absent.
            val requestMap = mutableMapOf("memberId" to spUtils.getStringData("MemberID", ""))
            withContext(mainDispatcher) {
                val result = HttpRequest.getData(url, requestMap) { json ->
                    parseProductList(json, "ModelList")
                }
                when (result) {
                    is RequestResult.Success -> {
                        setState(uiState.value.copy(oftenList = result.data ?: emptyList(), isRequesting = false, hasOftenLoaded = true))
                    }
                    is RequestResult.Failure -> setState(uiState.value.copy(isRequesting = false, hasOftenLoaded = true))
                }
                updateStateFromRequest(result, false)
                // If the user moved to the favorites tab while this request was running, its first
                // load starts here after isRequesting has been cleared.
                if (uiState.value.selectedTab == 0 && !uiState.value.hasFavoriteLoaded) requestRefresh()
                result
            }
        }
    }

    /**
     * Leaving edit mode clears isSelect on the same ProductModel objects, so the old and new
     * states share the mutated items.
     */
    fun setEditMode(editMode: Boolean) {
        // 进入或退出编辑态时，同时重算批量删除按钮需要的选中数量。
        val favoriteList = if (editMode) {
            uiState.value.favoriteList
        } else {
            uiState.value.favoriteList.map { item ->
                item.isSelect = false
                item
            }
        }
        setState(withSelection(uiState.value.copy(editMode = editMode, favoriteList = favoriteList)))
    }

    fun setAllChecked(checked: Boolean) {
        // 全选只作用于收藏列表。
        val favoriteList = uiState.value.favoriteList.map { item ->
            item.isSelect = checked
            item
        }
        setState(withSelection(uiState.value.copy(favoriteList = favoriteList)))
    }

    fun setItemChecked(position: Int, checked: Boolean) {
        // 单项选择只改收藏列表，常购列表不参与批量删除。
        val current = uiState.value.favoriteList.toMutableList()
        if (position in current.indices) {
            current[position].isSelect = checked
            setState(withSelection(uiState.value.copy(favoriteList = current)))
        }
    }

    /**
     * The local favorites list is not updated, so a new favorite appears only after a later
     * refresh.
     */
    fun addCollection(productId: String?, supplierId: String?) {
        // 新增收藏，成功后不刷新列表。
        executeCollectionRequest(
            url = "api/member/MemberFollowProductAdd",
            params = mutableMapOf(
                "ProductID" to KUtils.emptyStringIfNull(productId),
                "MainSupplierID" to KUtils.emptyStringIfNull(supplierId)
            ),
            refreshOnSuccess = false
        )
    }

    fun removeCollection(productId: String?) {
        // 先从本地列表移除，再请求服务端删除。
        val targetProductId = KUtils.emptyStringIfNull(productId)
        // Matching uses the null-to-empty form of each ID. The item is removed locally before the
        // server responds, and a failed delete only shows a toast without restoring the item.
        val filteredList = uiState.value.favoriteList.filter { item ->
            KUtils.emptyStringIfNull(item.ID) != targetProductId
        }
        setState(withSelection(uiState.value.copy(favoriteList = filteredList)))
        executeCollectionRequest(
            url = "api/member/MemberFollowProductDelete",
            params = mutableMapOf("ProductID" to targetProductId),
            refreshOnSuccess = false
        )
    }

    fun removeSelectedCollection() {
        val state = uiState.value
        // With nothing selected, the code shows a hint and sends no request.
        if (state.selectedCount <= 0) {
            sendEvent(FavoriteEvent.Toast(KUtils.getResString(R.string.hint_select_delete_product)))
            return
        }
        // The selected items stay in the list until the successful response triggers a page-1
        // refresh.
        executeCollectionRequest(
            url = "api/Member/MemberFollowProductBatchDelete",
            params = mutableMapOf("ProductIDs" to state.selectedIdsJson),
            refreshOnSuccess = true
        )
    }

    private fun requestFavoritePage(pageNo: Int, isRefresh: Boolean) {
        // 下拉刷新和上拉加载共用同一套接口逻辑。
        val state = uiState.value
        executeNetworkRequest {
            val url = MyApplication.myConfig.urlAPIFormat("api/member/MemberFollowProductPageListGet")
            val requestMap = mutableMapOf(
                "PageIndex" to KUtils.emptyStringIfNull(pageNo),
                "PageSize" to KUtils.emptyStringIfNull(state.pageSize)
            )
            withContext(mainDispatcher) {
                val result = HttpRequest.getData(url, requestMap) { json ->
                    parseProductList(json, "ProductList")
                }
                // On failure, a refresh empties the list, while a load-more keeps the existing
                // items and leaves hasMore unchanged.
                when (result) {
                    is RequestResult.Success -> {
                        val pageData = result.data ?: emptyList()
                        // 刷新替换列表，加载更多追加列表，hasMore 用于判断底部是否继续请求。
                        val baseList = if (isRefresh) emptyList() else uiState.value.favoriteList
                        // With a pageSize of 20, a page of 20 items keeps hasMore true and a page
                        // of 7 sets it false. If the last page holds exactly 20 items, one more
                        // empty request is needed before loading stops.
                        setState(
                            withSelection(
                                uiState.value.copy(
                                    favoriteList = baseList + pageData,
                                    pageNo = pageNo,
                                    hasMore = pageData.size >= state.pageSize,
                                    isRequesting = false,
                                    hasFavoriteLoaded = true
                                )
                            )
                        )
                    }
                    is RequestResult.Failure -> setState(
                        withSelection(
                            uiState.value.copy(
                                favoriteList = if (isRefresh) emptyList() else uiState.value.favoriteList,
                                pageNo = if (isRefresh) pageNo else pageNo - 1,
                                isRequesting = false,
                                hasFavoriteLoaded = true
                            )
                        )
                    )
                }
                updateStateFromRequest(result, false)
                // This is the mirror of the chain in requestOften: a regular-purchase tab selected
                // during a favorites load gets its first load here.
                if (uiState.value.selectedTab == 1 && !uiState.value.hasOftenLoaded) requestOften()
                result
            }
        }
    }

    /**
     * This path does not set or check isRequesting, so it can run at the same time as a list load.
     */
    private fun executeCollectionRequest(url: String, params: Map<String, String>, refreshOnSuccess: Boolean) {
        // 收藏新增、删除、批量删除共用的请求，失败时提示错误信息。
        executeNetworkRequest {
            val apiUrl = MyApplication.myConfig.urlAPIFormat(url)
            withContext(mainDispatcher) {
                val result = HttpRequest.getData(apiUrl, params) { json ->
                    json.optString("Result")
                }
                when (result) {
                    is RequestResult.Success -> {
                        // requestRefresh here goes through the isRequesting guard and is skipped
                        // if a list load is running.
                        if (refreshOnSuccess) requestRefresh()
                    }
                    is RequestResult.Failure -> {
                        val msg = result.error.errorMessage
                        // A failure with a blank error message is silent and shows no toast.
                        if (msg.isNotBlank()) sendEvent(FavoriteEvent.Toast(msg))
                    }
                }
                updateStateFromRequest(result, false)
                result
            }
        }
    }

    private fun parseProductList(json: JSONObject, key: String): List<ProductModel> {
        // 收藏 Tab 和常购 Tab 字段结构一致，只是外层列表 key 不同。
        return try {
            // The "Result" field holds the payload as a string, which is parsed a second time. Any
            // exception during parsing gives an empty list.
            val resultJson = JSONObject(json.optString("Result"))
            val array = resultJson.optJSONArray(key)
            buildList {
                if (array != null) {
                    for (i in 0 until array.length()) {
                        // Entries that fail to map to ProductModel are skipped, so the list can be
                        // shorter than the array.
                        val item = FastjsonUtil.jsonToBean(array.optString(i), ProductModel::class.java)
                        if (item != null) {
                            // Every parsed item is marked as collected, including items in the
                            // regular-purchase list.
                            item.isCollection = "Y"
                            add(item)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            KLog.eLog(e)
            emptyList()
        }
    }

    private fun withSelection(state: FavoriteUiState): FavoriteUiState {
        // 选中项 ID 以 JSONArray 字符串形式作为批量删除入参。
        var count = 0
        // If items "a" and "b" are selected, count becomes 2 and ids holds ["a","b"], which is
        // sent as the ProductIDs batch-delete parameter.
        val ids = JSONArray()
        for (item in state.favoriteList) {
            if (item.isSelect) {
                count++
                ids.put(item.ID)
            }
        }
        return state.copy(selectedCount = count, selectedIdsJson = KUtils.emptyStringIfNull(ids))
    }
}
