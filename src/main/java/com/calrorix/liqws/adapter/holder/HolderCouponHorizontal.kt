/*
 * Shows a horizontal row of at most three coupons on the home screen and opens a fuller coupon
 * page on tap. setData flattens the detail lists of every DiscountCouponModel into one list and
 * puts the first non-empty promotion short name on the middle label. The full input goes to the
 * page fragment, while the row adapter gets only the first three coupons. The adapter's OK
 * callback and taps on the image or background all switch the activity to the same fragment
 * instance. Image and background taps are ignored until setDetailEmpty(false) has been called.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.CouponHomeAdapter
import com.calrorix.liqws.databinding.ItemHomeCouponBinding
import com.calrorix.liqws.fragment.CouponNewFragmentJumpFromHome
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.CouponModel
import com.calrorix.liqws.model.DiscountCouponModel
import com.calrorix.liqws.model.PromotionModel
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils

class HolderCouponHorizontal(
    private val activity: MainActivity,
    binding: ItemHomeCouponBinding
) : DynamicBaseHolder<ItemHomeCouponBinding>(binding), View.OnClickListener {

    val adapter: CouponHomeAdapter
    /**
     * Holds every coupon from the latest setData call and is cleared at the start of each call.
     */
    private val listCouponAll = mutableListOf<CouponModel>()
    /**
     * Either listCouponAll itself or a subList view of it, not a copy, so setData reassigns it and
     * hands it to the adapter again after refilling.
     */
    private var listCoupon: List<CouponModel> = emptyList()
    /**
     * Created once per holder and reused by all three entry points; setData and setDataPromot both
     * update this same instance.
     */
    val pwCoupon: CouponNewFragmentJumpFromHome
    /**
     * Starts true, so image and background taps do nothing until setDetailEmpty(false) is called.
     */
    private var isDetailEmpty = true

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.isNestedScrollingEnabled = false
        pwCoupon = CouponNewFragmentJumpFromHome()
        // The adapter starts with the empty initial list; real coupons arrive through setData.
        adapter = CouponHomeAdapter(activity, listCoupon)
        // This path opens the fragment without checking isDetailEmpty, unlike onClick.
        adapter.setOkClick {
            activity.changeFragment(pwCoupon)
        }
        binding.recyclerView.adapter = adapter
        val decoration = DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL)
        val resDrawable = KUtils.getResDrawable(R.drawable.item_decoration_horizontal20)
        // If the drawable cannot be resolved, the decoration keeps the divider it was constructed
        // with.
        if (resDrawable != null) {
            decoration.setDrawable(resDrawable)
        }
        binding.recyclerView.addItemDecoration(decoration)
        binding.ivYouhui.setOnClickListener(this)
        binding.viewBg.setOnClickListener(this)
    }

    fun setData(list: MutableList<DiscountCouponModel>) {
        listCouponAll.clear()
        binding.tvMiddle.text = ""
        list.forEach { model ->
            listCouponAll.addAll(model.detailList)
            for (promotion in model.listPromotion) {
                val promotionShortName = promotion.promotionShortName
                // Takes the first non-empty promotion short name. tvMiddle is cleared at the start
                // of each call, so a name set by an earlier call is not kept.
                if (!KUtils.isNull(promotionShortName) && KUtils.isNull(binding.tvMiddle.text.toString())) {
                    binding.tvMiddle.text = promotionShortName
                }
            }
        }

        val size = listCouponAll.size
        // Example: two models with 2 and 4 details give size 6, so the row shows the first model's
        // 2 coupons and the first coupon of the second model.
        listCoupon = if (size > 3) {
            listCouponAll.subList(0, 3)
        } else {
            listCouponAll
        }
        // The fragment receives the original model list, not the trimmed coupons.
        pwCoupon.setDataList(list)
        adapter.setData(listCoupon)
        // A full refresh is used because the list handed to the adapter may be a different object
        // than before.
        adapter.notifyDataSetChanged()
    }

    fun setDataPromot(listP: MutableList<PromotionModel>?) {
        pwCoupon.setDataPromot(listP)
    }

    fun setBackground(col: String?) {
        applyHolderBackground(binding.viewBg, col)
    }

    fun setDetailEmpty(detailEmpty: Boolean) {
        isDetailEmpty = detailEmpty
        binding.rlMore.visibility = if (isDetailEmpty) View.GONE else View.VISIBLE
    }

    fun setImg(img: String?) {
        UtilsGlide.load(img, binding.ivYouhui)
    }

    override fun onClick(v: View) {
        // Clicks for which AntiShake.check returns true are dropped before the view is checked.
        if (!AntiShake.check(v)) {
            if (v == binding.viewBg || v == binding.ivYouhui) {
                if (!isDetailEmpty)
                    activity.changeFragment(pwCoupon)
            }
        }
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity
        ): HolderCouponHorizontal {
            // The view is inflated without attaching to the parent, because the RecyclerView
            // attaches item views itself.
            val binding = ItemHomeCouponBinding.inflate(inflater, parent, false)
            return HolderCouponHorizontal(activity, binding)
        }
    }
}
