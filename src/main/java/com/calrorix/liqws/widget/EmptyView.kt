/*
 * Shows empty data as a centered label with an icon above it. It builds on DrawableCenterTextView,
 * so the text and the icon shift together as one vertical block. Every constructor applies the
 * same defaults: resource text, black color, 13dp size, a default top icon, 10dp icon padding and
 * centered gravity. These run after the superclass reads the XML attributes, so they overwrite any
 * matching values given in XML. The setters change each part afterwards, and the icon can come
 * from a resource or a URL.
 */
package com.calrorix.liqws.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.calrorix.liqws.R
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity

/**
 * @Desc 空数据视图
 */
class EmptyView : DrawableCenterTextView {
    constructor(context: Context) : super(context) {
        setEmptyText(KUtils.getResString(R.string.label_data))
        setEmptyTextColor(R.color.black)
        setEmptyTextSize(13f)
        setEmptyIcon(R.drawable.img_comment_empty)
        compoundDrawablePadding = UtilsDensity.dip2px(10f)
        gravity = Gravity.CENTER
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setEmptyText(KUtils.getResString(R.string.label_data))
        setEmptyTextColor(R.color.black)
        setEmptyTextSize(13f)
        setEmptyIcon(R.drawable.img_comment_empty)
        compoundDrawablePadding = UtilsDensity.dip2px(10f)
        gravity = Gravity.CENTER
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setEmptyText(KUtils.getResString(R.string.label_data))
        setEmptyTextColor(R.color.black)
        setEmptyTextSize(13f)
        setEmptyIcon(R.drawable.img_comment_empty)
        compoundDrawablePadding = UtilsDensity.dip2px(10f)
        gravity = Gravity.CENTER
    }

    fun setEmptyText(textStr: String) {
        text = textStr
    }

    fun setEmptyTextColor(@ColorRes colorRes: Int) {
        setTextColor(KUtils.getResColor(colorRes))
    }

    fun setEmptyTextSize(dp: Float) {
        // COMPLEX_UNIT_DIP scales with screen density but not with the user's font-size setting.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp)
    }

    fun setEmptyIcon(@DrawableRes iconRes: Int) {
        // Only the top slot is filled, so the parent centers the block vertically and its
        // horizontal shift stays 0.
        setCompoundDrawablesWithIntrinsicBounds(null, KUtils.getResDrawable(iconRes), null, null)
    }

    fun setEmptyIcon(iconUrl: String?, @DrawableRes defaultIconRes: Int = R.drawable.img_comment_empty) {
        // A null or blank URL falls back to the resource icon; otherwise the URL, this view and
        // defaultIconRes go to UtilsGlide.loadTextTopDrawable.
        if (KUtils.isNull(iconUrl)) setEmptyIcon(defaultIconRes) else UtilsGlide.loadTextTopDrawable(iconUrl, this, defaultIconRes)
    }
}
