/*
 * Shows the shopping cart screen: a list of cart items and, when the cart is empty, a two-column
 * grid of suggested goods. Clicks on items, checkboxes and bottom-bar buttons go to CarViewModel.
 * Each CartUiState is redrawn in full by render, and one-off CartEvents drive loading, toasts,
 * navigation and refreshes through handleEvent. The show_bottom flag comes from the arguments, is
 * saved and restored with instance state, and decides whether the host's bottom bar is shown or a
 * back button appears instead. Pay and delete both read the current selection through
 * collectSelectedCartInfo, using flag combinations that depend on login state.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.CarAdapter
import com.calrorix.liqws.adapter.GoodsAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentCartBinding
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.model.ProductModel
import com.calrorix.liqws.model.SelectedCartResult
import com.calrorix.liqws.state.cart.CartEvent
import com.calrorix.liqws.state.cart.CartUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.utils.UtilsDensity
import com.calrorix.liqws.vm.CarViewModel
import com.calrorix.liqws.widget.SafeStaggeredGridLayoutManager

class CarFragment : BaseMVVMFragment<FragmentCartBinding, CartUiState, CarViewModel>() {
    companion object {
        /**
         * The flag is stored under "show_bottom", the same key that handleBundleArguments,
         * onSaveState and onRestoreState read and write.
         */
        fun newInstance(showBottom: Boolean = true): CarFragment {
            val fragment = CarFragment()
            val bundle = Bundle().apply {
                putBoolean("show_bottom", showBottom)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override val viewModel: CarViewModel by viewModels()
    private lateinit var adapter: CarAdapter
    private lateinit var adapterLike: GoodsAdapter
    /**
     * Stays true unless an arguments bundle or saved state sets it.
     */
    private var showBottom = true

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCartBinding {
        return FragmentCartBinding.inflate(inflater, container, false)
    }

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        // Bundle.getBoolean without a default returns false when the key is absent, so an
        // arguments bundle without "show_bottom" switches bottom-bar mode off.
        showBottom = bundle.getBoolean("show_bottom")
    }

    override fun onSaveState(outState: Bundle) {
        super.onSaveState(outState)
        outState.putBoolean("show_bottom", showBottom)
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
        super.onRestoreState(savedInstanceState)
        // The current value is the fallback, so a saved bundle missing the key leaves the flag as
        // it was.
        showBottom = savedInstanceState.getBoolean("show_bottom", showBottom)
    }

    override fun setTitle(): Nothing? {
        return null
    }

    override fun initView() {
        setAutoRefreshOnVisible(true)
        val activity = mainActivity ?: return
        tvRight?.apply {
            visibility = View.VISIBLE
            text = KUtils.getResString(R.string.label_delete)
        }
        binding.tvTag1.apply {
            text = KUtils.getResString(R.string.shopping_cart)
            visibility = View.VISIBLE
        }
        binding.tvTag2.apply {
            text = KUtils.getResString(R.string.label_short_text_73)
            visibility = View.VISIBLE
        }

        adapter = CarAdapter(activity)
        adapterLike = GoodsAdapter(activity, GoodsAdapter.TYPE_TWO_GOODS).apply {
            setRefreshCar(true)
        }
        // Promotion taps are passed to the view model together with the page type the adapter
        // reports.
        adapter.setOnCarPromotionClickListener { promotionModel, pageType ->
            viewModel.requestPromotionUsePage(promotionModel, pageType)
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            adapter = this@CarFragment.adapter
        }
        // The suggestions grid has two vertical columns and keeps up to 30 off-screen item views
        // cached.
        binding.recyclerViewLike.apply {
            // The layout manager installs itself on the list
            SafeStaggeredGridLayoutManager(2, RecyclerView.VERTICAL).attachRecyclerView(this)
            setHasFixedSize(true)
            setItemViewCacheSize(30)
            adapter = adapterLike
        }
        addLikeItemDecoration()

        // Only pull-to-refresh is enabled; load-more, nested scroll and over-scroll effects are
        // off, and a pull goes through refreshCart.
        binding.smartRefreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setEnableNestedScroll(false)
            setEnableOverScrollBounce(false)
            setEnableOverScrollDrag(false)
            setOnRefreshListener { refreshCart() }
        }
        setupAdapterListeners()
        // Runs last, after the lists are set up, and hides the back button when the bottom bar is
        // in use.
        applyShowBottomMode()
    }

    override fun setBack() {
        tvBack?.visibility = View.GONE
    }

    override fun setupListeners() {
        tvRight?.setOnClickListener {
            // A true result from AntiShake.check drops the click; the same guard is used on the
            // other buttons.
            if (AntiShake.check(it)) return@setOnClickListener
            handleDeleteClick()
        }
        binding.tvPay.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            handlePayClick()
        }
        binding.tvShopping.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            viewModel.onShoppingClick()
        }
        binding.cbAll.setOnClickListener {
            // With no selectable items the box is forced back to unchecked and the view model is
            // not told.
            if (!binding.cbAll.isEnabled) {
                binding.cbAll.isChecked = false
                return@setOnClickListener
            }
            viewModel.onSelectAllToggle(binding.cbAll.isChecked)
        }
        binding.tvTag2.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            // Continues only when checkLoginPrompt returns false; true, or null when there is no
            // router, stops the click.
            if (mainRouter?.checkLoginPrompt() != false) {
                return@setOnClickListener
            }
            viewModel.onFavoriteClick()
        }
        binding.tvTag3.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            viewModel.onServiceEntryClick()
        }
    }

    override fun onResume() {
        // Adjusts the bottom bar before the base class runs its resume logic.
        controlBottom()
        super.onResume()
    }

    /**
     * The whole screen is redrawn from state on each call; the refresh indicator is stopped only
     * when state says no refresh is running.
     */
    override fun render(state: CartUiState) {
        if (!state.isRefreshing) {
            KUtils.stopRefresh(binding.smartRefreshLayout)
        }
        binding.smartRefreshLayout.isEnabled = true
        adapter.submitList(state.cartItems)
        adapterLike.setData(state.guessLikeItems)
        binding.tvTag3.apply {
            text = state.promotionTagText
            // The promotion tag is visible only when the flag is set and the text is not blank.
            visibility = if (state.showPromotionTag && state.promotionTagText.isNotBlank()) View.VISIBLE else View.GONE
        }
        binding.cbAll.isEnabled = state.hasSelectableItems
        updateSelectionSummary(
            totalPrice = state.selectedTotalPrice,
            depositPrice = state.selectedDepositPrice,
            allChecked = state.allChecked,
        )

        // For an empty cart the item list, bottom bar and delete button are hidden and the
        // suggestions block is shown; otherwise the reverse.
        val empty = state.cartItems.isEmpty()
        tvRight?.visibility = if (empty) View.GONE else View.VISIBLE
        binding.llLike.visibility = if (empty) View.VISIBLE else View.GONE
        binding.clBottom.visibility = if (empty) View.GONE else View.VISIBLE
        binding.recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
        // The host's cart badge is updated after each render.
        mainActivity?.updateCarCount()
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        // Events that are not CartEvent are left to the base class alone.
        if (event is CartEvent) {
            when (event) {
                CartEvent.ShowLoading -> showLoading()
                CartEvent.HideLoading -> hideLoading()
                is CartEvent.ShowToast -> ToastCustom.showToast(event.message)
                is CartEvent.NavigateToOrderConfirm -> mainRouter?.openOrderConfirm(event.ids, event.memberCartList)
                CartEvent.NavigateToHome -> mainRouter?.openHomeTab()
                is CartEvent.NavigateToFavorite -> mainRouter?.openFavorite(event.tag)
                CartEvent.OpenCommonWeb -> mainRouter?.openWeb(
                    "",
                    "https://o2o.shop.example/view/page/Index.html?pageid=1908050003PG231003000003&PageOpenType=Share",
                    0
                )
                // Both refresh events reload the cart only when the host reports this fragment as
                // the one shown.
                CartEvent.RefreshIfCurrentVisible -> if (isCurrentFragmentShown()) refreshCart()
                CartEvent.ResumePendingAfterLogin -> if (isCurrentFragmentShown()) refreshCart()
                // Posted so the scroll runs after the pending layout pass, once the new content
                // has been measured.
                CartEvent.ScrollToTop -> binding.scrollView.post { binding.scrollView.scrollTo(0, 0) }
                is CartEvent.RetryAddCart -> mainActivity?.addCar(
                    event.productId,
                    "",
                    event.changeNum,
                    "",
                    null,
                    null,
                    null,
                    false,
                    event.cardId,
                    event.isSPU,
                    event.mainSupplierId,
                    false
                )
                is CartEvent.NavigateToPromotionGoodsDetail -> mainRouter?.openGoodsDetail(event.productId, event.mainSupplierId, false)
                is CartEvent.NavigateToPromotionClassify -> mainRouter?.openGiftTokenGoodsList(event.usePage, event.giftTokenId, event.giftName, event.promotionType)
                is CartEvent.NavigateToPromotionHome -> {
                    // The store is switched only when the event names a non-blank supplier that
                    // differs from the current store ID; the home tab opens in every case.
                    if (event.mainSupplierId.isNotBlank() && event.mainSupplierId != MyApplication.store.ID) {
                        mainRouter?.storeChange(event.mainSupplierId)
                    }
                    mainRouter?.openHomeTab()
                }
            }
        }
    }

    override fun onDestroyView() {
        // Stops any running refresh animation before the view is torn down.
        KUtils.stopRefresh(binding.smartRefreshLayout)
        super.onDestroyView()
    }

    private fun setupAdapterListeners() {
        adapter.setOnInteractionListener(object : CarAdapter.CarInteractionListener {
            override fun onShopChecked(shopPosition: Int, isChecked: Boolean) {
                viewModel.onShopSelectionToggle(shopPosition, isChecked)
            }

            override fun onProductChecked(shopPosition: Int, productPosition: Int, isChecked: Boolean) {
                viewModel.onProductSelectionToggle(shopPosition, productPosition, isChecked)
            }

            override fun onProductExpired(shopPosition: Int, productPosition: Int) {
                viewModel.onProductAvailabilityExpired(shopPosition, productPosition)
            }

            // The add direction is not passed on; the view model gets only id, new quantity, card
            // id and product.
            override fun onNumChange(id: String, num: String, add: Boolean, cardId: String, pm: ProductModel) {
                viewModel.onQuantityChange(id, num, cardId, pm)
            }

            override fun onClickChange(id: String, productId: String, type: Int, collection: Boolean) {
                // Type 0 adds to collection and type 1 deletes, from the server cart by id when
                // logged in or from the local cart by product id otherwise; other types do
                // nothing.
                when (type) {
                    0 -> viewModel.addCollection(id)
                    1 -> {
                        if (spUtils.isLogin()) {
                            viewModel.deleteServerCart(id)
                        } else {
                            viewModel.deleteLocalCart(productId)
                        }
                    }
                }
            }
        })
    }

    /**
     * The first query validates pay state; blank ids end the click, and the "select a product"
     * toast is shown only when no invalid item was selected.
     */
    private fun handlePayClick() {
        val allCheckResult = collectSelectedCartInfo(includeLongType = false, includeAllType = false, validatePayState = true)
        if (allCheckResult.ids.isBlank()) {
            if (!allCheckResult.hasInvalidSelected) {
                ToastCustom.showToast(KUtils.getResString(R.string.hint_select_product))
            }
            return
        }
        val activity = mainActivity ?: return
        // When checkLoginPrompt returns false the selection goes straight to checkout.
        if (!activity.mainRouter.checkLoginPrompt()) {
            viewModel.onCheckoutReady(allCheckResult.ids, allCheckResult.memberCartList)
            return
        }

        // Otherwise the selection is collected again with all types and no pay validation, and is
        // recorded as pending checkout.
        val loginRequired = collectSelectedCartInfo(includeLongType = false, includeAllType = true, validatePayState = false)
        if (loginRequired.ids.isBlank()) return
        viewModel.recordPendingCheckout(loginRequired.ids)
    }

    private fun handleDeleteClick() {
        // Logged-out users delete from the local cart, so all types are included; logged-in users
        // get includeAllType false.
        val selectedResult = if (spUtils.isLogin()) {
            collectSelectedCartInfo(includeLongType = true, includeAllType = false, validatePayState = false)
        } else {
            collectSelectedCartInfo(includeLongType = true, includeAllType = true, validatePayState = false)
        }
        if (selectedResult.selectTotals <= 0 || selectedResult.ids.isBlank()) {
            ToastCustom.showToast(KUtils.getResString(R.string.hint_select_delete_product_2))
            return
        }

        var name = selectedResult.names
        // Names longer than 10 characters are cut to their first 9 plus "...": a 15-character name
        // becomes 12 characters.
        if (name.length > 10) {
            name = name.substring(0, 9) + "..."
        }
        var dialogTitle = KUtils.getResString(R.string.message_delete, name)
        // More than one selected item switches to the message that also carries the count.
        if (selectedResult.selectTotals > 1) {
            dialogTitle = KUtils.getResString(R.string.message_delete_item_product, name, selectedResult.selectTotals)
        }
        val activity = mainActivity ?: return
        WarnDialog(activity, null, dialogTitle, okCallback = {
            if (spUtils.isLogin()) {
                // The selection is collected again when the dialog is confirmed, so the ids
                // reflect the selection at that moment, not when the dialog opened.
                viewModel.deleteServerCart(collectSelectedCartInfo(includeLongType = true, includeAllType = false, validatePayState = false).ids)
            } else {
                viewModel.deleteLocalCart(collectSelectedCartInfo(includeLongType = true, includeAllType = true, validatePayState = false).ids)
            }
        }).show()
    }

    private fun refreshCart() {
        // Logged out, the refresh indicator is stopped at once; the data request is made in both
        // cases.
        if (!spUtils.isLogin()) {
            KUtils.stopRefresh(binding.smartRefreshLayout)
        }
        viewModel.requestData()
    }

    private fun applyShowBottomMode() {
        if (showBottom) {
            mainActivity?.controlBottom()
            tvBack?.visibility = View.GONE
        }
    }

    /**
     * Acts only when the host's shown fragment name equals this class's simple name; otherwise
     * nothing changes.
     */
    private fun controlBottom() {
        val activity = mainActivity ?: return
        val currentFragment = javaClass.simpleName
        when {
            showBottom && currentFragment == activity.showFragment -> {
                activity.controlBottom()
                tvBack?.visibility = View.GONE
            }

            // Without the bottom bar, the host hides it and a back button is shown with 10dp of
            // left padding.
            !showBottom && currentFragment == activity.showFragment -> {
                activity.controlBottom(false)
                tvBack?.visibility = View.VISIBLE
                tvBack?.setPadding(UtilsDensity.dip2px(10f), 0, 0, 0)
            }
        }
    }

    /**
     * Two dividers, one horizontal and one vertical, space the grid cells in both directions.
     */
    private fun addLikeItemDecoration() {
        binding.recyclerViewLike.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL).apply {
                KUtils.getResDrawable(R.drawable.item_decoration_horizontal_5)?.let { setDrawable(it) }
            }
        )
        binding.recyclerViewLike.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                KUtils.getResDrawable(R.drawable.item_decoration_vertical_5)?.let { setDrawable(it) }
            }
        )
    }

    private fun updateSelectionSummary(totalPrice: Float, depositPrice: Float, allChecked: Boolean) {
        binding.tvNum.text = KUtils.getResString(R.string.label_total_2)
        // A negative total is clamped to 0 before formatting, so -3.5 is shown as the formatted
        // value of 0.
        binding.tvTotal.text = KUtils.formatDecimalAndCurrencySpan(
            KUtils.getResString(
                R.string.format_currency_symbol_5,
                KUtils.formatIntegerIfZeroDecimal(totalPrice.coerceAtLeast(0f))
            )
        )
        // The checkbox is set only when it differs from state, so an unchanged state leaves it as
        // it is.
        if (binding.cbAll.isChecked != allChecked) {
            binding.cbAll.isChecked = allChecked
        }
        // The deposit line appears only for a positive deposit; zero or negative hides it.
        if (depositPrice > 0f) {
            binding.tvDeposit.text = KUtils.getResString(R.string.format_currency_symbol_10, depositPrice)
            binding.tvDeposit.visibility = View.VISIBLE
        } else {
            binding.tvDeposit.visibility = View.GONE
        }
    }

    private fun collectSelectedCartInfo(
        includeLongType: Boolean,
        includeAllType: Boolean,
        validatePayState: Boolean,
    ): SelectedCartResult {
        // Delegates the choice of selected items to the view model; the three flags select which
        // item types count and whether pay state is checked.
        return viewModel.collectSelectedCartInfo(includeLongType, includeAllType, validatePayState)
    }

    /**
     * Compares with a fixed class name, while controlBottom compares with javaClass.simpleName.
     */
    private fun isCurrentFragmentShown(): Boolean =
        "CarFragment" == mainActivity?.showFragment
}
