/*
 * Draws a horizontal progress bar as two thick, round-capped lines through the view's vertical
 * centre: a gradient line from the start up to the current percentage, and a translucent
 * background line for the rest. Colors come from styled attributes, with resource colors as
 * fallbacks. Callers set the percentage and the stroke thickness through setProgressValue, which
 * triggers a redraw. onDraw scales a 300×30 design box to the measured size, and onMeasure gives a
 * height of one tenth of the width unless the parent fixes it. One Paint is reused across draws,
 * with a copy made for the background line.
 */
package com.calrorix.liqws.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity
import kotlin.math.min

class ProgressView : View {

    /**
     * Pixel length of the track. A value below 1 makes onDraw fill in 288 design units scaled to
     * the view, and that result is kept for later draws.
     */
    private var progressWidth = 0f// 进度条的宽度
    private var startColor = KUtils.getResColor(R.color.brand_light_green) // 渐变色起始颜色
    private var endColor = KUtils.getResColor(R.color.official_green)  // 渐变色结束颜色
    private var centerColor = KUtils.getResColor(R.color.official_green)  // 渐变色中间颜色
    private var backgroundColor = KUtils.getResColor(R.color.color_f3f3f3) // 进度条背景色
    /**
     * Stroke thickness in pixels, converted from dp. The round caps extend each drawn line by half
     * this value past both of its ends.
     */
    private var lineWidth = UtilsDensity.dip2px(9f) // 进度条线宽
    /**
     * A percentage. setProgressValue caps it at 100, and onDraw turns it into a fraction that is
     * also capped at 1.
     */
    private var progressValue: Float // 进度值，上限为100
    private val mPaint: Paint

    /**
     * Chains into the two- and three-argument constructors. The body of each one reads the
     * attributes again and gets the same colors.
     */
    constructor(context: Context) : this(context, null) {
        initProgressView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initProgressView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        // 获取自定义属性值
        initProgressView(context, attrs)
        mPaint = Paint()
        progressValue = 0f
    }

    private fun setProgress(progress: Float) {
        progressValue = progress
        invalidate()
    }

    /**
     * Each color falls back to the same resource color the field initializers use when the
     * attribute is absent.
     */
    private fun initProgressView(context: Context, attrs: AttributeSet?) {
        // 初始化属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressView, 0, 0)

        startColor = typedArray.getColor(R.styleable.ProgressView_startColor, KUtils.getResColor(R.color.brand_light_green))
        endColor = typedArray.getColor(R.styleable.ProgressView_endColor, KUtils.getResColor(R.color.official_green))
        backgroundColor = typedArray.getColor(R.styleable.ProgressView_backgroundColor, KUtils.getResColor(R.color.color_f3f3f3))
        centerColor = typedArray.getColor(R.styleable.ProgressView_centerColor, KUtils.getResColor(R.color.official_green))

        typedArray.recycle()
    }


    /**
     * Only the upper bound of 100 is enforced. The width is taken in dp and stored as the pixel
     * stroke thickness before the redraw.
     */
    fun setProgressValue(progressValue: Float, width: Int) {
        var value = progressValue
        if (progressValue > 100) {
            value = 100f
        }
        this.progressValue = value
        this.lineWidth = UtilsDensity.dip2px(width.toFloat())
        setProgress(value)
    }

    /**
     * The width is used directly as pixels and is not scaled by onDraw's design factor.
     */
    fun setProgressWidth(width: Int) {
        this.progressWidth = width.toFloat()
    }

    /**
     * Width takes the parent's size for EXACTLY and AT_MOST, and 0 when UNSPECIFIED. Height falls
     * back to a tenth of the width unless it is fixed to a nonzero size, so an AT_MOST width of
     * 600 gives 600×60.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wideModel = MeasureSpec.getMode(widthMeasureSpec)
        var wideValue = MeasureSpec.getSize(widthMeasureSpec)

        when (wideModel) {
            MeasureSpec.EXACTLY -> {}
            MeasureSpec.AT_MOST -> {
                wideValue = MeasureSpec.getSize(widthMeasureSpec)
            }

            MeasureSpec.UNSPECIFIED -> wideValue = 0
        }

        var heightValue = MeasureSpec.getSize(heightMeasureSpec)
        val heightModel = MeasureSpec.getMode(heightMeasureSpec)
        when (heightModel) {
            MeasureSpec.EXACTLY -> {}
            MeasureSpec.AT_MOST -> {
                heightValue = wideValue / 10
            }

            MeasureSpec.UNSPECIFIED -> heightValue = 0
        }
        if (heightValue == 0) heightValue = wideValue / 10

        this.setMeasuredDimension(wideValue, heightValue)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Fits a 300×30 design box to the view. For a 600×40 view, scaleX is 2 and scaleY is 1.33,
        // so scaleF is 1.33, the padding is about 2.7 px and the default track is 384 px.
        val scaleX = measuredWidth / 300f
        val scaleY = measuredHeight / 30f
        val scaleF = min(scaleX, scaleY)
        val padding = 2f * scaleF
        val viewHeight = 30f * scaleF
        // 设置进度条的宽度
        if (progressWidth < 1) {
            this.progressWidth = 288f * scaleF
        }

        // 抗锯齿
        mPaint.isAntiAlias = true
        // 设置进度的宽度
        mPaint.strokeWidth = lineWidth.toFloat()

        // 设置空心
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.color = MyApplication.self.transparentColor
        // Vertical centre of the design box, where both lines run.
        val rectFBase = viewHeight / 2

        var process = (progressValue / 100)
        if (process > 1) {
            process = 1f
        }
        // 背景进度条
        val colors = intArrayOf(this.startColor, this.centerColor, this.endColor)
        mPaint.shader = null
        mPaint.color = backgroundColor
        val bgPaint = Paint(mPaint)
        bgPaint.shader = null
        bgPaint.style = Paint.Style.STROKE
        bgPaint.strokeCap = Paint.Cap.ROUND
        bgPaint.strokeWidth = lineWidth.toFloat()
        bgPaint.alpha = 200

        // The background covers only the unfilled part, from the end of the progress to the end of
        // the track. It uses a copy of the paint with alpha 200, so the gradient shader set below
        // never reaches it.
        val bgX = process * progressWidth + padding
        canvas.drawLine(bgX, rectFBase, padding + progressWidth, rectFBase, bgPaint)
        // 进度条
        mPaint.shader = LinearGradient(
            0f,
            0f,
            progressWidth + 2 * padding,
            0f,
            colors,
            null,
            Shader.TileMode.CLAMP
        )

        val pWidth = process * progressWidth
        canvas.drawLine(padding, rectFBase, padding + pWidth, rectFBase, mPaint)

        // Leaves the shared paint in fill mode. The next onDraw sets the stroke settings again
        // before it draws.
        mPaint.strokeWidth = 1f
        mPaint.style = Paint.Style.FILL
    }
}
