/*
 * Lets a logged-in user pick an address by keyword search, from search results, or from results
 * near a device location shown on a Tencent map, and reports the choice to the parent through a
 * fragment result. Text changes, search taps and city picks go to AddressSearchViewModel. Its
 * state comes back through render, which fills two lists, and its events come through handleEvent,
 * which publishes a result bundle and sometimes pops this screen. The map's LocationSource hands
 * its listener to this fragment, and the location listener pushes the first successful fix into
 * both the map and the view model, then stops updates. onDestroyView clears every map and location
 * reference, and setup is skipped entirely when the user is not logged in.
 */
package com.calrorix.liqws.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.AddressSearchAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentAddressSearchTencentBinding
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.model.AddressModel
import com.calrorix.liqws.model.LatLngModel
import com.calrorix.liqws.state.address.search.AddressSearchEvent
import com.calrorix.liqws.state.address.search.AddressSearchUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.PermissionHelper
import com.calrorix.liqws.utils.TencentSdkCompat
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.AddressSearchViewModel
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.LocationSource
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

class AddressSearchTencentFragment : BaseMVVMFragment<FragmentAddressSearchTencentBinding, AddressSearchUiState, AddressSearchViewModel>() {
    companion object {
        /**
         * Request key under which every result bundle is posted to parentFragmentManager; the KEY_
         * constants below name that bundle's entries.
         */
        const val RESULT_ADDRESS_SEARCH = "result_address_search_tencent"
        const val KEY_RESULT_TYPE = "result_type"
        const val RESULT_TYPE_ADDRESS = "address"
        const val RESULT_TYPE_LOCATION = "location"
        const val KEY_ID = "id"
        const val KEY_ADDRESS = "address"
        const val KEY_ADDRESS_DETAIL = "address_detail"
        const val KEY_LAT_LNG = "lat_lng"
        const val KEY_FINISH = "finish"

        private const val ARG_CITY = "city"

        /**
         * A null city is stored as a null string, so cityArgument stays null and the view model is
         * initialized without a city.
         */
        fun newInstance(city: String? = null): AddressSearchTencentFragment {
            return AddressSearchTencentFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CITY, city)
                }
            }
        }
    }

    /**
     * Scoped to this fragment, so search state lasts only as long as this screen.
     */
    private val addressViewModel: AddressSearchViewModel by viewModels()

    override val viewModel: AddressSearchViewModel
        get() = addressViewModel

    /**
     * Both adapters are created lazily on their first use in initAdapters and then stay attached
     * to their lists.
     */
    private val searchAdapter by lazy { AddressSearchAdapter(AddressSearchAdapter.DisplayMode.SEARCH) }
    private val nearbyAdapter by lazy { AddressSearchAdapter(AddressSearchAdapter.DisplayMode.SEARCH) }

    private var mapView: MapView? = null
    private var tencentMap: TencentMap? = null
    private var locationManager: TencentLocationManager? = null
    private var locationRequest: TencentLocationRequest? = null
    /**
     * Set only while the map has activated its location source; when it is null, location fixes
     * are neither drawn nor forwarded to the view model.
     */
    private var locationChangedListener: LocationSource.OnLocationChangedListener? = null
    private var cityArgument: String? = null

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        cityArgument = bundle.getString(ARG_CITY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map SDK is prepared only for logged-in users, matching the early return in initView
        // that closes the screen otherwise.
        if (spUtils.isLogin) {
            TencentSdkCompat.prepareMapSdk()
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddressSearchTencentBinding {
        return FragmentAddressSearchTencentBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String = KUtils.getResString(R.string.label_select)

    override fun setBack() {
        tvBack?.visibility = View.VISIBLE
    }

    override fun initView() {
        if (!spUtils.isLogin) {
            ToastCustom.showToast(KUtils.getResString(R.string.label_first_login))
            // Returning here leaves the map, adapters and location manager uninitialized, so later
            // location requests return early on their null fields.
            mainActivity?.backFragment()
            return
        }
        initAdapters()
        initMap()
        viewModel.initialize(cityArgument)
        requestLocation()
    }

    override fun setupListeners() {
        if (!spUtils.isLogin) {
            return
        }
        binding.etAddress.addTextChangedListener(addressWatcher)
        binding.tvCity.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            // A blank city from the picker is ignored, so the current city stays.
            mainRouter?.openCityList { city ->
                if (city.isNotBlank()) {
                    viewModel.onCitySelected(city)
                }
            }
        }
        binding.tvClose.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            binding.tvClose.visibility = View.GONE
        }
        binding.tvSearch1.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            viewModel.onSearchAction()
        }
        // The right title button is labelled refresh in initAdapters; each tap asks for one more
        // location fix.
        tvRight?.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            requestLocation()
        }
    }

    override fun render(state: AddressSearchUiState) {
        binding.tvCity.text = state.city
        // Search results are always submitted, but the search list is shown only when the state
        // asks for it.
        searchAdapter.submitList(state.searchResults)
        nearbyAdapter.submitList(state.nearbyResults)
        binding.recyclerviewSearch.visibility = if (state.showSearchResults) View.VISIBLE else View.GONE
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is AddressSearchEvent.SearchItemChosen -> {
                // A picked search result is published without closing the screen, so the user can
                // still adjust the map or choose again.
                sendAddressResult(RESULT_TYPE_ADDRESS, event.item.receiveAreaID, event.item.address, event.item.addressDetail, event.item.latLng, false)
            }
            is AddressSearchEvent.SearchItemResolved -> {
                // Only the area id is sent with the location type; address, detail and coordinates
                // are null, and the screen closes.
                sendAddressResult(RESULT_TYPE_LOCATION, event.areaId, null, null, null, true)
                mainActivity?.backFragment()
            }
            is AddressSearchEvent.NearbyItemChosen -> {
                sendAddressResult(RESULT_TYPE_ADDRESS, event.item.receiveAreaID, event.item.address, event.item.addressDetail, event.item.latLng, true)
                mainActivity?.backFragment()
            }
            is AddressSearchEvent.ShowToast -> {
                ToastCustom.showToast(event.message)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        TencentSdkCompat.onMapStart(mapView)
    }

    override fun onResume() {
        super.onResume()
        TencentSdkCompat.onMapResume(mapView)
    }

    override fun onPause() {
        // Location updates stop on every pause, so a fix requested earlier is not delivered while
        // the screen is in the background.
        TencentSdkCompat.onMapPause(mapView)
        TencentSdkCompat.stopLocationUpdates(locationManager, locationListener)
        super.onPause()
    }

    override fun onStop() {
        TencentSdkCompat.onMapStop(mapView)
        super.onStop()
    }

    override fun onDestroyView() {
        TencentSdkCompat.stopLocationUpdates(locationManager, locationListener)
        TencentSdkCompat.onMapDestroy(mapView)
        // Clearing these fields makes requestLocation and the location-source callbacks no-ops
        // once the view is gone.
        locationChangedListener = null
        locationManager = null
        locationRequest = null
        tencentMap = null
        mapView = null
        // The watcher is removed before super so text cleared during teardown does not reach the
        // view model.
        binding.etAddress.removeTextChangedListener(addressWatcher)
        KUtils.hideInputMethod(binding.etAddress)
        super.onDestroyView()
    }

    private fun initAdapters() {
        binding.recyclerviewSearch.layoutManager = LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerviewNearby.layoutManager = LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerviewSearch.adapter = searchAdapter
        binding.recyclerviewNearby.adapter = nearbyAdapter
        // Clicks on results without coordinates are ignored; otherwise the keyboard is hidden, the
        // camera moves, and the point is drawn as the map's current location before the view model
        // is told.
        searchAdapter.setItemClick { _, id, address, addressDetail, latLng ->
            if (latLng == null) return@setItemClick
            KUtils.hideInputMethod(binding.etAddress)
            moveMapCenter(latLng)
            showSelectedLocation(latLng)
            viewModel.onSearchItemSelected(AddressModel(receiveAreaID = KUtils.emptyStringIfNull(id), address = KUtils.emptyStringIfNull(address), addressDetail = KUtils.emptyStringIfNull(addressDetail), latLng = latLng))
        }
        // Nearby clicks go straight to the view model with whatever coordinates the item has,
        // including null.
        nearbyAdapter.setItemClick { _, id, address, addressDetail, latLng ->
            viewModel.onNearbyItemSelected(AddressModel(receiveAreaID = KUtils.emptyStringIfNull(id), address = KUtils.emptyStringIfNull(address), addressDetail = KUtils.emptyStringIfNull(addressDetail), latLng = latLng))
        }
        tvRight?.visibility = View.VISIBLE
        tvRight?.text = KUtils.getResString(R.string.label_refresh)
    }

    private fun initMap() {
        locationManager = TencentSdkCompat.getLocationManager()
        mapView = binding.mapTencent
        // Map takes two fifths of the screen height
        binding.mapTencent.layoutParams = (binding.mapTencent.layoutParams as RelativeLayout.LayoutParams).apply {
            width = RelativeLayout.LayoutParams.MATCH_PARENT
            // The division happens first in integer arithmetic, so a 2341-pixel screen gives 2341
            // / 5 = 468, then 468 * 2 = 936 pixels.
            height = MyApplication.deviceHeight / 5 * 2
        }
        locationRequest = TencentSdkCompat.createLocationRequest(1000L)
        tencentMap = binding.mapTencent.map
        // The my-location layer is turned on here only if permission is already granted;
        // requestLocation turns it on later otherwise.
        if (TencentSdkCompat.hasLocationPermission()) {
            tencentMap?.isMyLocationEnabled = true
        }
        tencentMap?.setLocationSource(object : LocationSource {
            override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener?) {
                // The map supplies the listener that draws its location dot; keeping it lets both
                // real fixes and picked search results move that dot.
                locationChangedListener = onLocationChangedListener
                requestLocation()
            }

            override fun deactivate() {
                // Clearing the listener makes any later fix skip the map and the view model.
                locationChangedListener = null
                TencentSdkCompat.stopLocationUpdates(locationManager, locationListener)
            }
        })
    }

    private fun requestLocation() {
        // Nothing happens until initMap has created the request and manager.
        val request = locationRequest ?: return
        val manager = locationManager ?: return
        if (!TencentSdkCompat.hasLocationPermission()) {
            val hostActivity = mainActivity ?: return
            // When the login prompt is shown, no permission dialog is stacked on top of it.
            if (hostActivity.mainRouter.checkLoginPrompt()) {
                return
            }
            val hasCoarsePermission = ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            val hasFinePermission = ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            // Both coarse and fine permission must be granted; lacking either one shows a toast
            // and a dialog whose OK button starts the permission check.
            if (!hasCoarsePermission || !hasFinePermission) {
                ToastCustom.showToast(KUtils.getResString(R.string.label_first_location_permission))
                WarnDialog(
                    activity = hostActivity,
                    message = KUtils.getResString(R.string.message_location_feature_open_permission_find_nearest_store_delivery),
                    okCallback = {
                        PermissionHelper.checkLocationPermission()
                    },
                ).show()
                return
            }
            // With both runtime permissions granted but hasLocationPermission still false, no
            // update is requested.
            return
        } else {
            tencentMap?.isMyLocationEnabled = true
        }
        // Updates are delivered on the main looper because the listener touches the map and the
        // view model.
        manager.requestLocationUpdates(request, locationListener, TencentSdkCompat.mainLooper())
    }

    private fun moveMapCenter(latLng: LatLngModel) {
        tencentMap?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(latLng.latitude, latLng.longitude)))
    }

    private fun showSelectedLocation(latLng: LatLngModel) {
        locationChangedListener?.let { listener ->
            listener.onLocationChanged(Location("network").apply {
                latitude = latLng.latitude
                longitude = latLng.longitude
                accuracy = 500f
            })
        }
    }

    private fun sendAddressResult(
        resultType: String,
        id: String?,
        address: String?,
        addressDetail: String?,
        latLng: LatLngModel?,
        finish: Boolean
    ) {
        // Setting a result under the same key replaces any earlier undelivered bundle, so the
        // parent only sees the latest choice.
        parentFragmentManager.setFragmentResult(RESULT_ADDRESS_SEARCH, Bundle().apply {
            putString(KEY_RESULT_TYPE, resultType)
            putString(KEY_ID, id)
            putString(KEY_ADDRESS, address)
            putString(KEY_ADDRESS_DETAIL, addressDetail)
            // Coordinates travel as a JSON string produced by FastjsonUtil rather than as a
            // Parcelable.
            putString(KEY_LAT_LNG, FastjsonUtil.toJSONString(latLng))
            putBoolean(KEY_FINISH, finish)
        })
    }

    private val locationListener = object : TencentLocationListener {
        override fun onLocationChanged(location: TencentLocation, errorCode: Int, reason: String?) {
            // A fix is used only when the SDK reports no error and the map's location source is
            // active.
            if (errorCode == TencentLocation.ERROR_OK && locationChangedListener != null) {
                val latLng = LatLngModel(location.latitude, location.longitude)
                showSelectedLocation(latLng)
                viewModel.onLocationResolved(latLng, location.city)
            }
            // Updates stop after every callback, successful or not, so each requestLocation call
            // yields at most one fix.
            TencentSdkCompat.stopLocationUpdates(locationManager, this)
        }

        override fun onStatusUpdate(name: String?, status: Int, desc: String?) = Unit
    }

    private val addressWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // Every edit, including a cleared field, sends the full current text as a non-null
            // string to the view model.
            viewModel.onKeywordChanged(KUtils.emptyStringIfNull(s))
        }
    }
}
