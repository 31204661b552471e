/*
 * Draws a filled speech-bubble background behind a ConstraintLayout's children: a rounded
 * rectangle with a triangular arrow on one side. The XML attributes set the corner radius, arrow
 * size, arrow side, arrow position along that side and the colour, with the field values as
 * defaults. onDraw rebuilds one Path each time. It insets the rectangle by arrowHeight on the
 * arrow's side and adds a triangle whose tip touches the view edge there.
 */
package com.calrorix.liqws.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication

class ChatBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private var cornerRadius = 20f
    private var arrowWidth = 20f
    private var arrowHeight = 20f
    private var bubbleColor = MyApplication.self.whiteColor
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    /**
     * Holds one of the Direction ints; any other value matches no branch in onDraw, and only the
     * rectangle is drawn.
     */
    private var arrowDirection = Direction.TOP
    /**
     * Fraction along the arrow's side, measured on the inset rectangle: 0.5 centres the arrow.
     */
    private var arrowOffsetPercent = 0.5f

    init {
        // ViewGroups skip onDraw by default; without this line the bubble would never be painted.
        setWillNotDraw(false) // Important to enable drawing

        context.obtainStyledAttributes(
            attrs,
            R.styleable.ChatBubbleView, 0, 0
        ).apply {
            // getDimension returns pixels, so sizes written in dp or other units are converted
            // here.
            cornerRadius = getDimension(R.styleable.ChatBubbleView_bubbleCornerRadius, cornerRadius)
            arrowWidth = getDimension(R.styleable.ChatBubbleView_bubbleArrowWidth, arrowWidth)
            arrowHeight = getDimension(R.styleable.ChatBubbleView_bubbleArrowHeight, arrowHeight)
            arrowDirection =
                getInt(R.styleable.ChatBubbleView_bubbleArrowDirection, arrowDirection)
            arrowOffsetPercent =
                getFloat(R.styleable.ChatBubbleView_bubbleArrowOffsetPercent, arrowOffsetPercent)
            bubbleColor = getColor(R.styleable.ChatBubbleView_bubbleColor, bubbleColor)
            recycle()
        }

        // The colour is applied once here; bubbleColor is not read again after init.
        paint.color = bubbleColor
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The path is reused on every draw, so it must be cleared or the shapes would pile up.
        path.reset()
        // Only the arrow's side is inset: LEFT with arrowHeight 20 and width 200 gives a rectangle
        // from x 20 to 200.
        val left =
            if (arrowDirection == Direction.LEFT) arrowHeight else 0f
        val top = if (arrowDirection == Direction.TOP) arrowHeight else 0f
        val right =
            if (arrowDirection == Direction.RIGHT) width - arrowHeight else width.toFloat()
        val bottom =
            if (arrowDirection == Direction.BOTTOM) height - arrowHeight else height.toFloat()

        var contentRect = RectF(left, top, right, bottom)

        // 绘制圆角矩形主体
        path.addRoundRect(
            contentRect, cornerRadius.toFloat(), cornerRadius.toFloat(),
            Path.Direction.CW
        )


        // Both offsets are computed, but each branch uses one: TOP on a 200 px wide view at 0.5
        // puts the tip at x 100.
        val arrowOffsetX = contentRect.left + (contentRect.width() * arrowOffsetPercent)
        // 绘制箭头
        val arrowOffsetY = contentRect.top + (contentRect.height() * arrowOffsetPercent)

        when (arrowDirection) {
            Direction.TOP -> {
                // The tip sits on the view edge and the base of width arrowWidth lies on the
                // rectangle's top edge, so the triangle fills the inset strip.
                path.moveTo(arrowOffsetX, 0f)
                path.lineTo(arrowOffsetX - arrowWidth.toFloat() / 2, top)
                path.lineTo(arrowOffsetX + arrowWidth.toFloat() / 2, top)
                path.close()
            }

            Direction.BOTTOM -> {
                path.moveTo(arrowOffsetX, height.toFloat())
                path.lineTo(arrowOffsetX - arrowWidth.toFloat() / 2, bottom)
                path.lineTo(arrowOffsetX + arrowWidth.toFloat() / 2, bottom)
                path.close()
            }

            Direction.LEFT -> {
                path.moveTo(0f, arrowOffsetY)
                path.lineTo(left, arrowOffsetY - arrowWidth.toFloat() / 2)
                path.lineTo(left, arrowOffsetY + arrowWidth.toFloat() / 2)
                path.close()
            }

            Direction.RIGHT -> {
                path.moveTo(width.toFloat(), arrowOffsetY)
                path.lineTo(right, arrowOffsetY - arrowWidth.toFloat() / 2)
                path.lineTo(right, arrowOffsetY + arrowWidth.toFloat() / 2)
                path.close()
            }
        }

        // A single call fills the rectangle and the triangle together in bubbleColor, behind any
        // children.
        canvas.drawPath(path, paint)
    }

    /**
     * These are plain Int constants, so they compare directly with the value read by getInt.
     */
    object Direction {
        const val TOP = 0
        const val BOTTOM = 1
        const val LEFT = 2
        const val RIGHT = 3
    }
}
