/*
 * Renders a shipment's tracking events as a vertical list: event text, operator and time. The
 * first row shows a marker circle, and a call icon appears when the event has an operator phone.
 * The call icon's listener is created once per holder and reads the item saved by `bindItem`.
 * After a permission check and a confirmation dialog, it calls the number stored in the
 * adapter-level `phone` field.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.databinding.ItemLogisticsListBinding
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.model.LogisticsModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.PermissionHelper

///
/// 物流信息列表
///
class LogisticsListAdapter(private val activity: MainActivity) : BaseQuickAdapter<LogisticsModel, LogisticsListAdapter.VH>() {
    /**
     * Shared by all holders: each call-icon tap overwrites it before the dialog opens, and the
     * dialog's confirm action reads it.
     */
    private var phone:String = ""
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(
            ItemLogisticsListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: LogisticsModel?
    ) {
        val m = item ?: return
        holder.bindItem(m)

        val orderName = holder.binding.tvTitle
        val tvOperator = holder.binding.tvOperator
        val tvTime = holder.binding.tvTime
        val ivCircle = holder.binding.ivCircle

        // The marker depends on the adapter position at bind time, so only the row bound at index
        // 0 shows it.
        ivCircle.visibility = if (position == 0)  View.VISIBLE else View.GONE
        orderName.text = KUtils.emptyStringIfNull(m.infoContent)
        // Reset to hidden on every bind so a recycled row does not keep the icon. It is shown
        // again below only when a phone exists.
        holder.binding.ivCall.visibility = View.GONE
        tvOperator.text = KUtils.getResString(
            R.string.format_operator,
            m.operName
        )
        // The plain operator text set above is replaced by the name-plus-phone format whenever
        // `operTel` is present.
        if (!KUtils.isNull(m.operTel)){
            tvOperator.text = KUtils.getResString(
                R.string.format_operator_contact_phone,
                m.operName,
                m.operTel
            )
            holder.binding.ivCall.visibility = View.VISIBLE
        }

        // `infoTime` has every "T" replaced by one resource string and every occurrence of another
        // resource string removed. A null time becomes "".
        tvTime.text = KUtils.emptyStringIfNull(m.infoTime)
            .replace("T", KUtils.getResString(R.string.label_symbol_value_2))
            .replace(KUtils.getResString(R.string.label_000), "")
    }

    inner class VH(val binding: ItemLogisticsListBinding) : RecyclerView.ViewHolder(binding.root) {
        private var currentItem: LogisticsModel? = null

        init {
            binding.ivCall.setOnClickListener { view ->
                if (!AntiShake.check(view)) {
                    // The permission check runs before the phone number is read, even when the
                    // item has no number.
                    PermissionHelper.checkCallPhonePermission()
                    phone = KUtils.emptyStringIfNull(currentItem?.operTel)
                    // An empty number opens no dialog; otherwise confirming the dialog dials
                    // `phone`.
                    if (!KUtils.isNull(phone)) {
                        val dialog = WarnDialog(
                            activity, null, KUtils.getResString(R.string.message_call_phone),
                            { KUtils.callPhone(phone) }
                        )
                        dialog.show()
                    }
                }
            }
        }

        fun bindItem(item: LogisticsModel) {
            currentItem = item
        }
    }
}
