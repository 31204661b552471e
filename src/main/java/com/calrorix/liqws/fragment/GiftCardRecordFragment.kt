/*
 * Shows the usage records of one gift card, identified by an id passed in the fragment arguments.
 * newInstance packs the id into a Bundle, and handleBundleArguments reads it back through
 * KUtils.emptyStringIfNull and also copies it into startDataMap. Pulling to refresh asks the view
 * model for that id's records. render applies each GiftCardRecordUiState to the number label, the
 * list and the refresh spinner.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.GiftCardRecordAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentGiftCardRecordBinding
import com.calrorix.liqws.state.giftcard.GiftCardRecordUiState
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.GiftCardRecordViewModel
import com.calrorix.liqws.widget.EmptyView

class GiftCardRecordFragment:
    BaseMVVMFragment<FragmentGiftCardRecordBinding, GiftCardRecordUiState, GiftCardRecordViewModel>() {
    override val viewModel: GiftCardRecordViewModel by viewModels()


    companion object {
        private const val ARG_ID = "id"

        // A null id is stored as is and only converted when handleBundleArguments reads it.
        fun newInstance(id: String?): GiftCardRecordFragment {
            return GiftCardRecordFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ID, id)
                }
            }
        }
    }

    private val adapter = GiftCardRecordAdapter()

    /**
     * Feeds both the number label and every refresh request.
     */
    private var id: String = ""

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        id = KUtils.emptyStringIfNull(bundle.getString(ARG_ID))
        startDataMap[ARG_ID] = id
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGiftCardRecordBinding {
        return  FragmentGiftCardRecordBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String {
        return KUtils.getResString(R.string.label_use_record)
    }

    override fun initView() {
        setAutoRefreshOnVisible(true)
        binding.tvNumber.text = id
        adapter.apply {
            stateView = EmptyView(this@GiftCardRecordFragment.requireContext()).apply {
                setEmptyText(KUtils.getResString(R.string.label_data))
                setEmptyIcon(R.drawable.ic_no_product_default)
            }
            // The empty view stays hidden until render sees a finished load.
            isStateViewEnable = false
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )
            adapter = this@GiftCardRecordFragment.adapter
        }

        binding.smartRefreshLayout.apply {
            setEnableRefresh(true)
            // Only pull-to-refresh is offered; the list never pages.
            setEnableLoadMore(false)
        }
    }

    override fun setupListeners() {
        //触发刷新
        binding.smartRefreshLayout.setOnRefreshListener {
            viewModel.requestRefresh(id)
        }
    }

    override fun render(state: GiftCardRecordUiState) {
        binding.tvNumber.text = state.id
        // Example: with hasLoaded true, isRequesting false and an empty list, the EmptyView shows.
        // While a request runs, it stays hidden even if the list is empty.
        adapter.isStateViewEnable = state.hasLoaded && !state.isRequesting
        // toList passes a copy, so later changes to state.list do not reach the adapter's list.
        adapter.submitList(state.list.toList())

        // During a request the spinner keeps running; the first render after the request finishes
        // stops it.
        if (!state.isRequesting) {
            KUtils.stopRefresh(binding.smartRefreshLayout)
        }
    }



    /**
     * Stops the refresh animation and detaches the adapter before calling super, while binding is
     * still accessed here.
     */
    override fun onDestroyView() {
        KUtils.stopRefresh(binding.smartRefreshLayout)
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
}
