/*
 * Shows a list of addresses for the user to pick one, and hands the pick back to the parent
 * fragment manager as a fragment result. The addresses arrive as JSON in the arguments. They are
 * parsed in handleBundleArguments and held until initView passes them to the view model, whose
 * state then drives render. Tapping an item posts its fields under RESULT_ADDRESS_CHECKED and goes
 * back. The add button is routed through the view model, and a NavigateToAddAddress event opens
 * the address editor, whose success callback asks the view model for the list again.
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
import com.calrorix.liqws.adapter.AddressSearchAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentAddressCheckBinding
import com.calrorix.liqws.model.AddressModel
import com.calrorix.liqws.model.LatLngModel
import com.calrorix.liqws.state.address.check.AddressCheckEvent
import com.calrorix.liqws.state.address.check.AddressCheckUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.AddressCheckViewModel

class AddressCheckFragment :
    BaseMVVMFragment<FragmentAddressCheckBinding, AddressCheckUiState, AddressCheckViewModel>() {
    override val viewModel: AddressCheckViewModel by viewModels()
    private val adapter by lazy { AddressSearchAdapter(AddressSearchAdapter.DisplayMode.CHECK) }
    /**
     * Holds the parsed argument list until the view exists, because the view model is only fed
     * from initView.
     */
    private var pendingAddresses: List<AddressModel> = emptyList()
    /**
     * Set separately from the list so that an empty parsed list is still applied once.
     */
    private var hasPendingAddresses = false

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        pendingAddresses = FastjsonUtil.jsonToList(bundle.getString(ARG_ADDRESSES), AddressModel::class.java)
        hasPendingAddresses = true
    }

    companion object {
        private const val ARG_ADDRESSES = "addresses"

        /**
         * Result key for the picked address on parentFragmentManager; the KEY_ constants below
         * name its bundle entries.
         */
        const val RESULT_ADDRESS_CHECKED = "result_address_checked"
        const val KEY_ID = "id"
        const val KEY_ADDRESS = "address"
        const val KEY_ADDRESS_DETAIL = "address_detail"
        const val KEY_LAT_LNG = "lat_lng"

        /**
         * Serializes the list to a JSON string so it can ride in the arguments bundle;
         * handleBundleArguments parses it back into AddressModel objects.
         */
        fun newInstance(addresses: List<AddressModel>): AddressCheckFragment {
            return AddressCheckFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ADDRESSES, FastjsonUtil.toJSONString(addresses))
                }
            }
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddressCheckBinding {
        return FragmentAddressCheckBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String {
        return KUtils.getResString(R.string.label_select)
    }

    override fun setBack() {
        tvBack?.visibility = View.VISIBLE
    }

    override fun initView() {
        binding.listviewNearby.layoutManager =
            LinearLayoutManager(mainActivity, RecyclerView.VERTICAL, false)
        binding.listviewNearby.adapter = adapter
        adapter.setItemClick { id, title, address, addressDetail, ll ->
            val bundle = Bundle().apply {
                putString(KEY_ID, id)
                putString(KEY_ADDRESS, address)
                putString(KEY_ADDRESS_DETAIL, addressDetail)
                // Lat/lng is stored as a JSON string, so whoever receives the result must parse it
                // back into LatLngModel.
                putString(KEY_LAT_LNG, FastjsonUtil.toJSONString(ll))
            }
            // The result is set before backing out, so it is already posted when this screen is
            // popped.
            parentFragmentManager.setFragmentResult(RESULT_ADDRESS_CHECKED, bundle)
            mainActivity?.backFragment()
        }

        // Addresses passed via arguments are applied once the view exists
        if (hasPendingAddresses) {
            viewModel.setInitialAddresses(pendingAddresses)
            // Cleared so that a later initView, such as after the view is recreated, does not
            // replace the view model's list with the original arguments again.
            hasPendingAddresses = false
        }
    }

    override fun setupListeners() {
        binding.tvAdd.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            viewModel.onAddAddressClicked()
        }
        binding.tvAddressNow.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            // The current-address row only goes back and posts no result.
            mainActivity?.backFragment()
        }
    }

    override fun render(state: AddressCheckUiState) {
        adapter.submitList(state.addresses)
        // With a location, showAddressDetail can hide the detail line; without one, the title is
        // blanked and the detail text is always shown.
        if (state.hasLocation) {
            binding.tvAddressNowName.text = state.currentAddressTitle
            binding.tvAddressNow.text = state.currentAddressDetail
            binding.tvAddressNow.visibility = if (state.showAddressDetail) View.VISIBLE else View.GONE
        } else {
            binding.tvAddressNowName.text = ""
            binding.tvAddressNow.text = state.currentAddressDetail
            binding.tvAddressNow.visibility = View.VISIBLE
        }
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is AddressCheckEvent.NavigateToAddAddress -> {
                // The current address fills the editor's title and detail only when
                // shouldFillCurrentAddress is set, otherwise null is passed; a successful add
                // reloads the list through the view model.
                mainRouter?.openAddressEdit(
                    null, "S", false, "",
                    addSuccess = {
                        viewModel.requestAddressList()
                    },
                    addressTitle = if (event.shouldFillCurrentAddress) event.addressTitle else null,
                    addressDetail = if (event.shouldFillCurrentAddress) event.addressDetail else null
                )
            }
        }
    }

    fun interface ItemClick {
        fun click(id: String?, address: String?, addressDetail: String?, ll: LatLngModel?)
    }
}
