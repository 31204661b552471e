/*
 * Shows filter groups whose row look depends on type: with type 1 each FilterModel is a selectable
 * chip showing brandName, otherwise a title showing className that opens a three-column grid of
 * its detailList children. Each view holder owns one PWProductFilterChildAdapter and gives it a
 * new list on every bind. Selection lives on the models' isSelect flags, while expansion lives in
 * a set of adapter positions that title clicks change and resetData empties.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemFilterChildBinding
import com.calrorix.liqws.model.FilterModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

class PWProductFilterAdapter(
    private val c: Context,
    list: List<FilterModel>?,
    private val type: Int
) : BaseQuickAdapter<FilterModel, PWProductFilterAdapter.VH>(
    list?.toList() ?: emptyList()
) {

    private val arrowDown = KUtils.getResDrawable(R.drawable.ic_filter_arrow_down)
    private val arrowUp = KUtils.getResDrawable(R.drawable.ic_filter_arrow_up)

    /**
     * Adapter positions whose child grid is open, read on bind and flipped by title clicks; for
     * example, clicking the title at position 4 adds 4, and clicking it again removes it.
     */
    private val expandedPositions = mutableSetOf<Int>()

    /**
     * Only empties the expansion set and calls no notify, so rows already on screen keep their
     * look until they are bound again.
     */
    fun resetData() {
        expandedPositions.clear()
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {

        val binding = ItemFilterChildBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: FilterModel?) {
        if (item == null) return
        holder.bind(item, position)
    }

    inner class VH(val binding: ItemFilterChildBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Created once per holder and reused across binds; the grid layout is set in init, so bind
         * only swaps the list.
         */
        private val adapter = PWProductFilterChildAdapter()

        init {
            binding.recyclerView.layoutManager =
                GridLayoutManager(c, 3, RecyclerView.VERTICAL, false)
            binding.recyclerView.adapter = adapter
        }

        fun bind(item: FilterModel, position: Int) {
            // toList copies the list but not its elements, so isSelect toggles made in the child
            // grid change the entries of item.detailList itself.
            adapter.submitList(item.detailList.toList())
            if (type == 1) {
                binding.tvContent.text = item.brandName
                binding.tvContent.visibility = View.VISIBLE
                binding.tvTitle.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
            } else {
                binding.tvContent.visibility = View.GONE
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text = item.className
                val isExpanded = expandedPositions.contains(position)
                binding.recyclerView.visibility = if (isExpanded) View.VISIBLE else View.GONE
                binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    if (isExpanded) arrowUp else arrowDown,
                    null
                )

            }
            // Styles tvContent from isSelect in both modes, though it is hidden when type is not
            // 1.
            initBg(item.isSelect, this)

            // Listeners are set again on every bind and read bindingAdapterPosition at click time;
            // NO_POSITION means the holder is no longer tied to an item, so the click is ignored.
            binding.tvContent.setOnClickListener {
                if (AntiShake.check(it)) {
                    return@setOnClickListener
                }
                val pos = bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                items.getOrNull(pos)?.let {
                    // Flipping the flag and calling notifyItemChanged rebinds the row, which
                    // reruns initBg with the new state.
                    it.isSelect = !it.isSelect
                    notifyItemChanged(pos)
                }


            }

            binding.tvTitle.setOnClickListener {
                if (AntiShake.check(it)) {
                    return@setOnClickListener
                }
                val pos = bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                // Views change in place rather than through notify, and the state read before the
                // toggle picks the opposite look, so a closed row opens with an up arrow.
                val isExpanded = expandedPositions.contains(pos)
                if (isExpanded) {
                    expandedPositions.remove(pos)
                } else {
                    expandedPositions.add(pos)
                }
                binding.recyclerView.visibility = if (isExpanded) View.GONE else View.VISIBLE
                binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    if (isExpanded) arrowDown else arrowUp,
                    null
                )
            }

        }

    }


    /**
     * Selected chips get the red-framed white background and the app's brand colour; unselected
     * ones get the gray background and black text.
     */
    private fun initBg(select: Boolean, holder: VH) {
        if (select) {
            holder.binding.tvContent.setBackgroundResource(R.drawable.bg_frame_red_center_white_50)
            holder.binding.tvContent.setTextColor(MyApplication.self.brandPrimaryColor)
        } else {
            holder.binding.tvContent.setBackgroundResource(R.drawable.bg_frame_gray_center_gray_searchview_50)
            holder.binding.tvContent.setTextColor(MyApplication.self.blackColor)
        }
    }

}
