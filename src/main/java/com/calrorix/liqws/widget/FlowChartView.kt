/*
 * Draws a step-progress chart inside a ConstraintLayout. Its first child is a Flow helper that
 * lays the node views (an icon above a label) out in a centered horizontal chain that wraps onto
 * new rows. setStepData rebuilds the nodes, gives the completed icon to every step up to
 * completedIndex, and passes the node ids to the Flow. dispatchDraw draws the lines between
 * neighboring icons before the children, so the nodes paint over them. Each segment's color
 * depends on where it sits relative to completedIndex, and sizes and colors come from dp defaults,
 * then XML attributes, then the setters.
 */
package com.calrorix.liqws.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.calrorix.liqws.R
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity
import java.util.Locale

/**
 * @Desc 流程步骤图
 * 功能：
 * 1. 自定义步骤流程图，基于 Flow 容器实现
 * 2. 支持节点文字颜色/尺寸自定义
 * 3. 支持连接线已完成/未完成颜色、线与节点边缘的距离自定义
 */
class FlowChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Always child 0; setStepData removes every child after it.
     */
    private val mFlow: Flow
    /**
     * Nodes in step order; drawConnectionLines pairs neighbors by index.
     */
    private val mNodeViews = mutableListOf<FlowNodeView>()
    private val mLinePaint: Paint
    /**
     * Gap between icon and label; XML cannot change it.
     */
    private val mTextTopMarginPx: Int

    private var mCompletedLineColor = KUtils.getResColor(R.color.color_333333)
    private var mUncompletedLineColor = KUtils.getResColor(R.color.gray_border)
    private var mNodeTextColor = KUtils.getResColor(R.color.color_333333)
    /**
     * Index of the last completed step. -1 means none is completed, so every segment gets the
     * uncompleted color.
     */
    private var mCompletedIndex = -1
    private var mEnableTransitionLine = true
    private var mNodeTextSizePx = 0f
    private var mNodeIconSizePx = 0
    private var mLineHeightPx = 0f
    private var mLineNodeMarginPx = 0

    init {
        // ViewGroups skip their own drawing by default; clearing that flag marks this layout as
        // drawing content.
        setWillNotDraw(false)

        mNodeTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11f, resources.displayMetrics)
        mNodeIconSizePx = UtilsDensity.dip2px(14f)
        mLineHeightPx = UtilsDensity.dip2px(1f).toFloat()
        mTextTopMarginPx = UtilsDensity.dip2px(4f)
        mLineNodeMarginPx = UtilsDensity.dip2px(4f)

        // Runs after the dp defaults so each attribute overrides them, and before any node reads
        // these sizes.
        loadAttributes(attrs)

        mLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

        // The Flow must already be a child when applyFlowConstraint clones the layout, because the
        // clone reads the existing children.
        mFlow = createFlow()
        addView(mFlow)
        applyFlowConstraint()
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        // The current field values are the defaults, so a missing attribute keeps its dp value.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.FlowChartView, 0, 0)
        try {
            mCompletedLineColor = a.getColor(
                R.styleable.FlowChartView_flow_completedLineColor, mCompletedLineColor
            )
            mUncompletedLineColor = a.getColor(
                R.styleable.FlowChartView_flow_uncompletedLineColor, mUncompletedLineColor
            )
            mNodeTextColor = a.getColor(R.styleable.FlowChartView_flow_nodeTextColor, mNodeTextColor)
            mNodeTextSizePx = a.getDimension(R.styleable.FlowChartView_flow_nodeTextSize, mNodeTextSizePx)
            mNodeIconSizePx = a.getDimensionPixelSize(R.styleable.FlowChartView_flow_nodeIconSize, mNodeIconSizePx)
            mLineHeightPx = a.getDimension(R.styleable.FlowChartView_flow_lineHeight, mLineHeightPx)
            mLineNodeMarginPx = a.getDimensionPixelSize(R.styleable.FlowChartView_flow_lineNodeMargin, mLineNodeMarginPx)
        } catch (e: Exception) {
            KLog.eLog(e)
        } finally {
            // recycle in finally frees the TypedArray even when a read fails.
            a.recycle()
        }
    }

    /**
     * 设置流程步骤数据
     *
     * @param steps        步骤列表
     * @param completedIndex 已完成到第几步的索引（从0开始，-1表示未开始）
     * @param completedIcon   已完成节点的图标资源
     * @param uncompletedIcon 未完成节点的图标资源
     */
    fun setStepData(
        steps: List<StepModel>, completedIndex: Int,
        @DrawableRes completedIcon: Int, @DrawableRes uncompletedIcon: Int,
    ) = setStepData(steps, completedIndex, completedIcon, uncompletedIcon, true)

    fun setStepData(
        steps: List<StepModel>, completedIndex: Int,
        @DrawableRes completedIcon: Int, @DrawableRes uncompletedIcon: Int,
        enableTransitionLine: Boolean,
    ) {
        KLog.dLog(String.format(
            Locale.getDefault(), KUtils.getResString(R.string.format_data_done_complete),
            steps.size,
            completedIndex
        ))
        // A call from any other thread is posted to this view's queue and returns at once. The
        // rebuild below changes child views, which must happen on the main thread.
        if (context.mainLooper.thread != Thread.currentThread()) {
            post { setStepData(steps, completedIndex, completedIcon, uncompletedIcon, enableTransitionLine) }
            return
        }
        mCompletedIndex = completedIndex
        mEnableTransitionLine = enableTransitionLine
        // Keeps only child 0, the Flow. Old nodes and any other children, including ones inflated
        // from XML, are removed.
        if (childCount > 1) removeViews(1, childCount - 1)
        mNodeViews.clear()

        val ids = IntArray(steps.size)
        for (i in steps.indices) {
            val model = steps[i]
            // Example: completedIndex 1 marks steps 0 and 1 as completed, and -1 marks none.
            val completed = i <= completedIndex
            val node = FlowNodeView(context).apply {
                // Each node needs its own id because the Flow refers to children by id.
                id = generateViewId()
                setData(model.stepName, if (completed) completedIcon else uncompletedIcon)
            }
            addView(node)
            mNodeViews.add(node)
            ids[i] = node.id
        }
        // Assigning the ids makes the Flow lay out the new nodes, and invalidate redraws the
        // lines.
        mFlow.referencedIds = ids
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Lines are drawn first and the children after, so icons cover any overlap.
        drawConnectionLines(canvas)
        super.dispatchDraw(canvas)
    }

    /**
     * 绘制节点之间的连接线
     *
     * 连接线起点为前一个节点图标右侧边缘 + mLineNodeMarginPx
     * 连接线终点为后一个节点图标左侧边缘 - mLineNodeMarginPx
     * 连接线粗细为 mLineHeightPx
     */
    private fun drawConnectionLines(canvas: Canvas) {
        if (mNodeViews.size < 2) return
        mLinePaint.strokeWidth = mLineHeightPx
        for (i in 0 until mNodeViews.size - 1) {
            val cur = mNodeViews[i]
            val next = mNodeViews[i + 1]
            // A node that has not been measured yet has width 0, and its icon coordinates would be
            // wrong.
            if (cur.width == 0 || next.width == 0) continue
            // Adding the node's x to the icon's edge inside the node gives the icon edge in this
            // layout. Example: cur.x 0, icon right edge 30 and margin 4 give startX 34.
            val startX = cur.x + cur.getIconRightEdgeX() + mLineNodeMarginPx
            val endX = next.x + next.getIconLeftEdgeX() - mLineNodeMarginPx
            // When the chain wraps, the next node starts a new row further left, so startX >= endX
            // and no line is drawn. The same happens when the icons are closer than two margins.
            if (startX >= endX) continue
            // Only the current node's icon center is used, so every line is horizontal.
            val centerY = cur.y + cur.getIconCenterY()
            // With 4 steps and completedIndex 1, segment 0 is completed, segment 1 is split at its
            // midpoint and segment 2 is uncompleted. With transitions disabled, segment 1 is
            // uncompleted too.
            val isTransition = mEnableTransitionLine && i == mCompletedIndex

            if (i < mCompletedIndex) {
                mLinePaint.color = mCompletedLineColor
                canvas.drawLine(startX, centerY, endX, centerY, mLinePaint)
            } else if (isTransition) {
                // 过渡段：前半段为已完成颜色，后半段为未完成颜色
                val midX = startX + (endX - startX) / 2f
                mLinePaint.color = mCompletedLineColor
                canvas.drawLine(startX, centerY, midX, centerY, mLinePaint)
                mLinePaint.color = mUncompletedLineColor
                canvas.drawLine(midX, centerY, endX, centerY, mLinePaint)
            } else {
                mLinePaint.color = mUncompletedLineColor
                canvas.drawLine(startX, centerY, endX, centerY, mLinePaint)
            }
        }
    }

    private fun createFlow(): Flow = Flow(context).apply {
        id = generateViewId()
        setOrientation(Flow.HORIZONTAL)
        // WRAP_CHAIN moves nodes that don't fit onto further rows, and each row is spread out and
        // centered.
        setWrapMode(Flow.WRAP_CHAIN)
        setHorizontalStyle(Flow.CHAIN_SPREAD)
        setHorizontalAlign(Flow.HORIZONTAL_ALIGN_CENTER)
        setVerticalAlign(Flow.VERTICAL_ALIGN_CENTER)
        setHorizontalGap(UtilsDensity.dip2px(8f))
        // The MATCH_CONSTRAINT width only takes effect once applyFlowConstraint pins both sides to
        // the parent.
        layoutParams = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT)
    }

    private fun applyFlowConstraint() {
        ConstraintSet().apply {
            clone(this@FlowChartView)
            connect(mFlow.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(mFlow.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(mFlow.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(mFlow.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            // A width of 0 means the Flow stretches between its start and end constraints.
            constrainWidth(mFlow.id, 0)
            applyTo(this@FlowChartView)
        }
    }

    /** 设置已完成连接线颜色 */
    fun setCompletedLineColor(@ColorInt color: Int) {
        mCompletedLineColor = color
        invalidate()
    }

    /** 设置未完成连接线颜色 */
    fun setUncompletedLineColor(@ColorInt color: Int) {
        mUncompletedLineColor = color
        invalidate()
    }

    /** 设置节点文字颜色 */
    fun setNodeTextColor(@ColorInt color: Int) {
        mNodeTextColor = color
        // The stored color reaches nodes created later, and existing nodes are updated directly.
        mNodeViews.forEach { it.updateTextColor(color) }
    }

    /** 设置节点与线条的间距（dp） */
    fun setLineNodeMarginDp(dp: Float) {
        mLineNodeMarginPx = UtilsDensity.dip2px(dp)
        // No relayout is needed, because the margin is only read while drawing lines.
        invalidate()
    }

    /** 设置节点与线条的间距（px） */
    fun setLineNodeMarginPx(px: Float) {
        // The fraction is dropped: 3.7 becomes 3.
        mLineNodeMarginPx = px.toInt()
        invalidate()
    }

    /**
     * 流程节点 View（垂直布局：图标 + 文字）
     * 文字严格跟在图标下方，文字和图标作为一个整体上下居中
     */
    private inner class FlowNodeView(context: Context) : ConstraintLayout(context) {
        private val mIconView = ShapeableImageView(context).apply { id = generateViewId() }
        private val mTextView = MaterialTextView(context).apply {
            id = generateViewId()
            setTextColor(mNodeTextColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mNodeTextSizePx)
            gravity = Gravity.CENTER
        }

        init {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // The icon is a fixed square with sides of mNodeIconSizePx.
            mIconView.layoutParams = LayoutParams(mNodeIconSizePx, mNodeIconSizePx)
            addView(mIconView)
            addView(mTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            applyConstraints()
        }

        private fun applyConstraints() {
            ConstraintSet().apply {
                clone(this@FlowNodeView)
                // 图标在上方，顶部对齐父容器
                connect(mIconView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(mIconView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(mIconView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                // 文字紧跟图标下方
                connect(mTextView.id, ConstraintSet.TOP, mIconView.id, ConstraintSet.BOTTOM, mTextTopMarginPx)
                connect(mTextView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(mTextView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                // 底部对齐父容器，固定节点高度（对齐线条）
                connect(ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, mTextView.id, ConstraintSet.BOTTOM)
                applyTo(this@FlowNodeView)
            }
        }

        /**
         * setStepData calls this once per node, choosing the icon by completion state.
         */
        fun setData(label: String, @DrawableRes iconRes: Int) {
            mIconView.setImageResource(iconRes)
            mTextView.text = label
        }

        fun updateTextColor(@ColorInt color: Int) = mTextView.setTextColor(color)
        fun updateTextSize(px: Float) = mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)

        /** 获取图标中心 Y 坐标（相对于 FlowNodeView），用于连接线定位 */
        fun getIconCenterY(): Float = mIconView.y + mIconView.height / 2f

        /** 获取图标左侧边缘 X 坐标（相对于 FlowNodeView），用于连接线定位 */
        fun getIconLeftEdgeX(): Float = mIconView.x

        /** 获取图标右侧边缘 X 坐标（相对于 FlowNodeView），用于连接线定位 */
        fun getIconRightEdgeX(): Float = mIconView.x + mIconView.width
    }

    /**
     * Holds one step's label, shown under its icon.
     */
    class StepModel(val stepName: String)
}
