/*
 * Shows a bottom-anchored list of coupons in a vertical RecyclerView. The adapter receives the
 * onClaimCoupon callback and decides when to call it with a String. The top area, close icon and
 * OK button all just dismiss.
 */
package com.calrorix.liqws.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.GoodsDetailCouponAdapter
import com.calrorix.liqws.databinding.PopupSpecificationsBinding
import com.calrorix.liqws.model.DiscountCouponModel

class GoodsDetailCouponDialog(
    override val activity: AppCompatActivity,
    private val coupons: List<DiscountCouponModel>,
    private val onClaimCoupon: (String) -> Unit,
) : BaseDialog<PopupSpecificationsBinding>(
    activity,
    R.style.Animation_Dialog_Bottom,
    width = 1.0
) {

    override fun initializeViewBinding(): PopupSpecificationsBinding =
        PopupSpecificationsBinding.inflate(layoutInflater)

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = GoodsDetailCouponAdapter(activity, onClaimCoupon, coupons)
        binding.viewTop.setOnClickListener {
            dismiss()
        }
        binding.imgClose.setOnClickListener { dismiss() }
        binding.btnOk.setOnClickListener { dismiss() }
        // showBottom runs only after the list and click listeners are set up.
        showBottom()
    }
}
