/*
 * Address picker that works without a map. Typed keywords, city picks and a cached location fix go
 * to AddressSearchViewModel, and each rendered state refills the search list, the nearby list, the
 * city label and the current-address label. A tapped row is turned into an AddressModel and passed
 * back to the view model, which replies with events. handleEvent turns those events into a
 * FragmentResult on the parent fragment manager and sometimes closes the page. initView hands the
 * view model the city that handleBundleArguments stored, and onDestroyView removes the watcher
 * that setupListeners added.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.AddressSearchAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentAddressSearchNoMapBinding
import com.calrorix.liqws.model.AddressModel
import com.calrorix.liqws.model.LatLngModel
import com.calrorix.liqws.state.address.search.AddressSearchEvent
import com.calrorix.liqws.state.address.search.AddressSearchUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.LocationUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.AddressSearchViewModel

/**
 * 腾讯定位（无地图 SDK）专用选址页
 * 功能：搜索地址、选择城市、查看当前定位地址、显示附近地址
 */
class AddressSearchNoMapTencentFragment :
    BaseMVVMFragment<FragmentAddressSearchNoMapBinding, AddressSearchUiState, AddressSearchViewModel>() {

    companion object {
        /**
         * Private key: newInstance writes it and handleBundleArguments reads it back.
         */
        private const val ARG_CITY = "city"

        const val KEY_ID = "id"
        const val KEY_ADDRESS = "address"
        const val KEY_ADDRESS_DETAIL = "address_detail"
        const val KEY_LAT_LNG = "lat_lng"
        const val KEY_FINISH = "finish"  // 是否需要关闭 Fragment

        /**
         * RESULT_TYPE_ADDRESS results carry the address, detail and coordinates.
         * RESULT_TYPE_LOCATION results carry only the area id, with the other fields null.
         */
        const val KEY_RESULT_TYPE = "result_type"
        const val RESULT_TYPE_ADDRESS = "address"
        const val RESULT_TYPE_LOCATION = "location"

        // FragmentResult API key
        const val RESULT_ADDRESS_SEARCH_NO_MAP = "result_address_search_no_map"

        /**
         * A null city is still stored under ARG_CITY, so handleBundleArguments reads back null and
         * initialize receives null.
         */
        fun newInstance(city: String? = null) = AddressSearchNoMapTencentFragment().apply {
            arguments = Bundle().apply { putString(ARG_CITY, city) }
        }
    }

    interface ItemClick {
        fun click(id: String?, address: String?, addressDetail: String?, latLng: LatLngModel?)
        fun locationResult(id: String?)
    }

    // 保存传入的参数
    private var cityArgument: String? = null

    override val viewModel: AddressSearchViewModel by viewModels()

    /**
     * Both adapters use DisplayMode.SEARCH but keep separate lists, so render can fill them
     * independently.
     */
    private val searchAdapter by lazy { AddressSearchAdapter(AddressSearchAdapter.DisplayMode.SEARCH) }
    private val nearbyAdapter by lazy { AddressSearchAdapter(AddressSearchAdapter.DisplayMode.SEARCH) }

    private val addressWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        // Every edit sends the whole current text, including an empty one when the field is
        // cleared. A null Editable becomes an empty string through emptyStringIfNull.
        override fun afterTextChanged(s: Editable?) {
            viewModel.onKeywordChanged(KUtils.emptyStringIfNull(s))
        }
    }

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        cityArgument = bundle.getString(ARG_CITY)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAddressSearchNoMapBinding {
        return FragmentAddressSearchNoMapBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String {
        return KUtils.getResString(R.string.label_select)
    }

    override fun setBack() {
        tvBack?.visibility = View.VISIBLE
    }

    override fun initView() {
        initAdapters()
        // 传入初始城市参数
        viewModel.initialize(cityArgument)

        // 如果有缓存定位，立即使用
        val cached = LocationUtils.getInstance().getCachedLocation()
        // The cached fix is used only when hasValidCoordinate passes. Otherwise the view model
        // gets no location from this screen at start-up.
        if (cached.hasValidCoordinate()) {
            viewModel.onLocationResolved(
                LatLngModel(latitude = cached.latitude, longitude = cached.longitude),
                cached.city
            )
        }
    }

    override fun setupListeners() {
        binding.etAddress.addTextChangedListener(addressWatcher)
        // When AntiShake.check returns true, the tap is ignored. A blank city returned from the
        // list is dropped, so the current city stays.
        binding.tvCity.setOnClickListener { view ->
            if (!AntiShake.check(view)) {
                mainRouter?.openCityList { city ->
                    if (city.isNotBlank()) {
                        viewModel.onCitySelected(city)
                    }
                }
            }
        }
        binding.tvClose.setOnClickListener { view ->
            if (!AntiShake.check(view)) {
                // Only hides the close button. The view model is not told.
                binding.tvClose.visibility = View.GONE
            }
        }
        binding.tvSearch1.setOnClickListener { view ->
            if (!AntiShake.check(view)) {
                viewModel.onSearchAction()
            }
        }
    }

    /**
     * Each state replaces both lists outright. Only the search list is shown or hidden by
     * showSearchResults; the nearby list's visibility is never changed here.
     */
    override fun render(state: AddressSearchUiState) {
        binding.tvCity.text = state.city
        binding.tvAddressNow.text = state.currentAddressLabel
        searchAdapter.submitList(state.searchResults)
        nearbyAdapter.submitList(state.nearbyResults)
        binding.recyclerviewSearch.visibility = if (state.showSearchResults) View.VISIBLE else View.GONE
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is AddressSearchEvent.SearchItemChosen -> {
                sendAddressResult(
                    type = RESULT_TYPE_ADDRESS,
                    id = "",
                    address = event.item.address,
                    addressDetail = event.item.addressDetail,
                    latLng = event.item.latLng,
                    finish = false
                )
            }
            is AddressSearchEvent.SearchItemResolved -> {
                // Only the resolved area id is sent, with address, detail and coordinates null,
                // and the page is then closed.
                sendAddressResult(
                    type = RESULT_TYPE_LOCATION,
                    id = event.areaId,
                    address = null,
                    addressDetail = null,
                    latLng = null,
                    finish = true
                )
                mainActivity?.backFragment()
            }
            is AddressSearchEvent.NearbyItemChosen -> {
                // A nearby pick sends its area id together with the address fields, then closes
                // the page.
                sendAddressResult(
                    type = RESULT_TYPE_ADDRESS,
                    id = event.item.receiveAreaID,
                    address = event.item.address,
                    addressDetail = event.item.addressDetail,
                    latLng = event.item.latLng,
                    finish = true
                )
                mainActivity?.backFragment()
            }
            is AddressSearchEvent.ShowToast -> ToastCustom.showToast(event.message)
            else -> {}
        }
    }

    /**
     * Both calls use binding, so they run before super.onDestroyView.
     */
    override fun onDestroyView() {
        binding.etAddress.removeTextChangedListener(addressWatcher)
        KUtils.hideInputMethod(binding.etAddress)
        super.onDestroyView()
    }

    private fun initAdapters() {
        binding.recyclerviewSearch.layoutManager = LinearLayoutManager(mainActivity)
        binding.recyclerviewNearby.layoutManager = LinearLayoutManager(mainActivity)
        binding.recyclerviewSearch.adapter = searchAdapter
        binding.recyclerviewNearby.adapter = nearbyAdapter

        // Search rows without coordinates are dropped without feedback. The keyboard is hidden
        // before the choice reaches the view model.
        searchAdapter.setItemClick { id, receiveAreaID, address, addressDetail, latLng ->
            if (latLng == null) return@setItemClick

            KUtils.hideInputMethod(binding.etAddress)
            viewModel.onSearchItemSelected(
                AddressModel(
                    address = KUtils.emptyStringIfNull(address),
                    addressDetail = KUtils.emptyStringIfNull(addressDetail),
                    latLng = latLng
                )
            )
        }
        // Nearby rows are forwarded even when latLng is null. Only the three string fields are
        // replaced with empty strings when null.
        nearbyAdapter.setItemClick { id, receiveAreaID, address, addressDetail, latLng ->
            val safeReceiveAreaID = KUtils.emptyStringIfNull(receiveAreaID)
            val safeAddress = KUtils.emptyStringIfNull(address)
            val safeAddressDetail = KUtils.emptyStringIfNull(addressDetail)
            viewModel.onNearbyItemSelected(
                AddressModel(
                    address = safeAddress,
                    addressDetail = safeAddressDetail,
                    receiveAreaID = safeReceiveAreaID,
                    latLng = latLng
                )
            )
        }
    }

    /**
     * The result goes to parentFragmentManager under RESULT_ADDRESS_SEARCH_NO_MAP, so the receiver
     * must listen there with that key. A later call replaces a result that no listener has taken
     * yet.
     */
    private fun sendAddressResult(
        type: String,
        id: String?,
        address: String?,
        addressDetail: String?,
        latLng: LatLngModel?,
        finish: Boolean
    ) {
        parentFragmentManager.setFragmentResult(
            RESULT_ADDRESS_SEARCH_NO_MAP,
            Bundle().apply {
                putString(KEY_RESULT_TYPE, type)
                putString(KEY_ID, id)
                putString(KEY_ADDRESS, address)
                putString(KEY_ADDRESS_DETAIL, addressDetail)
                // Coordinates travel as a JSON string from FastjsonUtil, so the receiver must
                // parse them back into LatLngModel.
                putString(KEY_LAT_LNG, FastjsonUtil.toJSONString(latLng))
                putBoolean(KEY_FINISH, finish)
            }
        )
    }
}
