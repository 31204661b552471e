/*
 * Shows a bottom-anchored dialog where the user picks a day on the left list and one time slot for
 * that day on the right list, then confirms. initView copies goToBackTimeList into list, a
 * parallel list of GoToBackTimeSelect items that carry select flags. Both adapters display those
 * same objects, so clicks only flip flags and resubmit. currentDayPosition and currentTimePosition
 * track the choice, and the confirm button reads the day and time back out of list at those
 * positions.
 */
package com.calrorix.liqws.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.databinding.DialogApplyAfterSalesPickTimeBinding
import com.calrorix.liqws.dialog.adpater.ApplyAfterSalesPickTimeLeftAdapter
import com.calrorix.liqws.dialog.adpater.ApplyAfterSalesPickTimeRightAdapter
import com.calrorix.liqws.model.GoToBackTime
import com.calrorix.liqws.model.GoToBackTimeSelect
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDate

class ApplyAfterSalesPickTimeDialog(
    activity: AppCompatActivity,
    val goToBackTimeList: List<GoToBackTime>,
    val confirmClick: (day: String, time: String) -> Unit
) : BaseDialog<DialogApplyAfterSalesPickTimeBinding>(activity, width = 0.95) {
    private var day: String = ""
    private var time: String = ""

    /**
     * Holds one entry per goToBackTimeList entry, in the same order, so an index into one is valid
     * for the other.
     */
    private val list = mutableListOf<GoToBackTimeSelect>()

    private var currentDayPosition = 0
    private var currentTimePosition = 0

    private lateinit var linearLayoutManager: LinearLayoutManager

    override fun initializeViewBinding(): DialogApplyAfterSalesPickTimeBinding {
        return DialogApplyAfterSalesPickTimeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        for (i in goToBackTimeList) {
            val mutableListOf = mutableListOf<GoToBackTimeSelect.GoToBackTimeS>()
            for (i2 in i.time) {
                mutableListOf.add(
                    GoToBackTimeSelect.GoToBackTimeS(
                        time = i2,
                        select = false
                    )
                )
            }
            // Each day goes through UtilsDate.dateToLong and then formatDate with pattern
            // yyyy-MM-dd, so the day later handed to confirmClick is this reformatted value, not
            // the raw one.
            list.add(
                GoToBackTimeSelect(
                    day = UtilsDate.formatDate(
                        KUtils.emptyStringIfNull(UtilsDate.dateToLong(i.day)),
                        pattern = "yyyy-MM-dd"
                    ),
                    select = false,
                    time = mutableListOf
                )
            )
        }

        // The first day and its first slot start selected. An empty goToBackTimeList, or an empty
        // first time list, throws here, and the try in BaseDialog.onCreate catches and logs it.
        val firstObj = goToBackTimeList[currentDayPosition]
        day = firstObj.day
        time = firstObj.time[currentDayPosition]
        list[currentDayPosition].select = true
        list[currentDayPosition].time.first().select = true


        //左侧日期option
        val leftAdapter =
            ApplyAfterSalesPickTimeLeftAdapter(
                list,
            )

        //右侧时间选择区域
        val rightAdapter =
            ApplyAfterSalesPickTimeRightAdapter( list[currentDayPosition].time)

        // Selecting a day clears every flag on every day and slot, marks the tapped day and its
        // first slot, and swaps the right list to that day's slots. The time position resets to 0,
        // so confirming right after a day tap returns that day's first slot.
        leftAdapter.setOnItemClickListener { adapter, view, position ->
            //先置空现存的置为false
            list.forEach {
                it.select = false
                it.time.forEach {
                    it.select = false
                }
            }
            currentDayPosition = position
            val currentList = list[currentDayPosition]
            //当前日期置为true
            currentList.select = true

            currentTimePosition = 0
            currentList.time[currentTimePosition].select = true
            rightAdapter.submitList(currentList.time)

            KUtils.recyclerViewScrollToPosition(binding.rvRight, currentTimePosition)
            leftAdapter.submitList(list)
        }


        // Slot choice is single within the current day: all of that day's flags are cleared before
        // the tapped one is set.
        rightAdapter.setOnItemClickListener { adapter, view, position ->
            currentTimePosition = position
            val currentList = list[currentDayPosition].time
            //置空
            currentList.forEach {
                it.select = false
            }
            //单选
            currentList[position].select = true


            rightAdapter.submitList(currentList)
        }

        binding.rvLeft.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvLeft.adapter = leftAdapter

        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvRight.layoutManager = linearLayoutManager
        binding.rvRight.adapter = rightAdapter

        // The dialog is dismissed before confirmClick runs. getOrNull yields null instead of
        // throwing when a position is outside list, and that null goes through
        // KUtils.emptyStringIfNull.
        binding.btnConfirm.setOnClickListener {
            dismiss()
            confirmClick.invoke(KUtils.emptyStringIfNull(list.getOrNull(currentDayPosition)?.day), KUtils.emptyStringIfNull(list.getOrNull(currentDayPosition)?.time?.getOrNull(currentTimePosition)?.time))
        }

        showBottom()
    }

}
