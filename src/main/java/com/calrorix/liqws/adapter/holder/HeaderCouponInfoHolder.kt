/*
 * Shows up to three coupons from a list of discount coupon groups in a horizontal list, sets the
 * middle label to the first non-empty promotion short name, and opens the coupon page through the
 * activity's router when tapped. setData stores the full input in couponList, and
 * setCouponPageData stores the page background and store image. Both are read only when a tap
 * happens, so the page gets whatever values were set last. setDetailEmpty controls whether taps on
 * the background and image do anything, but the adapter's OK callback opens the page either way.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.HeaderCouponInfoAdapter
import com.calrorix.liqws.databinding.HolderHeaderCouponInfoBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.CouponModel
import com.calrorix.liqws.model.DiscountCouponModel
import com.calrorix.liqws.model.PromotionModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

class HeaderCouponInfoHolder(
    private val activity: MainActivity,
    binding: HolderHeaderCouponInfoBinding
) : DynamicBaseHolder<HolderHeaderCouponInfoBinding>(binding), View.OnClickListener {

    /**
     * Holds every group's detailList, concatenated in input order; setData clears it and fills it
     * again.
     */
    private val listCouponAll: MutableList<CouponModel> = ArrayList()
    private var listCoupon: List<CouponModel> = emptyList()
    /**
     * Holds the whole input of the last setData call, not the truncated listCoupon; this is what
     * the router receives.
     */
    private var couponList: List<DiscountCouponModel> = emptyList()
    private var promotionList: List<PromotionModel>? = null
    /**
     * Starts true, so background and image taps do nothing until setDetailEmpty(false) is called.
     */
    private var isDetailEmpty = true

    private var bgImg: String? = null
    private var bgColor: String? = null
    private var storeImg: String? = null

    val adapter: HeaderCouponInfoAdapter = HeaderCouponInfoAdapter()

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.recyclerView.setNestedScrollingEnabled(false)
        // This path does not check isDetailEmpty, unlike onClick.
        adapter.setOkClick {
            openCouponJumpFromHome()
        }
        binding.recyclerView.adapter = adapter
        val decoration = DividerItemDecoration(
            activity,
            LinearLayoutManager.HORIZONTAL
        )
        // If the drawable lookup gives null, the decoration keeps the default divider that
        // DividerItemDecoration takes from the theme.
        val drawable = KUtils.getResDrawable(R.drawable.item_decoration_horizontal_20)
        if (drawable != null) {
            decoration.setDrawable(drawable)
        }
        binding.recyclerView.addItemDecoration(decoration)

        binding.ivCoupon.setOnClickListener(this)
        binding.viewBg.setOnClickListener(this)
    }

    fun setData(list: List<DiscountCouponModel>) {
        couponList = list
        listCouponAll.clear()
        binding.tvMiddle.text = ""
        for (model in list) {
            listCouponAll.addAll(model.detailList)
            // The first non-empty promotion short name wins. tvMiddle is cleared at the start of
            // each call, so text set by an earlier call is not kept.
            for (promotionModel in model.listPromotion) {
                val name = promotionModel.promotionShortName
                if (!KUtils.isNull(name) &&
                    KUtils.isNull(KUtils.emptyStringIfNull(binding.tvMiddle.text))
                ) {
                    binding.tvMiddle.text = name
                }
            }
        }
        // Example: two groups with 2 and 3 details give 5 entries, and only the first 3 are
        // submitted. subList returns a view backed by listCouponAll, not a copy.
        listCoupon = if (listCouponAll.size > 3) {
            listCouponAll.subList(0, 3)
        } else {
            listCouponAll
        }
        adapter.submitList(listCoupon)
    }

    fun setDataPromot(listP: List<PromotionModel>?) {
        promotionList = listP
    }

    fun setCouponPageData(bgImg: String?, bgColor: String?, storeImg: String?) {
        this.bgImg = bgImg
        this.bgColor = bgColor
        this.storeImg = storeImg
    }

    fun setDetailEmpty(detailEmpty: Boolean) {
        isDetailEmpty = detailEmpty
        // When there is no detail, the "more" row is hidden along with the disabled taps.
        binding.rlMore.visibility = if (isDetailEmpty) View.GONE else View.VISIBLE
    }

    fun setImg(img: String?) {
        UtilsGlide.loadViewHeight(img, binding.ivCoupon)
    }

    override fun onClick(v: View) {
        if (AntiShake.check(v)) return
        // Only viewBg and ivCoupon register this listener, so this check drops nothing else at
        // present.
        if (v == binding.viewBg || v == binding.ivCoupon) {
            if (!isDetailEmpty) {
                openCouponJumpFromHome()
            }
        }
    }

    private fun openCouponJumpFromHome() {
        // Sends the state current at tap time; null page values are passed through as they are.
        activity.mainRouter.openCouponJumpFromHome(couponList, bgImg, bgColor, storeImg)
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity
        ): HeaderCouponInfoHolder {
            // attachToRoot is false because RecyclerView attaches holder views itself.
            val binding = HolderHeaderCouponInfoBinding.inflate(inflater, parent, false)
            return HeaderCouponInfoHolder(activity, binding)
        }
    }
}
