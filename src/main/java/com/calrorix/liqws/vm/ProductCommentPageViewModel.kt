/*
 * Drives a paged product-comment list. The public request methods each write the UI state first
 * and then call requestPage, which sends the filters and page number and routes the parsed reply
 * to either success or failure handling. Comments are fetched with IsWorthful Y first. When the
 * server reports a non-worthful count, a footer offers that second list, and an empty first list
 * switches to it automatically. Successful replies go through onRequestSuccess, which chooses the
 * collapse and footer values, and then applySuccessState, which merges pages through the shared
 * PagingReducer. The isRequesting flag guards each public request method against overlapping
 * calls.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.CommentListResponseModel
import com.calrorix.liqws.model.CommentModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.comment.ProductCommentMeta
import com.calrorix.liqws.state.comment.ProductCommentPageEvent
import com.calrorix.liqws.state.comment.ProductCommentPageUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.helper.PagingReducer
import kotlinx.coroutines.withContext

class ProductCommentPageViewModel :
    BaseViewModel<ProductCommentPageUiState, ProductCommentPageEvent>() {

    /**
     * KEY_PRODUCT_ID and KEY_HAS_IMAGE are the map keys read by start. FOOTER_COLLAPSED is used
     * both for the truncated first page and for the plain non-worthful button, and in either case
     * it stops load-more.
     */
    companion object {
        const val KEY_PRODUCT_ID = "product_id"
        const val KEY_HAS_IMAGE = "has_image"

        private const val PAGE_SIZE = 10
        private const val WORTHFUL_Y = "Y"
        private const val WORTHFUL_N = "N"
        private const val END_Y = "Y"

        private const val FOOTER_COLLAPSED = 1
        private const val COLLAPSED_VISIBLE_COUNT = 5
    }

    /**
     * Accumulates comment pages across requests. It is built with a key selector on each comment's
     * ID and an incoming-count rule.
     */
    private val paging = PagingReducer<CommentModel>(
        PagingReducer.uniqueBy({ it.ID }, true),
        PagingReducer.byIncomingCount()
    )
    private var productId: String = ""
    /**
     * Counts requests made since the last refresh, not counting the refresh itself. Zero therefore
     * means the first worthful page, which is the only page that may be collapsed.
     */
    private var loadTimes = 0
    /**
     * Holds the last positive noWorthfulCount from a worthful reply, and is reset by each refresh.
     */
    private var noWorthfulCountY = 0

    override fun initUiState(): ProductCommentPageUiState = ProductCommentPageUiState()

    /**
     * productId is overwritten on every call, but a refresh only happens while nothing has loaded
     * yet. A repeated start therefore keeps the existing list, and the hasImage value from the map
     * goes unused.
     */
    override fun start(map: Map<String, String>) {
        productId = KUtils.emptyStringIfNull(map[KEY_PRODUCT_ID])
        val hasImage = KUtils.emptyStringIfNull(map[KEY_HAS_IMAGE])
        if (uiState.value.hasLoaded) return
        requestRefresh(hasImage = hasImage)
    }

    fun requestRefresh(
        hasImage: String = uiState.value.hasImage,
        tagId: String = uiState.value.tagId
    ) {
        if (uiState.value.isRequesting) return
        loadTimes = 0
        noWorthfulCountY = 0
        // The state is written before requestPage so that the snapshot it reads carries the new
        // hasImage and tagId. It also resets the footer and paging fields to the worthful mode.
        setState(
            uiState.value.copy(
                list = emptyList(),
                pageIndex = 1,
                hasMore = true,
                isRequesting = true,
                hasImage = hasImage,
                tagId = tagId,
                isWorthful = WORTHFUL_Y,
                footerType = 0,
                footerCount = 0,
                footerRefresh = false
            )
        )
        requestPage(pageIndex = 1, isRefresh = true, isWorthful = WORTHFUL_Y)
    }

    fun requestLoadMore() {
        val state = uiState.value
        // Load-more is refused while a footer is shown, because that footer either hides comments
        // or marks the end of the worthful list.
        if (state.isRequesting || !state.hasMore || state.footerType == FOOTER_COLLAPSED) return
        val nextPage = state.pageIndex + 1
        loadTimes++
        setState(state.copy(isRequesting = true))
        // It continues in whichever mode is active, so after requestNoWorthful the following pages
        // are non-worthful ones.
        requestPage(pageIndex = nextPage, isRefresh = false, isWorthful = state.isWorthful)
    }

    fun requestNoWorthful() {
        val state = uiState.value
        if (state.isRequesting) return
        loadTimes++
        setState(
            state.copy(
                list = if (state.footerRefresh) emptyList() else state.list,
                pageIndex = 1,
                hasMore = true,
                isRequesting = true,
                isWorthful = WORTHFUL_N,
                footerType = 0,
                footerCount = 0,
                footerRefresh = false
            )
        )
        requestPage(pageIndex = 1, isRefresh = state.footerRefresh, isWorthful = WORTHFUL_N)
    }

    fun applyTagFilter(tagId: String) {
        requestRefresh(hasImage = uiState.value.hasImage, tagId = tagId)
    }

    private fun requestPage(pageIndex: Int, isRefresh: Boolean, isWorthful: String) {
        // The snapshot supplies hasImage and tagId, while the page and the worthful mode come from
        // the arguments.
        val snapshot = uiState.value
        executeNetworkRequest({
            val url =
                MyApplication.myConfig.urlAPIFormat("api/Product/ProductContentListGet")
            val jsonMap = mutableMapOf<String, String>()
            jsonMap["ID"] = productId
            // The pageNo field carries the page size and PageIndex carries the page number.
            jsonMap["pageNo"] = KUtils.emptyStringIfNull(PAGE_SIZE)
            jsonMap["PageIndex"] = KUtils.emptyStringIfNull(pageIndex)
            jsonMap["HasImage"] = snapshot.hasImage
            jsonMap["ProductContentTypeTagID"] = snapshot.tagId
            jsonMap["IsWorthful"] = isWorthful
            withContext(mainDispatcher) {
                val result = HttpRequest.getData(
                    url = url,
                    params = jsonMap,
                    parseErrorMessage = null,
                    parseJson = { jsonObject ->
                        FastjsonUtil.jsonToBean(
                            jsonObject.optString("Result"),
                            CommentListResponseModel::class.java
                        ) ?: CommentListResponseModel()
                    }
                )
                when (result) {
                    is RequestResult.Success -> onRequestSuccess(
                        response = result.data,
                        pageIndex = pageIndex,
                        isRefresh = isRefresh,
                        isWorthful = isWorthful
                    )

                    is RequestResult.Failure -> {
                        val current = uiState.value
                        val failure = paging.failure(
                            current = current.list.orEmpty(),
                            page = current.pageIndex,
                            hasMore = current.hasMore,
                            isRefresh = isRefresh,
                            policy = PagingReducer.FailurePolicy.CLEAR_AND_STOP
                        )
                        setState(
                            uiState.value.copy(
                                list = if (isRefresh) failure.list else current.list,
                                hasMore = failure.hasMore,
                                isRequesting = false,
                                hasLoaded = true
                            )
                        )
                        if (result.error.errorMessage.isNotBlank()) {
                            sendEvent(ProductCommentPageEvent.Toast(result.error.errorMessage))
                        }
                    }
                }
                // This runs after both branches, once the state has been updated.
                updateStateFromRequest(result, false)
                result
            }
        }, false)
    }

    private fun onRequestSuccess(
        response: CommentListResponseModel?,
        pageIndex: Int,
        isRefresh: Boolean,
        isWorthful: String
    ) {
        val model = response ?: CommentListResponseModel()
        // The incoming list is a var because the first page may be trimmed further down.
        var incomingList = model.contentList ?: emptyList()
        incomingList.forEach { it.syncDetailFields() }
        val meta = ProductCommentMeta(
            haoPingRate = model.haoPingRate,
            imageCount = model.imageCount,
            tags = model.contentTypeList ?: emptyList()
        )

        // The non-worthful list keeps footerType 0, so its hasMore depends only on isEnd. The
        // count is stored but does not show a footer.
        if (isWorthful == WORTHFUL_N) {
            applySuccessState(
                pageIndex = pageIndex,
                incoming = incomingList,
                isRefresh = isRefresh,
                isEnd = model.isEnd,
                footerType = 0,
                footerCount = model.noWorthfulCount,
                footerRefresh = false,
                isWorthful = isWorthful,
                meta = meta
            )
            return
        }

        val hasNoWorthful = model.noWorthfulCount > 0
        if (hasNoWorthful) {
            noWorthfulCountY = model.noWorthfulCount
            // No worthful comments at all: switch straight to the non-worthful list
            if (model.isEnd == END_Y && incomingList.isEmpty()) {
                // isRequesting stays true and loadTimes becomes non-zero, so the chained
                // non-worthful page is neither collapsed nor overlapped by another call.
                loadTimes++
                setState(uiState.value.copy(isRequesting = true, isWorthful = WORTHFUL_N))
                requestPage(pageIndex = 1, isRefresh = true, isWorthful = WORTHFUL_N)
                return
            }
        }

        val shouldShowNoWorthfulButton = hasNoWorthful && model.isEnd == END_Y
        // On the first load only a few comments are shown until the footer is expanded, and only
        // when that footer has a count to show
        val shouldCollapseByDefault =
            loadTimes == 0 && incomingList.size > COLLAPSED_VISIBLE_COUNT && noWorthfulCountY > COLLAPSED_VISIBLE_COUNT
        if (shouldCollapseByDefault) {
            incomingList = incomingList.take(COLLAPSED_VISIBLE_COUNT)
        }

        // Worked example: with noWorthfulCountY 12 the footer shows 7. Its value comes only from
        // worthful responses and is reset to 0 by a refresh; a collapse needs it above five, so the
        // collapsed footer always has a count to show.
        val footerCount = if (shouldCollapseByDefault) {
            (noWorthfulCountY - COLLAPSED_VISIBLE_COUNT).coerceAtLeast(0)
        } else if (shouldShowNoWorthfulButton) {
            model.noWorthfulCount
        } else 0
        val isEnd = model.isEnd
        val footerType = if (footerCount > 0) FOOTER_COLLAPSED else 0
        // footerRefresh marks a collapsed footer, so that requestNoWorthful clears the trimmed
        // list instead of appending to it.
        val footerRefresh = shouldCollapseByDefault

        applySuccessState(
            pageIndex = pageIndex,
            incoming = incomingList,
            isRefresh = isRefresh,
            isEnd = isEnd,
            footerType = footerType,
            footerCount = footerCount,
            footerRefresh = footerRefresh,
            isWorthful = isWorthful,
            meta = meta
        )
    }

    private fun applySuccessState(
        pageIndex: Int,
        incoming: List<CommentModel>,
        isRefresh: Boolean,
        isEnd: String?,
        footerType: Int,
        footerCount: Int,
        footerRefresh: Boolean,
        isWorthful: String,
        meta: ProductCommentMeta
    ) {
        val current = uiState.value
        // hasMore is true when isEnd is anything other than Y, including null, unless a footer is
        // shown. pageIndex in the state is then taken from the reducer's page, and requestLoadMore
        // adds one to it.
        val result = paging.success(
            current = current.list.orEmpty(),
            incoming = incoming,
            page = pageIndex,
            pageSize = PAGE_SIZE,
            isRefresh = isRefresh,
            hasMore = isEnd != END_Y && footerType != FOOTER_COLLAPSED
        )
        setState(
            current.copy(
                list = result.list,
                pageIndex = result.page,
                hasMore = result.hasMore,
                isRequesting = false,
                hasLoaded = true,
                isWorthful = isWorthful,
                footerType = footerType,
                footerCount = footerCount,
                footerRefresh = footerRefresh,
                meta = meta
            )
        )
    }

}
