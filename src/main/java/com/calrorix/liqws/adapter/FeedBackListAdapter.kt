/*
 * Shows feedback entries whose content and reply text a detail button can expand or collapse.
 * Expansion is tracked in expandedKeys by a key for each item rather than in the holders, so it
 * survives view recycling. onBindViewHolder hands the key to the holder, and the holder's click
 * handler toggles that key and updates its own views directly without a rebind. setData drops keys
 * that no longer match any item before it submits the new list.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.ItemFeedbackBinding
import com.calrorix.liqws.model.FeedBackTypeModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

class FeedBackListAdapter : BaseQuickAdapter<FeedBackTypeModel, FeedBackListAdapter.VH>() {

    /**
     * Holds the keys of expanded items and is shared by every holder through the inner VH class.
     */
    private val expandedKeys = mutableSetOf<String>()

    fun setData(list: List<FeedBackTypeModel>?) {
        val newList = list?.toList().orEmpty()
        // Keys are recomputed against the new positions, so an item without an ID that moves to
        // another index loses its expanded state.
        expandedKeys.retainAll(newList.mapIndexed { index, item -> itemKey(item, index) }.toSet())
        submitList(newList)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(context)
        return VH(ItemFeedbackBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: FeedBackTypeModel?) {
        val bean = item ?: return
        val key = itemKey(bean, position)
        val isExpanded = expandedKeys.contains(key)
        // This must run on every bind, because otherwise a recycled holder would keep the previous
        // item's key.
        holder.bindItem(key)
        
        holder.binding.apply {
            // 时间
            tvTime.text = KUtils.emptyStringIfNull(bean.createTime)
            // 反馈类型
            tvType.text = KUtils.emptyStringIfNull(bean.typeName)
            // 内容
            tvContent.text = KUtils.emptyStringIfNull(bean.feedbackContent)
            
            // 回复信息 - 如果为空显示处理中提示
            val displayRemark = if (KUtils.isNull(bean.remark)) {
                KUtils.getResString(R.string.feedback_processing_message)
            } else {
                bean.remark
            }
            tvRecover.text = KUtils.getResString(R.string.description_business_platform_n, displayRemark)
            
            // 状态
            val statusText = when (bean.feedbackState) {
                "A" -> KUtils.getResString(R.string.label_process)
                "N" -> KUtils.getResString(R.string.label_process)
                "O" -> KUtils.getResString(R.string.label_processed)
                else -> ""
            }
            tvStatus.text = statusText
            
            // 展开/收起状态
            tvContent.visibility = if (isExpanded) View.VISIBLE else View.GONE
            tvRecover.visibility = if (isExpanded) View.VISIBLE else View.GONE
        }
    }

    inner class VH(val binding: ItemFeedbackBinding) : RecyclerView.ViewHolder(binding.root) {
        private var currentKey: String = ""

        init {
            binding.tvDetail.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                val key = currentKey
                val isExpanded = expandedKeys.contains(key)
                if (isExpanded) {
                    expandedKeys.remove(key)
                } else {
                    expandedKeys.add(key)
                }
                // isExpanded holds the state from before the toggle, which is why it is negated
                // here.
                binding.tvContent.visibility = if (!isExpanded) View.VISIBLE else View.GONE
                binding.tvRecover.visibility = if (!isExpanded) View.VISIBLE else View.GONE
            }
        }

        fun bindItem(key: String) {
            currentKey = key
        }
    }

    private fun itemKey(item: FeedBackTypeModel, position: Int): String {
        // A blank ID falls back to a composite key, so an ID of " " with createTime T and typeName
        // "Bug" at position 3 gives "T_Bug_3".
        return item.ID.takeIf { it.isNotBlank() } ?: "${item.createTime}_${item.typeName}_$position"
    }
}
