/*
 * Drives the search screen. start reads saved history keywords from the local database and takes
 * hot keywords from the application-level lists, and it requests hot keywords from the network
 * only when that cached list is empty. A search request first settles the keyword, falling back to
 * the hint. A special test-store keyword emits its own event; any other keyword is recorded in
 * history and emits a goods-list navigation event. hasLoaded blocks repeated loading, including
 * after the screen is recreated.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.HotSearchResponse
import com.calrorix.liqws.model.KeywordModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.search.SearchEvent
import com.calrorix.liqws.state.search.SearchUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.concurrent.CancellationException

/**
 * 搜索页的 ViewModel。
 *
 * 这里管理搜索页状态、热门关键词刷新、历史词库读写，以及搜索后的导航事件。
 */
class SearchViewModel : BaseViewModel<SearchUiState, SearchEvent>() {
    companion object {
        /**
         * Read once from a string resource when the companion is initialized, and compared against
         * the typed keyword with its spaces removed.
         */
        private val TEST_STORE_KEYWORD: String = KUtils.getResString(R.string.label_test_shop) // 测试店铺

        /**
         * Reads the "Result" field as a JSON string and maps it to HotSearchResponse. A null
         * response or a null list gives an empty list, and entries that KUtils.isNull flags are
         * dropped before each one is wrapped in KeywordModel.
         */
        private fun parseHotSearch(jsonObject: JSONObject): SearchHotData {
            val response = FastjsonUtil.jsonToBean(jsonObject.optString("Result"), HotSearchResponse::class.java)
            return SearchHotData(
                hotKeywords = (response?.hotSerch ?: emptyList())
                    .asSequence()
                    .filter { !KUtils.isNull(it) }
                    .map { KeywordModel(keyword = it) }
                    .toList(),
                everyoneKeywords = (response?.everyoneSearch ?: emptyList())
                    .asSequence()
                    .filter { !KUtils.isNull(it) }
                    .map { KeywordModel(keyword = it) }
                    .toList()
            )
        }
    }

    /**
     * Default values let a successful response with null data become two empty lists.
     */
    internal data class SearchHotData(
        val hotKeywords: List<KeywordModel> = emptyList(),
        val everyoneKeywords: List<KeywordModel> = emptyList()
    )

    override fun initUiState(): SearchUiState = SearchUiState()

    /**
     * 首次进入搜索页加载历史和热门。
     *
     * 热门词先取内存缓存，缓存为空时再请求网络。
     */
    override fun start(map: Map<String, String>) {
        /**
         * Once any path has set hasLoaded, later calls return early, so history and hot keywords
         * load only once.
         */
        if (uiState.value.hasLoaded) {
            return
        }
        safeLaunch {
            val initialState = uiState.value
            // 读取历史失败时按空列表处理，取消异常照常抛出。
            val historyKeywords = try {
                dbManager.searchAllKeyword().toList()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                emptyList()
            }
            setState(
                initialState.copy(
                    historyKeywords = historyKeywords,
                    hotKeywords = MyApplication.listHot.toList(),
                    everyoneKeywords = MyApplication.listHotEveryone.toList(),
                    hasLoaded = true
                )
            )
            // Checks the shared application cache, not the UI state. If the cache already holds
            // keywords, no network request is made.
            if (MyApplication.listHot.isEmpty()) {
                requestHotKeywords()
            }
        }
    }

    override fun hasRestorableDataAfterRecreate(): Boolean = uiState.value.hasLoaded

    /**
     * 处理搜索请求，输入为空时改用提示词搜索。
     */
    fun onSearchRequested(inputKeyword: String, hintKeyword: String) {
        // Example: an empty input with hint "shoes" searches "shoes", while input "bag" is used
        // even when a hint exists.
        val searchKeyword = if (KUtils.isNull(inputKeyword) && !KUtils.isNull(hintKeyword)) hintKeyword else inputKeyword
        if (KUtils.isNull(searchKeyword)) {
            return
        }
        // Spaces are stripped only for this comparison; the keyword itself still travels on
        // unchanged.
        if (searchKeyword.replace(" ", "") == TEST_STORE_KEYWORD) {
            sendEvent(SearchEvent.NavigateToTestStore)
            return
        }
        // History stores the keyword without spaces, while navigation below gets it as typed. For
        // example, "red shoe" is saved as "redshoe".
        addKeywordToHistory(searchKeyword)
        sendEvent(SearchEvent.NavigateToGoodsList(searchKeyword))
    }

    /**
     * A history click only navigates and leaves the history order unchanged.
     */
    fun onHistoryKeywordClicked(keyword: String) {
        if (KUtils.isNull(keyword)) {
            return
        }
        sendEvent(SearchEvent.NavigateToGoodsList(keyword))
    }

    fun clearHistory() {
        // An empty list skips the database delete entirely.
        if (uiState.value.historyKeywords.isEmpty()) {
            return
        }
        safeLaunch {
            // The delete runs on the IO dispatcher. State is cleared only after it returns, so if
            // it throws, setState is never reached.
            withContext(Dispatchers.IO) {
                dbManager.deleteAllKeyword()
            }
            setState(uiState.value.copy(historyKeywords = emptyList(), hasLoaded = true))
        }
    }

    /**
     * 把搜索词写入本地历史库。
     *
     * 已存在则跳过，否则前插，最多保留 20 条。
     */
    private fun addKeywordToHistory(searchKeyword: String) {
        val normalizedKeyword = searchKeyword.replace(" ", "")
        if (KUtils.isNull(normalizedKeyword)) {
            return
        }
        val currentHistory = uiState.value.historyKeywords
        // The duplicate check uses the in-memory list, so a keyword already shown is neither
        // written again nor moved to the front.
        if (currentHistory.any { it.keyword == normalizedKeyword }) {
            return
        }
        dbManager.addKeyword(normalizedKeyword)
        // The new keyword goes first. With 20 entries already shown, the last one drops off and
        // the state list stays at 20.
        setState(
            uiState.value.copy(
                historyKeywords = (listOf(KeywordModel(keyword = normalizedKeyword)) + currentHistory).take(20),
                hasLoaded = true
            )
        )
    }

    private fun requestHotKeywords() {
        executeNetworkRequest({
            val url = MyApplication.myConfig.urlAPIFormat("api/Product/ProductHotSearch")
            val params = mutableMapOf<String, String>("MainSupplierID" to MyApplication.store.ID)
            // The request, the parsing and both state updates run on mainDispatcher inside the
            // executeNetworkRequest block.
            withContext(mainDispatcher) {
                val result = HttpRequest.getData(url, params, parseErrorMessage = null) { json -> parseHotSearch(json) }
                when (result) {
                    is RequestResult.Success -> {
                        // A Success with null data replaces both the stored and the displayed
                        // lists with empty ones.
                        val data = result.data ?: SearchHotData()
                        MyApplication.hotKeywordStore.replaceHot(data.hotKeywords)
                        MyApplication.hotKeywordStore.replaceEveryone(data.everyoneKeywords)
                        setState(
                            uiState.value.copy(
                                hotKeywords = data.hotKeywords,
                                everyoneKeywords = data.everyoneKeywords,
                                hasLoaded = true
                            )
                        )
                    }
                    is RequestResult.Failure -> {
                        // 热搜失败时仅标记已加载，页面仍显示历史。
                        setState(uiState.value.copy(hasLoaded = true))
                    }
                }
                // Runs after either branch with the same result, which is then returned as the
                // value of the block.
                updateStateFromRequest(result, false)
                result
            }
        }, false)
    }
}
