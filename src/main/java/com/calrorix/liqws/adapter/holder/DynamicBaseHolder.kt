/*
 * Base view holder for the dynamic page rows. It keeps the binding and applies the status-bar top
 * inset to the root. It also offers shared helpers: a background from an image URL or hex colour,
 * left and right padding given as a percentage of the device width, and teardown of a nested
 * RecyclerView. applyRootContentStyle combines the background and padding steps for one
 * JsPageContentBean.
 */
package com.calrorix.liqws.adapter.holder

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.JsPageContentBean
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.SystemUiHelper

open class DynamicBaseHolder<T : ViewBinding>(
    val binding: T
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * These are read in the property initializers, which run before the init block. So they hold
     * the padding as inflated, before setStatusBarInsetTop runs, and they serve as the defaults
     * for later padding calls.
     */
    private val rootPaddingTop = binding.root.paddingTop
    private val rootPaddingBottom = binding.root.paddingBottom

    init {
        SystemUiHelper.setStatusBarInsetTop(binding.root)
    }

    fun applyRootBackground(value: String?) {
        applyHolderBackground(binding.root, value)
    }

    fun applyRootHorizontalPadding(
        marginLeft: Float,
        marginRight: Float,
        topPadding: Int = rootPaddingTop,
        bottomPadding: Int = rootPaddingBottom
    ): Unit? {
        return setHorizontalPercentPadding(
            binding.root,
            marginLeft,
            marginRight,
            topPadding,
            bottomPadding
        )
    }

    fun applyRootContentStyle(
        content: JsPageContentBean,
        topPadding: Int = rootPaddingTop,
        bottomPadding: Int = rootPaddingBottom
    ) {
        applyRootBackground(content.backgroundImageURL)
        // Both values are tried in order. Empty ones return early in applyHolderBackground, so
        // whichever of image URL and colour is present is applied, and the colour call comes last.
        applyRootBackground(content.backgroundColor)
        applyRootHorizontalPadding(
            content.marginLeft,
            content.marginRight,
            topPadding,
            bottomPadding
        )
    }

    protected fun applyHolderBackground(target: View?, value: String?) {
        val bg = KUtils.emptyStringIfNull(value)
        // A null view or a value that KUtils.isNull flags leaves the target untouched.
        if (target == null || KUtils.isNull(bg)) return
        try {
            if (bg.contains("http")) {
                UtilsGlide.loadViewBG(bg, target)
            } else if (bg.contains("#") && bg.length >= 7) {
                target.setBackgroundColor(Color.parseColor(bg))
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    protected fun setHorizontalPercentPadding(
        target: View?,
        marginLeft: Float,
        marginRight: Float,
        topPadding: Int = 0,
        bottomPadding: Int = 0
    ): Unit? {
        // With a null target nothing is padded and the result is null. Otherwise the result is
        // Unit from setPadding.
        return target?.setPadding(
            percentToPx(marginLeft),
            topPadding,
            percentToPx(marginRight),
            bottomPadding
        )
    }

    protected fun percentToPx(percent: Float): Int {
        // The value is a percent of the device width, truncated. For example, 1080 / 100f * 5 = 54
        // pixels, and 2.5 percent gives 27.
        return (MyApplication.deviceWidth / 100f * percent).toInt()
    }

    fun clearInnerRecyclerView(recyclerView: RecyclerView?) {
        if (recyclerView == null) return
        try {
            // Scrolling stops before the adapter is removed. Then the old child views are removed
            // from the inner list. Any exception is logged, not thrown.
            recyclerView.stopScroll()
            if (recyclerView.adapter != null) {
                recyclerView.adapter = null
            }
            recyclerView.removeAllViews()
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }
}
