/*
 * Lists payment methods with a checkbox per row in two behaviours: rows flagged isLqGiftCard
 * toggle on their own, while all other rows form a single-choice group. isChecked on each PayModel
 * holds the state, and every checkbox click writes it back to the box. Tapping anywhere on a row
 * forwards to the checkbox, so both paths run the same code.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.databinding.ItemPayListBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.PayModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

class PayListAdapter : BaseQuickAdapter<PayModel, PayListAdapter.VH>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        val binding = ItemPayListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: PayModel?) {
        if (item == null) {
            return
        }
        holder.bind(item)
    }

    inner class VH(val binding: ItemPayListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: PayModel) {
            binding.tvTitle.text = KUtils.emptyStringIfNull(model.payName)
            UtilsGlide.load(model.payImageURL, binding.ivIcon)
            if (model.isLqGiftCard) {
                binding.tvContent.visibility = View.GONE
                binding.ivIcon.visibility = View.VISIBLE
                binding.viewLine.visibility = View.VISIBLE
                binding.cbPayment.isChecked = model.isChecked
                binding.cbPayment.setOnClickListener {
                    val item = items.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                    if (AntiShake.check(it)) {
                        // A CheckBox toggles itself before its click listener runs, so a dropped
                        // click puts the box back to the model's state.
                        binding.cbPayment.isChecked = item.isChecked
                        return@setOnClickListener
                    }
                    // Gift card rows flip only their own model, and no other row is notified.
                    item.isChecked = !item.isChecked
                    binding.cbPayment.isChecked = item.isChecked
                }
            } else {
                // Rows whose ID contains this fixed code hide the icon and the divider line.
                val isWx = model.ID.contains("PY170714000001")
                binding.ivIcon.visibility = if (isWx) View.GONE else View.VISIBLE
                binding.viewLine.visibility = if (isWx) View.GONE else View.VISIBLE
                // Clearing the change listener before setting isChecked keeps a listener left on a
                // recycled view from firing.
                binding.cbPayment.setOnCheckedChangeListener(null)
                binding.cbPayment.isChecked = model.isChecked
                binding.tvContent.visibility =
                    if (!KUtils.isNull(model.promotionName)) View.VISIBLE else View.GONE
                if (!KUtils.isNull(model.promotionName)) {
                    binding.tvContent.text = model.promotionName
                }
                binding.cbPayment.setOnClickListener {
                    val pos = bindingAdapterPosition
                    val item = items.getOrNull(pos) ?: return@setOnClickListener
                    if (AntiShake.check(it)) {
                        binding.cbPayment.isChecked = item.isChecked
                        return@setOnClickListener
                    }
                    // 保证同一时间只有一个支付方式被选中
                    items.forEachIndexed { index, o ->
                        if (!o.isLqGiftCard) {
                            // Example: with row 0 a gift card, row 1 checked and row 2 unchecked,
                            // a click on row 2 unchecks and notifies row 1, checks and notifies
                            // row 2, and leaves row 0 alone.
                            val b = pos == index
                            if (o.isChecked != b) {
                                o.isChecked = b
                                notifyItemChanged(index)
                            }
                        }
                    }
                    // Clicking the row already selected leaves its model true while the box has
                    // toggled off, so this sets the box back, and a chosen method cannot be
                    // cleared by clicking it.
                    binding.cbPayment.isChecked = item.isChecked
                }
            }

            binding.root.setOnClickListener {
                if (AntiShake.check(it)) {
                    return@setOnClickListener
                }
                binding.cbPayment.performClick()
            }
        }
    }
}
