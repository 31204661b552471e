/*
 * Builds a list footer entirely in code. A FrameLayout holds rLContent, a RelativeLayout whose
 * single child rLLoad is a centred horizontal row. The row contains an indeterminate spinner, a
 * grey status text and a black padded text. All four are public, and none has its visibility set
 * here, so showing or hiding each part is left to the code holding the footer. Sizes go through
 * UtilsDensity.dip2px, so the padding, spinner size and gap scale with density.
 */
package com.calrorix.liqws.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.google.android.material.textview.MaterialTextView
import com.calrorix.liqws.R
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity

/**
 * 列表底部：rLContent 内的 rLLoad 一行依次为加载圈 loadMore、提示文字 textView 与“查看更多”按钮
 * loadMoreComment，子视图在代码中创建，由适配器决定各自是否显示。
 */
class FooterLoading @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val rLContent = RelativeLayout(context)

    val rLLoad = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
        // Only vertical padding; the row's width comes from the MATCH_PARENT params given to it in
        // init.
        val padding = UtilsDensity.dip2px(12f)
        setPadding(0, padding, 0, padding)
    }

    val loadMore = ProgressBar(context).apply { isIndeterminate = true }

    val textView = MaterialTextView(context).apply {
        textSize = 13f
        setTextColor(KUtils.getResColor(R.color.gray_zhibo))
    }

    val loadMoreComment = MaterialTextView(context).apply {
        textSize = 13f
        gravity = Gravity.CENTER
        setTextColor(KUtils.getResColor(R.color.black))
        val padding = UtilsDensity.dip2px(10f)
        setPadding(padding, padding, padding, padding)
    }

    init {
        val size = UtilsDensity.dip2px(18f)
        // The spinner is fixed at 18 dp square, with a 6 dp end margin before the text; marginEnd
        // flips side in right-to-left layouts.
        rLLoad.addView(loadMore, LinearLayout.LayoutParams(size, size).apply { marginEnd = UtilsDensity.dip2px(6f) })
        rLLoad.addView(textView, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        rLLoad.addView(loadMoreComment, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        rLContent.addView(rLLoad, RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(rLContent, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
