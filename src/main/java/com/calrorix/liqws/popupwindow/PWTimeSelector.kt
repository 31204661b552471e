package com.calrorix.liqws.popupwindow

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemTimeSelectorBinding
import com.calrorix.liqws.databinding.PopupTimeSelectorBinding
import com.calrorix.liqws.model.DateModel
import com.calrorix.liqws.model.DeliveryTimeModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom

/**
 * 选择配送时间
 *
 * The left list shows the days and the right list the time slots of the selected day. Each show
 * starts on the first day and its first slot.
 */
class PWTimeSelector(context: Context) : PopupWindow(context) {
    private val binding: PopupTimeSelectorBinding =
        PopupTimeSelectorBinding.inflate(LayoutInflater.from(context))
    private var oSuccess: OnSuccess? = null
    private var deliveryTimes: List<DeliveryTimeModel> = emptyList()
    private val listDate = mutableListOf<DateModel>()
    private val listTime = mutableListOf<DateModel>()
    private val adapterLeft = TimeAdapter(listDate)
    private val adapterRight = TimeAdapter(listTime)

    init {
        contentView = binding.root
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.MATCH_PARENT
        animationStyle = R.style.Animation_PopupWindow_Bottom
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(KUtils.getResDrawable(R.drawable.prompt_popupwindow_bg))

        binding.lvLeft.adapter = adapterLeft
        binding.lvRight.adapter = adapterRight
        // Picking a day swaps in that day's slots; position indexes deliveryTimes and listDate
        // alike, since listDate is built one-to-one from it.
        binding.lvLeft.setOnItemClickListener { _, _, position, _ -> selectDay(position) }
        binding.lvRight.setOnItemClickListener { _, _, position, _ ->
            listTime.forEachIndexed { index, slot -> slot.isCheck = index == position }
            adapterRight.notifyDataSetChanged()
        }
        binding.tvOk.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            confirm()
        }
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.viewTop.setOnClickListener { dismiss() }
    }

    fun setSuccessClick(os: OnSuccess?) {
        oSuccess = os
    }

    /**
     * A null or empty list shows a toast and the popup does not open.
     */
    fun showPopWindow(anchor: View, list: List<DeliveryTimeModel>?) {
        if (list.isNullOrEmpty()) {
            ToastCustom.showToast("当前订单暂不支持选择配送时间！")
            return
        }
        deliveryTimes = list
        listDate.clear()
        list.forEach {
            listDate.add(DateModel(date = KUtils.emptyStringIfNull(it.DayStr), tag = KUtils.emptyStringIfNull(it.day)))
        }
        selectDay(0)
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
    }

    private fun selectDay(position: Int) {
        listDate.forEachIndexed { index, day -> day.isCheck = index == position }
        listTime.clear()
        listTime.addAll(deliveryTimes[position].listTime)
        listTime.forEachIndexed { index, slot -> slot.isCheck = index == 0 }
        adapterLeft.notifyDataSetChanged()
        adapterRight.notifyDataSetChanged()
    }

    private fun confirm() {
        val day = listDate.firstOrNull { it.isCheck }
        val slot = listTime.firstOrNull { it.isCheck }
        // The slot models come straight from the DeliveryTimeModel lists, so their check flags are
        // cleared here instead of being kept into the next show.
        listTime.forEach { it.isCheck = false }
        val timeTag = KUtils.emptyStringIfNull(slot?.tag)
        // The slot tag is passed from after its first hyphen; a tag without one is passed whole.
        oSuccess?.onClick(
            KUtils.emptyStringIfNull(day?.date),
            KUtils.emptyStringIfNull(slot?.date),
            KUtils.emptyStringIfNull(day?.tag),
            timeTag.substring(timeTag.indexOf("-") + 1)
        )
        dismiss()
    }

    /**
     * date and time are the display strings; timeTagDate is the day's tag and timeTagTime the
     * slot's.
     */
    fun interface OnSuccess {
        fun onClick(date: String, time: String, timeTagDate: String, timeTagTime: String)
    }

    /**
     * The checked row is drawn in the brand colour and the others in black.
     */
    private class TimeAdapter(private val items: List<DateModel>) : BaseAdapter() {
        override fun getCount(): Int = items.size

        override fun getItem(position: Int): DateModel = items[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val itemBinding = convertView?.let { ItemTimeSelectorBinding.bind(it) }
                ?: ItemTimeSelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val item = items[position]
            itemBinding.tvTitle.text = KUtils.emptyStringIfNull(item.date)
            itemBinding.tvTitle.setTextColor(
                if (item.isCheck) MyApplication.self.brandPrimaryColor else MyApplication.self.blackColor
            )
            return itemBinding.root
        }
    }
}
