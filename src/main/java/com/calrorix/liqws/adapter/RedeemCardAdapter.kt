/*
 * Binds each gift card entry to one list row and switches the row between a closed layout and an
 * opened layout by the item's useFlag. The adapter builds a holder around an inflated row binding.
 * Each bind fills the name, remark and image first, then runs the flag branch, which picks the
 * views to show and, for opened cards, fills the expiry and the counts. Holders are recycled, so
 * each branch sets the visibility of every view it toggles rather than relying on the layout
 * defaults.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.databinding.ItemRedeemCardBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.MemberGiftModel
import com.calrorix.liqws.utils.KUtils

class RedeemCardAdapter : BaseQuickAdapter<MemberGiftModel, RedeemCardAdapter.VH>() {

    /**
     * The holder owns the row binding. The default argument inflates against parent so layout
     * params resolve, and passes attachToRoot false because RecyclerView attaches the row itself.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemRedeemCardBinding = ItemRedeemCardBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH =
        VH(parent)

    /**
     * A null item leaves the holder untouched.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: MemberGiftModel?) {
        item?.let {
            // This one result drives both the remark text and its title, so the two hide or show
            // together.
            val isHintNull = KUtils.isNull(item.displayRemark)
            val binding = holder.binding

            // The same name goes into both the closed and the opened name view, so either layout
            // is ready when the flag picks it.
            binding.tvCardName.text = KUtils.emptyStringIfNull(item.giftCountName)
            binding.tvCardNameOpened.text = KUtils.emptyStringIfNull(item.giftCountName)
            binding.tvHint.text = KUtils.emptyStringIfNull(item.displayRemark)
            binding.tvHint.visibility = if (isHintNull) View.GONE else View.VISIBLE
            binding.tvHintTitle.visibility = if (isHintNull) View.GONE else View.VISIBLE

            UtilsGlide.load(item.giftCountImage, binding.ivCard)

            // Only the flags N, C and Y change visibility, and the "N" and "Y" branches set the
            // same views and texts.
            when (item.useFlag) {
                "N" -> {
                    binding.tvCardName.visibility = View.GONE
                    binding.tvOpenCard.visibility = View.GONE
                    binding.tvCardNameOpened.visibility = View.VISIBLE
                    binding.tvCardTime.visibility = View.VISIBLE
                    binding.tvTotalCount.visibility = View.VISIBLE
                    binding.tvRemainingCount.visibility = View.VISIBLE
                    // The address-change entry shows only when canAddrUpdate is true, so each
                    // rebind hides it again for items that don't allow it.
                    binding.tvModifyAddress.visibility =
                        if (item.canAddrUpdate) View.VISIBLE else View.GONE
                    binding.tvShowUseHistory.visibility = View.VISIBLE

                    binding.tvCardTime.text = KUtils.getResString(
                        R.string.format_expiry_time, KUtils.emptyStringIfNull(item.endTime)
                    )
                    binding.tvTotalCount.text =
                        KUtils.getResString(R.string.format_available_quantity, item.allCount)
                    // The remaining count is derived, not read: allCount 5 and useCount 2 show 3.
                    binding.tvRemainingCount.text = KUtils.getResString(
                        R.string.format_remaining_available_quantity, item.allCount - item.useCount
                    )
                }

                "C" -> {
                    // "C" shows the closed name with the open action and hides every detail view,
                    // so no expiry or count text is filled for it.
                    binding.tvCardName.visibility = View.VISIBLE
                    binding.tvOpenCard.visibility = View.VISIBLE
                    binding.tvCardNameOpened.visibility = View.GONE
                    binding.tvCardTime.visibility = View.GONE
                    binding.tvTotalCount.visibility = View.GONE
                    binding.tvRemainingCount.visibility = View.GONE
                    binding.tvModifyAddress.visibility = View.GONE
                    binding.tvShowUseHistory.visibility = View.GONE
                }

                "Y" -> {
                    binding.tvCardName.visibility = View.GONE
                    binding.tvOpenCard.visibility = View.GONE
                    binding.tvCardNameOpened.visibility = View.VISIBLE
                    binding.tvCardTime.visibility = View.VISIBLE
                    binding.tvTotalCount.visibility = View.VISIBLE
                    binding.tvRemainingCount.visibility = View.VISIBLE
                    binding.tvModifyAddress.visibility =
                        if (item.canAddrUpdate) View.VISIBLE else View.GONE
                    binding.tvShowUseHistory.visibility = View.VISIBLE

                    binding.tvCardTime.text = KUtils.getResString(
                        R.string.format_expiry_time, KUtils.emptyStringIfNull(item.endTime)
                    )
                    binding.tvTotalCount.text =
                        KUtils.getResString(R.string.format_available_quantity, item.allCount)
                    binding.tvRemainingCount.text = KUtils.getResString(
                        R.string.format_remaining_available_quantity, item.allCount - item.useCount
                    )
                }
            }
        }
    }
}
