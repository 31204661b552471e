/*
 * Binds live-room cards in a list whose buttons depend on the room's `state` and on two sets of
 * room IDs that callers swap in while a reserve or unreserve request is running.
 * `onBindViewHolder` chooses the status badge and action text per state, then hands the styling to
 * `bindPrimaryAction`. That helper resets every property it touches, so a recycled row never keeps
 * another room's look. The share view appears only on tab index 1, and it also decides the action
 * button's leading margin.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.ItemLiveListBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.LiveModel
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity

class LiveListAdapter(private val tabIndex: Int) : BaseQuickAdapter<LiveModel, LiveListAdapter.VH>() {
    /**
     * IDs with a reserve request in flight; replaced as a whole by `updateReservingRoomIds` and
     * only read while binding rows whose state is neither 1 nor 2.
     */
    private var reservingRoomIds: Set<String> = emptySet()
    /**
     * IDs with an unreserve request in flight; same handling as `reservingRoomIds`.
     */
    private var unreservingRoomIds: Set<String> = emptySet()

    companion object {
        private const val PREVIEW_TAB_INDEX = 1
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(
            ItemLiveListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: LiveModel?
    ) {
        // A null item leaves the recycled row showing whatever it held before.
        val liveModel = item ?: return
        val binding = holder.binding
        UtilsGlide.loadViewHeight(liveModel.shareImage, binding.ivBg)
        binding.tvTime.text = KUtils.getResString(R.string.format_open_live, formatBeginTime(liveModel.beginTime))
        binding.tvName.text = liveModel.name
        // This visibility is read again below as `showLeadingSpacing`, so it must be set before
        // the `when`.
        binding.tvShareFriend.visibility = if (tabIndex == PREVIEW_TAB_INDEX) View.VISIBLE else View.GONE

        when (liveModel.state) {
            1 -> {
                UtilsGlide.load("https://images.mall.example/O2O/Static/Page/Live/state1.png", binding.ivStatus)
                binding.tvStatus.text = KUtils.getResString(R.string.label_live)
                binding.llStatus.visibility = View.VISIBLE
                bindPrimaryAction(
                    binding = binding,
                    text = KUtils.getResString(R.string.label_live_8),
                    enabled = true,
                    showLeadingSpacing = binding.tvShareFriend.visibility == View.VISIBLE
                )
            }

            2 -> {
                UtilsGlide.load("https://images.mall.example/O2O/Static/Page/Live/state2.png", binding.ivStatus)
                binding.tvStatus.text = KUtils.getResString(R.string.label_short_text_79)
                binding.llStatus.visibility = View.VISIBLE
                bindPrimaryAction(
                    binding = binding,
                    text = KUtils.getResString(R.string.label_short_text_71),
                    enabled = true,
                    showLeadingSpacing = binding.tvShareFriend.visibility == View.VISIBLE
                )
            }

            else -> {
                // Clearing the text and hiding `llStatus` covers a row recycled from state 1 or 2.
                // The old `ivStatus` image stays, but it is hidden.
                binding.tvStatus.text = ""
                binding.llStatus.visibility = View.GONE
                val isReserving = reservingRoomIds.contains(liveModel.ID)
                val isUnreserving = unreservingRoomIds.contains(liveModel.ID)
                // The order is the priority: unreserving wins over an existing appointment, which
                // wins over reserving. So a room in both sets shows the unreserving text.
                val primaryActionText = when {
                    isUnreserving -> KUtils.getResString(R.string.label_cancel)
                    liveModel.appointment -> KUtils.getResString(R.string.label_done)
                    isReserving -> KUtils.getResString(R.string.label_short_text_94)
                    else -> KUtils.getResString(R.string.label_live_2)
                }
                // While either request runs the button is disabled. An appointed room that is idle
                // stays enabled but uses the grey style, because `primaryStyle` is passed
                // separately here.
                val primaryActionEnabled = !isReserving && !isUnreserving
                val primaryActionUsesPrimaryStyle =
                    !liveModel.appointment && !isReserving && !isUnreserving

                bindPrimaryAction(
                    binding = binding,
                    text = primaryActionText,
                    enabled = primaryActionEnabled,
                    showLeadingSpacing = binding.tvShareFriend.visibility == View.VISIBLE,
                    primaryStyle = primaryActionUsesPrimaryStyle
                )
            }
        }
    }

    class VH(val binding: ItemLiveListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The sets are compared by contents, so an equal set causes no rebind. Otherwise the new set
     * is stored and every visible row rebinds to update its button.
     */
    fun updateReservingRoomIds(roomIds: Set<String>) {
        if (reservingRoomIds == roomIds) {
            return
        }
        reservingRoomIds = roomIds
        notifyDataSetChanged()
    }

    fun updateUnreservingRoomIds(roomIds: Set<String>) {
        if (unreservingRoomIds == roomIds) {
            return
        }
        unreservingRoomIds = roomIds
        notifyDataSetChanged()
    }

    /**
     * `primaryStyle` defaults to `enabled`, so states 1 and 2 (always enabled) get the red style.
     * The else branch passes it explicitly.
     */
    private fun bindPrimaryAction(
        binding: ItemLiveListBinding,
        text: String,
        enabled: Boolean,
        showLeadingSpacing: Boolean,
        primaryStyle: Boolean = enabled
    ) {
        binding.tvPrimaryAction.text = text
        binding.tvPrimaryAction.isEnabled = enabled
        binding.tvPrimaryAction.setBackgroundResource(
            if (primaryStyle) R.drawable.bg_frame_red_center_red_5 else R.drawable.bg_gray_radius_5
        )
        binding.tvPrimaryAction.setTextColor(
            binding.tvPrimaryAction.context.getColor(
                if (primaryStyle) R.color.white else R.color.goods_detail_text_gray
            )
        )
        // The margin is only applied when the parent supplies margin params. It is 8dp when the
        // share view is visible, otherwise 0. Reassigning `layoutParams` makes the view lay out
        // again with the new margin.
        val layoutParams = binding.tvPrimaryAction.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.marginStart = if (showLeadingSpacing) UtilsDensity.dip2px(8f) else 0
            binding.tvPrimaryAction.layoutParams = layoutParams
        }
    }

    /**
     * A trimmed string of 16 or more characters keeps indices 5 to 15. For example, 19 characters
     * become the 11 characters after the first five. Shorter strings come back trimmed, and blank
     * ones become "".
     */
    private fun formatBeginTime(beginTime: String): String {
        val normalized = beginTime.trim()
        if (normalized.isBlank()) {
            return ""
        }

        return if (normalized.length >= 16) {
            normalized.substring(5, 16)
        } else {
            normalized
        }
    }

}
