/*
 * Builds a list row that shows products vertically through GoodsAdapter in its background-product
 * mode, with nested scrolling and overscroll effects turned off. setData makes sure the adapter is
 * attached, hands it the list and hides the RecyclerView when no items remain. setShowAnim only
 * forwards to the adapter. Errors during binding are logged rather than thrown.
 */
package com.calrorix.liqws.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.GoodsAdapter
import com.calrorix.liqws.databinding.HolderOneRowOneProductWithBackgroundImageBinding
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils

/**
 * 一行带背景的一个商品
 */
class OneRowOneProductWithBackgroundImageHolder(
    activity: MainActivity,
    binding: HolderOneRowOneProductWithBackgroundImageBinding
) : DynamicBaseHolder<HolderOneRowOneProductWithBackgroundImageBinding>(binding) {

    val adapter = GoodsAdapter(activity, GoodsAdapter.TYPE_ONE_GOOD_WITH_BACKGROUND)

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.recyclerView.adapter = adapter
    }

    fun setShowAnim(showAnim: Boolean) {
        adapter.setShowAnim(showAnim)
    }

    /**
     * models is copied into a mutable list (null stays null) before going through KUtils.orEmpty.
     * Visibility then follows the adapter's itemCount after setData, e.g. 3 items gives VISIBLE
     * and 0 gives GONE.
     */
    fun setData(models: List<ProductModel>?) {
        try {
            ensureAdapterAttached()
            adapter.setData(KUtils.orEmpty(models?.toMutableList()))
            binding.recyclerView.visibility = if (adapter.itemCount > 0) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    private fun ensureAdapterAttached() {
        // Reassigns only when the RecyclerView holds a different adapter or none, so the same
        // adapter is not set again.
        if (binding.recyclerView.adapter != adapter) {
            binding.recyclerView.adapter = adapter
        }
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            activity: MainActivity
        ): OneRowOneProductWithBackgroundImageHolder {
            val binding = HolderOneRowOneProductWithBackgroundImageBinding.inflate(inflater, parent, false)
            return OneRowOneProductWithBackgroundImageHolder(activity, binding)
        }
    }
}
