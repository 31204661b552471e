/*
 * Runs a coupon-picking page within order confirmation: it lists coupons, reports each check
 * change and the final choice to the parent through fragment results, and drives a loading
 * indicator held by the activity. Initial coupons come in as a JSON argument and wait in
 * pendingCoupons until initView has built the adapter. Later updates from the parent go through
 * setAvailableCoupons, which also caches them until the view exists. The view model owns the
 * selection and UI state, and render maps that state onto the adapter, the OK button and the
 * loading.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.adapter.CouponOrderConfirmAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentOrderConfirmCouponCheckBinding
import com.calrorix.liqws.model.CouponModel
import com.calrorix.liqws.state.order.confirm.OrderConfirmCouponCheckUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.OrderConfirmCouponCheckViewModel
import com.calrorix.liqws.widget.EmptyView

class OrderConfirmCouponCheckFragment :
    BaseMVVMFragment<FragmentOrderConfirmCouponCheckBinding, OrderConfirmCouponCheckUiState, OrderConfirmCouponCheckViewModel>() {

    companion object {
        /**
         * Keys named REQUEST_ are results the parent sends to this page; keys named RESULT_ are
         * results this page sends back, each carrying a JSON coupon list under KEY_COUPONS.
         */
        const val REQUEST_UPDATE_AVAILABLE_COUPONS = "request_update_order_confirm_available_coupons"
        const val REQUEST_CALCULATION_LOADING = "request_order_confirm_coupon_calculation_loading"
        const val RESULT_COUPON_CHANGED = "result_order_confirm_coupon_changed"
        const val RESULT_COUPON_CONFIRMED = "result_order_confirm_coupon_confirmed"
        const val KEY_COUPONS = "coupons"
        const val KEY_LOADING = "loading"

        private const val ARG_COUPONS = "coupons"

        /**
         * The list is serialized with FastjsonUtil under ARG_COUPONS and parsed back in
         * handleBundleArguments.
         */
        fun newInstance(coupons: List<CouponModel>?): OrderConfirmCouponCheckFragment {
            return OrderConfirmCouponCheckFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_COUPONS, FastjsonUtil.toJSONString(coupons))
                }
            }
        }
    }

    interface OnChecked {
        fun onChange(listCheck: List<CouponModel>?)

        fun onCheck(list: List<CouponModel>?)
    }

    override val viewModel: OrderConfirmCouponCheckViewModel by viewModels()
    /**
     * A plain identity object, distinct for each fragment instance, passed to every
     * updateRequestLoading call so this page's loading request is keyed apart from other callers.
     */
    private val calculationLoadingOwner = Any()
    private lateinit var adapter: CouponOrderConfirmAdapter
    private var pendingCoupons: List<CouponModel>? = null
    private var pendingAvailableCoupons: List<CouponModel>? = null
    /**
     * True only between initView and onDestroyView; it decides whether available-coupon updates go
     * straight to the view model and whether loading may be shown.
     */
    private var viewReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 接收上层下发的计算 loading 状态并交给 ViewModel。
        parentFragmentManager.setFragmentResultListener(REQUEST_CALCULATION_LOADING, this) { _, result ->
            parentFragmentManager.clearFragmentResult(REQUEST_CALCULATION_LOADING)
            viewModel.setCalculationLoading(result.getBoolean(KEY_LOADING))
        }
        // 接收订单确认页下发的可用优惠券并刷新列表。
        parentFragmentManager.setFragmentResultListener(REQUEST_UPDATE_AVAILABLE_COUPONS, this) { _, result ->
            parentFragmentManager.clearFragmentResult(REQUEST_UPDATE_AVAILABLE_COUPONS)
            setAvailableCoupons(FastjsonUtil.jsonToList(result.getString(KEY_COUPONS), CouponModel::class.java))
        }
    }

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        // Parsed here but not handed to the view model until initView, once the adapter exists to
        // render it.
        pendingCoupons = FastjsonUtil.jsonToList(bundle.getString(ARG_COUPONS), CouponModel::class.java)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentOrderConfirmCouponCheckBinding {
        return FragmentOrderConfirmCouponCheckBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String {
        return KUtils.getResString(R.string.label_my_coupon)
    }

    override fun initView() {
        adapter = CouponOrderConfirmAdapter()
        //设置空布局
        adapter.stateView = EmptyView(requireContext()).apply {
            setEmptyText(KUtils.getResString(R.string.label_available_coupon))
            setEmptyIcon(R.drawable.module_coupon_empty)
        }
        // Kept off until render sees a finished load with no coupons, so the empty view does not
        // flash before data arrives.
        adapter.isStateViewEnable = false
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // 视图就绪后再把缓存的优惠券交给 ViewModel。
        viewReady = true
        viewModel.setData(pendingCoupons)
        // Reapplies the latest parent update after the initial list, so an update received before
        // the view existed, or before a view rebuild, is not lost.
        pendingAvailableCoupons?.let(viewModel::setDataAgain)
    }

    override fun setupListeners() {
        adapter.setOnCheckChange { model, useType, checked ->
            // 勾选变化后通知上层当前已选优惠券。
            viewModel.onCouponChecked(model, useType, checked)
            // Sends the whole current checked list on every toggle, not just the changed coupon.
            parentFragmentManager.setFragmentResult(RESULT_COUPON_CHANGED, Bundle().apply {
                putString(KEY_COUPONS, FastjsonUtil.toJSONString(viewModel.getCheckedCoupons()))
            })
        }
        binding.tvOk.setOnClickListener {
            // When AntiShake reports true, the tap is dropped.
            if (AntiShake.check(it)) {
                return@setOnClickListener
            }
            confirmAndBack()
        }
    }

    override fun render(state: OrderConfirmCouponCheckUiState) {
        // Example: hasLoaded true and hasCoupons false shows the empty view and hides the OK
        // button.
        adapter.isStateViewEnable = state.hasLoaded && !state.hasCoupons
        adapter.submitCoupons(state.multiCoupons, state.singleCoupons)
        binding.tvOk.visibility = if (state.hasCoupons) View.VISIBLE else View.GONE
        updateCalculationLoading()
    }

    override fun onResume() {
        super.onResume()
        updateCalculationLoading()
    }

    override fun onPause() {
        // 页面暂停时清理本页 owner 的 loading。
        getMainActivity()?.updateRequestLoading(calculationLoadingOwner, false)
        super.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateCalculationLoading()
    }

    /**
     * 按视图就绪、可见性与计算状态更新本页 owner 的 loading。
     */
    private fun updateCalculationLoading() {
        val activity = getMainActivity() ?: return
        // All three conditions must hold, so a calculation running while this page is hidden or
        // has no view shows no loading for this owner.
        activity.updateRequestLoading(
            calculationLoadingOwner,
            viewReady && isFragmentVisible() && viewModel.uiState.value.isCalculating,
        )
    }

    override fun onBackClicked() {
        // Back acts like OK, so the current selection is always sent before leaving.
        confirmAndBack()
    }

    override fun onDestroyView() {
        // Loading is cleared before the view goes, and viewReady turns false so later parent
        // updates are only cached.
        getMainActivity()?.updateRequestLoading(calculationLoadingOwner, false)
        // 清空 RecyclerView 适配器
        binding.recyclerView.adapter = null
        viewReady = false
        super.onDestroyView()
    }

    /**
     * 记录最新可用优惠券；视图未就绪时先缓存，等 initView 再提交。
     */
    private fun setAvailableCoupons(coupons: List<CouponModel>?) {
        // Cached even when the view is ready, so a rebuilt view can replay it in initView.
        pendingAvailableCoupons = coupons
        if (viewReady) {
            viewModel.setDataAgain(coupons)
        }
    }

    /**
     * 回传已选优惠券并返回；未勾选时先提示。
     */
    private fun confirmAndBack() {
        val coupons = viewModel.getCheckedCoupons()
        // An empty selection only adds a toast; the empty list is still sent and the page still
        // closes.
        if (coupons.isEmpty()) {
            ToastCustom.showToast(KUtils.getResString(R.string.label_not_select_coupon))
        }
        parentFragmentManager.setFragmentResult(RESULT_COUPON_CONFIRMED, Bundle().apply {
            putString(KEY_COUPONS, FastjsonUtil.toJSONString(coupons))
        })
        getMainActivity()?.backFragment()
    }

}
