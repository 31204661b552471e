package com.calrorix.liqws.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.CategoryLeftAdapter
import com.calrorix.liqws.adapter.GoodsListAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentGoodsListWithGiftTokenBinding
import com.calrorix.liqws.fragment.helper.AddCartPresentationController
import com.calrorix.liqws.model.ClassifyModel
import com.calrorix.liqws.popupwindow.PWAddCarAnimation
import com.calrorix.liqws.state.goodslist.GoodsListEvent
import com.calrorix.liqws.state.goodslist.GoodsListUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.GoodsListViewModel

/**
 * 礼品券商品列表。
 */
class GoodsListWithGiftTokenFragment :
    BaseMVVMFragment<FragmentGoodsListWithGiftTokenBinding, GoodsListUiState, GoodsListViewModel>() {

    companion object {
        private const val ARG_CATEGORIES = "gift_categories"
        private const val PRODUCT_LIST_TYPE = 2

        fun newInstance(
            categories: List<ClassifyModel>?,
            giftTokenId: String?,
            mainSupplierId: String?,
            title: String?,
            promotionType: String?
        ): GoodsListWithGiftTokenFragment {
            return GoodsListWithGiftTokenFragment().apply {
                arguments = buildArguments(categories, giftTokenId, mainSupplierId, title, promotionType)
            }
        }

        private fun buildArguments(
            categories: List<ClassifyModel>?,
            giftTokenId: String?,
            mainSupplierId: String?,
            title: String?,
            promotionType: String?
        ): Bundle {
            return Bundle().apply {
                // The categories are stored as a JSON string and read back with jsonToList in
                // handleBundleArguments; the keys here must match the keys read there.
                putString(ARG_CATEGORIES, FastjsonUtil.toJSONString(KUtils.orEmpty(categories)))
                putString("gift_token_id", KUtils.emptyStringIfNull(giftTokenId))
                putString("gift_main_supplier_id", KUtils.emptyStringIfNull(mainSupplierId))
                putString("gift_title", KUtils.emptyStringIfNull(title))
                putString("gift_promotion_type", KUtils.emptyStringIfNull(promotionType))
            }
        }
    }

    private lateinit var productAdapter: GoodsListAdapter
    private lateinit var leftAdapter: CategoryLeftAdapter
    private var addCarAnimation: PWAddCarAnimation? = null
    private var pageTitle: String = ""
    private var initialCategories: List<ClassifyModel> = emptyList()
    private val addCartPresentation = AddCartPresentationController()
    private var lastFirstPageAnimationKey: String = ""

    private var imageScrollListener: RecyclerView.OnScrollListener? = null

    private var priceUpDrawable: Drawable? = null
    private var priceDownDrawable: Drawable? = null
    private var priceDefaultDrawable: Drawable? = null

    override val viewModel: GoodsListViewModel by viewModels()

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        initialCategories =
            FastjsonUtil.jsonToList(bundle.getString(ARG_CATEGORIES), ClassifyModel::class.java)
        pageTitle = KUtils.emptyStringIfNull(bundle.getString("gift_title"))
        // The startDataMap keys mirror the argument keys written in buildArguments.
        startDataMap["goods_list_page_mode"] = "gift_token"
        startDataMap["gift_token_id"] =
            KUtils.emptyStringIfNull(bundle.getString("gift_token_id"))
        startDataMap["gift_main_supplier_id"] =
            KUtils.emptyStringIfNull(bundle.getString("gift_main_supplier_id"))
        startDataMap["gift_title"] = pageTitle
        startDataMap["gift_promotion_type"] =
            KUtils.emptyStringIfNull(bundle.getString("gift_promotion_type"))
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGoodsListWithGiftTokenBinding {
        return FragmentGoodsListWithGiftTokenBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String = pageTitle

    override fun initView() {
        // Without mainActivity this returns before productAdapter and leftAdapter are assigned, so
        // both lateinit fields stay uninitialized.
        val activity = mainActivity ?: return
        // The categories go to the view model before the adapters are built, so the first render
        // already has the left list.
        viewModel.setGiftCategories(initialCategories)

        priceUpDrawable = KUtils.getResDrawable(R.drawable.ic_filter_sort_desc)
        priceDownDrawable = KUtils.getResDrawable(R.drawable.ic_filter_sort_asc)
        priceDefaultDrawable = KUtils.getResDrawable(R.drawable.ic_filter_sort_default)

        productAdapter = GoodsListAdapter(activity, PRODUCT_LIST_TYPE, initialCategories)
        productAdapter.setShowDiXian(false)
        productAdapter.setShowDiXianGift(true)

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = productAdapter

        leftAdapter = CategoryLeftAdapter()
        binding.recyclerViewLeft.layoutManager = GridLayoutManager(activity, 1)
        binding.recyclerViewLeft.adapter = leftAdapter

        addCarAnimation = PWAddCarAnimation(activity, null)
        imageScrollListener = mainActivity?.createImageScrollListener()

        imageScrollListener?.let { binding.recyclerView.addOnScrollListener(it) }

        binding.smartRefreshLayout.setEnableRefresh(true)
        binding.smartRefreshLayout.setEnableLoadMore(true)
    }

    override fun setupListeners() {
        // The container and its label start the same sort; AntiShake drops repeated taps.
        binding.llZonghe.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            viewModel.selectComprehensiveSort()
        }
        binding.tvZonghe.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            viewModel.selectComprehensiveSort()
        }
        binding.llSales.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            viewModel.selectSalesSort()
        }
        binding.tvSales.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            viewModel.selectSalesSort()
        }
        binding.llPrice.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            viewModel.togglePriceSort()
        }
        binding.tvPrice.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            viewModel.togglePriceSort()
        }

        binding.smartRefreshLayout.setOnRefreshListener {
            // Clear the no-more-data flag before refreshing so load-more works again; render sets
            // it back from canLoadMore.
            binding.smartRefreshLayout.setNoMoreData(false)
            viewModel.requestRefresh()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            viewModel.requestLoadMore()
        }

        leftAdapter.setOnItemClick(object : CategoryLeftAdapter.OnItemClick {
            override fun onItemClick(tag: String, position: Int, cm: ClassifyModel) {
                viewModel.selectCategory(position)
            }
        })

        productAdapter.setOnCarClick { imageView, _, productId, product ->
            if (productId.isBlank()) return@setOnCarClick
            // Store the tapped image first so display() can start the add-to-cart animation from
            // it.
            addCartPresentation.rememberAnchor(imageView)
            val command = viewModel.prepareAddCart(productId, product)
            addCartPresentation.display(mainActivity, command, null, addCarAnimation)
        }
    }

    override fun render(state: GoodsListUiState) {
        renderSort(state)
        // toList() hands the adapter a new list instance on every render.
        leftAdapter.submitList(state.leftCategories.toList())
        productAdapter.setCategoryData(state.leftCategories, state.leftPosition)
        productAdapter.setData(state.products)
        binding.smartRefreshLayout.setNoMoreData(!state.canLoadMore)

        // Stop the refresh and load-more indicators only once no request is in flight; otherwise
        // they keep spinning until the next render.
        if (!state.isRequesting) {
            KUtils.stopRefresh(binding.smartRefreshLayout)
        }

        runFirstPageAnimationIfNeeded(state)
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            GoodsListEvent.StopRefresh -> KUtils.stopRefresh(binding.smartRefreshLayout)
            GoodsListEvent.RetryPendingAddCar -> retryPendingAddCar()
        }
    }

    /**
     * Every binding access here runs before super.onDestroyView(); the pending add-cart is cleared
     * so no command from this view is retried later.
     */
    override fun onDestroyView() {
        KUtils.stopRefresh(binding.smartRefreshLayout)
        imageScrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        binding.recyclerView.adapter = null
        binding.recyclerViewLeft.adapter = null
        imageScrollListener = null
        addCarAnimation = null
        viewModel.clearPendingAddCart()
        addCartPresentation.release()
        super.onDestroyView()
    }

    private fun renderSort(state: GoodsListUiState) {
        val selectedColor = MyApplication.self.brandPrimaryColor
        val normalColor = MyApplication.self.blackColor
        // A blank orderKey means comprehensive sort; keys other than "SALETOTAL" and "MEMBERPRICE"
        // leave all three labels in the normal color.
        val isComprehensive = state.orderKey.isBlank()
        val isSales = state.orderKey == "SALETOTAL"
        val isPrice = state.orderKey == "MEMBERPRICE"

        binding.tvZonghe.setTextColor(if (isComprehensive) selectedColor else normalColor)
        binding.tvSales.setTextColor(if (isSales) selectedColor else normalColor)
        binding.tvPrice.setTextColor(if (isPrice) selectedColor else normalColor)

        // Any orderBy other than "ASC" while price sorting shows priceUpDrawable, which holds the
        // ic_filter_sort_desc icon; "ASC" shows the ic_filter_sort_asc icon.
        val priceDrawable = when {
            !isPrice -> priceDefaultDrawable
            state.orderBy == "ASC" -> priceDownDrawable
            else -> priceUpDrawable
        }
        binding.tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, priceDrawable, null)
    }

    private fun runFirstPageAnimationIfNeeded(state: GoodsListUiState) {
        // Animate only once page 1 has finished loading and has at least one product; later pages
        // and in-flight requests never trigger it.
        if (state.isRequesting || state.pageIndex != 1 || state.products.isEmpty()) {
            return
        }
        val animationKey = KUtils.emptyStringIfNull(state.products.firstOrNull()?.resolvedProductId()) +
            "-" + state.products.size
        // The key is the first product's id plus the list size, for example "P100-20"; the layout
        // animation replays only when this changes, so repeated renders of the same first page
        // don't animate again.
        if (animationKey != lastFirstPageAnimationKey) {
            lastFirstPageAnimationKey = animationKey
            binding.recyclerView.scheduleLayoutAnimation()
        }
    }

    private fun retryPendingAddCar() {
        // A null result means there is nothing pending to retry; the visibility flag is passed to
        // the view model with the request.
        val command = viewModel.takePendingAddCart(isFragmentVisible()) ?: return
        addCartPresentation.display(mainActivity, command, null, addCarAnimation)
    }
}
