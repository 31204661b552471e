/*
 * Draws one circle per adapter item of the attached ViewPager2 in a row or column, then draws one
 * filled circle over the current page's slot. setViewPager moves the shared page-change callback
 * from the old pager to the new one and seeds currentPage; from then on the callback writes
 * currentPage and pageOffset and redraws. onMeasure and onDraw use the same spacing: each circle
 * is 2*radius wide with a gap of one radius, so the centres are 3*radius apart.
 */
package com.calrorix.liqws.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.calrorix.liqws.R

/**
 * One circle per page of a ViewPager2; the current page's circle is filled. With snap off the fill
 * slides along while the pages scroll.
 */
class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), PageIndicator {

    private val pagePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius: Float
    private val orientation: Int
    private val centered: Boolean
    private val snap: Boolean
    private var pager: ViewPager2? = null
    private var currentPage = 0
    /**
     * Fraction of the way from currentPage towards the next page (0 to 1), as reported by
     * onPageScrolled; onDraw adds it only while snap is off.
     */
    private var pageOffset = 0f

    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            currentPage = position
            pageOffset = positionOffset
            invalidate()
        }

        // onPageScrolled still updates both fields with snap on, but onDraw ignores the offset
        // then, so the fill sits on whole slots.
        override fun onPageSelected(position: Int) {
            if (snap) {
                currentPage = position
                pageOffset = 0f
                invalidate()
            }
        }
    }

    init {
        // Values come from the layout attributes, then from the style given by defStyleAttr.
        // Defaults are centred, no snap, a radius of 3dp, half-transparent white pages and an
        // opaque white fill.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyleAttr, 0)
        orientation = a.getInt(
            R.styleable.CirclePageIndicator_android_orientation,
            resources.getInteger(R.integer.default_circle_indicator_orientation)
        )
        centered = a.getBoolean(R.styleable.CirclePageIndicator_centered, true)
        snap = a.getBoolean(R.styleable.CirclePageIndicator_snap, false)
        radius = a.getDimension(R.styleable.CirclePageIndicator_radius, 3f * resources.displayMetrics.density)
        pagePaint.color = a.getColor(R.styleable.CirclePageIndicator_pageColor, 0x80FFFFFF.toInt())
        fillPaint.color = a.getColor(R.styleable.CirclePageIndicator_fillColor, 0xFFFFFFFF.toInt())
        // The background is replaced only when the attribute is given; otherwise the view keeps
        // its own.
        a.getDrawable(R.styleable.CirclePageIndicator_android_background)?.let { background = it }
        a.recycle()
    }

    override fun setViewPager(view: ViewPager2?) {
        // Unregistering from the previous pager keeps two pagers from both driving this indicator.
        pager?.unregisterOnPageChangeCallback(callback)
        pager = view
        view?.registerOnPageChangeCallback(callback)
        currentPage = view?.currentItem ?: 0
        // Re-measuring is needed because the length along the row depends on the new pager's page
        // count.
        notifyDataSetChanged()
    }

    override fun notifyDataSetChanged() {
        requestLayout()
        invalidate()
    }

    override fun setCurrentItem(item: Int) {
        // Without a pager, only the local index moves.
        pager?.currentItem = item
        currentPage = item
        invalidate()
    }

    /**
     * Zero when there is no pager or adapter, so the view measures to its padding plus a diameter
     * and draws nothing.
     */
    private fun pageCount(): Int = pager?.adapter?.itemCount ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageCount()
        // count diameters plus count-1 gaps of one radius, e.g. 4 pages at radius 6 give 48 + 18 =
        // 66 px before padding; coerceAtLeast keeps the gap term from going negative when there
        // are no pages.
        val along = (count * 2 * radius + (count - 1).coerceAtLeast(0) * radius).toInt() + paddingLeft + paddingRight
        val across = (2 * radius).toInt() + 1 + paddingTop + paddingBottom
        val horizontal = orientation == LinearLayout.HORIZONTAL
        setMeasuredDimension(
            resolveSize(if (horizontal) along else across, widthMeasureSpec),
            resolveSize(if (horizontal) across else along, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount()
        if (count == 0) return
        val horizontal = orientation == LinearLayout.HORIZONTAL
        val length = if (horizontal) width - paddingLeft - paddingRight else height - paddingTop - paddingBottom
        val step = 3 * radius
        var start = (if (horizontal) paddingLeft else paddingTop) + radius
        // count*step - radius is the span of the circles. Half of the leftover length shifts the
        // start, e.g. length 100, 4 pages, radius 6: step 18, span 66, so start moves on by 17.
        if (centered) start += (length - (count * step - radius)) / 2f
        val across = (if (horizontal) paddingTop + height - paddingBottom else paddingLeft + width - paddingRight) / 2f
        for (i in 0 until count) draw(canvas, start + i * step, across, horizontal, pagePaint)
        // With currentPage 1, offset 0.5 and step 18, the fill sits at start+27, halfway between
        // the second and third circles.
        val fill = start + (currentPage + if (snap) 0f else pageOffset) * step
        draw(canvas, fill, across, horizontal, fillPaint)
    }

    private fun draw(canvas: Canvas, along: Float, across: Float, horizontal: Boolean, paint: Paint) {
        // For a vertical layout the along and across coordinates are swapped into y and x.
        if (horizontal) canvas.drawCircle(along, across, radius, paint) else canvas.drawCircle(across, along, radius, paint)
    }
}
