/*
 * Binds a section with a left image and three right images stacked top, center and bottom. Each
 * image opens its own item's link when clicked. setData keeps the list and binds positions 0 to 3
 * to the four views in that order. It hides the root when there is no first item; otherwise it
 * resizes the root to the left image's aspect ratio. updateContainerHeight waits for layout, loads
 * the URL through a Glide CustomTarget and sets the root height. currentLeftImageUrl lets a
 * callback that arrives after the holder was rebound with another URL be dropped.
 */
package com.calrorix.liqws.adapter.holder

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.databinding.HolderLeftOneRightThreeButtonsBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils

/**
 * 左图右三按钮区域。
 */
class LeftOneRightThreeButtonsHolder(
    private val activity: MainActivity,
    binding: HolderLeftOneRightThreeButtonsBinding
) : DynamicBaseHolder<HolderLeftOneRightThreeButtonsBinding>(binding), View.OnClickListener {

    /**
     * Kept for click lookup; a list index matches a view position: 0 left, 1 top, 2 center, 3
     * bottom.
     */
    private var listData: List<JsPageContentDetailBean> = emptyList()

    /** 当前有效的左图 URL；异步测量回调需要用它丢弃已被复用 ViewHolder 覆盖的旧结果。 */
    private var currentLeftImageUrl: String? = null

    init {
        binding.ivLeft.setOnClickListener(this)
        binding.ivTop.setOnClickListener(this)
        binding.ivCenter.setOnClickListener(this)
        binding.ivBottom.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (AntiShake.check(v)) return
        // Maps the clicked view to its list index; any other view yields -1.
        val index = when (v) {
            binding.ivLeft -> 0
            binding.ivTop -> 1
            binding.ivCenter -> 2
            binding.ivBottom -> 3
            else -> -1
        }
        // Ignores the click when the list has no entry for that view, for example a top click with
        // only one item.
        if (index < 0 || index >= listData.size) return
        val item = listData[index]
        // A null link becomes a string through emptyStringIfNull before opening.
        activity.mainRouter.openWeb("", KUtils.emptyStringIfNull(item.linkURL), 0, item.backgroundImageURL)
    }

    /**
     * 按固定顺序绑定左图与三个右侧按钮；左图缺失时隐藏 item，右三张空图隐藏。
     */
    fun setData(list: List<JsPageContentDetailBean>?) {
        // A null list becomes empty, so every getOrNull below returns null and the section is
        // hidden.
        listData = KUtils.orEmpty(list?.toMutableList())
        val leftModel = listData.getOrNull(0)
        // Missing entries bind with a null URL, which makes their view invisible.
        bindImage(binding.ivLeft, leftModel?.backgroundImageURL)
        bindImage(binding.ivTop, listData.getOrNull(1)?.backgroundImageURL)
        bindImage(binding.ivCenter, listData.getOrNull(2)?.backgroundImageURL)
        bindImage(binding.ivBottom, listData.getOrNull(3)?.backgroundImageURL)
        if (leftModel == null) {
            binding.root.visibility = View.GONE
            // Clearing the URL makes any pending resize callback from an earlier bind fail its
            // check.
            currentLeftImageUrl = null
            return
        }
        binding.root.visibility = View.VISIBLE
        updateContainerHeight(leftModel.backgroundImageURL)
    }

    private fun bindImage(imageView: ShapeableImageView, url: String?) {
        if (KUtils.isNull(url)) {
            // INVISIBLE keeps the slot's space, so the other buttons keep their places. The
            // drawable is cleared so a reused holder does not show the previous image.
            imageView.visibility = View.INVISIBLE
            imageView.setImageDrawable(null)
            return
        }
        imageView.visibility = View.VISIBLE
        UtilsGlide.loadViewHeight(url, imageView)
    }

    /**
     * 根据左图原始宽高比调整父容器高度，保证整个左图按钮区域按图片比例显示。
     */
    private fun updateContainerHeight(url: String?) {
        // A null or empty URL returns without recording the URL or changing the height.
        if (KUtils.isNull(url)) return
        currentLeftImageUrl = url
        binding.root.post {
            val leftWidth = binding.ivLeft.width
            // If the left view has not been laid out yet, no resize happens for this bind.
            if (leftWidth <= 0) return@post
            Glide.with(activity).load(url).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    if (currentLeftImageUrl != url) return
                    try {
                        val width = resource.intrinsicWidth
                        val height = resource.intrinsicHeight
                        if (width <= 0 || height <= 0) return
                        // Example: leftWidth 300 and an image of 600x900 give a root height of
                        // 450.
                        val targetHeight = ((leftWidth.toFloat() * height / width).toInt()).coerceAtLeast(1)
                        // Reassigning the same params object makes the root apply the new height.
                        binding.root.layoutParams?.let { params ->
                            params.height = targetHeight
                            binding.root.layoutParams = params
                        }
                    } catch (e: Exception) {
                        KLog.eLog(e)
                    }
                }

                // The drawable is never kept, so there is nothing to release on clear.
                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
        }
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity
        ): LeftOneRightThreeButtonsHolder {
            return LeftOneRightThreeButtonsHolder(
                activity = activity,
                binding = HolderLeftOneRightThreeButtonsBinding.inflate(inflater, parent, false)
            )
        }
    }
}
