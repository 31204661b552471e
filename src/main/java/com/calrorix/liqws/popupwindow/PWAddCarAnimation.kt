/*
 * Animates adding an item to the cart. A round copy of the tapped image flies along a curve from
 * that image to a target view inside the activity's content container. The target then pulses
 * larger and back, and setDismiss closes the popup and fires the success callback. showPopupWindow
 * checks its inputs and shows a transparent full-screen focusable popup. addGoodToCar builds the
 * flying image and its ValueAnimator, whose normal end starts enlargeAnimationCar, whose end calls
 * setDismiss. cleanupAnimations runs on dismiss, on content detach and from setDismiss, so any
 * exit stops the animations and removes the flying image.
 */
package com.calrorix.liqws.popupwindow

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.google.android.material.imageview.ShapeableImageView
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.callback.AddCarAnimationSuccess
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.widget.RoundImageView
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 添加商品到购物车的动画
 */
class PWAddCarAnimation(val mActivity: MainActivity, end: View?) : PopupWindow(mActivity) {

    /**
     * Target of the flight and of the pulse; cleanup clears its animation.
     */
    private var viewEnd: View? = end
    /**
     * Called from every setDismiss, including early exits on bad input.
     */
    private var oSuccess: AddCarAnimationSuccess? = null
    /**
     * The flying image is added to this container, not to the popup, so path coordinates are
     * relative to it.
     */
    private var parent: ViewGroup? = mActivity.flContent
    private var currentValueAnimator: ValueAnimator? = null
    private var imgScare: RoundImageView? = null
    private var currentCarAnimation: Animation? = null
    /**
     * Reads positions by distance along the cached path; its length sets the animator's range.
     */
    private var mPathMeasure: PathMeasure? = null
    /**
     * Reused x,y buffer that getPosTan fills on each frame.
     */
    private val mCurrentPosition = FloatArray(2)

    // 缓存路径和坐标
    private var mCachedPath: Path? = null
    /**
     * The path is rebuilt only when a start or end coordinate differs from the last call.
     */
    private var mPathCached = false
    private var mCachedStartX = 0f
    private var mCachedStartY = 0f
    private var mCachedEndX = 0f
    private var mCachedEndY = 0f

    private var mScaleDiff: Float = 0f
    private var mRotationMultiplier = 0f
    private var mSwingAmplitude = 0f
    private var mSwingFrequency = 0f

    /**
     * Guards against a nested setDismiss, e.g. from the callback, running the sequence twice; it
     * is reset at the end, so a later call works again.
     */
    private var isDismissing = false

    /**
     * Cleanup on detach stops the animations however the popup window goes away.
     */
    private val popupContentView = object : LinearLayout(mActivity) {
        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            cleanupAnimations()
        }
    }.apply {
        setGravity(Gravity.CENTER)
        orientation = LinearLayout.VERTICAL
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    init {
        contentView = popupContentView
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.MATCH_PARENT
        isFocusable = true
        setBackgroundDrawable(MyApplication.self.transparentDrawable)
        animationStyle = R.style.Animation_PopupWindow_Center

        // A back press or other dismissal also releases the animations, though it does not fire
        // the callback.
        setOnDismissListener { cleanupAnimations() }
    }

    fun showPopupWindow(iv: ShapeableImageView?) {
        // Returns without showing and without firing the callback.
        if (!KUtils.isActivityValid()) return
        // Local copies let the null checks smart-cast the var properties.
        val viewEnd = viewEnd
        val parent = parent
        val drawable = iv?.drawable
        // Any missing input ends at once through setDismiss, which still notifies the callback.
        if (iv == null || viewEnd == null || parent == null || drawable == null) {
            setDismiss()
            return
        }
        update()
        // showAtLocation throws if the parent's window token is no longer valid.
        try {
            showAtLocation(parent, Gravity.CENTER, 0, 0)
        } catch (e: Exception) {
            KLog.eLog(e)
            setDismiss()
            return
        }
        addGoodToCar(iv, parent, viewEnd)
    }

    /**
     * Cleanup comes first so no listener can start the pulse after dismiss; the callback runs even
     * when dismiss throws.
     */
    fun setDismiss() {
        if (isDismissing) return
        isDismissing = true
        cleanupAnimations()
        try {
            dismiss()
        } catch (e: Exception) {
            KLog.eLog(e)
        }
        oSuccess?.animSuccess()
        isDismissing = false
    }

    fun setSuccess(os: AddCarAnimationSuccess?) {
        oSuccess = os
    }

    private fun addGoodToCar(imageView: ShapeableImageView, rootView: ViewGroup, end: View) {
        val drawable = imageView.drawable
        if (drawable == null) {
            setDismiss()
            return
        }
        // The 50 dp flying copy, e.g. 150 px at density 3, sits at the container's top-left and
        // moves only by translation.
        val scare = RoundImageView(mActivity)
        scare.setImageDrawable(drawable)
        scare.setCircle(true)
        val imageViewWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIZE_DP, scare.resources.displayMetrics
        ).toInt()
        val params = ViewGroup.LayoutParams(imageViewWidth, imageViewWidth)
        rootView.addView(scare, params)
        imgScare = scare

        val rootViewRect = IntArray(2)
        rootView.getLocationInWindow(rootViewRect)
        val location = IntArray(2)
        imageView.getLocationInWindow(location)
        val endLocation = IntArray(2)
        end.getLocationInWindow(endLocation)

        // Start is the source image's centre and end is the target's top-left, both relative to
        // the container. Example: image at (100,800) sized 200x200, container at (0,100), target
        // at (900,200) gives start (200,800) and end (900,100).
        val startX = location.first() - rootViewRect.first() + imageView.width / 2f
        val startY = location[1] - rootViewRect[1] + imageView.height / 2f
        val endX = (endLocation.first() - rootViewRect.first()).toFloat()
        val endY = (endLocation[1] - rootViewRect[1]).toFloat()

        if (!mPathCached || mCachedStartX != startX || mCachedStartY != startY
            || mCachedEndX != endX || mCachedEndY != endY
        ) {
            createPath(startX, startY, endX, endY)
            mPathCached = true
            mCachedStartX = startX
            mCachedStartY = startY
            mCachedEndX = endX
            mCachedEndY = endY
        }

        // A zero-length path, where start equals end, has nothing to animate, so the flow ends
        // immediately.
        val pathLength = KUtils.orZero(mPathMeasure?.length)
        if (pathLength <= 0f) {
            setDismiss()
            return
        }

        val distance = sqrt((endX - startX).toDouble().pow(2) + (endY - startY).toDouble().pow(2)).toFloat()
        val maxDistance = sqrt(endX.toDouble().pow(2) + MyApplication.deviceHeight.toDouble().pow(2)).toFloat()
        // With both bounds at 1000 the clamp always gives 1000 ms. Example: distance 700 over max
        // 1500 gives 233, which is raised to 1000.
        val duration = (distance / maxDistance * 500.0).toInt()
            .coerceAtLeast(MIN_DURATION).coerceAtMost(MAX_DURATION)

        // Cancelling an older flight removes its image, and its cancel flag stops it from pulsing
        // the target.
        currentValueAnimator?.takeIf { it.isRunning }?.cancel()

        val valueAnimator = ValueAnimator.ofFloat(0f, pathLength).apply {
            this.duration = duration.toLong()
            interpolator = DecelerateInterpolator(2f)
            mScaleDiff = CB_SCALE_DIFF
            mRotationMultiplier = CB_ROTATION_MULTIPLIER
            mSwingAmplitude = CB_SWING_AMPLITUDE
            mSwingFrequency = CB_SWING_FREQUENCY
            // Each frame places the image's top-left at the current path point. Scale falls from 1
            // to 0.5 and rotation rises to 2160 degrees, six turns. rotationX swings ±15 degrees
            // through three sine cycles. At progress 0.5: scale 0.75, rotation 1080, rotationX
            // 15·sin(3π) = 0.
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                mPathMeasure?.getPosTan(value, mCurrentPosition, null)
                scare.translationX = mCurrentPosition.first()
                scare.translationY = mCurrentPosition[1]
                val progress = value / pathLength
                val scale = 1f - mScaleDiff * progress
                scare.apply {
                    pivotX = width / 2f
                    pivotY = height / 2f
                    scaleX = scale
                    scaleY = scale
                }
                scare.rotation = mRotationMultiplier * progress
                scare.rotationX = mSwingAmplitude *
                        sin(progress * PI * mSwingFrequency).toFloat()
            }
            addListener(object : Animator.AnimatorListener {
                // Animator calls onAnimationEnd after onAnimationCancel, so this flag tells a
                // finished flight from a cancelled one.
                private var wasCancelled = false
                override fun onAnimationStart(animation: Animator) {
                    scare.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                }

                override fun onAnimationEnd(animation: Animator) {
                    scare.setLayerType(View.LAYER_TYPE_NONE, null)
                    removeAnimatedImage(scare)
                    currentValueAnimator = null
                    if (!wasCancelled) {
                        // Posted to the target's queue, so the pulse starts after this callback
                        // returns.
                        end.post { enlargeAnimationCar(end) }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    wasCancelled = true
                    scare.setLayerType(View.LAYER_TYPE_NONE, null)
                    removeAnimatedImage(scare)
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        currentValueAnimator = valueAnimator
        // The start runs later on the main queue; if cleanup has nulled the field by then, nothing
        // starts.
        popupContentView.post { currentValueAnimator?.start() }
    }

    /**
     * Reuses one Path and one PathMeasure. Both control points sit at midX, so the curve leaves
     * the start and reaches the end moving horizontally.
     */
    private fun createPath(startX: Float, startY: Float, toX: Float, toY: Float) {
        val path = mCachedPath ?: Path().also { mCachedPath = it }
        path.reset()
        path.moveTo(startX, startY)
        val midX = (startX + toX) / 2f
        path.cubicTo(midX, startY, midX, toY, toX, toY)
        (mPathMeasure ?: PathMeasure().also { mPathMeasure = it }).setPath(path, false)
    }

    private fun enlargeAnimationCar(end: View) {
        // An unfinished earlier pulse is cleared before the new one starts.
        currentCarAnimation?.takeIf { !it.hasEnded() }?.let { end.clearAnimation() }

        val animationSet = AnimationSet(false)
        ScaleAnimation(
            1.0f, ANIMATION_SCALE_LARGE,
            1.0f, ANIMATION_SCALE_LARGE,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = ANIMATION_DURATION_EXPAND
            interpolator = OvershootInterpolator(ANIMATION_OVERSHOOT_TENSION)
        }.also { animationSet.addAnimation(it) }

        // Scales in a set multiply, so the shrink goes from 1 to 1 / 1.5 on top of the expand.
        ScaleAnimation(
            1.0f, 1.0f / ANIMATION_SCALE_LARGE,
            1.0f, 1.0f / ANIMATION_SCALE_LARGE,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            // The shrink starts once the 300 ms expand ends, so the pulse lasts 600 ms; the
            // overshoot briefly pushes the target past 1.5.
            startOffset = ANIMATION_DURATION_EXPAND
            duration = ANIMATION_DURATION_SHRINK
            interpolator = DecelerateInterpolator(ANIMATION_DECELERATE_FACTOR)
        }.also { animationSet.addAnimation(it) }

        // Without fillAfter the target returns to its normal size when the set ends.
        animationSet.fillAfter = false
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                currentCarAnimation = null
                // The pulse's end finishes the whole flow.
                setDismiss()
            }
        })
        currentCarAnimation = animationSet
        end.startAnimation(animationSet)
    }

    private fun cleanupAnimations() {
        // Listeners are removed before cancel, so no cancel or end callback runs and no pulse gets
        // posted; the field is nulled here for that reason.
        currentValueAnimator?.apply {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
            currentValueAnimator = null
        }
        viewEnd?.clearAnimation()
        currentCarAnimation = null
        removeAnimatedImage()
    }

    /**
     * Defaults to the current flying image. Inside apply, parent is the image's own parent, not
     * the class property.
     */
    private fun removeAnimatedImage(image: RoundImageView? = imgScare) {
        image?.apply {
            setLayerType(View.LAYER_TYPE_NONE, null)
            (parent as? ViewGroup)?.removeView(this)
        }
        // The field is cleared only for the current image, so removing an older cancelled image
        // keeps the reference to a newer one.
        if (image === imgScare) imgScare = null
    }

    companion object {
        private const val DEFAULT_SIZE_DP = 50f
        private const val ANIMATION_SCALE_LARGE = 1.5f
        private const val ANIMATION_DURATION_EXPAND = 300L
        private const val ANIMATION_DURATION_SHRINK = 300L
        private const val ANIMATION_OVERSHOOT_TENSION = 1.5f
        private const val ANIMATION_DECELERATE_FACTOR = 1.2f
        private const val HARDWARE_LAYER_TYPE = View.LAYER_TYPE_HARDWARE
        private const val NONE_LAYER_TYPE = View.LAYER_TYPE_NONE
        private const val CB_SWING_FREQUENCY = 6f
        private const val CB_SWING_AMPLITUDE = 15f
        private const val CB_ROTATION_MULTIPLIER = 2160f
        private const val CB_SCALE_DIFF = 0.5f
        /**
         * Equal to MIN_DURATION, so every flight lasts exactly 1000 ms.
         */
        private const val MAX_DURATION = 1000
        private const val MIN_DURATION = 1000
    }
}
