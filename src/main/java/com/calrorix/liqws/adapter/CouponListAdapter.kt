/*
 * Shows a list of coupons, with duplicate IDs removed, followed by a single footer row, and styles
 * each coupon card by its note letter and the list's mType. Taps are sent to the router or to
 * couponActionListener. setData replaces the coupons and rebuilds the rows. Tapping the prompt
 * expands a card; if its receiveTime is blank the listener is asked for details, which return
 * through updateCouponInfo and trigger a rebind. checkPosition and each model's isChecked together
 * decide which card shows its detail panel. What the use button does is chosen by comparing its
 * current text with string resources, so clicks depend on the label that the last bind set.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.databinding.ItemCouponBinding
import com.calrorix.liqws.databinding.ItemLoadingMoreCouponBinding
import com.calrorix.liqws.model.CouponModel
import com.calrorix.liqws.model.GiftCardModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils.emptyStringIfNull
import com.calrorix.liqws.utils.KUtils.formatIntegerIfZeroDecimal
import com.calrorix.liqws.utils.KUtils.getResColor
import com.calrorix.liqws.utils.KUtils.getResDrawable
import com.calrorix.liqws.utils.KUtils.getResString
import com.calrorix.liqws.utils.UtilsDate
import java.util.ArrayList

class CouponListAdapter(
    private val activity: MainActivity
) : BaseMultiItemAdapter<CouponListAdapter.Row>() {

    /**
     * A row is either one coupon or the trailing footer; buildRows adds the footer only when at
     * least one coupon exists.
     */
    sealed interface Row {
        data class CouponItem(val model: CouponModel) : Row
        data object FooterItem : Row
    }

    /**
     * onRequestCouponUse receives taps on "use" for coupons whose use type has no S.
     * onRequestCouponInfo is called when a card is expanded without a receiveTime, and the answer
     * is expected back through updateCouponInfo with the same ID and position.
     */
    interface CouponActionListener {
        fun onRequestCouponUse(couponModel: CouponModel)

        fun onRequestCouponInfo(
            couponId: String,
            position: Int
        )
    }

    /**
     * The footer always comes last, so index i here is also adapter position i.
     */
    private val coupons = mutableListOf<CouponModel>()

    /**
     * Only the card at this position can show its detail panel. A card expanded earlier still has
     * isChecked set, but it shows collapsed on its next bind once another prompt is tapped.
     */
    private var checkPosition = 0

    /**
     * Loaded once in init and shared by every holder rather than fetched per bind.
     */
    private val draGreen: Drawable?
    private val draRed: Drawable?
    private val draYellow: Drawable?
    private val draWR: Drawable?
    private val draGray: Drawable?
    private val draWG: Drawable?
    private val draRedU: Drawable?
    private val draArrowUp: Drawable?
    private val draArroDown: Drawable?

    private var mType = 1
    /**
     * While this is null, requests to use a coupon or to load its info are silently dropped.
     */
    var couponActionListener: CouponActionListener? = null

    init {
        draGreen = getResDrawable(R.drawable.bg_frame_green_center_green_10)
        draRed = getResDrawable(R.drawable.bg_frame_red_center_red_10)
        draYellow = getResDrawable(R.drawable.bg_frame_yellow_center_yellow_coupon_10)
        draWR = getResDrawable(R.drawable.bg_frame_red_center_white_50)
        draGray = getResDrawable(R.drawable.bg_frame_gray_center_gray_coupon_10)
        draWG = getResDrawable(R.drawable.bg_frame_gray_center_white_coupon_100)
        draRedU = getResDrawable(R.drawable.bg_frame_red_center_red_50)
        draArrowUp = getResDrawable(R.drawable.coupon_arrow_up)
        draArroDown = getResDrawable(R.drawable.coupon_arrow_down)

        // The list starts empty, so there are no rows and no footer until setData supplies
        // coupons.
        submitList(buildRows())
    }

    fun setData(
        list: List<CouponModel>?,
        type: Int
    ) {
        val sourceList = list?.toList().orEmpty()
        coupons.clear()
        if (sourceList.isNotEmpty()) {
            // Keep only the first coupon for each ID
            val seenIds = linkedSetOf<String>()
            sourceList.forEach { model ->
                if (seenIds.add(emptyStringIfNull(model.ID)))
                    coupons.add(model)
            }
        }
        // Stored before the rows are rebuilt so that the new binds and the footer's visibility
        // read the new type.
        mType = type
        submitList(buildRows())
    }

    fun updateCouponInfo(
        position: Int,
        couponId: String?,
        receiveTime: String?,
        supplierName: String?,
        useTokenTypeInfo: String?,
        displayRemarkInfo: String?
    ) {
        // Drops a late reply whose position no longer exists, for example after setData shortened
        // the list.
        if (position < 0 || position >= coupons.size) return
        val couponModel = coupons[position]
        // If a different coupon now sits at this position, the reply is ignored instead of being
        // written onto the wrong model.
        if (emptyStringIfNull(couponModel.ID) != emptyStringIfNull(couponId))
            return
        couponModel.receiveTime = emptyStringIfNull(receiveTime)
        couponModel.supplierName = emptyStringIfNull(supplierName)
        couponModel.useTokenTypeInfo = emptyStringIfNull(useTokenTypeInfo)
        couponModel.displayRemarkInfo = emptyStringIfNull(displayRemarkInfo)
        // The rebind shows the panel only if this position is still checkPosition, isChecked is
        // still true and the new receiveTime is not blank.
        notifyItemChanged(position)
    }

    override fun getItemViewType(
        position: Int,
        list: List<Row>
    ): Int {
        return when (list[position]) {
            is Row.CouponItem -> TYPE_COUPON
            Row.FooterItem -> TYPE_FOOTER
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than TYPE_COUPON inflates the footer layout.
        return if (viewType == TYPE_COUPON) {
            CouponViewHolder(ItemCouponBinding.inflate(LayoutInflater.from(context), parent, false))
        } else {
            FooterViewHolder(ItemLoadingMoreCouponBinding.inflate(LayoutInflater.from(context), parent, false))
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Row?
    ) {
        // A coupon holder binds only when given a coupon row; the footer binds regardless of the
        // item.
        if (holder is CouponViewHolder && item is Row.CouponItem) {
            holder.bind(item.model, position)
        } else if (holder is FooterViewHolder) {
            holder.bind()
        }
    }

    private fun buildRows(): List<Row> {
        if (coupons.isEmpty()) return emptyList()
        val rows = ArrayList<Row>(coupons.size + 1)
        coupons.forEach { rows.add(Row.CouponItem(it)) }
        // Three coupons give coupon rows at positions 0–2 and the footer at position 3.
        return rows + Row.FooterItem
    }

    private inner class CouponViewHolder(private val binding: ItemCouponBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * Set by bind so click handlers act on the coupon currently displayed; -1 means the holder
         * has not been bound yet.
         */
        private var currentModel: CouponModel? = null
        private var currentPosition = -1

        init {
            binding.tvPrompt.setOnClickListener(this)
            binding.tvUse.setOnClickListener(this)
            binding.tvRecord.setOnClickListener(this)
        }

        fun bind(
            model: CouponModel,
            position: Int
        ) {
            currentModel = model
            currentPosition = position
            binding.tvFull.setText(getResString(R.string.format_available, formatIntegerIfZeroDecimal(model.useAmount)))
            binding.tvMoney.setText(formatIntegerIfZeroDecimal(model.amount))
            binding.tvUse.setText(getResString(R.string.label_now_use))
            // All three conditions must hold for the card to show its details expanded with an up
            // arrow; otherwise the panel is hidden and the down arrow is shown.
            if (position == checkPosition && model.receiveTime.isNotBlank() && model.isChecked) {
                binding.tvReceiveTime.setText(
                    getResString(
                        R.string.format_claim_time,
                        model.receiveTime
                    )
                )
                binding.tvCode.setText(getResString(R.string.format_content_text_5, model.ID))
                binding.tvRange.setText(getResString(R.string.format_store, model.supplierName))
                binding.tvUseType.setText(getResString(R.string.format_use, model.useTokenTypeInfo))
                binding.tvInfo.setText(emptyStringIfNull(model.displayRemarkInfo))
                binding.llInfo.visibility = View.VISIBLE
                binding.tvPrompt.setCompoundDrawablesWithIntrinsicBounds(null, null, draArrowUp, null)
            } else {
                binding.llInfo.visibility = View.GONE
                binding.tvPrompt.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    draArroDown,
                    null
                )
            }

            // Times are shown only when both have at least 10 characters. Anything longer than 15
            // is cut to its first 16 characters, so a 19-character timestamp loses its last 3,
            // while lengths from 10 to 15 are shown whole.
            var beginTime = model.beginTime
            var endTime = model.endTime
            // Cleared first because holders are recycled and may still show another coupon's
            // times.
            binding.tvTime.setText("")
            binding.tvTimeEnd.setText("")
            if (beginTime.length >= 10 && endTime.length >= 10) {
                if (beginTime.length > 15) beginTime = beginTime.substring(0, 16)
                if (endTime.length > 15) endTime = endTime.substring(0, 16)
                binding.tvTime.setText(getResString(R.string.format_validity_period_3, beginTime))
                binding.tvTimeEnd.setText(
                    getResString(
                        R.string.format_short_text_4,
                        endTime
                    )
                )
                val bl = UtilsDate.dateToLong(beginTime)
                val now = System.currentTimeMillis()
                // IsBegin is recomputed only when both times pass the length check; otherwise the
                // model keeps its previous value, which the mType check below reads.
                model.IsBegin = bl <= now
            }
            binding.tvTitle.setText(emptyStringIfNull(model.giftTokenName))

            binding.viewUse.visibility = View.GONE

            // Note values other than S, C and B leave the card background and number colors as
            // this holder last set them.
            when (model.giftTokenNote) {
                "S" -> applyCouponColorState(draGreen, getResColor(R.color.coupon_green))
                "C" -> applyCouponColorState(draRed, MyApplication.self.brandPrimaryColor)
                "B" -> applyCouponColorState(draYellow, getResColor(R.color.coupon_yellow))
            }

            // Resets the use button and title to the default "use now" look before the per-type
            // overrides below.
            binding.tvUse.background = draRedU
            binding.tvUse.setTextColor(MyApplication.self.whiteColor)
            binding.tvUse.setText(getResString(R.string.label_now_use))
            binding.tvTitle.setTextColor(MyApplication.self.blackColor)

            binding.tvRecord.visibility = View.GONE

            // Types 1–4 change the button only for coupons that have not started. Type 5 marks the
            // coupon as used and shows the record link. Type 6 greys out the whole card. Any other
            // type keeps the default look.
            when (mType) {
                1, 2, 3, 4 -> if (!model.IsBegin) {
                    binding.tvUse.background = draWR
                    binding.tvUse.setTextColor(MyApplication.self.brandPrimaryColor)
                    binding.tvUse.setText(getResString(R.string.label_not_started))
                }

                5 -> {
                    binding.tvUse.background = draWR
                    binding.tvUse.setTextColor(MyApplication.self.brandPrimaryColor)
                    binding.tvUse.setText(getResString(R.string.label_done_use))
                    binding.tvRecord.visibility = View.VISIBLE
                }

                6 -> {
                    binding.rlBg.background = draGray
                    val colorGray = getResColor(R.color.coupon_text_gray)
                    binding.tvFull.setTextColor(colorGray)
                    binding.tvMoney.setTextColor(colorGray)
                    binding.tvSign.setTextColor(colorGray)
                    binding.tvUse.setTextColor(colorGray)
                    binding.tvUse.setText(getResString(R.string.label_done_3))
                    binding.tvTitle.setTextColor(colorGray)
                    binding.tvUse.background = draWG
                }
            }
        }

        private fun applyCouponColorState(
            background: Drawable?,
            textColor: Int
        ) {
            binding.rlBg.background = background
            binding.tvFull.setTextColor(textColor)
            binding.tvMoney.setTextColor(textColor)
            binding.tvSign.setTextColor(textColor)
        }

        override fun onClick(v: View) {
            // A true result from AntiShake.check drops the tap.
            if (AntiShake.check(v)) return
            if (v === binding.tvUse) {
                handleUseClick()
                return
            }

            if (v === binding.tvPrompt) {
                handlePromptClick()
                return
            }

            if (v === binding.tvRecord) {
                openCouponRecord()
            }
        }

        private fun handleUseClick() {
            val model = currentModel ?: return
            // The action depends on the label bind wrote: not started or done does nothing, and
            // "used" opens the record.
            val text = emptyStringIfNull(binding.tvUse.text)
            if (text == getResString(R.string.label_not_started)) {
                return
            }
            if (text == getResString(R.string.label_done_3)) {
                return
            }
            if (text == getResString(R.string.label_done_use)) {
                openCouponRecord()
                return
            }

            // Spaces are removed and the text is uppercased before checking for S, so "s" or "A S"
            // both open the gift-card detail rather than calling the listener.
            val type = emptyStringIfNull(model.useTokenType).replace(" ", "")
            val typeUp = type.uppercase()
            if (typeUp.contains("S")) {
                val giftCardModel = GiftCardModel()
                giftCardModel.type = 1
                giftCardModel.ID = emptyStringIfNull(model.ID)
                giftCardModel.amount = model.amount
                giftCardModel.balance = model.amount
                giftCardModel.beginTime = emptyStringIfNull(model.beginTime)
                giftCardModel.endTime = emptyStringIfNull(model.endTime)
                giftCardModel.useAmount = model.useAmount
                // The gift-card model is serialized to JSON and passed to the router as a string.
                activity.mainRouter.openGiftCardDetail(FastjsonUtil.toJSONString(giftCardModel))
                return
            }

            couponActionListener?.onRequestCouponUse(model)
        }

        private fun handlePromptClick() {
            val position = currentPosition
            val model = currentModel ?: return
            // Guards against a holder whose remembered position falls outside the current coupons.
            if (position < 0 || position >= coupons.size) return
            // Updated on collapse as well as expand, so the last tapped card becomes the only one
            // that can render expanded.
            checkPosition = position
            val checked = coupons[position].isChecked
            if (!checked) {
                coupons[position].isChecked = true
                // Details are already loaded, so a rebind shows the panel without asking the
                // listener.
                if (coupons[position].receiveTime.isNotBlank()) {
                    notifyItemChanged(position)
                    return
                }
                couponActionListener?.onRequestCouponInfo(
                    emptyStringIfNull(model.ID),
                    position
                )
                return
            }
            // Collapsing edits the views directly without notifying the adapter; the next bind of
            // this position also renders it collapsed because isChecked is now false.
            coupons[position].isChecked = false
            binding.llInfo.visibility = View.GONE
            binding.tvPrompt.setCompoundDrawablesWithIntrinsicBounds(null, null, draArroDown, null)
        }

        private fun openCouponRecord() {
            val model = currentModel ?: return
            // Proceeds only when the button shows the "used" label, which bind sets only for mType
            // 5.
            if (emptyStringIfNull(binding.tvUse.text) != getResString(R.string.label_done_use)) {
                return
            }
            activity.mainRouter.openCouponRecordDetail(emptyStringIfNull(model.ID))
        }
    }

    private inner class FooterViewHolder(private val binding: ItemLoadingMoreCouponBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Listeners are attached once per footer holder, and the same anti-shake check guards
            // these taps.
            binding.tvUse.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                activity.mainRouter.openInvitationWithGifts()
            }
            binding.tvPromptRule.setOnClickListener {
                if (AntiShake.check(it)) return@setOnClickListener
                activity.mainRouter.openWeb(
                    "",
                    "view/page/index.html?pageid=1908050003PG240924000005",
                    0
                )
            }
        }

        fun bind() {
            // For types 5 and 6 the footer is INVISIBLE rather than GONE, so it still takes up its
            // space at the end of the list.
            binding.root.visibility = if (mType == 5 || mType == 6) View.INVISIBLE else View.VISIBLE
        }
    }

    companion object {
        /**
         * Returned by getItemViewType and read by onCreateViewHolder to choose which layout to
         * inflate.
         */
        private const val TYPE_COUPON = 0
        private const val TYPE_FOOTER = 1
    }
}
