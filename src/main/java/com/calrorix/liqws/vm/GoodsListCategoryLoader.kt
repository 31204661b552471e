/*
 * Loads the child categories of a left-side category and applies the outcome to the goods list
 * screen. It posts the store's main supplier ID and the given parent ID, then parses the "Result"
 * field into category models on the main dispatcher. Each response is checked against the view
 * model's current category request version, so only the newest request may change the state. Both
 * success and failure then start a fresh first-page product request. Request-level state is
 * updated last, even for stale responses.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.model.ClassifyModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils

import kotlinx.coroutines.withContext

internal suspend fun GoodsListViewModel.loadCategories(
    categoryIdLeft: String,
    categoryRequestVersion: Long,
    sortSelectionVersionBeforeCategoryLoad: Long,
) {
    val urlCategories = MyApplication.myConfig.urlAPIFormat("api/Supplier/SupplierClassGetFromFID")
    val postCategories = mutableMapOf(
        "MainSupplierID" to KUtils.emptyStringIfNull(MyApplication.store.ID),
        "FID" to categoryIdLeft,
    )
    // The version compare below needs the result handled on this dispatcher. Example: a call
    // started at version 3 is ignored once a newer load has set it to 4.
    withContext(mainDispatcher) {
        val result = HttpRequest.getData(
            url = urlCategories,
            params = postCategories,
            parseErrorMessage = null,
            parseJson = { FastjsonUtil.jsonToList(it.optString("Result"), ClassifyModel::class.java) },
        )
        when (result) {
            is RequestResult.Success -> {
                // Ignore responses that belong to an outdated category request
                if (categoryRequestVersion == this@loadCategories.categoryRequestVersion) {
                    isCategoryRequestPending = false
                    // Null data becomes an empty list first. If the selection comes back null,
                    // categories are cleared, position falls back to zero and the class filter
                    // becomes empty.
                    val selection = selectCategory(result.data ?: emptyList(), 0)
                    // The default sort depends only on whether any category was selected.
                    val (orderKey, orderBy) = defaultSort(selection != null)
                    // Keep the sort chosen by the user while the categories were loading
                    setState(
                        uiState.value.copy(
                            leftCategories = selection?.categories ?: emptyList(),
                            leftPosition = KUtils.orZero(selection?.position),
                            orderKey = if (sortSelectionVersion != sortSelectionVersionBeforeCategoryLoad) uiState.value.orderKey else orderKey,
                            orderBy = if (sortSelectionVersion != sortSelectionVersionBeforeCategoryLoad) uiState.value.orderBy else orderBy,
                            classIdFilter = KUtils.emptyStringIfNull(selection?.classId)
                        )
                    )
                    // Runs after setState, so the new page request uses the updated class filter
                    // and sort.
                    requestProductPage(1, true, true)
                }
            }
            is RequestResult.Failure -> {
                if (categoryRequestVersion == this@loadCategories.categoryRequestVersion) {
                    isCategoryRequestPending = false
                    // On failure the parent ID itself becomes the class filter, so products can
                    // still be listed without child categories.
                    setState(
                        uiState.value.copy(
                            leftCategories = emptyList(),
                            isRequesting = false,
                            classIdFilter = categoryIdLeft,
                        )
                    )
                    requestProductPage(1, true, true)
                }
            }
        }
        // Runs for both outcomes and for stale responses, so request-level state is refreshed even
        // when the category state is left as it was.
        updateStateFromRequest(result, false)
    }
}
