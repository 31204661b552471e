/*
 * A coupon list screen that shows coupons passed in as arguments in a refreshable vertical list,
 * under a store header and a search bar. newInstance writes the list as JSON, plus optional
 * background image, color and store image strings, into the Bundle. handleBundleArguments reads
 * them back into fields, and initView and initHeader depend on those fields. Clicks, refreshes and
 * share choices go to the view model. render applies each UI state, and handleEvent handles
 * one-off toasts and the prepared share bitmap. onDestroyView stops the refresh indicator and
 * releases the adapter and popup.
 */
package com.calrorix.liqws.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.DiscountCouponAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.callback.OnPopupWindowClickListener
import com.calrorix.liqws.databinding.PopupCouponBinding
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.DiscountCouponModel
import com.calrorix.liqws.popupwindow.PWShare
import com.calrorix.liqws.state.discount.CouponJumpFromHomeEvent
import com.calrorix.liqws.state.discount.CouponJumpFromHomeUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ShareUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.CouponJumpFromHomeViewModel
import com.calrorix.liqws.widget.EmptyView

class CouponFragmentJumpFromHome :
    BaseMVVMFragment<PopupCouponBinding, CouponJumpFromHomeUiState, CouponJumpFromHomeViewModel>() {

    override val viewModel: CouponJumpFromHomeViewModel by viewModels()
    private lateinit var adapter: DiscountCouponAdapter
    private var pwShare: PWShare? = null
    /**
     * Stays empty unless handleBundleArguments fills it from the JSON under ARG_LIST.
     */
    private var initialList: List<DiscountCouponModel> = emptyList()
    private var img: String? = null
    private var color: String? = null
    private var storeImg: String? = null

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        initialList = FastjsonUtil.jsonToList(
            bundle.getString(ARG_LIST),
            DiscountCouponModel::class.java
        )
        img = bundle.getString(ARG_BG_IMG)
        color = bundle.getString(ARG_BG_COLOR)
        storeImg = bundle.getString(ARG_STORE_IMG)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PopupCouponBinding {
        return PopupCouponBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Puts the list, serialized again, into startDataMap under the same key that newInstance
        // used.
        startDataMap[ARG_LIST] = FastjsonUtil.toJSONString(initialList)

        // The adapter and the share popup are built only when mainActivity is available.
        mainActivity?.let { activity ->
            adapter = DiscountCouponAdapter(activity)
            pwShare = PWShare(activity)
        }

        // Tapping a coupon's check control sends its id to the view model, and the result comes
        // back through render or a Toast event.
        adapter.setOnCheck { id ->
            viewModel.receiveCoupon(id)
        }

        val emptyView = EmptyView(requireContext())
        emptyView.setEmptyText(KUtils.getResString(R.string.label_coupon_data))
        emptyView.setEmptyIcon(R.drawable.module_coupon_empty)
        adapter.stateView = emptyView
        // Keeps the empty view hidden until the first load finishes, so it does not flash before
        // any data arrives; render turns it on later.
        adapter.isStateViewEnable = false

        val dividerItemDecoration = DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
        )
        KUtils.getResDrawable(R.drawable.item_decoration_vertical_gray_10)?.let { drawable ->
            dividerItemDecoration.setDrawable(drawable)
        }

        binding.recyclerViewCoupon.setLayoutManager(
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        )
        binding.recyclerViewCoupon.addItemDecoration(dividerItemDecoration)
        binding.recyclerViewCoupon.adapter = adapter
        // Pull-to-refresh is on and load-more is off, so a refresh through the view model replaces
        // the whole list.
        binding.smartRefreshLayout.setEnableRefresh(true)
        binding.smartRefreshLayout.setEnableLoadMore(false)
        initHeader()
    }

    override fun setupListeners() {
        // Every click handler here acts only when AntiShake.check returns false for the clicked
        // view.
        binding.tvClose.setOnClickListener { v ->
            if (!AntiShake.check(v)) {
                mainActivity?.backFragment()
            }
        }
        binding.rlSearchParent.tvSearch.setOnClickListener { v ->
            if (!AntiShake.check(v)) {
                mainRouter?.openSearch()
            }
        }
        binding.rlSearchParent.viewBg.setOnClickListener { v ->
            if (!AntiShake.check(v)) {
                mainRouter?.openSearch()
            }
        }

        binding.rlSearchParent.ivTopRight.setVisibility(View.VISIBLE)
        binding.rlSearchParent.ivTopRight.setOnClickListener { v ->
            if (!AntiShake.check(v)) {
                mainRouter?.let { router ->
                    if (router.checkLoginPrompt()) {
                        return@setOnClickListener
                    }
                }
                pwShare?.showPopAwindow(binding.rlSearchParent.ivTopRight, true)
            }
        }
        // Picking a share option shows loading and asks the view model for an image; the loading
        // is hidden again when SharePrepared reaches handleEvent.
        pwShare?.setSuccessClick(object : OnPopupWindowClickListener {
            override fun onClick(position: Int) {
                showLoading()
                viewModel.prepareShareImage()
            }
        })
        binding.smartRefreshLayout.setOnRefreshListener {
            viewModel.requestRefresh()
        }
    }

    override fun render(state: CouponJumpFromHomeUiState) {
        // Shows the empty view only after a load has finished and while no request is running,
        // e.g. hasLoaded=true with isRequesting=false and an empty list.
        adapter.isStateViewEnable = state.hasLoaded && !state.isRequesting
        // toList passes the adapter a new list instance rather than the state's own list object.
        adapter.submitList(state.list.toList())
        // The refresh indicator stops only once the request has ended, so a render during loading
        // leaves it spinning.
        if (!state.isRequesting) {
            KUtils.stopRefresh(binding.smartRefreshLayout)
        }
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is CouponJumpFromHomeEvent.Toast -> {
                ToastCustom.showToast(event.message)
            }
            is CouponJumpFromHomeEvent.SharePrepared -> {
                hideLoading()
                // The share title comes from resources, the description from the store name
                // already shown in the header, and the image from the event bitmap.
                ShareUtils.shareWxMiniProgram(
                    KUtils.getResString(R.string.share_title),
                    KUtils.emptyStringIfNull(binding.rlStore.tvStoreName.getText()),
                    event.bitmap,
                    "/pages/Index?pageid=1908050002"
                )
            }
        }
    }

    override fun onDestroyView() {
        // Stops refreshing and detaches the adapter before super.onDestroyView, while the binding
        // is still in use here.
        KUtils.stopRefresh(binding.smartRefreshLayout)
        binding.recyclerViewCoupon.adapter = null
        pwShare?.dismiss()
        // Dismissing and clearing the popup keeps it from outliving the view it was attached to.
        pwShare = null
        super.onDestroyView()
    }

    override fun setTitle() = null

    private fun initHeader() {
        val store = MyApplication.store
        binding.rlStore.tvAddress.setText(
            KUtils.emptyStringIfNull(store.supplierAddr)
        )
        binding.rlStore.tvStoreName.setText(
            KUtils.emptyStringIfNull(store.supplierDisplayName)
        )

        // Only strings containing "http" are loaded, so null or a value like "bg.png" leaves the
        // default background.
        if (img != null && img!!.contains("http")) {
            UtilsGlide.loadViewBG(img, binding.rlStore.getRoot())
        }
        if (storeImg != null && storeImg!!.contains("http")) {
            UtilsGlide.loadViewBG(storeImg, binding.rlStore.ivStore)
        }

        // Only a "#RRGGBB" value is applied as the search bar background
        if (color != null && color!!.contains("#") && color!!.length == 7) {
            // A value such as "#GGGGGG" passes the length check but makes parseColor throw; it is
            // logged and the default color stays.
            try {
                binding.rlSearchParent.getRoot()
                    .setBackgroundColor(Color.parseColor(color!!))
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }
    }

    companion object {
        private const val ARG_LIST = "coupon_list"
        private const val ARG_BG_IMG = "bg_img"
        private const val ARG_BG_COLOR = "bg_color"
        private const val ARG_STORE_IMG = "store_img"

        fun newInstance(
            listData: List<DiscountCouponModel>,
            bgImg: String? = null,
            bgColor: String? = null,
            storeImg: String? = null,
        ): CouponFragmentJumpFromHome {
            val fragment = CouponFragmentJumpFromHome()
            val args = Bundle()
            // Null image or color strings are stored as null, and handleBundleArguments reads them
            // back as null.
            args.putString(ARG_LIST, FastjsonUtil.toJSONString(listData))
            args.putString(ARG_BG_IMG, bgImg)
            args.putString(ARG_BG_COLOR, bgColor)
            args.putString(ARG_STORE_IMG, storeImg)
            fragment.setArguments(args)
            return fragment
        }
    }
}
