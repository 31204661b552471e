/*
 * Shows a vertical list that mixes gift-coupon cards with promotion blocks, choosing the layout
 * for each item from its contentTypeID. A coupon card nests a DiscountCouponChildAdapter for its
 * coupons and adds a claim button, while a promotion block nests a CouponPromptAdapter for its
 * promotion entries. Each holder builds its nested adapter once in init and only submits new lists
 * on bind, so recycled holders keep reusing them. Claim taps leave through the OnCheck callback,
 * which must be set with setOnCheck before any taps are reported.
 */
package com.calrorix.liqws.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.databinding.HolderDynamicRecyclerContainerBinding
import com.calrorix.liqws.databinding.ItemDiscountCouponBinding
import com.calrorix.liqws.model.DiscountCouponModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

@SuppressLint("NotifyDataSetChanged")
class DiscountCouponAdapter(private val activity: MainActivity) :
    BaseMultiItemAdapter<DiscountCouponModel>() {
    companion object {
        private const val TYPE_COUPON = 0
        private const val TYPE_PROMOTION = 1
    }

    // 注册监听
    private var onCheck: OnCheck? = null

    fun setOnCheck(onCheck: OnCheck?) {
        this.onCheck = onCheck
    }

    override fun getItemViewType(position: Int, list: List<DiscountCouponModel>): Int {
        // Only contentTypeID 0 selects the coupon layout; every other value, for example 1 or 2,
        // falls through to the promotion layout.
        if (list[position].contentTypeID == 0)
            return TYPE_COUPON
        else
            return TYPE_PROMOTION
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == TYPE_COUPON) {
            CouponViewHolder(ItemDiscountCouponBinding.inflate(LayoutInflater.from(context),parent,false))
        } else {
            PromotionViewHolder(HolderDynamicRecyclerContainerBinding.inflate(LayoutInflater.from(context),parent,false))
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: DiscountCouponModel?
    ) {
        // A null item is skipped, so the holder keeps showing whatever it was last bound to.
        if (item != null) {
            when (holder) {
                is CouponViewHolder -> holder.bind(item)
                is PromotionViewHolder -> holder.bind(item)
            }
        }
    }

    // 优惠券
    inner class CouponViewHolder(private val binding: ItemDiscountCouponBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        // 优惠券适配器
        private val adapter: DiscountCouponChildAdapter = DiscountCouponChildAdapter(activity)
        /**
         * Kept from the last bind because the holder is recycled; the click handler reads it so
         * that it reports the id of the card now shown, not the one the holder was created for.
         */
        private var currentId = ""

        init {
            binding.recyclerView.layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding.recyclerView.adapter = adapter

            binding.tvReceive.setOnClickListener(this)
        }

        fun bind(model: DiscountCouponModel) {
            //礼品券id
            currentId = KUtils.emptyStringIfNull(model.ID)
            //优惠券列表
            adapter.submitList(model.detailList.toList())
            //优惠券标题名称
            binding.tvTitle.text = KUtils.emptyStringIfNull(model.giftTokenGiveOutName)
            // A claimed coupon disables the button, so onClick never fires for it; the text and
            // background change together so the state and the look stay in step.
            if (model.isGiveOut) {
                //已领取
                binding.tvReceive.text = KUtils.getResString(R.string.label_claim_2)
                binding.tvReceive.isEnabled = false
                binding.tvReceive.setBackgroundResource(R.drawable.bg_frame_gray_center_gray_50)
            } else {
                //立即领取
                binding.tvReceive.text = KUtils.getResString(R.string.label_now_claim)
                binding.tvReceive.isEnabled = true
                binding.tvReceive.setBackgroundResource(R.drawable.bg_frame_red_center_red_100)
            }
        }

        override fun onClick(v: View) {
            // When AntiShake.check reports true, the tap is ignored and no callback fires.
            if (AntiShake.check(v)) {
                return
            }
            when (v) {
                binding.tvReceive -> {
                    onCheck?.onCheck(currentId)
                }
            }
        }
    }

    // 提示信息
    inner class PromotionViewHolder(binding: HolderDynamicRecyclerContainerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // 大促活动适配器
        private val adapterPrompt: CouponPromptAdapter = CouponPromptAdapter()

        init {
            binding.recyclerView.setBackgroundColor(KUtils.getResColor(R.color.page_background))
            binding.recyclerView.layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding.recyclerView.adapter = adapterPrompt
        }

        fun bind(model: DiscountCouponModel) {
            // toList gives the nested adapter a new list, so later edits to listPromotion do not
            // by themselves change the list on screen.
            adapterPrompt.submitList(model.listPromotion.toList())
        }
    }

    // 事件监听
    fun interface OnCheck {
        fun onCheck(giftTokenGiveOutId: String)
    }
}
