/*
 * Shows a two-column staggered grid of products with a spinner below it. Data, paging and
 * remote-data decisions stay in GoodsGridViewLikeHelper, and this class only pushes the helper's
 * lists into the adapter. For a remote request, setRemoteRequestEnabled and setRefreshRequest must
 * be set before repeatGetData runs. The result must come back through setRemoteData, and
 * setCancelRemoteRequest's action runs if the view detaches while that request is pending.
 * loadMore appends the helper's next page, and at the end may report tabIndex through scrollEnd.
 */
package com.calrorix.liqws.view

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.GoodsAdapter
import com.calrorix.liqws.callback.GoodsGridViewLikeScrollEnd
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.vm.helper.GoodsGridViewLikeHelper

/**
 * 底部瀑布流（两列商品），数据与分页由 GoodsGridViewLikeHelper 处理。
 * 允许远程请求时，没有远程数据的 repeatGetData 通过 refreshRequest 请求数据，结果经 setRemoteData 送回；
 * 请求未返回时从窗口移除，则通过 cancelRemoteRequest 取消。
 */
class GoodsGridViewLike(activity: MainActivity) : LinearLayout(activity) {

    private val helper = GoodsGridViewLikeHelper()
    private val goodsAdapter = GoodsAdapter(activity, GoodsAdapter.TYPE_TWO_GOODS)
    private val loadingView = ProgressBar(activity).apply { visibility = GONE }

    private var remoteRequestEnabled = false
    /**
     * Raised when repeatGetData fires refreshRequest, cleared by setRemoteData or by detaching;
     * only a raised flag makes detaching cancel.
     */
    private var remoteRequestPending = false
    private var refreshRequest: (() -> Unit)? = null
    private var cancelRemoteRequest: (() -> Unit)? = null
    private var tabIndex = 0
    private var scrollEnd: GoodsGridViewLikeScrollEnd? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(RecyclerView(activity).apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            isNestedScrollingEnabled = false
            adapter = goodsAdapter
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** 点击加入购物车时是否播放飞入购物车动画 */
    fun setAnimCar(show: Boolean) = goodsAdapter.setShowAnim(show)

    fun setRemoteRequestEnabled(enabled: Boolean) {
        remoteRequestEnabled = enabled
    }

    fun setRefreshRequest(request: () -> Unit) {
        refreshRequest = request
    }

    fun setCancelRemoteRequest(cancel: () -> Unit) {
        cancelRemoteRequest = cancel
    }

    /** 本列表所在的底部 Tab 序号，翻到最后一页后随 scrollEnd 回传 */
    fun setTabIndex(index: Int) {
        tabIndex = index
    }

    fun setScrollEnd(listener: GoodsGridViewLikeScrollEnd) {
        scrollEnd = listener
    }

    fun setRemoteLoading(loading: Boolean) {
        loadingView.visibility = if (loading) VISIBLE else GONE
    }

    fun setRemoteData(products: List<ProductModel>) {
        remoteRequestPending = false
        // Clearing the flag first means a later detach no longer cancels; the list the helper
        // returns replaces the adapter's data.
        show(helper.applyRemoteData(products.toMutableList()))
    }

    fun hasProducts(): Boolean = helper.hasProducts()

    fun syncHomePrimaryTabData(products: List<ProductModel>?) {
        // A null from the helper means nothing to redraw, so the adapter keeps its current list.
        helper.syncHomePrimaryTabData(products?.toMutableList())?.let(::show)
    }

    /** 尚无数据时先显示传入的商品，没有远程数据且允许请求时再请求一次 */
    fun repeatGetData(products: List<ProductModel>?) {
        // Same as above: a null result leaves the grid as it is, and only a list is shown.
        helper.prepareRepeatData(products?.toMutableList())?.let(::show)
        // The request is made only when remote requests are enabled and the helper's check passes;
        // the flag is raised before invoking.
        if (remoteRequestEnabled && helper.shouldRequestRemoteData()) {
            remoteRequestPending = true
            refreshRequest?.invoke()
        }
    }

    fun setData(index: Int, products: List<ProductModel>?) {
        show(helper.setData(index, products?.toMutableList()))
    }

    /** 追加下一页；已无更多时通知 scrollEnd 切到下一个 Tab */
    fun loadMore() {
        // A Page is appended rather than replacing the data; End moves to the next tab only when
        // the helper says so; None leaves the grid unchanged.
        when (val result = helper.loadMore()) {
            is GoodsGridViewLikeHelper.LoadMoreResult.Page -> goodsAdapter.appendData(result.products.toMutableList())
            is GoodsGridViewLikeHelper.LoadMoreResult.End -> if (result.shouldSelectNextTab) scrollEnd?.scrollEnd(tabIndex)
            GoodsGridViewLikeHelper.LoadMoreResult.None -> Unit
        }
    }

    private fun show(products: List<ProductModel>) {
        // toMutableList always builds a new list, so the adapter gets its own instance rather than
        // the helper's.
        goodsAdapter.setData(products.toMutableList())
    }

    override fun onDetachedFromWindow() {
        // Cancels only an outstanding request; the flag is cleared first, so the cancel runs once
        // even if detaching repeats.
        if (remoteRequestPending) {
            remoteRequestPending = false
            cancelRemoteRequest?.invoke()
        }
        super.onDetachedFromWindow()
    }
}
