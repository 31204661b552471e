/*
 * Holds the state of a two-level category picker. `start` stores the initial class IDs from the
 * map and asks the server for the category list. On success, `applyCategories` stores the list and
 * the chosen indices; on failure, the error branch clears the list. In both cases `hasLoaded` is
 * set and `isRequesting` is cleared. The tab handlers clamp positions before updating indices, and
 * picking a first-level tab re-resolves the second-level index against that tab's children.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.ClassifyModel
import com.calrorix.liqws.state.hotsale.HotSaleEvent
import com.calrorix.liqws.state.hotsale.HotSaleUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils.emptyStringIfNull
import com.calrorix.liqws.utils.KUtils.orZero

class HotSaleViewModel : BaseViewModel<HotSaleUiState, HotSaleEvent>() {

    companion object {
        const val KEY_CLASS_ID_1 = "ClassID1"
        const val KEY_CLASS_ID_2 = "ClassID2"
    }

    /**
     * Read by every later resolve, so the initial IDs keep steering the selection after `start`.
     */
    private var initialClassId1: String = ""

    private var initialClassId2: String = ""

    override fun initUiState(): HotSaleUiState = HotSaleUiState()

    override fun start(map: Map<String, String>) {
        initialClassId1 = map[KEY_CLASS_ID_1].emptyStringIfNull()
        initialClassId2 = map[KEY_CLASS_ID_2].emptyStringIfNull()
        requestCategories()
    }

    fun onFirstTabSelected(position: Int) {
        val current = uiState.value
        // The upper bound is floored at 0 so `coerceIn` always gets a valid range: with 3
        // categories, position 7 gives 2; with none, any position gives 0.
        val nextIndex = position.coerceIn(0, (current.categories.size - 1).coerceAtLeast(0))
        // Re-picking the same tab is skipped only after loading; before that, the selection is
        // still written.
        if (nextIndex == current.selectedFirstIndex && current.hasLoaded) return
        // An index with no category yields an empty child list, so `resolveSecondIndex` returns 0.
        val nextSecondCategories = current.categories.getOrNull(nextIndex)?.lowLevers.orEmpty()
        setState(
            current.copy(
                selectedFirstIndex = nextIndex,
                selectedSecondIndex = resolveSecondIndex(nextSecondCategories)
            )
        )
    }

    fun onSecondTabSelected(position: Int) {
        val current = uiState.value
        // Required because `lastIndex` would be -1 and `coerceIn(0, -1)` throws on an empty range.
        if (current.secondCategories.isEmpty()) return
        val nextIndex = position.coerceIn(0, current.secondCategories.lastIndex)
        if (nextIndex != current.selectedSecondIndex) {
            setState(current.copy(selectedSecondIndex = nextIndex))
        }
    }

    private fun requestCategories() {
        val current = uiState.value
        // Prevents overlapping loads; the flag is cleared by both the success and the error path.
        if (current.isRequesting) return
        setState(current.copy(isRequesting = true))
        executeNetworkRequest(showLoading = false) {
            val url = MyApplication.myConfig.urlAPIFormat("api/Product/BSRClassGet")
            val map = mutableMapOf("MainSupplierID" to MyApplication.store.ID.emptyStringIfNull())
            simpleRequest(
                url = url,
                params = map,
                parseJson = { FastjsonUtil.jsonToList(it.optString("Result"), ClassifyModel::class.java) },
                showError = false,
                onSuccess = { applyCategories(it.orEmpty()) },
                onError = {
                    // On failure, clear the categories but mark the load as finished
                    setState(
                        uiState.value.copy(
                            categories = emptyList(), selectedFirstIndex = 0, selectedSecondIndex = 0,
                            hasLoaded = true, isRequesting = false
                        )
                    )
                }
            )
        }
    }

    private fun applyCategories(categories: List<ClassifyModel>) {
        val firstIndex = resolveFirstIndex(categories)
        // The initial second ID is only looked up among the chosen first category's children.
        val secondCategories = categories.getOrNull(firstIndex)?.lowLevers.orEmpty()
        setState(
            uiState.value.copy(
                categories = categories,
                selectedFirstIndex = firstIndex,
                selectedSecondIndex = resolveSecondIndex(secondCategories),
                hasLoaded = true,
                isRequesting = false
            )
        )
    }

    // Prefer the initially requested class; otherwise keep the current selection within bounds
    private fun resolveFirstIndex(categories: List<ClassifyModel>): Int {
        if (categories.isEmpty()) return 0
        // With IDs A, B, C and an initial ID of B this returns 1; with no match and a previous
        // index of 5 it returns 2.
        return categories.indexOfFirst { it.ID == initialClassId1 }.takeIf { it >= 0 }
            ?: uiState.value.selectedFirstIndex.coerceIn(0, categories.lastIndex)
    }

    private fun resolveSecondIndex(categories: List<ClassifyModel>): Int {
        if (categories.isEmpty()) return 0
        // `takeIf` turns a miss (-1) into null before `orZero` applies.
        return categories.indexOfFirst { it.ID == initialClassId2 }.takeIf { it >= 0 }.orZero()
    }

}
