/*
 * Shows up to three images in a row, with left, centre and right mapped to list entries 0, 1 and
 * 2, and opens the tapped entry in MainActivity's web view. Unlike the sibling holders, its
 * constructor takes no list. Nothing is drawn and every tap is ignored until setData is called
 * with a non-empty list.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.databinding.O2oItemImg3Binding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.utils.AntiShake

class HolderItemImg3(
    private val activity: MainActivity,
    binding: O2oItemImg3Binding
) : DynamicBaseHolder<O2oItemImg3Binding>(binding), View.OnClickListener {
    /**
     * The list starts empty, so the size checks in onClick make taps do nothing before setData
     * runs.
     */
    private var listData: MutableList<JsPageContentDetailBean> = mutableListOf()

    init {
        binding.ivLeft.setOnClickListener(this)
        binding.ivCenter.setOnClickListener(this)
        binding.ivRight.setOnClickListener(this)
    }

    fun setData(data: MutableList<JsPageContentDetailBean>?) {
        // A null or empty list returns early and keeps the previous list and images. The sibling
        // holders instead reset to an empty list.
        if (data == null || data.isEmpty()) {
            return
        }
        // The caller's list object itself is stored, so later changes to it change which entry a
        // tap opens.
        this.listData = data
        UtilsGlide.load(data[0].backgroundImageURL, binding.ivLeft)
        if (listData.size > 1) UtilsGlide.load(listData[1].backgroundImageURL, binding.ivCenter)
        if (listData.size > 2) UtilsGlide.load(listData[2].backgroundImageURL, binding.ivRight)
    }

    override fun onClick(v: View) {
        // The click is ignored when AntiShake.check returns true for the view.
        if (AntiShake.check(v)) {
            return
        } else if (v === binding.ivCenter) {
            if (listData.size > 1) activity.changeWebView(
                listData[1].title,
                listData[1].linkURL,
                0,
                listData[1].backgroundImageURL
            )
        } else if (v === binding.ivLeft) {
            if (listData.isNotEmpty()) activity.changeWebView(
                listData[0].title,
                listData[0].linkURL,
                0,
                listData[0].backgroundImageURL
            )
        } else if (v === binding.ivRight) {
            if (listData.size > 2) activity.changeWebView(listData[2].title, listData[2].linkURL, 0, listData[2].backgroundImageURL)
        }
    }

    fun setBackground(col: String?) {
        applyHolderBackground(binding.llContent, col)
    }

    /**
     * Applies the left and right percentages to llContent through setHorizontalPercentPadding, the
     * same call the sibling holders make in setPadding.
     */
    fun setMargin(left: Float, right: Float): Unit? =
        setHorizontalPercentPadding(binding.llContent, left, right)

    companion object {
        // No list is taken here, so the caller must call setData afterwards to show anything.
        fun create(inflater: LayoutInflater, parent: ViewGroup, activity: MainActivity): HolderItemImg3 {
            return HolderItemImg3(activity, O2oItemImg3Binding.inflate(inflater, parent, false))
        }
    }
}
