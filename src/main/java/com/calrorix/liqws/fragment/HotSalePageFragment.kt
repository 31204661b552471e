/*
 * Shows one hot-sale product list as a vertical RecyclerView, backed by a HotSalePageViewModel
 * scoped to this fragment. The class id comes in through the fragment arguments and
 * handleBundleArguments copies it into startDataMap. Each onResume asks the view model to request
 * products if needed, and render pushes state.products into the adapter. A cart click on a row
 * goes to MainActivity.addCar with an animation popup that is created on first use. The adapter
 * and popup are cleared in onDestroyView, along with the RecyclerView's adapter reference.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.GoodsListAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentHotSalePageBinding
import com.calrorix.liqws.popupwindow.PWAddCarAnimation
import com.calrorix.liqws.state.hotsale.HotSalePageUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.HotSalePageViewModel

class HotSalePageFragment :
    BaseMVVMFragment<FragmentHotSalePageBinding, HotSalePageUiState, HotSalePageViewModel>() {

    companion object {
        private const val KEY_CLASS_ID = "hot_sale_page_class_id"
        private const val HOT_SALE_LIST_TYPE = 3

        /**
         * Stores classId in the arguments bundle under KEY_CLASS_ID, which is where
         * handleBundleArguments reads it back.
         */
        fun newInstance(classId: String): HotSalePageFragment {
            return HotSalePageFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_CLASS_ID, classId)
                }
            }
        }
    }

    /**
     * viewModels() scopes this view model to this fragment instance, so each page instance keeps
     * its own state.
     */
    private val sharedViewModel: HotSalePageViewModel by viewModels()
    private var goodsAdapter: GoodsListAdapter? = null
    private var addCarAnimation: PWAddCarAnimation? = null

    override val viewModel: HotSalePageViewModel
        get() = sharedViewModel

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHotSalePageBinding {
        return FragmentHotSalePageBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String? = null

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        // A missing class id goes through KUtils.emptyStringIfNull before it is stored, so the map
        // gets that result instead of a raw null.
        startDataMap.put(KEY_CLASS_ID, KUtils.emptyStringIfNull(bundle.getString(KEY_CLASS_ID)))
    }

    override fun initView() {
        // Without a MainActivity host, setup stops here and goodsAdapter stays null, so render
        // then does nothing.
        val mActivity: MainActivity = getMainActivity() ?: return

        val decoration = DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL)
        val normalDeco = KUtils.getResDrawable(R.drawable.item_decoration_vertical_8)
        // If the drawable can't be loaded, the decoration keeps its default divider.
        if (normalDeco != null) {
            decoration.setDrawable(normalDeco)
        }

        goodsAdapter = GoodsListAdapter(mActivity, HOT_SALE_LIST_TYPE, null).apply {
            setOnCarClick { targetView, _, goodId, product ->
                if (goodId.isBlank()) return@setOnCarClick
                // The add-to-cart animation popup is created on first use and reused afterwards
                val animation = addCarAnimation
                    ?: PWAddCarAnimation(mActivity, null).also { addCarAnimation = it }
                // Passes the clicked good's id and the product's promotion, SPU and main supplier
                // fields, together with the shared animation popup and the tapped view.
                mActivity.addCar(
                    goodId,
                    "",
                    "1",
                    product.promotionID,
                    null,
                    animation,
                    targetView,
                    true,
                    "",
                    product.isSPU,
                    product.mainSupplierID,
                    false
                )
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        binding.recyclerView.adapter = goodsAdapter
        binding.recyclerView.addItemDecoration(decoration)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; whether a request is actually made is left to the view model.
        requestProductsIfNeeded()
    }

    override fun render(state: HotSalePageUiState) {
        goodsAdapter?.setData(state.products)
    }

    override fun onDestroyView() {
        // Detaching the adapter first releases the RecyclerView's reference to it before the
        // fields are cleared.
        binding.recyclerView.adapter = null
        goodsAdapter = null
        addCarAnimation = null
        super.onDestroyView()
    }

    fun matchesClassId(classId: String): Boolean {
        // Compares against the class id in the view model's current UI state, not the arguments,
        // using exact string equality.
        return viewModel.uiState.value.classId == classId
    }

    fun requestProductsIfNeeded() {
        viewModel.requestProductsIfNeeded()
    }
}
