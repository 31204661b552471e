/*
 * Shows the user's deposit records as a list under a header with the deposit quantity and total
 * amount. The fragment reads these from the `UiState<DepositResponse>` values that
 * `MyDepositViewModel` hands to `render`. `initView` must run before `render`, because it creates
 * the `lateinit` adapter that `render` submits lists to. Tapping a row opens that row's order
 * detail. Its return-deposit button opens the after-sales flow with the row's order and detail
 * IDs.
 */
package com.calrorix.liqws.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.MyDepositAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.base.mvvm.UiState
import com.calrorix.liqws.databinding.FragmentMyDepositBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.DepositResponse
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.MyDepositViewModel
import com.calrorix.liqws.widget.EmptyView

class MyDepositFragment : BaseMVVMFragment<FragmentMyDepositBinding, UiState<DepositResponse>, MyDepositViewModel>() {

    override val viewModel by viewModels<MyDepositViewModel>()

    private lateinit var adapter: MyDepositAdapter

    override fun setTitle(): String {
        return KUtils.getResString(R.string.label_my_deposit)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMyDepositBinding = FragmentMyDepositBinding.inflate(inflater, container, false)

    override fun initView() {
        setAutoRefreshOnVisible(false)

        adapter = MyDepositAdapter().apply {
            // If `mainActivity` is null, `stateView` stays null, so an empty list shows no
            // placeholder text.
            stateView = mainActivity?.let { EmptyView(it).apply { setEmptyText(KUtils.getResString(R.string.label_deposit_data)) } }
            isStateViewEnable = true

            // When `getItem` returns null, a null order ID is still passed to the router.
            setOnItemClickListener { _, _, position ->
                getMainRouter()?.openOrderDetail(getItem(position)?.orderID)
            }

            addOnItemChildClickListener(R.id.tv_apply_return_deposit) { _, _, position ->
                val goods = getItem(position) ?: return@addOnItemChildClickListener
                getMainRouter()?.openApplyAfterSales(goods.orderID, goods.orderDetailID,false)
            }
        }

        binding.rvDeposit.run {
            layoutManager = LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false)
            // The qualified `this` is needed because inside `run` a bare `adapter` means the
            // RecyclerView's own property.
            adapter = this@MyDepositFragment.adapter
        }


        UtilsGlide.load("https://images.shop.example/O2O/Static/Page/memberCenter/Deposit/DepositQty.png", binding.ivCount)
        UtilsGlide.load("https://images.shop.example/O2O/Static/Page/memberCenter/Deposit/DepositAmount.png", binding.ivTotal)
    }

    override fun render(state: UiState<DepositResponse>) {
        when (state) {
            is UiState.Success -> {
                // A Success with null data leaves the previous header texts and list unchanged.
                state.data?.let {
                    binding.tvCount.text = KUtils.getResString(R.string.format_deposit_quantity, KUtils.formatIntegerIfZeroDecimal(it.depositQty))
                    binding.tvDepositTotal.text = KUtils.getResString(R.string.format_deposit_2, KUtils.formatIntegerIfZeroDecimal(it.depositAmount))

                    adapter.submitList(it.depositList)
                }
            }

            is UiState.Empty, is UiState.Error -> {
                // Empty and Error both clear the list and set both header values to 0, so data
                // from an earlier Success does not linger.
                adapter.submitList(null)
                binding.tvCount.text = KUtils.getResString(R.string.format_deposit_quantity, 0)
                binding.tvDepositTotal.text = KUtils.getResString(R.string.format_deposit_2, 0)
            }

            is UiState.Loading -> {

            }
        }
    }
}
