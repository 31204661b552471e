/*
 * Shows up to three images from a content list, one large on the left and two stacked on the
 * right, and opens the matching link in the activity's web view when an image is tapped. The
 * constructor first fixes the row size from the device width. It then registers this holder as the
 * click listener of all three images and calls setData. setData may be called again when the
 * holder is reused; it replaces listData, which onClick reads by position: 0 for the left image, 1
 * for the top and 2 for the bottom.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.O2oItemImgLeft1Right2Binding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils

class HolderItemImgLeft1Right2(
    private val activity: MainActivity, binding: O2oItemImgLeft1Right2Binding,
    list: List<JsPageContentDetailBean>?
) : DynamicBaseHolder<O2oItemImgLeft1Right2Binding>(binding), View.OnClickListener {
    /**
     * Never null, because setData turns a null list into an empty one, so the size checks in
     * onClick are the only guard needed.
     */
    private var listData: List<JsPageContentDetailBean> = emptyList()

    init {
        // The height uses integer division at each step. For example, a width of 1080 gives
        // 1080/37 = 29, then 29/2 = 14, then 14*50 = 700, so the height is always a multiple of
        // 50.
        binding.llContent.layoutParams =
            ConstraintLayout.LayoutParams(MyApplication.deviceWidth, MyApplication.deviceWidth / 37 / 2 * 50)
        binding.ivLeft.setOnClickListener(this)
        binding.ivTop.setOnClickListener(this)
        binding.ivBottom.setOnClickListener(this)

        setData(list)
    }

    fun setData(list: List<JsPageContentDetailBean>?) {
        listData = list ?: emptyList()
        UtilsGlide.glideClear(binding.ivTop)
        UtilsGlide.glideClear(binding.ivBottom)

        // The right-hand images are cleared above. An empty list loads nothing, so a reused holder
        // keeps its previous left image.
        if (listData.isNotEmpty()) {
            val str = listData[0].backgroundImageURL
            // A failure while loading the first image is logged. It does not stop the top and
            // bottom images from loading below.
            try {
                UtilsGlide.loadLeft1Right2Height(str, binding.llContent)
                UtilsGlide.load(str, binding.ivLeft)
            } catch (e: Exception) {
                KLog.eLog(e)
            }

            // Each right-hand slot is guarded by the list size, so a one- or two-item list fills
            // only some slots, and items after index 2 are ignored.
            if (listData.size > 1) {
                UtilsGlide.load(listData[1].backgroundImageURL, binding.ivTop)
            }

            if (listData.size > 2) {
                UtilsGlide.load(listData[2].backgroundImageURL, binding.ivBottom)
            }
        }
    }

    fun setBackground(col: String?) {
        applyHolderBackground(binding.llContent, col)
    }

    fun setPadding(left: Float, right: Float) =
        setHorizontalPercentPadding(binding.llContent, left, right)

    /**
     * A tap that AntiShake.check flags is dropped before any branch runs.
     */
    override fun onClick(v: View) {
        if (AntiShake.check(v)) {
            return
        }
        // Each branch checks the size again because listData can hold fewer than three items, so a
        // tap on an empty slot does nothing. A null linkURL is passed as an empty string, while
        // the image URL is passed as it is.
        if (v == binding.ivTop) {
            if (listData.size > 1) {
                val bean = listData[1]
                activity.changeWebView("", KUtils.emptyStringIfNull(bean.linkURL), 0, bean.backgroundImageURL)
            }
        } else if (v == binding.ivLeft) {
            if (listData.isNotEmpty()) {
                val bean = listData[0]
                activity.changeWebView("", KUtils.emptyStringIfNull(bean.linkURL), 0, bean.backgroundImageURL)
            }
        } else if (v == binding.ivBottom) {
            if (listData.size > 2) {
                val bean = listData[2]
                activity.changeWebView("", KUtils.emptyStringIfNull(bean.linkURL), 0, bean.backgroundImageURL)
            }
        }
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity,
            list: List<JsPageContentDetailBean>?
        ): HolderItemImgLeft1Right2 {
            val rowBinding = O2oItemImgLeft1Right2Binding.inflate(inflater, parent, false)
            return HolderItemImgLeft1Right2(activity, rowBinding, list)
        }
    }
}
