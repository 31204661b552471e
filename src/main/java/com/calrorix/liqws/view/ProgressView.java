/*
 * Draws a horizontal progress bar with rounded ends and a gradient fill, laid out on a 300 by 30
 * unit grid scaled to the view's measured size. initProgressView reads the colors from styled
 * attributes in every constructor path. Callers pass a percentage and a stroke width in dp, either
 * to setProgressValue for an immediate redraw or to setProgressValueAnim for a two-second
 * animation from 0. onDraw paints a light track from the current progress to the end, then the
 * gradient stroke from the start to the progress point.
 */
package com.calrorix.liqws.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.calrorix.liqws.R;
import com.calrorix.liqws.utils.LQConstants;

/**
 * 渐变进度条控件
 */
public class ProgressView extends View implements LQConstants {

    private final Paint mPaint;

    /**
     * These initial values are overwritten by initProgressView before the view is used.
     */
    private int startColor = Color.green(R.color.liqunwangshang_green);
    private int endColor = Color.green(R.color.liqunwangshang_official_green);
    private int centerColor = R.color.liqunwangshang_official_green;
    private int backgroundColor = Color.rgb(243, 243, 243);
    private int textColor = Color.GRAY;
    /**
     * Stored in pixels. dpToPixel uses the system display density.
     */
    private float lineWidth = dpToPixel(9);
    private float progressValue = 0;

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initProgressView(context, attrs, defStyleAttr);
        mPaint = new Paint();
        progressValue = 0;
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initProgressView(context, attrs, 0);
    }


    public ProgressView(Context context) {
        this(context, null);
        initProgressView(context, null, 0);
    }


    /**
     * 属性动画 "progress" 的设置方法，设置进度并重绘
     *
     * @param progress 当前进度
     */
    private void setProgress(float progress) {
        this.progressValue = progress;
        invalidate();
    }

    /**
     * 初始化属性
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    private void initProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attribute indexes are positional within R.styleable.ProgressView: 0 background, 1
        // center, 2 end, 3 start, 4 text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
        startColor = a.getColor(3, context.getResources().getColor(R.color.liqunwangshang_green));
        endColor = a.getColor(2, context.getResources().getColor(R.color.liqunwangshang_official_green));
        backgroundColor = a.getColor(0, Color.rgb(243, 243, 243));
        textColor = a.getColor(4, Color.GRAY);
        centerColor = a.getColor(1, context.getResources().getColor(R.color.liqunwangshang_official_green));
        a.recycle();
    }

    /**
     * 提供一个方法，在外界调用进度的值
     *
     * @param value 进度值
     */
    public void setProgressValueAnim(float value, int lineWidth) {
        // Only the upper bound is clamped, so 150 becomes 100.
        if (value > 100) {
            value = 100;
        }
        progressValue = value;
        this.lineWidth = dpToPixel(lineWidth);
        // 添加一个动画用来显示
        ValueAnimator progressAnim = ValueAnimator.ofFloat(0, value);
        progressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((float) animation.getAnimatedValue());
            }
        });
        progressAnim.setDuration(2000);
        progressAnim.start();
    }

    /**
     * 提供一个方法，在外界调用进度的值
     *
     * @param value   进度值
     * @param percent 进度条线宽（dp）
     */
    public void setProgressValue(float value, int percent) {
        if (value > 100) {
            value = 100;
        }
        progressValue = value;
        this.lineWidth = dpToPixel(percent);
        // Redraws once with the clamped value and no animation.
        setProgress(progressValue);
    }

    /**
     * Track length in pixels. A value below 1 makes onDraw compute a length from the view size.
     */
    private float progressWidth = 0f;

    public void setProgressWidth(int progressWidth) {
        this.progressWidth = progressWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = 0, measureHeight = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                measureWidth = widthSize;
                break;
            // AT_MOST takes the whole offered width; UNSPECIFIED leaves 0.
            case MeasureSpec.AT_MOST:
                measureWidth = widthSize;
                break;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                measureHeight = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                // An AT_MOST height becomes a tenth of the width, so 600 px wide gives 60 px tall.
                // The same rule applies below whenever the height is still 0.
                measureHeight = measureWidth / 10;
                break;
        }
        if (measureHeight == 0) {
            measureHeight = measureWidth / 10;
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total_length = 300;
        float total_height = 30;
        // Fits the 300 by 30 grid inside the view. For a 600 by 40 view, scale is min(2, 1.33) =
        // 1.33.
        float scale = Math.min(getMeasuredWidth() / total_length, getMeasuredHeight() / total_height);
        float width_padding = scale * 2;
        // The computed length (288 units times scale) is stored in the field, so later draws reuse
        // it. At scale 2 it is 576 px.
        if (progressWidth < 1.0f)
            progressWidth = scale * (total_length - 12);

        // 按比例换算的绘制高度
        float height = total_height * scale;

        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.TRANSPARENT);

        // Vertical center of the scaled grid height, not of the view. At scale 1.33 it is 20 px.
        float height0 = height / 2;
        float progress = progressValue / 100;
        if (progress > 1)
            progress = 1.0f;

        float heightMaxGradient = progressWidth;
        // The gradient spans the whole track plus padding on both sides. A partial fill therefore
        // shows only the start of the color range, with CLAMP beyond the ends.
        float moxGradientWidth = heightMaxGradient + width_padding * 2;

        float ProgressWidthReal = progressWidth;

        int[] color1 = {startColor, centerColor, endColor};
        mPaint.setShader(null);
        mPaint.setColor(backgroundColor);

        Paint linePaint = new Paint(mPaint);
        linePaint.setShader(null);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setARGB(200, 243, 243, 243);
        // 描画进度条背景
        canvas.drawLine(width_padding + progress * ProgressWidthReal, height0,
                ProgressWidthReal + width_padding, height0, linePaint);

        LinearGradient shader = new LinearGradient(0, 0, moxGradientWidth,
                0, color1, null, Shader.TileMode.CLAMP);

        // 给进度条设置渐变色
        mPaint.setShader(shader);

        // 描画实际占比进度条
        canvas.drawLine(width_padding, height0, width_padding
                + progress * ProgressWidthReal, height0, mPaint);

        // 恢复画笔的宽度和样式
        mPaint.setStrokeWidth(1);
        // Restores width and style so later uses of mPaint start from a filled, 1 px stroke.
        mPaint.setStyle(Paint.Style.FILL);
    }

    //dp转到pixel
    private float dpToPixel(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return dpValue * scale;
    }

}
