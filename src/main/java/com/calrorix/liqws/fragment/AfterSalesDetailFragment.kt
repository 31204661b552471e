/*
 * Shows the after-sales refund detail for one order: a step flow chart with tips, a refund detail
 * list, the product's image, name and price, a detail list and a grid of images. newInstance
 * stores the refund id in the arguments, and handleBundleArguments reads it back into mRefundId
 * and into startDataMap under "ID". Each Success state delivered to render rebuilds every section
 * from the OrderModel. The view model supplies the flow-chart config and both detail lists, so the
 * fragment only binds them to views.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.RefundDetailsAdapter
import com.calrorix.liqws.adapter.RefundGoodsDetailsAdapter
import com.calrorix.liqws.adapter.RefundGoodsDetailsImgAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.base.mvvm.UiState
import com.calrorix.liqws.databinding.FragmentAfterSalesDetailBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.AfterSalesDetailViewModel

class AfterSalesDetailFragment :
    BaseMVVMFragment<FragmentAfterSalesDetailBinding, UiState<OrderModel>, AfterSalesDetailViewModel>() {
    override val viewModel: AfterSalesDetailViewModel by viewModels()

    /**
     * Stays empty when the argument is absent, because getString is given "" as its default.
     */
    private var mRefundId: String = ""

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAfterSalesDetailBinding = FragmentAfterSalesDetailBinding.inflate(inflater, container, false)

    override fun initView() {}

    override fun setTitle(): String =
        KUtils.getResString(R.string.label_after_sales_return_2)

    override fun setBack() {
        tvBack?.visibility = View.VISIBLE
    }

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        mRefundId = bundle.getString(ARG_ID, "")
        startDataMap["ID"] = mRefundId
    }

    override fun render(state: UiState<OrderModel>) {
        // Only Success updates the screen; other states leave the views as they are, and a Success
        // with null data does nothing.
        when (state) {
            is UiState.Success -> {
                state.data?.let { showData(it) }
            }
            else -> {}
        }
    }

    private fun showData(orderModel: OrderModel) {
        setupFlowChart(orderModel)
        setupRefundDetails(orderModel)
        setupOrderDetails(orderModel)
    }

    private fun setupFlowChart(orderModel: OrderModel) {
        // Steps, completed index and transition-line flag all come from the view model's config;
        // the two drawables are passed along with them for the step markers.
        val flowChartConfig = viewModel.buildFlowChartConfig(orderModel)
        // The tips container is made visible whatever the tips text is, even if it is empty.
        binding.llRefundProcessTips.visibility = View.VISIBLE
        binding.clRefundProcess.setStepData(
            flowChartConfig.steps,
            flowChartConfig.completedIndex,
            R.drawable.ic_check_circle_green_24dp,
            R.drawable.bg_gray_circle,
            flowChartConfig.enableTransitionLine
        )
        binding.tvRefundTips.text = flowChartConfig.refundTips
    }

    private fun setupRefundDetails(orderModel: OrderModel) {
        val refundDetails = viewModel.buildRefundDetailsList(orderModel)
        // The layout manager and adapter are created again on every Success render, so each render
        // replaces the previous list.
        binding.rvRefundDetails.layoutManager = LinearLayoutManager(mainActivity, RecyclerView.VERTICAL, false)
        binding.rvRefundDetails.adapter = RefundDetailsAdapter(refundDetails)
        // The adapter is set even for an empty list, but the whole section is then hidden.
        binding.llRefundDetail.visibility = if (refundDetails.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun setupOrderDetails(orderModel: OrderModel) {
        setupBasicInfo(orderModel)
        setupDetailsList(orderModel)
        setupImages(orderModel)
    }

    private fun setupBasicInfo(orderModel: OrderModel) {
        UtilsGlide.load(orderModel.productImageURL, binding.ivGoods)
        binding.tvGoodsName.text = orderModel.productName
        binding.tvGoodsPrice.text = KUtils.getResString(R.string.format_currency_symbol_12, orderModel.price)
    }

    private fun setupDetailsList(orderModel: OrderModel) {
        binding.rvDetails.layoutManager = LinearLayoutManager(mainActivity, RecyclerView.VERTICAL, false)
        binding.rvDetails.adapter = RefundGoodsDetailsAdapter(viewModel.buildDetailsList(orderModel))
    }

    private fun setupImages(orderModel: OrderModel) {
        // When there are no images, rvImg is not touched, so it keeps whatever it had before.
        val images = KUtils.orEmpty(orderModel.backImageList)
        if (images.isNotEmpty()) {
            binding.rvImg.layoutManager = GridLayoutManager(mainActivity, GRID_SPAN_COUNT)
            val adapter = RefundGoodsDetailsImgAdapter(images)
            // The URL list is built from every image in order, so position lines up with it.
            // Tapping the third image opens the viewer at index 2 with all the URLs.
            adapter.setOnItemClickListener { _, _, position ->
                val picList = ArrayList<String>()
                for (image in images) {
                    picList.add(image.imageURL)
                }
                mainRouter?.openTouchImage(picList, position)
            }
            binding.rvImg.adapter = adapter
        }
    }

    companion object {
        private const val ARG_ID = "id"
        private const val GRID_SPAN_COUNT = 3

        fun newInstance(id: String?): AfterSalesDetailFragment {
            val fragment = AfterSalesDetailFragment()
            val bundle = Bundle()
            // The id is stored under ARG_ID, which handleBundleArguments reads on the other side.
            bundle.putString(ARG_ID, KUtils.emptyStringIfNull(id))
            fragment.arguments = bundle
            return fragment
        }
    }
}
