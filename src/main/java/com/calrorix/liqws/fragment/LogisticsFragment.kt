/*
 * Shows an order's logistics: a tracking list, a goods list, a header with order time, carrier and
 * tracking number, and a map marker with a distance bubble. The view model's state arrives in
 * render, which fills both lists and the header, then either shows the map with a fresh marker or
 * hides it and shows the header block. The map view's lifecycle calls are forwarded from the
 * fragment's own lifecycle callbacks, and the map, view and marker references are dropped in
 * onDestroyView. Copying the tracking number reads the current state directly, not a cached copy.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.LogisticsGoodsAdapter
import com.calrorix.liqws.adapter.LogisticsListAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentLogisticsBinding
import com.calrorix.liqws.databinding.TencentMapMarkerBinding
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.LogisticsModel
import com.calrorix.liqws.state.logistics.LogisticsEvent
import com.calrorix.liqws.state.logistics.LogisticsUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.TencentSdkCompat
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.LogisticsViewModel
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions

/**
 * 物流信息：物流轨迹、商品列表与腾讯地图上的位置标记
 */
class LogisticsFragment : BaseMVVMFragment<FragmentLogisticsBinding, LogisticsUiState, LogisticsViewModel>() {
    companion object{
        private const val ARG_SUPPLIER = "supplier"
        private const val ARG_FREIGHT_NO = "freightNo"
        /**
         * Every argument may be null; only orderId is read back in initView, where null becomes
         * the emptyStringIfNull result.
         */
        fun newInstance(orderId: String?=null, supplier: String?=null, freightNo: String?=null): LogisticsFragment {
            val f = LogisticsFragment()
            val b = Bundle()
            b.putString("orderId", orderId)
            b.putString(ARG_SUPPLIER, supplier)
            b.putString(ARG_FREIGHT_NO, freightNo)
            f.arguments = b
            return f
        }
    }
    private lateinit var adapter: LogisticsListAdapter
    private lateinit var goodsAdapter: LogisticsGoodsAdapter

    /**
     * Set in initView and cleared in onDestroyView; showMarker returns early while it is null.
     */
    private var tencentMap: TencentMap? = null
    private var mapViewTencent: MapView? = null
    /**
     * Holds at most one marker: render removes the previous one before showMarker may add another.
     */
    private var marker: Marker? = null

    override val viewModel: LogisticsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map SDK is prepared only for a logged-in user, before any view is inflated.
        if (spUtils.isLogin()) TencentSdkCompat.prepareMapSdk()
    }
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLogisticsBinding {
        return FragmentLogisticsBinding.inflate(inflater, container, false)
    }
    override fun setTitle(): String = KUtils.getResString(R.string.label_logistics_information_3)

    override fun initView() {
        val dataMap = startDataMap
        // The order id goes into the base class's startDataMap.
        dataMap["orderId"] = KUtils.emptyStringIfNull(arguments?.getString("orderId"))

        // Both adapters are created only when getMainActivity returns an activity.
        getMainActivity()?.apply { adapter = LogisticsListAdapter(this) }
        getMainActivity()?.apply { goodsAdapter = LogisticsGoodsAdapter(this) }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerViewGoods.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewGoods.adapter = goodsAdapter

        mapViewTencent = binding.mapTencent
        // The map takes full width and a third of the device height, e.g. 2400 px tall gives an
        // 800 px map.
        binding.mapTencent.layoutParams = binding.mapTencent.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = MyApplication.deviceHeight / 3
        }
        tencentMap = binding.mapTencent.map
    }
    override fun setupListeners() {
        //复制运单号
       binding.tvCopy.setOnClickListener { v ->
           if (AntiShake.check(v)) return@setOnClickListener
           // Reads the view model's state at click time, so the number matches the last emitted
           // state, not the last rendered one.
           val state = viewModel.uiState.value
           val no = state.logistics.expressNo
           // A blank tracking number opens no dialog; otherwise copying happens only from the
           // dialog's confirm action.
           if (no.isBlank()) return@setOnClickListener
            getMainActivity()?.let {
                WarnDialog(it, null,
                    KUtils.getResString(R.string.message_tracking_number_logistics_information),
                    { KUtils.copyStr(no) }, null
                ).show()
            }
        }
    }
    override fun onResume() {
        TencentSdkCompat.onMapResume(mapViewTencent)
        super.onResume()
    }
    override fun onStart() {
        super.onStart()
        TencentSdkCompat.onMapStart(mapViewTencent)
    }
    override fun onPause() {
        TencentSdkCompat.onMapPause(mapViewTencent)
        super.onPause()
    }
    override fun onStop() {
        TencentSdkCompat.onMapStop(mapViewTencent)
        super.onStop()
    }
    override fun onDestroyView() {
        // The marker is removed and the map destroyed before the references are nulled; afterwards
        // showMarker bails out on the null map.
        marker?.remove()
        TencentSdkCompat.onMapDestroy(mapViewTencent)
        binding.recyclerView.adapter = null
        binding.recyclerViewGoods.adapter = null
        marker = null
        tencentMap = null
        mapViewTencent = null
        super.onDestroyView()
    }

    override fun render(state: LogisticsUiState) {
        adapter.submitList(state.logisticsList)
        goodsAdapter.submitList(state.goodsList)
        renderTopInfo(state.logistics)

        // Clearing the old marker on every render keeps a stale position from staying on the map
        // when the location changes or disappears.
        marker?.remove()
        marker = null

        // With hasMapLocation true the map replaces the header block; if loc holds fewer than two
        // values the map is still shown but without a marker.
        if (state.hasMapLocation) {
            showMarker(state.logistics)
            binding.mapTencent.visibility = View.VISIBLE
            binding.rlTopLogic.visibility = View.GONE
        } else {
            binding.mapTencent.visibility = View.GONE
            binding.rlTopLogic.visibility = View.VISIBLE
        }
    }
    /**
     * 事件消费：仅消费一次的动作（如 Toast）。
     */
    override fun handleEvent(event: Any) {
        // The base handling runs first; only ShowMessage adds a toast here.
        super.handleEvent(event)
        if (event is LogisticsEvent.ShowMessage) ToastCustom.showToast(event.message)
    }

    private fun renderTopInfo(logistics: LogisticsModel) {
        // All three header fields share one runCatching, so an exception on an earlier field
        // leaves the later ones unchanged and is only logged.
        runCatching {
            binding.tvTime.text = Html.fromHtml(KUtils.initWebText(KUtils.getResString(R.string.label_order_time),
                KUtils.emptyStringIfNull(logistics.createTime), ""), Html.FROM_HTML_MODE_LEGACY)
            binding.tvSupplier.text = KUtils.getResString(R.string.label_company_3) +
                    Html.fromHtml(KUtils.initWebText(KUtils.emptyStringIfNull(logistics.expressName), "", ""), Html.FROM_HTML_MODE_LEGACY)
            binding.tvOrder.text = Html.fromHtml(KUtils.initWebText(KUtils.getResString(R.string.label_tracking_number),
                KUtils.emptyStringIfNull(logistics.expressNo), ""), Html.FROM_HTML_MODE_LEGACY)
        }.onFailure { KLog.eLog(it) }
    }

    private fun showMarker(logistics: LogisticsModel) {
        val mMap = tencentMap ?: return
        if (logistics.loc.size < 2) return
        // LatLng takes latitude first, so loc is read as longitude at index 0 and latitude at
        // index 1.
        val latLng = LatLng(logistics.loc[1], logistics.loc.first())
        // Centers the camera on the point at zoom 13 with no tilt or rotation.
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(latLng, 13f, 0f, 0f)))
        val markerOptions = MarkerOptions(latLng).apply {
            viewInfoWindow(true)
            flat(true)
            infoWindowAnchor(0.3f, 0.3f)
        }
        marker = mMap.addMarker(markerOptions)
        marker?.setFixingPointEnable(false)
        // The adapter is replaced on each call and captures this state's logistics, so the bubble
        // shows the latest distance.
        mMap.setInfoWindowAdapter(object : TencentMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker): View {
                // 生成自定义气泡内容并返回
                return createCustomInfoView(marker, logistics.operDistance)
            }
            override fun getInfoContents(marker: Marker): View? = null
        })
        // Showing the info window makes the map call getInfoWindow, which builds the bubble view.
        marker?.showInfoWindow()
    }
    private fun createCustomInfoView(marker: Marker, distance: Double): View {
        // Replaces the marker icon with the transparent drawable, so the custom bubble stands in
        // for the default pin.
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.transparent))
        val mBinding = TencentMapMarkerBinding.inflate(LayoutInflater.from(requireContext()))
        UtilsGlide.load("https://images.store.example/O2O/Static/Page/MemberCenter/orderlist/Express.png", mBinding.ivIcon, R.drawable.marker)
        // Distances of 1000 or more are divided by 1000 and paired with the kilometre string; for
        // example 1500 becomes 1.5 with km and 800 stays 800 with the metre string.
        val d = if (distance >= 1000) {
            KUtils.formatIntegerIfZeroDecimal((distance / 1000.0))
        } else {
             KUtils.formatIntegerIfZeroDecimal(distance)
        }
        // The number and unit are filled into an HTML resource string along with a color value,
        // then parsed into styled text.
        mBinding.tvContent.text = Html.fromHtml(KUtils.getResString(R.string.html_content_text,
            KUtils.getResHtmlColor(R.color.color_d81b60), d, if (distance >= 1000) {
                KUtils.getResString(R.string.distance_kilometer)
            } else {
                KUtils.getResString(R.string.distance_meter)
            }
        ),Html.FROM_HTML_MODE_LEGACY)
        return mBinding.root
    }
}
