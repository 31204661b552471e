/*
 * Image view that clips its content to a circle or a rounded rectangle, with optional shrink and
 * elevation animations while pressed. Radii and flags come from XML in the init block, or later
 * from the setters. When the shape is a circle or all four corners match, clipping goes through
 * the view outline. When the corners differ, onSizeChanged builds a path for the current size and
 * onDraw clips the canvas to it. The setters change the shape state and then call onSizeChanged
 * with the current size, so the clip mode and path update together.
 */
package com.calrorix.liqws.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.imageview.ShapeableImageView
import com.calrorix.liqws.R

class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr) {

    private var isCircle = false

    // 原始圆角
    private var radiusTopLeft = 0f
    private var radiusTopRight = 0f
    private var radiusBottomLeft = 0f
    private var radiusBottomRight = 0f

    /**
     * True only for a non-circular shape with differing corners and a nonzero size. In that case
     * clipPath, built in onSizeChanged, clips drawing instead of the outline.
     */
    private var usePathClip = false
    private val clipPath = Path()

    // 点击压缩阴影相关
    private var pressScaleFactor = 0.95f
    private var enableShadowEffect = true
    private var enablePressEffect = true
    private var normalElevation = 0f
    private var pressElevation = 0f

    /**
     * Gives an oval for a circle, otherwise a round rect using radiusTopLeft alone; corners that
     * differ are handled by clipPath. An empty size leaves the outline unset.
     */
    private val outlineProviderImpl = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val w = view.width
            val h = view.height
            if (w == 0 || h == 0) return
            if (isCircle) {
                outline.setOval(0, 0, w, h)
            } else {
                outline.setRoundRect(0, 0, w, h, radiusTopLeft)
            }
        }
    }

    init {
        initAttrs(context, attrs)
        clipToOutline = true
        outlineProvider = outlineProviderImpl
    }

    /**
     * With no attrs the field defaults stand, which leaves both the press and shadow effects on;
     * from XML both default to off. Each corner falls back to cornerRadius, and the pressed
     * elevation falls back to twice the resting one.
     */
    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        attrs ?: return
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, 0, 0)
        isCircle = ta.getBoolean(R.styleable.RoundImageView_isCircle, false)

        val radius = ta.getDimension(R.styleable.RoundImageView_cornerRadius, 0f)
        radiusTopLeft = ta.getDimension(R.styleable.RoundImageView_cornerTopLeft, radius)
        radiusTopRight = ta.getDimension(R.styleable.RoundImageView_cornerTopRight, radius)
        radiusBottomLeft = ta.getDimension(R.styleable.RoundImageView_cornerBottomLeft, radius)
        radiusBottomRight = ta.getDimension(R.styleable.RoundImageView_cornerBottomRight, radius)

        normalElevation = ta.getDimension(R.styleable.RoundImageView_shadowRadius, 0f)
        elevation = normalElevation

        enablePressEffect = ta.getBoolean(R.styleable.RoundImageView_enablePressEffect, false)
        pressScaleFactor = ta.getFloat(R.styleable.RoundImageView_pressScaleFactor, 0.95f)

        enableShadowEffect = ta.getBoolean(R.styleable.RoundImageView_enableShadowEffect, false)
        pressElevation = ta.getDimension(R.styleable.RoundImageView_pressShadowRadius, normalElevation * 2)

        ta.recycle()
    }

    /**
     * Picks the clip for the new size: the outline for circles, equal corners or a zero size, and
     * otherwise a path. The path's radius pairs run top-left, top-right, bottom-right,
     * bottom-left, the order Path.addRoundRect expects.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        usePathClip = !isCircle && !areAllCornersSame() && w > 0 && h > 0
        if (!usePathClip) {
            clipToOutline = true
            outlineProvider = outlineProviderImpl
            invalidateOutline()
        } else {
            clipToOutline = false
            clipPath.reset()
            clipPath.addRoundRect(
                0f, 0f, w.toFloat(), h.toFloat(),
                floatArrayOf(
                    radiusTopLeft, radiusTopLeft,
                    radiusTopRight, radiusTopRight,
                    radiusBottomRight, radiusBottomRight,
                    radiusBottomLeft, radiusBottomLeft
                ),
                Path.Direction.CW
            )
        }
    }

    /**
     * Any exception from drawing the image is dropped. restoreToCount in the finally block removes
     * the path clip even then, so the clip never carries over to later drawing on this canvas.
     */
    override fun onDraw(canvas: Canvas) {
        if (usePathClip) {
            val path = clipPath
            val save = canvas.save()
            canvas.clipPath(path)
            try {
                super.onDraw(canvas)
            } catch (_: Exception) {
                // ignore
            } finally {
                canvas.restoreToCount(save)
            }
        } else {
            try {
                super.onDraw(canvas)
            } catch (_: Exception) {
                // ignore
            }
        }
    }

    /**
     * Uses exact float comparison, so radii that differ by any amount turn on path clipping.
     */
    private fun areAllCornersSame() =
        radiusTopLeft == radiusTopRight &&
                radiusTopLeft == radiusBottomLeft &&
                radiusTopLeft == radiusBottomRight

    /**
     * Pressing shrinks the view to pressScaleFactor and raises translationZ by the gap between the
     * pressed and resting elevation, so the total reaches pressElevation. For example, a resting 4
     * px with the default 8 px adds 4 px. Both effects animate back over 120 ms on release.
     */
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        if (enablePressEffect) {
            val scale = if (pressed) pressScaleFactor else 1f
            animate().scaleX(scale).scaleY(scale).setDuration(120).start()
        }

        if (enableShadowEffect) {
            val elevationTarget = if (pressed) pressElevation - normalElevation else 0f
            animate().translationZ(elevationTarget).setDuration(120).start()
        }
    }

    fun setCircle(circle: Boolean) {
        if (this.isCircle != circle) {
            this.isCircle = circle
            requestLayout()
            // A laid-out view keeping its size gets no onSizeChanged, so the clip is rebuilt here.
            onSizeChanged(width, height, width, height)
            invalidate()
        }
    }

    /**
     * Negative radii are ignored. Like setCircle, this calls onSizeChanged with the current size
     * so the clip mode and path are rebuilt at once.
     */
    fun setCornerRadius(radius: Float) {
        if (radius < 0) return
        radiusTopLeft = radius
        radiusTopRight = radius
        radiusBottomLeft = radius
        radiusBottomRight = radius
        requestLayout()
        onSizeChanged(width, height, width, height)
        invalidate()
    }

    /**
     * Sets each corner separately. Values that differ switch to path clipping when the
     * onSizeChanged call below runs.
     */
    fun setCornerRadii(
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float
    ) {
        radiusTopLeft = topLeft
        radiusTopRight = topRight
        radiusBottomLeft = bottomLeft
        radiusBottomRight = bottomRight
        requestLayout()
        onSizeChanged(width, height, width, height)
        invalidate()
    }
}
