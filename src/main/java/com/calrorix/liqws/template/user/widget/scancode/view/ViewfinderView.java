/*
 * Draws a scanning overlay on top of the camera preview. Each frame it dims everything outside the
 * framing rectangle from `CameraManager`, then draws corner brackets, a moving scan line, an
 * optional hint label and the candidate points. `addPossibleResultPoint` collects points between
 * frames. Each `onDraw` swaps that set out, draws it at full size, and keeps it one more frame at
 * half size and half alpha. While a result bitmap is set, the frame shows that bitmap instead and
 * no further redraw is posted, so the animation pauses until something invalidates the view again.
 */
package com.calrorix.liqws.template.user.widget.scancode.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.google.zxing.ResultPoint;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.user.widget.scancode.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

/**
 * 文件描述：扫描仪视图
 */

public final class ViewfinderView extends View {

    private static final String LOG_TAG = "log"; // 日志标签
    /**
     * Delay between posted redraws; together with SCAN_LINE_STEP the line moves 5 px per frame,
     * roughly every 10 ms plus drawing time.
     */
    private static final long ANIMATION_DELAY_MS = 10L; // 动画时间间隔（毫秒）
    private static final int MAX_ALPHA = 255; // 不透明度最大值

    /**
     * Raw pixels, not scaled by density, unlike cornerLength.
     */
    private static final int CORNER_THICKNESS = 10; // 选取框4角矩形的宽，悬空
    private static final int POINT_RADIUS = 6; // 扫描到二维码时，圆点半径（单位：像素）

    private static final int SCAN_LINE_STEP = 5; // 扫描线上下移动的速度（单位：像素）
    private static final int SCAN_LINE_INSET = 5; // 扫描线与选取框两侧之间微小距离（单位：像素）

    private static final int TEXT_SIZE_DP = 16; // 文本框大小（dip）
    private static final int TEXT_MARGIN_DP = 30; // 文本框距离扫描框下边的距离（dip）
    /**
     * Static, so it is shared by every instance and overwritten by each constructor.
     */
    private static float density; // 屏幕的像素比

    private final int maskColor; // 四周暗中央亮
    private final int resultColor; // 结果成功的背景
    private final int laserColor; // 扫描线颜色
    private final int possibleResultColor; // 扫描成功后的黑点颜色

    private Paint paint; // 画笔
    private Bitmap resultBitmap; // 结果二维码图片
    private boolean showLabelText; // 是否显示扫描框下的模拟文本
    /**
     * Starts at the frame top on the first drawn frame and advances SCAN_LINE_STEP per frame.
     */
    private int scanLineY; // 扫描线当前的Y坐标
    private Collection<ResultPoint> possibleResultPoints; // 导入的二维码黑点
    // 保存上次扫描结果
    /** 视觉上残留的二维码黑点图像，减淡不透明（alpha=127，粗糙，大小3） */
    private Collection<ResultPoint> lastResultPoints;
    private int cornerLength; // 4个角的选择框长度（单位：像素）
    private int frameBottom; // 扫描界面控制的矩形的bottom值
    /**
     * Set once, on the first frame that gets a rectangle; later changes to the frame do not reset
     * scanLineY.
     */
    boolean frameInitialized; // 扫描界面控制的矩形是否已初始化

    /** 构造函数
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 设置dip
        density = context.getResources().getDisplayMetrics().density;
        // 选取框的4个角；布局中制定20 dip（dip是Density independent pixel的缩写）
        cornerLength = (int) (20 * density);

        // 获取画笔
        paint = new Paint();

        // 获取颜色资源
        Resources resources = getResources();
        // Attributes are read by index below: 0 laser color, 1 label flag, 2 mask, 3 result, 4
        // point color.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);

        // Each color attribute falls back to a color resource when the layout does not set it.
        maskColor = typedArray.getColor(2, resources.getColor(R.color.viewfinder_mask));
        resultColor = typedArray.getColor(3, resources.getColor(R.color.result_view));
        possibleResultColor = typedArray.getColor(4, resources.getColor(R.color.possible_result_points));
        // Without the attribute the laser is opaque green.
        laserColor = typedArray.getColor(0, 0xff00ff00);
        showLabelText = typedArray.getBoolean(1, true);
        typedArray.recycle();

        // 初始化一系列点，为后续的二维码黑点做准备
        possibleResultPoints = new HashSet<>(5);
    }

    // 绘制扫描框矩形四角、扫描线、扫描文字提示、二维码黑点
    @Override
    public void onDraw(Canvas canvas) {

        // 扫描框区域
        Rect frame = null;

        // Any exception from getFramingRect is swallowed and leaves frame null, so nothing is
        // drawn this frame.
        try {
            // 控制扫描框，并获取扫描区域
            frame = CameraManager.get().getFramingRect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 扫描线Y坐标方向指定在扫描控制框顶
        if (null != frame) {
            // Initialization runs only once, so the scan line keeps its position across frames.
            if (!frameInitialized) {
                frameInitialized = true;
                scanLineY = frame.top;
                frameBottom = frame.bottom;
            }
        } else
            return;

        // 保存canvas的宽、高
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // 设置画笔颜色
        paint.setColor(null != resultBitmap ? resultColor : maskColor);

        // 画出选框外的灰色背景
        // 分别为：扫描框上方背景区域、扫描框左侧背景区域、扫面框右侧背景区域、扫描框下方背景区域
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The side and lower strips use bottom + 1 and right + 1, so the row at frame.bottom and
        // the column at frame.right stay undimmed; the frame edges count as inclusive.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        // This branch posts no delayed invalidate, so the scanning animation stops while a result
        // bitmap is shown.
        if (resultBitmap != null) {
            // 如果有二维码结果的Bitmap
            paint.setAlpha(MAX_ALPHA);
            // setColor above also set alpha from the color's alpha byte; this forces the bitmap to
            // draw fully opaque.
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {

            // 画出选框四脚
            paint.setColor(laserColor);
            // 左上角
            canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + CORNER_THICKNESS, paint);
            // Each corner is two bars: one cornerLength long and CORNER_THICKNESS thick
            // horizontally, and one the same size vertically.
            canvas.drawRect(frame.left, frame.top, frame.left + CORNER_THICKNESS, frame.top + cornerLength, paint);
            // 右上角
            canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + CORNER_THICKNESS, paint);
            canvas.drawRect(frame.right - CORNER_THICKNESS, frame.top, frame.right, frame.top + cornerLength, paint);
            // 左下角
            canvas.drawRect(frame.left, frame.bottom - CORNER_THICKNESS, frame.left + cornerLength, frame.bottom, paint);
            canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + CORNER_THICKNESS, frame.bottom, paint);
            // 右下角
            canvas.drawRect(frame.right - cornerLength, frame.bottom - CORNER_THICKNESS, frame.right, frame.bottom, paint);
            canvas.drawRect(frame.right - CORNER_THICKNESS, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

            // 移动扫描线的位置
            scanLineY += SCAN_LINE_STEP;
            // Wraps around: with top 100 and bottom 400 the line goes 100, 105, …, 395, then 400
            // resets to 100.
            if (scanLineY >= frame.bottom)
                scanLineY = frame.top;

            // 绘绿色的扫描线
            canvas.drawRect(frame.left + SCAN_LINE_INSET, scanLineY - 3, frame.right - SCAN_LINE_INSET, scanLineY + 3, paint);

            // 画扫描框下面的字
            paint.setColor(Color.WHITE);
            // Converts dp to px, for example 16 × 3.0 = 48 px.
            paint.setTextSize(TEXT_SIZE_DP * density);
            // Must come after setColor, which would otherwise reset alpha to opaque white; the
            // text draws at 0x40 opacity.
            paint.setAlpha(0x40);
            paint.setTypeface(Typeface.create("System", Typeface.BOLD));

            if (showLabelText) {
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                // The text is centred on the display width, not the view width, so it sits centred
                // only when the view spans the display.
                int windWidth = wm.getDefaultDisplay().getWidth();
                float textWidth = paint.measureText(getResources().getString(R.string.scan_text));
                float x = (windWidth - textWidth) / 2;
                // The baseline sits TEXT_MARGIN_DP (30 dp) below the frame's bottom edge.
                canvas.drawText(getResources().getString(R.string.scan_text), x, frame.bottom + (float) TEXT_MARGIN_DP * density, paint);
            }

            // Both sets are read into locals first, because the fields are reassigned below.
            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastResultPoints;

            // With no new points, clearing lastResultPoints means the faded points show for just
            // one frame after points stop arriving.
            if (currentPossible.isEmpty()) {
                lastResultPoints = null;
            } else {
                // A fresh set is installed before drawing, so points added from now on collect for
                // the next frame; the drawn set becomes lastResultPoints.
                possibleResultPoints = new HashSet<>(5);
                lastResultPoints = currentPossible;

                paint.setAlpha(MAX_ALPHA);
                paint.setColor(possibleResultColor);
                for (ResultPoint point : currentPossible) {
                    // Point coordinates are treated as relative to the frame's top-left corner.
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), POINT_RADIUS, paint);
                }
            }

            if (currentLast != null) {
                paint.setColor(possibleResultColor);
                // Previous frame's points redraw at alpha 127 and radius 3.
                paint.setAlpha(MAX_ALPHA / 2);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), POINT_RADIUS / 2.0f, paint);
                }
            }

            // 只延时刷新扫描框区域
            postInvalidateDelayed(ANIMATION_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /** 清空二维码预览图像 */
    public void clearResultBitmap() {
        resultBitmap = null;
        // invalidate triggers onDraw, which takes the animated branch again and restarts the
        // posting loop.
        invalidate();
    }

    /** 二维码预览图像 */
    public void setResultBitmap(Bitmap barcode) {
        resultBitmap = barcode;
        // The next onDraw shows this bitmap inside the frame and stops the posted redraws.
        invalidate();
    }

    /** 扫描到新点时添加可能的结果点 */
    public void addPossibleResultPoint(ResultPoint point) {
        // Points wait in the set until the next onDraw swaps it out.
        possibleResultPoints.add(point);
    }

}
