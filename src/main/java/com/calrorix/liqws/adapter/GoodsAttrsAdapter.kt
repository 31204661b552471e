/*
 * Shows a product's specification groups as rows of text-view option cells, and keeps each cell's
 * enabled, dimmed and selected look in step with a SkuSelectionController. Each bind builds the
 * row's cells and registers them with the controller. It then repaints every cell built so far in
 * three passes: dim and disable all, enable the options the controller reports as available for
 * the stock combinations, then highlight the selected ones. A click updates the controller,
 * reports the new state through SKUInterface and repaints the same way; for the first group it
 * also calls GoodsAttrsOkClick. The adapter and its click listeners share childrenViews, the
 * controller and the focus indices.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.collection.SimpleArrayMap
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.textview.MaterialTextView
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.callback.GoodsAttrsOkClick
import com.calrorix.liqws.callback.SKUInterface
import com.calrorix.liqws.databinding.ItemSkuAttrsBinding
import com.calrorix.liqws.model.AttributesBean
import com.calrorix.liqws.model.SpecificationModel
import com.calrorix.liqws.model.StockGoodsBean
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity
import com.calrorix.liqws.vm.helper.SkuSelectionController

/**
 * 商品规格
 */
class GoodsAttrsAdapter(private val ctx: Context, private var stockGoodsList: List<StockGoodsBean>,
                        checkId: String)
    : BaseQuickAdapter<AttributesBean, GoodsAttrsAdapter.VH>() {

    /**
     * Held in the companion, so one map is shared by every adapter instance and is not cleared by
     * updateData; each click overwrites the entry for its group index.
     */
    companion object {
        /**存储所有选中项的position位置信息*/
        private val SAVE_CLICK_MAP = SimpleArrayMap<Int, String>()
    }

    /**
     * Owns the selection state; checkIds, listTextView and every repaint pass read from it.
     */
    private val selectionController = SkuSelectionController(KUtils.emptyStringIfNull(checkId))
    /** 某一项所有选项，以及选中的项 */
    private var childrenViews = emptyArray<Array<SkuOptionCell>>()
    /**
     * Cell the controller asks to have clicked during bind; it is kept until
     * triggerPendingCheckedCellIfNeeded fires it, and updateData clears it so a cell from an old
     * list is never clicked.
     */
    private var pendingCheckedCell: SkuOptionCell? = null
    /**选择列之间的间隔宽度*/
    private val gapWidth = UtilsDensity.dip2px(20f)
    private val dp10 = UtilsDensity.dip2px(10f)

    private val textColor = KUtils.getResColor(R.color.text_secondary)
    private val colorPrimary = MyApplication.self.brandPrimaryColor
    /**
     * Aims at three columns per screen: a 1080 px wide device with gapWidth 60 px gives 1080 / 3 -
     * 60 = 300 px minimum width per cell.
     */
    private val minWidth = MyApplication.deviceWidth / 3 - gapWidth

    /** 某一项哪一个是选中的 */
    val checkIds: List<String>
        get() = selectionController.getCheckIds()

    /** 选中属性的文字控件（older add-to-cart popup hands them to its caller） */
    val listTextView: List<MaterialTextView>
        get() = selectionController.refreshSelectedOptions().map { childrenViews[it.groupIndex][it.optionIndex].textView }

    /**选中的属性*/
    private var myInterface: SKUInterface? = null
    /**点击第一组属性时的回调*/
    private var goodsAttrsOkClick: GoodsAttrsOkClick? = null

    /**
     * Group and option index of the last clicked cell; canClickOptions requests focus on that cell
     * again after each repaint.
     */
    private var focusPositionG = 0//焦点
    private var focusPositionC = 0//焦点

    fun setOkClick(oc: GoodsAttrsOkClick?) {
        this.goodsAttrsOkClick = oc
    }

    /**
     * Resets the controller to the new group count and check id and allocates one empty cell array
     * per group before submitList, so onBindViewHolder can assign childrenViews[position] for any
     * position.
     */
    fun updateData(attributes: List<AttributesBean>, stockGoodsList: List<StockGoodsBean>, cId: String?) {
        this.stockGoodsList = stockGoodsList
        selectionController.reset(attributes.size, KUtils.emptyStringIfNull(cId))
        childrenViews = Array(attributes.size) { emptyArray() }
        pendingCheckedCell = null
        submitList(attributes)
    }

    fun setSKUInterface(myInterface: SKUInterface?) {
        this.myInterface = myInterface
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: AttributesBean?) {
        if (item == null) {
            return
        }
        // Cells are rebuilt on every bind, so a recycled holder never keeps another group's views.
        holder.binding.vgSkuItem.removeAllViews()

        /**设置规格*/
        try {
            holder.binding.tvItemName.text = item.tabName
            //每一项的属性添加到SKU_View中
            childrenViews[position] = Array(item.listSpec.size) { index ->
                createOptionCell(position, KUtils.emptyStringIfNull(item.tabName), index, item.listSpec[index]).also {
                    holder.binding.vgSkuItem.addView(it.textView)
                }
            }

            // Registers this group's options; a non-null result is an index into this row's cells
            // for a selection to be applied by clicking it.
            val pendingIndex = selectionController.bindGroup(position, childrenViews[position].map { it.option })
            if (pendingIndex != null) {
                pendingCheckedCell = childrenViews[position][pendingIndex]
            }

            // Repaints every group built so far, not only this row, because availability in one
            // group depends on the choices made in the others.
            initOptions()
            canClickOptions()
            // Runs after canClickOptions has attached listeners, so performClick on an available
            // cell reaches its OptionClickListener.
            triggerPendingCheckedCellIfNeeded()
            //有选中的
            getSelected()
        } catch (e: Exception) {
            // Any exception while binding is logged, and the row stays as far as it was built.
            KLog.eLog(e)
        }
    }

    private fun createOptionCell(groupIndex: Int, groupName: String, optionIndex: Int,
                                 specificationModel: SpecificationModel): SkuOptionCell {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Left, top and bottom margins are raw pixels; only the right margin is 10 dp.
        params.setMargins(5, 5, dp10, 10)
        val optionText = KUtils.emptyStringIfNull(specificationModel.propertyTypeDetailName)
        val optionId = KUtils.emptyStringIfNull(specificationModel.ID)
        val tv = MaterialTextView(ctx)
        tv.gravity = Gravity.CENTER
        tv.setPadding(dp10, 5, dp10, 5)
        tv.layoutParams = params
        tv.text = optionText
        tv.setTextColor(textColor)
        tv.setBackgroundResource(R.drawable.ripple_filter_option)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        tv.setLines(1)
        tv.ellipsize = TextUtils.TruncateAt.END
        tv.minWidth = minWidth
        return SkuOptionCell(
                textView = tv,
                groupName = groupName,
                option = SkuSelectionController.Option(groupIndex, optionIndex, optionId, optionText)
        )
    }

    /**
     * Does nothing without a pending cell; otherwise it clicks the cell only when the controller
     * allows it, then marks the pending selection done and drops the cell.
     */
    private fun triggerPendingCheckedCellIfNeeded() {
        val pendingCell = pendingCheckedCell ?: return
        if (selectionController.shouldTriggerPendingSelection()) {
            pendingCell.textView.performClick()
            selectionController.completePendingSelection()
            pendingCheckedCell = null
        }
    }

    /**初始化属性*/
    private fun initOptions() {
        // Base state for every cell: disabled, not focusable, default colors and 40% opacity; the
        // later passes lift only the cells that apply.
        for (item in childrenViews) {
            for (cell in item) {
                val tv = cell.textView
                tv.isEnabled = false
                tv.isFocusable = false
                tv.setTextColor(textColor)
                tv.setBackgroundResource(R.drawable.ripple_filter_option)
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                tv.minWidth = minWidth
                tv.setPadding(dp10, 5, dp10, 5)
                tv.alpha = .4f
            }
        }
    }

    /**
     * 重要逻辑
     * 更新属性
     */
    private fun canClickOptions() {
        // One list of tabValue entries per stock item; the controller uses these to return the
        // options that stay selectable.
        val attrIds = stockGoodsList.map { item -> item.goodsInfo.map { it.tabValue } }
        selectionController.availableOptions(attrIds).forEach { option ->
            val cell = childrenViews[option.groupIndex][option.optionIndex]
            val tv = cell.textView
            tv.isEnabled = true
            tv.isFocusable = true
            tv.alpha = 1f
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            tv.setTextColor(textColor)
            /**设置焦点*/
            if (focusPositionG == option.groupIndex && focusPositionC == option.optionIndex) {
                tv.requestFocus()
            }
            // Available cells click as SELECT; getSelected later replaces this with a CANCEL
            // listener on cells that are already chosen.
            tv.setOnClickListener(OptionClickListener(SkuSelectionController.Operation.SELECT, cell))
            tv.onFocusChangeListener = OptionFocusChangeListener()
        }
    }

    /**有选中的属性*/
    private fun getSelected() {
        // Runs last, so the selected styling and the CANCEL listener overwrite what
        // canClickOptions set.
        selectionController.refreshSelectedOptions().forEach { option ->
            val cell = childrenViews[option.groupIndex][option.optionIndex]
            val tv = cell.textView
            tv.setTextColor(colorPrimary)
            tv.setBackgroundResource(R.drawable.bg_goods_option_selected)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            tv.minWidth = minWidth
            tv.setPadding(dp10, 5, dp10, 5)
            tv.setOnClickListener(OptionClickListener(SkuSelectionController.Operation.CANCEL, cell))
        }
    }

    /**
     * 给可点击(可选择)的属性设置点击事件
     */
    private inner class OptionClickListener(private val operation: SkuSelectionController.Operation,
        private val cell: SkuOptionCell) : View.OnClickListener {
        override fun onClick(v: View) {
            // Clicks rejected by AntiShake change nothing.
            if (AntiShake.check(v)) return

            val option = cell.option
            focusPositionG = option.groupIndex
            focusPositionC = option.optionIndex

            // Read before changeSelection, so the first-group callback reports the value of the
            // option that was clicked.
            val currentValue = option.value
            // Computed before changeSelection alters the controller's state.
            SAVE_CLICK_MAP.put(option.groupIndex, selectionController.savedClickValue(operation, option))
            // The returned state goes to SKUInterface: selectedAttribute for SELECT,
            // uncheckAttribute for CANCEL.
            val selectionState = selectionController.changeSelection(operation, option)
            when (operation) {
                SkuSelectionController.Operation.SELECT -> {
                    //属性排列组合后，可选择的商品
                    myInterface?.selectedAttribute(selectionState)
                }
                SkuSelectionController.Operation.CANCEL -> {
                    myInterface?.uncheckAttribute(selectionState)
                }
            }

            // Full repaint in the same order as onBindViewHolder.
            initOptions()
            canClickOptions() //更新
            getSelected() //有选中的

            /** onClick interface*/
            try {
                // Only clicks in group 0 notify GoodsAttrsOkClick, always with 0 as the first
                // argument.
                if (option.groupIndex == 0) {
                    goodsAttrsOkClick?.onClick(0, currentValue, option.id)
                }
            } catch (e: Exception) {
                KLog.eLog(e)
            }

        }
    }

    private inner class OptionFocusChangeListener : View.OnFocusChangeListener {
        /**
         * Resets the text color on every focus change, whether focus is gained or lost.
         */
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            (v as? MaterialTextView)?.setTextColor(textColor)
        }
    }

    /**
     * Pairs a cell's view with its controller Option, whose group and option indices locate the
     * cell in childrenViews.
     */
    private data class SkuOptionCell(
        val textView: MaterialTextView,
        val groupName: String,
        val option: SkuSelectionController.Option
    )

    /**
     * Inflates the row layout with parent's context without attaching it, so callers only have to
     * pass parent.
     */
    class VH(parent: ViewGroup,
             val binding: ItemSkuAttrsBinding = ItemSkuAttrsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        : RecyclerView.ViewHolder(binding.root)
}
