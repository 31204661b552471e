/*
 * Shows the lottery prize records in a centered full-screen vertical list. The adapter is created
 * on the first showPopWindow and reused afterwards. Both showing and dismissing catch and log any
 * exception instead of letting it propagate.
 */
package com.calrorix.liqws.popupwindow

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.LotteryResultDisplayListAdapter
import com.calrorix.liqws.databinding.PopupPrizeRecordBinding
import com.calrorix.liqws.model.LotteryModel
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils

/**
 *抽奖中奖记录
 */
class PWRaffleRecord(context: Context) : PopupWindow(context) {

    private val binding: PopupPrizeRecordBinding =
        PopupPrizeRecordBinding.inflate(LayoutInflater.from(context))

    private var adapter: LotteryResultDisplayListAdapter? = null

    init {
        contentView = binding.root

        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.MATCH_PARENT
        val dw = KUtils.getResDrawable(R.drawable.transparent_dish_bg)
        setBackgroundDrawable(dw)
        animationStyle = R.style.Animation_PopupWindow_Center
        isClippingEnabled = false
        isFocusable = true

        binding.ivClose.setOnClickListener { dismiss() }
        binding.recyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
    }

    fun showPopWindow(view: View?, list: List<LotteryModel>) {
        // The first call builds the adapter from the list and attaches it, while later calls only
        // submit the new list to the existing adapter.
        if (adapter == null) {
            adapter = LotteryResultDisplayListAdapter(list, 1)
            binding.recyclerView.adapter = adapter
        } else {
            adapter?.submitList(list)
        }

        update()
        // Any failure to show is logged, and the popup then stays hidden.
        try {
            showAtLocation(view, Gravity.CENTER, 0, 0)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Only a window that is showing is dismissed, so repeated calls from the close icon or
     * elsewhere have no effect, and any exception is logged.
     */
    override fun dismiss() {
        try {
            if (isShowing) {
                super.dismiss()
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

}
