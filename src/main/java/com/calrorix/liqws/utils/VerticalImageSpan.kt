/*
 * Draws an ImageSpan's drawable centred on the middle of the text line. getSize widens the line's
 * ascent and descent when the image is taller than the font, and draw shifts the canvas so the
 * image's centre sits on the font's centre. The drawable's bounds must be set beforehand, since
 * width and height are read from them.
 */
package com.calrorix.liqws.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * 与文字行垂直居中对齐的图片 Span（drawable 需已 setBounds）
 */
class VerticalImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        fm?.let {
            val fontMetrics = paint.fontMetricsInt
            val fontHeight = fontMetrics.descent - fontMetrics.ascent
            val imageHeight = bounds.height()
            // 图片中线对齐文字中线，图片更高时向上下扩展行高
            val center = fontMetrics.ascent + fontHeight / 2
            // Example: ascent -28 and descent 8 give center -10. A 40 px image then sets ascent to
            // min(-28, -30) = -30 and descent to max(8, 10) = 10.
            it.ascent = minOf(fontMetrics.ascent, center - imageHeight / 2)
            it.descent = maxOf(fontMetrics.descent, center + imageHeight / 2)
            it.top = it.ascent
            it.bottom = it.descent
        }
        return bounds.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val fontMetrics = paint.fontMetricsInt
        // y is the baseline and (ascent + descent) / 2 is the font centre relative to it, so
        // subtracting half the image height gives the image top. With ascent -28, descent 8 and a
        // 40 px image, the top is y - 10 - 20 = y - 30.
        val transY = y + (fontMetrics.ascent + fontMetrics.descent) / 2 - drawable.bounds.height() / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
