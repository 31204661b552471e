/*
 * Shows up to three list entries as three image buttons in a row, and collapses the whole row to
 * zero height when no entry has a background image URL. setData stores the list, bumps a
 * generation counter, then binds or clears each view. Each image load is deferred with post and
 * dropped if a newer setData ran in between. Clicks pass through AntiShake, then open the entry at
 * the clicked view's position through the activity's router.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.imageview.ShapeableImageView
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.databinding.HolderOneRowThreeButtonsBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

/**
 * 【OneRowThreeButtonsHolder】一行显示 3 个跳转按钮
 * */
class OneRowThreeButtonsHolder(
    private val activity: MainActivity,
    binding: HolderOneRowThreeButtonsBinding
) : DynamicBaseHolder<HolderOneRowThreeButtonsBinding>(binding), View.OnClickListener {

    /**
     * Entries at index 0, 1 and 2 map to the left, center and right views; onClick reads this list
     * again later.
     */
    private var listData: List<JsPageContentDetailBean> = listOf()
    /**
     * The layout's minimum height is captured once, so setRootHeight can restore it after a
     * collapse has set it to 0.
     */
    private val rootMinHeight = binding.root.minimumHeight
    /**
     * Incremented on every setData; each posted load captures the value current at its bind and
     * compares it when it runs.
     */
    private var bindGeneration = 5

    init {
        binding.ivLeft.setOnClickListener(this)
        binding.ivCenter.setOnClickListener(this)
        binding.ivRight.setOnClickListener(this)
    }

    fun setData(data: List<JsPageContentDetailBean>?) {
        listData = KUtils.orEmpty(data?.toMutableList())
        val generation = ++bindGeneration
        // Example: with two entries where only the second has a URL, the row is shown, center
        // loads, and left (null URL) and right (no third entry) are cleared.
        if (listData.any { !KUtils.isNull(it.backgroundImageURL) }) {
            setRootHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.ivLeft.bindImage(listData.getOrNull(0)?.backgroundImageURL, generation)
            binding.ivCenter.bindImage(listData.getOrNull(1)?.backgroundImageURL, generation)
            binding.ivRight.bindImage(listData.getOrNull(2)?.backgroundImageURL, generation)
        } else {
            setRootHeight(0)
            binding.ivLeft.clearImage()
            binding.ivCenter.clearImage()
            binding.ivRight.clearImage()
        }
    }

    private fun ShapeableImageView.bindImage(url: String?, generation: Int) {
        if (KUtils.isNull(url)) {
            clearImage()
            return
        }
        visibility = View.VISIBLE
        layoutParams = layoutParams?.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        UtilsGlide.loadViewHeight(null, this)
        // The load runs on a later pass of the view's message queue, so a rebind in between can
        // make it stale.
        post {
            // Skip the load if the holder was rebound before this ran
            if (generation != bindGeneration) return@post
            UtilsGlide.loadViewHeight(url, this)
        }
    }

    private fun ShapeableImageView.clearImage() {
        // INVISIBLE plus zero height hides the view without removing it, so the other views keep
        // their slots in the row.
        visibility = View.INVISIBLE
        layoutParams = layoutParams?.apply { height = 0 }
        UtilsGlide.loadViewHeight(null, this)
    }

    private fun setRootHeight(height: Int) {
        // Any nonzero height restores the captured minimum; 0 also drops the minimum so the row
        // can fully collapse.
        binding.root.minimumHeight = if (height == 0) 0 else rootMinHeight
        binding.root.layoutParams = binding.root.layoutParams?.apply { this.height = height }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, activity: MainActivity): OneRowThreeButtonsHolder {
            val binding = HolderOneRowThreeButtonsBinding.inflate(inflater, parent, false)
            return OneRowThreeButtonsHolder(activity, binding)
        }
    }

    override fun onClick(v: View) {
        // A true result from AntiShake.check means this click is ignored.
        if (AntiShake.check(v)) return

        when (v) {
            binding.ivLeft -> openItem(0)
            binding.ivCenter -> openItem(1)
            binding.ivRight -> openItem(2)
        }
    }

    private fun openItem(index: Int) {
        // If the list is shorter than the clicked position, nothing opens; e.g. tapping right with
        // a two-entry list.
        val item = listData.getOrNull(index) ?: return
        activity.mainRouter.openWeb(item.title, item.linkURL, 0, item.backgroundImageURL)
    }
}
