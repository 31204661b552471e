/*
 * Shows up to two images side by side, each capped at half the device width, and opens the
 * matching entry in MainActivity's web view when tapped. setData keeps the list and loads entry 0
 * into ivLeft and entry 1 into ivRight. onClick uses the same indices, so images and taps follow
 * the most recent list.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.O2oItemImg2Binding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.utils.AntiShake

class HolderItemImg2(
    private val activity: MainActivity,
    binding: O2oItemImg2Binding,
    list: MutableList<JsPageContentDetailBean>?
) : DynamicBaseHolder<O2oItemImg2Binding>(binding), View.OnClickListener {
    private var listData: MutableList<JsPageContentDetailBean> = mutableListOf()

    init {
        binding.ivRight.setOnClickListener(this)
        binding.ivLeft.setOnClickListener(this)
        // This is integer division: a deviceWidth of 1081 caps each image at 540 px, so the two
        // images together fit in the screen width.
        binding.ivLeft.maxWidth = MyApplication.deviceWidth / 2
        binding.ivRight.maxWidth = MyApplication.deviceWidth / 2
        setData(list)
    }

    fun setData(list: MutableList<JsPageContentDetailBean>?) {
        // A null list becomes empty. Nothing is loaded, and both click branches then do nothing.
        this.listData = list ?: mutableListOf()
        if (!this.listData.isEmpty()) {
            UtilsGlide.load(listData[0].backgroundImageURL, binding.ivLeft)
            if (listData.size > 1) UtilsGlide.load(listData[1].backgroundImageURL, binding.ivRight)
        }
    }

    override fun onClick(v: View) {
        // The click is ignored when AntiShake.check returns true, before any index is read.
        if (AntiShake.check(v)) {
            return
        } else if (v === binding.ivLeft) {
            if (listData.isNotEmpty()) {
                val model = listData[0]
                // Unlike HolderItemBannerLeft1Right2, title and linkURL are passed as stored,
                // without turning null into an empty string.
                activity.changeWebView(model.title, model.linkURL, 0, model.backgroundImageURL)
            }
        } else if (v === binding.ivRight) {
            // The right image opens an entry only when the list holds at least two items.
            if (listData.size >= 2) {
                val model = listData[1]
                activity.changeWebView(model.title, model.linkURL, 0, model.backgroundImageURL)
            }
        }
    }

    fun setBackground(col: String?) {
        applyHolderBackground(binding.llContent, col)
    }

    fun setPadding(left: Float, right: Float): Unit? =
        setHorizontalPercentPadding(binding.llContent, left, right)

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity,
            list: MutableList<JsPageContentDetailBean>?
        ): HolderItemImg2 {
            return HolderItemImg2(
                activity, O2oItemImg2Binding.inflate(inflater, parent, false), list
            )
        }
    }
}
