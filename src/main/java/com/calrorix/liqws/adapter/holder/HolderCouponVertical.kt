/*
 * Shows a vertical list of service coupons inside a home-page item. The list given at construction
 * goes straight to ServiceCouponAdapter, and nothing here replaces it later. setBackground styles
 * the list view, and setPadding insets the content container.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.adapter.ServiceCouponAdapter
import com.calrorix.liqws.databinding.O2oItemService4Binding
import com.calrorix.liqws.model.JsPageContentDetailBean
import com.calrorix.liqws.utils.ContextHolder
import com.calrorix.liqws.utils.UtilsDensity

class HolderCouponVertical(binding: O2oItemService4Binding, list: List<JsPageContentDetailBean>?) :
    DynamicBaseHolder<O2oItemService4Binding>(binding) {
    val adapter: ServiceCouponAdapter

    init {
        // The context comes from ContextHolder's current activity rather than from the binding's
        // views.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(ContextHolder.getCurrentActivity(), RecyclerView.VERTICAL, false)
        adapter = ServiceCouponAdapter(list)
        binding.recyclerView.adapter = adapter
    }

    fun setBackground(col: String?) {
        applyHolderBackground(binding.recyclerView, col)
    }

    /**
     * The left and right values are passed through with the fixed extra values 0 and 10 dp,
     * converted to pixels.
     */
    fun setPadding(left: Float, right: Float) =
        setHorizontalPercentPadding(
            binding.llContent,
            left,
            right,
            0,
            UtilsDensity.dip2px(10f)
        )

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            list: List<JsPageContentDetailBean>?
        ): HolderCouponVertical {
            // The view is inflated without attaching to the parent; the RecyclerView attaches it
            // when the holder is bound.
            val binding = O2oItemService4Binding.inflate(inflater, parent, false)
            return HolderCouponVertical(binding, list)
        }
    }
}
