/*
 * Binds a section with one large left image and a vertical list of compact goods cards on the
 * right, and sizes the whole section from the left image's aspect ratio. setData hides the section
 * when the first detail, its image URL or the goods list is missing. Otherwise it fills
 * GoodsAdapter and calls updateContentHeight. That method waits one post for the views' widths,
 * loads the image through a Glide CustomTarget, then sets the root height and splits it across the
 * goods rows. currentLeftImageUrl and leftImageTarget are shared between these steps so that old
 * requests are cleared and stale callbacks are dropped.
 */
package com.calrorix.liqws.adapter.holder

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.GoodsAdapter
import com.calrorix.liqws.databinding.HolderLeftOneImageRightThreeProductsBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.JsPageContentBean
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.setItemOffsetsDecoration

/**
 * 左图右三商品卡区域。
 */
class LeftOneImageRightThreeProductsHolder(
    private val activity: MainActivity,
    binding: HolderLeftOneImageRightThreeProductsBinding
) : DynamicBaseHolder<HolderLeftOneImageRightThreeProductsBinding>(binding), View.OnClickListener {

    /** 当前绑定的左侧大图数据；为空时不响应点击跳转。 */
    private var currentLeftModel: JsPageContentDetailBean? = null

    /** 左图测量任务；新 URL 加载或复用时必须清理旧 target，避免旧回调写入旧高度。 */
    private var leftImageTarget: CustomTarget<Drawable>? = null

    /** 右侧商品列表适配器。 */
    val adapter = GoodsAdapter(activity, GoodsAdapter.TYPE_COMPACT_HORIZONTAL_GOODS)

    /** 当前已测量或等待测量的左图 URL，用于丢弃过期异步回调。 */
    private var currentLeftImageUrl: String = ""

    init {
        binding.ivLeft.setOnClickListener(this)
        // The inner list never scrolls on its own, shows no overscroll effect and has no item
        // animator, so resizing the cards is applied without animation.
        binding.rvGoods.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rvGoods.isNestedScrollingEnabled = false
        binding.rvGoods.overScrollMode = View.OVER_SCROLL_NEVER
        binding.rvGoods.itemAnimator = null
        binding.rvGoods.adapter = adapter
    }

    override fun onClick(v: View) {
        // Returns early when AntiShake.check reports that this click is to be ignored.
        if (AntiShake.check(v)) return
        val model = currentLeftModel ?: return
        activity.mainRouter.openWeb("", model.linkURL, 0, model.backgroundImageURL)
    }

    fun setShowAnim(show: Boolean) {
        adapter.setShowAnim(show)
    }

    /**
     * 按适配器提供的间距给右侧商品列表设置 item decoration。
     */
    fun applyDynamicItemSpacing() {
        // The fixed key is passed together with the adapter's current offsets.
        binding.rvGoods.setItemOffsetsDecoration(GOODS_ITEM_SPACING_KEY, adapter.holderItemOffsets())
    }

    /**
     * 根据左图高度和商品行数计算右侧卡片尺寸并绑定左图与商品。
     */
    fun setData(content: JsPageContentBean) {
        // Only the first detail feeds the left image; the goods come separately from
        // leftPictureRightThreeGoods.
        val model = content.detail.getOrNull(0)
        val data = content.leftPictureRightThreeGoods()
        // The model is stored before validation, but hideContent resets it to null, so a rejected
        // bind leaves no clickable model.
        currentLeftModel = model
        if (model == null || KUtils.isNull(model.backgroundImageURL) || data.isEmpty()) {
            hideContent()
            return
        }
        binding.root.visibility = View.VISIBLE
        binding.ivLeft.visibility = View.VISIBLE
        binding.rvGoods.visibility = View.VISIBLE
        // Reassigns the adapter only when the list holds a different one or none.
        ensureAdapterAttached()
        adapter.setData(data)
        UtilsGlide.load(model.backgroundImageURL, binding.ivLeft)
        // The goods count becomes the number of rows that share the left image's height.
        updateContentHeight(model.backgroundImageURL, data.size)
    }

    /**
     * 回收时隐藏容器并清理子列表。
     */
    fun onRecycled() {
        hideContent()
        clearInnerRecyclerView(binding.rvGoods)
    }

    /**
     * 隐藏容器并清空商品适配器。
     */
    private fun hideContent() {
        // Cancelling the pending target and blanking the URL makes any callback still in flight
        // fail its URL check.
        clearPendingImageRequest()
        currentLeftModel = null
        currentLeftImageUrl = ""
        adapter.setData(emptyList())
        binding.root.visibility = View.GONE
    }

    /**
     * 等待左图布局宽度后通过 Glide 读取图片原始比例，再把同一个高度分配给右侧三行商品。
     * View 绑定和异步加载解耦，回调阶段如果承载 ViewHolder 已换成另一条数据，就只丢弃本次结果。
     */
    private fun updateContentHeight(url: String, productCount: Int) {
        // The previous target is cancelled before the new URL is recorded, so only the request for
        // this URL can resize the section.
        clearPendingImageRequest()
        currentLeftImageUrl = url
        binding.root.post {
            val leftWidth = binding.ivLeft.width
            val rightRecyclerWidth = binding.rvGoods.width
            // If either width is still 0, or another bind has replaced the URL, nothing is
            // measured and the current height stays.
            if (leftWidth <= 0 || rightRecyclerWidth <= 0 || currentLeftImageUrl != url) return@post
            val target = object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    if (currentLeftImageUrl != url) return
                    try {
                        val width = resource.intrinsicWidth
                        val height = resource.intrinsicHeight
                        if (width <= 0 || height <= 0) return
                        // 高度按 ImageView 实际宽度等比计算。
                        val targetHeight = ((leftWidth.toFloat() * height / width).toInt()).coerceAtLeast(1)
                        binding.root.layoutParams = binding.root.layoutParams?.apply {
                            this.height = targetHeight
                        }
                        // The floor of 1 keeps the division below from dividing by zero.
                        val rowCount = productCount.coerceAtLeast(1)
                        // 卡片高度要扣掉全部垂直间距后按行数平分。
                        val compactItemHeight = (
                            (targetHeight - adapter.dynamicHolderItemVerticalSpace(rowCount)) / rowCount
                            ).coerceAtLeast(1)
                        // The card width is the list width minus the adapter's horizontal space,
                        // never below 1.
                        val listSpaceW =
                            (rightRecyclerWidth - adapter.dynamicHolderItemHorizontalSpace()).coerceAtLeast(1)
                        // 商品项不用维持正方形，允许它完全适配左图算出的行高。
                        adapter.setCompactCardSize(listSpaceW, compactItemHeight)
                        // Requests layout so that the new card size is applied to the rows.
                        binding.rvGoods.requestLayout()
                    } catch (e: Exception) {
                        KLog.eLog(e)
                    } finally {
                        // 只清理自己仍是当前 target 的情况，避免 finally 清掉更新请求的新任务。
                        if (leftImageTarget === this) leftImageTarget = null
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // Like the finally block above, this only drops the reference while it still
                    // points to this target.
                    if (leftImageTarget === this) leftImageTarget = null
                }
            }
            // The target is stored before loading so that clearPendingImageRequest can cancel it.
            leftImageTarget = target
            Glide.with(activity).load(url).into(target)
        }
    }

    /**
     * Cancels the stored target through Glide and logs any failure. The field is set to null in
     * finally, so it is cleared even if the cancel throws.
     */
    private fun clearPendingImageRequest() {
        val target = leftImageTarget
        try {
            if (target != null) Glide.with(activity).clear(target)
        } catch (e: Exception) {
            KLog.eLog(e)
        } finally {
            leftImageTarget = null
        }
    }

    private fun ensureAdapterAttached() {
        if (binding.rvGoods.adapter !== adapter) binding.rvGoods.adapter = adapter
    }

    companion object {
        private const val GOODS_ITEM_SPACING_KEY = "left-image-right-goods"

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity
        ): LeftOneImageRightThreeProductsHolder {
            return LeftOneImageRightThreeProductsHolder(
                activity = activity,
                binding = HolderLeftOneImageRightThreeProductsBinding.inflate(inflater, parent, false)
            )
        }
    }
}
