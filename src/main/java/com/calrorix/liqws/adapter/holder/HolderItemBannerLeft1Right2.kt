/*
 * Shows two tappable images, ivTop and ivBottom, inside a fixed-height container, and opens a page
 * in MainActivity's web view when one is tapped. setData stores the list and loads the second
 * entry's background image into ivTop and the third entry's into ivBottom. The first entry is not
 * read anywhere in this class. onClick maps each image back to the same index, so the last list
 * given to setData decides both what is drawn and where a tap leads.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.O2oItemBannerLeft1Right2Binding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

class HolderItemBannerLeft1Right2(
    private val activity: MainActivity, binding: O2oItemBannerLeft1Right2Binding,
    list: MutableList<JsPageContentDetailBean>?
) : DynamicBaseHolder<O2oItemBannerLeft1Right2Binding>(binding), View.OnClickListener {
    private var listData: MutableList<JsPageContentDetailBean> = mutableListOf()

    init {
        // The width is the full device width, and the height comes from integer division evaluated
        // left to right: with deviceWidth 1080, 1080 / 37 = 29, 29 / 2 = 14 and 14 * 50 = 700 px.
        binding.llContent.layoutParams = LinearLayout.LayoutParams(MyApplication.deviceWidth, MyApplication.deviceWidth / 37 / 2 * 50)
        binding.ivTop.setOnClickListener(this)
        binding.ivBottom.setOnClickListener(this)
        setData(list)
    }

    override fun onClick(v: View) {
        // The click is dropped when AntiShake.check returns true for this view.
        if (AntiShake.check(v)) {
            return
        }
        if (listData.isEmpty()) {
            return
        }
        if (v == binding.ivTop) {
            // The title is always an empty string here, and a null linkURL becomes an empty string
            // through KUtils.emptyStringIfNull. With a list that is too short, the tap does
            // nothing.
            if (listData.size > 1) {
                activity.changeWebView("", KUtils.emptyStringIfNull(listData[1].linkURL), 0, listData[1].backgroundImageURL)
            }
        } else if (v == binding.ivBottom) {
            if (listData.size > 2) {
                activity.changeWebView("", KUtils.emptyStringIfNull(listData[2].linkURL), 0, listData[2].backgroundImageURL)
            }
        }
    }

    fun setData(list: MutableList<JsPageContentDetailBean>?) {
        // A null list becomes an empty one. Neither image is then loaded, and every click returns
        // early.
        this.listData = list ?: mutableListOf()
        if (!listData.isEmpty()) {
            if (listData.size > 1) UtilsGlide.load(listData[1].backgroundImageURL, binding.ivTop)
            if (listData.size > 2) UtilsGlide.load(listData[2].backgroundImageURL, binding.ivBottom)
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
        ): HolderItemBannerLeft1Right2 {
            return HolderItemBannerLeft1Right2(
                activity, O2oItemBannerLeft1Right2Binding.inflate(inflater, parent, false),
                list
            )
        }
    }
}
