/*
 * Shows up to two list entries as two side-by-side images and collapses the row when neither has a
 * background image URL. Unlike the three-button row, it gives each image an explicit width: the
 * device width minus the root's horizontal padding, split so left takes half rounded down and
 * right takes the remainder. setData sets both widths, then either posts a generation-checked load
 * or clears each view. Clicks, after the AntiShake check, open the first or second entry through
 * the activity's router.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.imageview.ShapeableImageView
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.HolderOneRowTwoImagesBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

/**
 * 【OneRowTwoImagesHolder】一行显示 2 张图片
 * */
class OneRowTwoImagesHolder(
    private val activity: MainActivity,
    binding: HolderOneRowTwoImagesBinding
) : DynamicBaseHolder<HolderOneRowTwoImagesBinding>(binding), View.OnClickListener {

    private var listData: List<JsPageContentDetailBean> = listOf()
    private val rootMinHeight = binding.root.minimumHeight
    /**
     * Incremented on every setData; each posted load runs only if this still equals the value it
     * captured.
     */
    private var bindGeneration = 0

    init {
        binding.ivRight.setOnClickListener(this)
        binding.ivLeft.setOnClickListener(this)
    }

    fun setData(list: List<JsPageContentDetailBean>?) {
        listData = KUtils.orEmpty(list?.toMutableList())
        val generation = ++bindGeneration
        // The row is shown if at least one entry has a URL; the view for an entry without a URL is
        // still cleared individually.
        if (listData.any { !KUtils.isNull(it.backgroundImageURL) }) {
            setRootHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.ivLeft.bindImage(listData.getOrNull(0), leftImageWidth(), generation)
            binding.ivRight.bindImage(listData.getOrNull(1), rightImageWidth(), generation)
        } else {
            setRootHeight(0)
            binding.ivLeft.clearImage()
            binding.ivRight.clearImage()
        }
    }

    private fun ShapeableImageView.bindImage(
        item: JsPageContentDetailBean?,
        imageWidth: Int,
        generation: Int
    ) {
        val url = KUtils.emptyStringIfNull(item?.backgroundImageURL)
        // The width is set before the URL check, so a cleared view still keeps its share of the
        // row's width.
        setImageWidth(imageWidth)
        if (KUtils.isNull(url)) {
            clearImage()
            return
        }
        visibility = View.VISIBLE
        // The load is deferred to the view's message queue and is skipped if setData ran again
        // before it executes.
        post {
            // Skip the load if the holder was rebound before this ran
            if (generation != bindGeneration) return@post
            UtilsGlide.loadViewHeight(url, this)
        }
    }

    private fun ShapeableImageView.clearImage() {
        visibility = View.INVISIBLE
        layoutParams = layoutParams?.apply { height = 0 }
        UtilsGlide.loadViewHeight(null, this)
    }

    private fun ShapeableImageView.setImageWidth(imageWidth: Int) {
        // The width goes into maxWidth as well as the layout params, and the height is reset to
        // wrap content each bind.
        maxWidth = imageWidth
        layoutParams = layoutParams?.apply {
            width = imageWidth
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun setRootHeight(height: Int) {
        binding.root.minimumHeight = if (height == 0) 0 else rootMinHeight
        binding.root.layoutParams = binding.root.layoutParams?.apply { this.height = height }
    }

    /**
     * Example: device width 1081 and padding 16 + 16 give content 1049, so left is 524 and right
     * is 525, summing exactly to 1049.
     */
    private fun leftImageWidth() = contentWidth() / 2

    private fun rightImageWidth() = contentWidth() - leftImageWidth()

    private fun contentWidth(): Int {
        val horizontalPadding = binding.root.paddingLeft + binding.root.paddingRight
        // coerceAtLeast(1) keeps the width positive even when the padding is as wide as the device
        // or wider.
        return (MyApplication.deviceWidth - horizontalPadding).coerceAtLeast(1)
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity
        ): OneRowTwoImagesHolder {
            val binding = HolderOneRowTwoImagesBinding.inflate(inflater, parent, false)
            return OneRowTwoImagesHolder(activity, binding)
        }
    }

    override fun onClick(v: View) {
        if (AntiShake.check(v)) return

        when (v) {
            binding.ivLeft -> {
                // The left image opens the first entry only if the list has one.
                if (listData.isNotEmpty()) {
                    val item = listData.first()
                    activity.mainRouter.openWeb(
                        item.title,
                        item.linkURL,
                        0,
                        item.backgroundImageURL,
                    )
                }
            }
            binding.ivRight -> {
                // The right image needs a second entry; with a single entry, tapping it does
                // nothing.
                if (listData.size >= 2) {
                    val item = listData[1]
                    activity.mainRouter.openWeb(
                        item.title,
                        item.linkURL,
                        0,
                        item.backgroundImageURL,
                    )
                }
            }
        }
    }
}
