/*
 * Binds AccountModel entries into invitation rows, inflating one
 * ItemInvitationWithGiftsListBinding per holder. Each bind picks one of two row layouts, depending
 * on whether KUtils.isNull reports firstOrderTime as empty. It then loads a fixed head image into
 * ivIcon and hides the divider below the last row.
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
import com.calrorix.liqws.databinding.ItemInvitationWithGiftsListBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.AccountModel
import com.calrorix.liqws.utils.KUtils

class InvitationWithGiftsListAdapter(private val activity: MainActivity) : BaseQuickAdapter<AccountModel, InvitationWithGiftsListAdapter.VH>() {


    /**
     * The row is inflated with attachToParent false because RecyclerView adds the holder's view to
     * the parent itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val view =
            ItemInvitationWithGiftsListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: AccountModel?) {
        item?.let {
            val binding = holder.binding
            // Both branches set the visibility of the same five views, so a recycled holder never
            // keeps the layout of the item it showed before.
            if(!KUtils.isNull(it.firstOrderTime)){
                binding.tvZhuliName.visibility=View.GONE
                binding.tvZhuli.visibility=View.VISIBLE
                binding.viewLine.background= KUtils.getResDrawable(R.drawable.invitation_order_ok)
                binding.viewLine.visibility=View.GONE
                binding.tvRegister.visibility=View.GONE
                binding.tvOrder.visibility=View.GONE
                // A row with a first order shows firstOrderTime, while the other branch shows
                // createTime; a null value becomes an empty string either way.
                binding.tvTime.text= KUtils.emptyStringIfNull(item.firstOrderTime)
            }else{
                binding.tvZhuliName.visibility=View.VISIBLE
                binding.tvZhuliName.text= KUtils.emptyStringIfNull(it.memberName)
                binding.tvZhuli.visibility=View.GONE
                binding.viewLine.background= KUtils.getResDrawable(R.drawable.img_invitation_registration_success)
                binding.tvRegister.visibility=View.VISIBLE
                binding.tvOrder.visibility=View.VISIBLE
                binding.viewLine.visibility=View.VISIBLE
                binding.tvTime.text= KUtils.emptyStringIfNull(item.createTime)
            }
            UtilsGlide.load("https://images.shop.example/O2O/Static/SharePage/head.png",binding.ivIcon)
            // Uses the adapter's current items list: with 3 items, position 2 gives 2+1 == 3, so
            // only the last row hides viewLinebottom.
            binding.viewLinebottom.visibility = if(position+1 != items.size) View.VISIBLE else View.GONE
        }
    }

    class VH(val binding: ItemInvitationWithGiftsListBinding) : RecyclerView.ViewHolder(binding.root)
}
