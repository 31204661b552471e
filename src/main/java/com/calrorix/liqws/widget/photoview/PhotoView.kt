/*
 * Lets a picture be zoomed and panned on top of the fit-to-view layout. Pinch and double-tap
 * gestures update a zoom matrix in view coordinates together with a scalar scale. applyZoom then
 * either returns to the plain fit-centre layout at 1x, or joins a computed fit-centre matrix with
 * the zoom and sets the result as the image matrix.
 */
package com.calrorix.liqws.widget.photoview

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.google.android.material.imageview.ShapeableImageView

/**
 * Image view that fits its picture and lets the user zoom it with two fingers (1x to 3x), pan it
 * while zoomed, and toggle 1x/2x with a double tap.
 */
class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr) {

    private val zoom = Matrix()
    /**
     * Total scale held in zoom; each postScale multiplies by target/scale, so the two stay equal.
     */
    private var scale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Example: at 2.5x a pinch factor of 1.5 gives 3.75, clamped to 3, so the matrix is
            // scaled by 3/2.5 = 1.2 about the fingers' focus.
            val target = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = target / scale
            scale = target
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            applyZoom()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            if (scale <= MIN_SCALE) return false
            // GestureDetector's distances are old position minus new, so negating them moves the
            // image with the finger.
            zoom.postTranslate(-dx, -dy)
            applyZoom()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val target = if (scale > MIN_SCALE) MIN_SCALE else 2f
            zoom.postScale(target / scale, target / scale, e.x, e.y)
            scale = target
            applyZoom()
            return true
        }
    })

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    private fun applyZoom() {
        if (scale <= MIN_SCALE) {
            zoom.reset()
            scaleType = ScaleType.FIT_CENTER
            return
        }
        val base = Matrix()
        val d = drawable ?: return
        if (d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0 || width == 0 || height == 0) return
        // Rebuilds FIT_CENTER by hand so zoom, in view coordinates, can be applied after it: a
        // 2000x1000 image in a 1080x1920 view gives fit 0.54, is drawn 1080x540 and is moved down
        // (1920-540)/2 = 690.
        val fit = minOf(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
        base.setScale(fit, fit)
        base.postTranslate((width - d.intrinsicWidth * fit) / 2f, (height - d.intrinsicHeight * fit) / 2f)
        base.postConcat(zoom)
        scaleType = ScaleType.MATRIX
        imageMatrix = base
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // While zoomed the pager must not take the drag away from the pan.
        parent?.requestDisallowInterceptTouchEvent(scale > MIN_SCALE || event.pointerCount > 1)
        return true
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val MAX_SCALE = 3f
    }
}
