/*
 * Shows a list of promotions, each row with a type label and the promotion text, and passes taps
 * on a row's right-hand view to the listener along with a supplier ID. Callers supply data through
 * setData, which stores the supplier ID and submits the list. onBindViewHolder then maps each
 * promotion's type code to a label through getPromoTitleName3 and wires up the click.
 */
package com.calrorix.liqws.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.calrorix.liqws.R
import com.calrorix.liqws.callback.OnPromotionClickListener
import com.calrorix.liqws.databinding.ItemCartPromotionListBinding
import com.calrorix.liqws.model.PromotionModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

class CarPromotionListAdapter(private val onPromotionClickListener: OnPromotionClickListener?) :
    BaseQuickAdapter<PromotionModel, CarPromotionListAdapter.CarPromotionViewHolder>() {

    class CarPromotionViewHolder(val binding: ItemCartPromotionListBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Set by setData before the list is submitted and read when a row is tapped, so every click
     * reports the ID from the latest setData call.
     */
    private var mainSupplierID: String = ""

    fun setData(list: List<PromotionModel>?,mID:String){
        mainSupplierID = mID
        // A copy is submitted, so later changes to the caller's list don't reach the adapter; a
        // null list becomes an empty one.
        val dataList = list?.toList()
        submitList(dataList?:listOf())
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): CarPromotionViewHolder {
        val binding = ItemCartPromotionListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CarPromotionViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: CarPromotionViewHolder,
        position: Int,
        item: PromotionModel?
    ) {
        val obj = item?: return
        holder.binding.apply {
            tvType.text = getPromoTitleName3(obj.promotionType)
            tvName.text = obj.promotionInfo
            tvRight.setOnClickListener {
                // When AntiShake.check returns true the tap is dropped and the listener is not
                // called.
                if (AntiShake.check(it)) return@setOnClickListener
                onPromotionClickListener?.onPromotionClick(obj,mainSupplierID)
            }
        }
    }

    // MJ => Full reduction, CP => Limit the time price, GT => coupon, MG => Full gift
    fun getPromoTitleName3(promotionType: String?): String {
        // Codes that KUtils.isNull flags, and any code not matched below, give an empty label; for
        // example "GT" gives the label_coupon string.
        if (KUtils.isNull(promotionType))
            return ""
        return when (promotionType) {
            "MJ" -> KUtils.getResString(R.string.label_full_reduction) // Full reduction
            "GT" -> KUtils.getResString(R.string.label_coupon) // Coupon
            "MG" -> KUtils.getResString(R.string.label_full_gift) // Full gift
            "CP" -> KUtils.getResString(R.string.label_limited_time_price_drop) // Limited price discount
            "MZ" -> KUtils.getResString(R.string.label_short_text_74)
            else -> ""
        }
    }
}
