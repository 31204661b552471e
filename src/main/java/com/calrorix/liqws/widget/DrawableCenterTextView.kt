/*
 * Centers the text and its compound drawables as one block by shifting the whole drawing. When
 * onLayout reports that the bounds changed, calculateTranslation finds the width of the widest
 * laid-out line and the height of the layout. It subtracts the size of one drawable and the
 * drawable padding from the content box and stores half of what remains. onDraw then moves the
 * canvas by those offsets before the normal TextView drawing.
 */
package com.calrorix.liqws.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import com.calrorix.liqws.utils.KUtils
import kotlin.math.max

/**
 * @Desc    : 文字部分居中
 */
open class DrawableCenterTextView : MaterialTextView {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    /**
     * Horizontal shift that onDraw applies; it stays 0 when there is no left or right drawable.
     */
    private var translateX = 0f
    private var translateY = 0f

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The offsets are only recomputed when the bounds change, so redraws with the same bounds
        // reuse the stored values.
        if (changed) calculateTranslation()
    }

    private fun calculateTranslation() {
        val width = width - paddingLeft - paddingRight
        val height = height - paddingTop - paddingBottom
        var textWidth = 0.0
        var textHeight = 0.0
        layout?.run {
            // getLineRight is measured from the layout's left edge, so the largest right edge over
            // all lines serves as the text width.
            for (i in 0 until lineCount) textWidth = max(textWidth, getLineRight(i).toDouble())
            textHeight = getHeight().toDouble()
        }
        val drawables = compoundDrawables
        val dl = drawables.first()
        val dr = drawables[2]
        if (dl == null && dr == null) {
            translateX = 0f
        } else {
            // Example: content width 300, text 100, left icon 40 and padding 10 give
            // (300-100-40-10)/2 = 75 px. When there is both a left and a right drawable, only the
            // left width counts. The padding is left out when there is no text.
            val gap = (width - textWidth -
                    (dl?.intrinsicWidth ?: KUtils.orZero(dr?.intrinsicWidth)) -
                    if (textWidth > 0) compoundDrawablePadding else 0) / 2.0
            translateX = gap.toFloat()
        }
        val dt = drawables[1]
        val db = drawables[3]
        if (dt == null && db == null) {
            translateY = 0f
        } else {
            // Same rule vertically, using the top drawable's height before the bottom one's.
            val gap = (height - textHeight -
                    (dt?.intrinsicHeight ?: KUtils.orZero(db?.intrinsicHeight)) -
                    if (textHeight > 0) compoundDrawablePadding else 0) / 2.0
            translateY = gap.toFloat()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val x = translateX
        val y = translateY
        // restoreToCount in finally removes the translation even if the superclass drawing throws.
        val save = canvas.save()
        canvas.translate(x, y)
        try {
            super.onDraw(canvas)
        } finally {
            canvas.restoreToCount(save)
        }
    }
}
