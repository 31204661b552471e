/*
 * Shows a store picker with three lists: nearby stores, province names and a two-column grid of
 * stores, all fed by a view model. On setup it reads the last and cached location, seeds the view
 * model with a city and coordinates, then requests the store list. Each UI state then replaces the
 * city and address labels and all three lists. Taps go to the view model, which answers with
 * events that open the city list, address search or address management, or hand back the chosen
 * store as JSON in a fragment result.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.StoreAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.callback.AddressSearchTencentItemClick
import com.calrorix.liqws.callback.StoreCheckChanged
import com.calrorix.liqws.databinding.FragmentStoreBinding
import com.calrorix.liqws.model.LatLngModel
import com.calrorix.liqws.model.StoreModel
import com.calrorix.liqws.state.store.StoreListEvent
import com.calrorix.liqws.state.store.StoreListUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.LocationUtils
import com.calrorix.liqws.vm.StoreListViewModel
import kotlinx.coroutines.launch

/**
 * 门店列表
 */
class StoreListFragment : BaseMVVMFragment<FragmentStoreBinding, StoreListUiState, StoreListViewModel>() {

    /**
     * The adapters are assigned only in initView, and render uses all three, so render must not
     * run before initView.
     */
    private lateinit var adapterAddress: StoreAdapter
    private lateinit var adapterProvince: StoreAdapter
    private lateinit var adapterStore: StoreAdapter

    companion object {
        const val RESULT_STORE_SELECTED = "result_store_selected"
        const val KEY_STORE = "store"
        fun newInstance(): StoreListFragment {
            return StoreListFragment()
        }
    }

    override val viewModel: StoreListViewModel by viewModels()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStoreBinding =
        FragmentStoreBinding.inflate(inflater, container, false)

    override fun setTitle(): String = KUtils.getResString(R.string.label_select_store)

    override fun setBack() {
        tvBack?.visibility = View.VISIBLE
    }

    override fun initView() {
        val activity = mainActivity ?: return
        tvRight?.visibility = View.VISIBLE
        tvRight?.text = KUtils.getResString(R.string.label_address_management)

        // The nearby and grid adapters share adapterCheck, so a store tapped in either list
        // reaches onStoreSelected; the province adapter reports a province name instead.
        adapterAddress = StoreAdapter(0).also { it.setOnCheckClick(adapterCheck) }
        adapterProvince = StoreAdapter(1).also { it.setOnProvinceClick(adapterProvinceCheck) }
        adapterStore = StoreAdapter(2).also { it.setOnCheckClick(adapterCheck) }

        binding.recyclerViewNearby.layoutManager = LinearLayoutManager(activity)
        binding.recyclerViewProvince.layoutManager = LinearLayoutManager(activity)
        binding.recyclerViewStore.layoutManager = GridLayoutManager(activity, 2)

        binding.recyclerViewNearby.adapter = adapterAddress
        binding.recyclerViewProvince.adapter = adapterProvince
        binding.recyclerViewStore.adapter = adapterStore

        // Runs in the view lifecycle scope, so the work is tied to the fragment's view rather than
        // to the fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            val (refreshedLongitude, refreshedLatitude) = LocationUtils.getInstance().getLastLocation()
            val cachedLocation = LocationUtils.getInstance().getCachedLocation()
            // A blank cached city falls back to whatever text tvCity currently shows.
            val city = cachedLocation.city.takeIf { it.isNotBlank() } ?: KUtils.emptyStringIfNull(binding.tvCity.text)
            // Coordinates arrive as strings; one that does not parse as a double is replaced by
            // the fixed default.
            val longitude = refreshedLongitude.toDoubleOrNull() ?: 120.37357
            val latitude = refreshedLatitude.toDoubleOrNull() ?: 36.24033
            // initialize must come before requestStoreList so that the request uses this city and
            // these coordinates.
            viewModel.initialize(city, longitude, latitude)
            viewModel.requestStoreList()
        }
    }

    override fun setupListeners() {
        binding.tvCity.setOnClickListener {
            // When AntiShake.check returns true the tap is dropped, which filters out repeated
            // taps on the same view.
            if (AntiShake.check(it)) return@setOnClickListener
            viewModel.onCityClicked()
        }
        binding.tvAddress.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            viewModel.onAddressClicked()
        }
        tvRight?.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            viewModel.onAddressManagerClicked()
        }
    }

    override fun render(state: StoreListUiState) {
        binding.tvCity.text = state.city
        binding.tvAddress.text = state.addressText
        // toList hands each adapter a copy, so a list object the state later changes is never the
        // one the adapter holds.
        adapterAddress.submitList(state.nearbyStores.toList())
        adapterProvince.submitList(state.provinceStores.toList())
        adapterStore.submitList(state.displayStores.toList())
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            StoreListEvent.NavigateToCityList -> mainRouter?.openCityList { city ->
                viewModel.onCitySelected(city)
            }

            is StoreListEvent.NavigateToAddressSearch -> {
                val activity = mainActivity ?: return
                // If checkLoginPrompt returns true, the address search is not opened.
                if (activity.mainRouter.checkLoginPrompt()) return
                activity.mainRouter.openAddressSearchTencent(event.city, addressSearchItemClick)
            }

            StoreListEvent.NavigateToAddressManager -> {
                val activity = mainActivity ?: return
                if (activity.mainRouter.checkLoginPrompt()) return
                activity.mainRouter.openAddressList()
            }

            is StoreListEvent.StoreSelected -> {
                // The manager is read before backFragment because parentFragmentManager throws
                // once the fragment is no longer attached to one.
                val manager = parentFragmentManager
                mainActivity?.backFragment()
                val bundle = Bundle()
                bundle.putString(KEY_STORE, FastjsonUtil.toJSONString(event.store))
                // The store travels as a JSON string under KEY_STORE, so the receiver must parse
                // it back.
                manager.setFragmentResult(RESULT_STORE_SELECTED, bundle)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched again on resume only while the shared MyApplication.listStore is
        // empty.
        if (MyApplication.listStore.isEmpty()) {
            viewModel.requestStoreList()
        }
    }

    private val adapterCheck = object : StoreCheckChanged {
        override fun onChanged(model: StoreModel?) {
            viewModel.onStoreSelected(model)
        }
    }

    private val adapterProvinceCheck = object : StoreAdapter.OnProvinceClick {
        override fun onClick(name: String) {
            viewModel.onProvinceSelected(name)
        }
    }

    private val addressSearchItemClick = object : AddressSearchTencentItemClick {
        override fun onClick(type: String?, addressName: String?, addressContent: String?, item: LatLngModel?) {
            // Only the address name and the coordinates are passed on; type and addressContent are
            // dropped.
            viewModel.onAddressSelected(addressName, item)
        }

        override fun onLocationResult(aMapLocation: String?) {}
    }
}
