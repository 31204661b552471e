/*
 * Binds each category to a section with a title footer and a nested vertical product list driven
 * by GoodsListAdapter. All inner lists share one recycled view pool, and each holder keeps the
 * inner adapter it was created with. Categories with more than 30 products start with 15 and grow
 * by 15 as scrolling nears the end, with progress tracked in loadedCounts by outer position.
 * Scroll listeners are cleared on every bind and on recycle, so a holder carries at most the
 * listener from its latest bind. Product clicks are forwarded to addCar.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.databinding.ItemClassifyRightBinding
import com.calrorix.liqws.model.ClassifyModel
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.utils.ContextHolder
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.launch

/**
 * mainActivity defaults to null, but onCreateViewHolder dereferences it with !!, so it must be
 * passed before any holder is created.
 */
class ClassifyRightAdapter(
    private val mainActivity: MainActivity? = null,
    private val addCar: (ImageView, Int, String, ProductModel) -> Unit
) : BaseQuickAdapter<ClassifyModel, ClassifyRightAdapter.VH>() {

    /**
     * One pool for every nested list lets product rows be reused across categories.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    // 以分类 index 为 key 记录已加载数据量，初始15条，每次滚动追加15条
    private val loadedCounts = mutableMapOf<Int, Int>()

    class VH(
        parent: ViewGroup,
        val binding: ItemClassifyRightBinding = ItemClassifyRightBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root) {
        // Set once in onCreateViewHolder and reused on every later bind of this holder.
        var innerAdapter: GoodsListAdapter? = null
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val vh = VH(parent)
        with(vh.binding.rvClassifyGoods) {
            setRecycledViewPool(viewPool)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            itemAnimator = null
        }
        val innerAdapter = GoodsListAdapter(mainActivity!!, 2, null).apply {
            // The click reaches addCar only when the clicked view is non-null.
            setOnCarClick { v, index, key, product -> v?.let { addCar(it, index, key, product) } }
        }
        vh.binding.rvClassifyGoods.adapter = innerAdapter
        vh.innerAdapter = innerAdapter
        return vh
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: ClassifyModel?) {
        item ?: return
        holder.binding.apply {
            layoutDefaultFoot.root.visibility = View.VISIBLE
            KUtils.optimizeSetText(layoutDefaultFoot.tvTitle, KUtils.emptyStringIfNull(item.className))

            // This position is the key into loadedCounts, so a detached holder stops here without
            // updating the list.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return

            val innerAdapter = holder.innerAdapter
            if (innerAdapter != null) {
                // 超过 30 条时首次只展示 15 条
                val initCount = minOf(15, item.productList.size)
                loadedCounts[pos] = initCount
                innerAdapter.setData(if(item.productList.size>30) item.productList.subList(0, initCount) else item.productList)
                innerAdapter.notifyDataSetChanged()

                if (rvClassifyGoods.visibility != View.VISIBLE) rvClassifyGoods.visibility = View.VISIBLE

                rvClassifyGoods.apply {
                    // A recycled holder would otherwise keep the listener from its previous
                    // category and page the wrong product list.
                    clearOnScrollListeners()
                    if (item.productList.size>30) {
                        addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                                super.onScrolled(rv, dx, dy)
                                mainActivity?.lifecycleScope?.launch {
                                    // The position is read again inside the coroutine because the
                                    // holder may have been rebound since the scroll event.
                                    val currentPos = holder.bindingAdapterPosition
                                    if (currentPos == RecyclerView.NO_POSITION) return@launch

                                    val lm = rv.layoutManager as LinearLayoutManager
                                    val visibleCount = lm.childCount
                                    val totalCount = lm.itemCount
                                    val firstVisible = lm.findFirstVisibleItemPosition()

                                    // With 15 rows loaded, 4 visible and the first visible at 6, 4
                                    // + 6 >= 15 - 5 holds, so the next page loads.
                                    if (visibleCount + firstVisible >= totalCount - 5) {
                                        try {
                                            // A missing entry throws here; the catch below logs it
                                            // instead of crashing.
                                            val currentLoaded = loadedCounts[currentPos]!!
                                            if (currentLoaded >= item.productList.size) return@launch

                                            val startIndex = currentLoaded
                                            // For 47 products, loads go 15 → 30 → 45 → 47, after
                                            // which the check above ends each call.
                                            val nextCount = minOf(startIndex + 15, item.productList.size)
                                            loadedCounts[currentPos] =  nextCount
                                            // The list is changed in a posted runnable, not
                                            // directly inside the scroll callback.
                                            rv.post {
                                                val newItems = item.productList.subList(0, nextCount)
                                                innerAdapter.setData(newItems)
                                                // Only the appended range is announced, for example
                                                // start 15 with count 15, so existing rows stay
                                                // bound.
                                                innerAdapter.notifyItemRangeInserted(startIndex, (nextCount - startIndex))
                                            }
                                        }catch (t:Exception){
                                            KLog.eLog(t)
                                        }
                                    }
                                }
                            }

                            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                                super.onScrollStateChanged(rv, newState)
                                when (newState) {
                                    // Image loading pauses while the list is dragged or settling
                                    // and resumes once it is idle.
                                    RecyclerView.SCROLL_STATE_IDLE ->
                                        Glide.with(ContextHolder.currentActivity as FragmentActivity).resumeRequests()
                                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING ->
                                        Glide.with(ContextHolder.currentActivity as FragmentActivity).pauseRequests()
                                }
                            }
                        })
                    }
                }
            }
            // Runs after the setup above, so an empty category hides both its title footer and its
            // list.
            if (item.productList.isEmpty()) {
                layoutDefaultFoot.root.visibility = View.GONE
                rvClassifyGoods.visibility = View.GONE
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is VH) {
            // Drops the paging listener so a pooled holder stops updating from its last category.
            holder.binding.rvClassifyGoods.clearOnScrollListeners()
        }
    }
}
