/*
 * Shows one tab of a live list (live, preview or replay, chosen by a bundle index) as a paged
 * RecyclerView whose rows come from LiveListTabUiState via render. Taps on rows and buttons go to
 * LiveListTabViewModel, and one-off results come back through handleEvent as dialogs, toasts,
 * routing or share sheets. The tab index must be read from arguments before initView runs, because
 * the adapter and the empty state view are both built from it. A scroll listener asks the view
 * model for the next page and is detached again in onDestroyView.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.LiveListAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentLiveListTabBinding
import com.calrorix.liqws.databinding.ViewEmptyLiveBinding
import com.calrorix.liqws.dialog.BottomSelectDialog
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.state.live.LiveListTabEvent
import com.calrorix.liqws.state.live.LiveListTabUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ShareUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.LiveListTabViewModel
import com.calrorix.liqws.widget.EmptyView

class LiveListTabFragment : BaseMVVMFragment<FragmentLiveListTabBinding, LiveListTabUiState, LiveListTabViewModel>() {
    override val viewModel: LiveListTabViewModel by viewModels()

    private lateinit var adapter: LiveListAdapter
    private var pagingScrollListener: RecyclerView.OnScrollListener? = null
    private var tabIndex = 0

    companion object {
        /**
         * Bundle key written by newInstance and read back in handleBundleArguments.
         */
        private const val ARG_TAB_INDEX = "live_list_tab_index"
        private const val LIVE_TAB_INDEX = 0
        private const val PREVIEW_TAB_INDEX = 1
        private const val REPLAY_TAB_INDEX = 2
        /**
         * Item state value that marks a preview row; anything else is treated as an openable row
         * in the primary action handler.
         */
        private const val PREVIEW_STATE = 0

        fun newInstance(tabIndex: Int): LiveListTabFragment {
            return LiveListTabFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TAB_INDEX, tabIndex)
                }
            }
        }
    }

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        // Clamps out-of-range values into 0..2, so 5 becomes the replay tab and -1 becomes the
        // live tab; a missing key falls back to the live tab.
        tabIndex = bundle.getInt(ARG_TAB_INDEX, LIVE_TAB_INDEX).coerceIn(LIVE_TAB_INDEX, REPLAY_TAB_INDEX)
        // Copies the tab index into startDataMap under "tab_index", after passing it through
        // KUtils.emptyStringIfNull.
        startDataMap["tab_index"] = KUtils.emptyStringIfNull(tabIndex)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLiveListTabBinding {
        return FragmentLiveListTabBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): Nothing? = null

    override fun initView() {
        setAutoRefreshOnVisible(true)
        adapter = LiveListAdapter(tabIndex).apply {
            stateView = createStateView()
            // Kept off until render sees a finished request, so the empty view does not appear
            // over a list that is still loading.
            isStateViewEnable = false
        }
        adapter.setOnItemClickListener { _, _, position ->
            viewModel.onLiveItemClick(position)
        }
        adapter.addOnItemChildClickListener(R.id.tv_share_friend) { _, view, position ->
            if (AntiShake.check(view)) return@addOnItemChildClickListener
            viewModel.onShareLiveClick(position)
        }.addOnItemChildClickListener(R.id.tv_primary_action) { _, view, position ->
            if (AntiShake.check(view)) return@addOnItemChildClickListener
            // Set before the item lookup and branch, so it is written even when the position has
            // no item.
            spUtils.setBooleanData("push_switch", true)
            val item = adapter.getItem(position) ?: return@addOnItemChildClickListener
            // A reserved preview row asks to cancel, an unreserved preview row asks for
            // notification permission and then reserves, and any other row asks for permission and
            // then opens like a row tap.
            if (item.state == PREVIEW_STATE && item.appointment) {
                showCancelReserveDialog(position)
            } else if (item.state == PREVIEW_STATE) {
                mainActivity?.requestNotificationPermissionIfNeeded {
                    viewModel.onReserveLiveClick(position)
                }
            } else {
                mainActivity?.requestNotificationPermissionIfNeeded {
                    viewModel.onLiveItemClick(position)
                }
            }
        }
        // The listener is kept in a field so onDestroyView can remove the same instance.
        pagingScrollListener = createPagingScrollListener()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        pagingScrollListener?.let { binding.recyclerView.addOnScrollListener(it) }
    }

    override fun render(state: LiveListTabUiState) {
        // Example: on first load hasRequested is false, so the state view stays off; once a
        // request ends with isRequesting false, an empty list shows it.
        adapter.isStateViewEnable = state.hasRequested && !state.isRequesting
        adapter.submitList(state.visibleList)
        // Pending reserve and unreserve room ids go to the adapter alongside the list on every
        // render.
        adapter.updateReservingRoomIds(state.reservingRoomIds)
        adapter.updateUnreservingRoomIds(state.unreservingRoomIds)
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is LiveListTabEvent.OpenLiveRoom -> {
                mainActivity?.let {
                    WarnDialog(
                        it,
                        null,
                        KUtils.getResString(R.string.message_feature_wechat_confirm_agree),
                        {
                            // The room id from the event is placed into the route string handed to
                            // mainRouter.openWeb.
                            val url =
                                "MPGoPage|pages/GoPage?autogo=1&url=plugin-private://wx2b03c6e691cd7370/pages/live-player-plugin?room_id=${event.roomId}"
                            mainRouter?.openWeb("", url, 0)
                        }
                    ).show()
                }
            }

            is LiveListTabEvent.ShareLiveRoom -> {
                // Only hands the share image URL, title and room id to the view model; the actual
                // share sheet is built from the ShareImageBitmap event.
                viewModel.httpImageUrlToBitmap(event.shareImage, event.title, event.roomId)
            }

            is LiveListTabEvent.ShareImageBitmap -> {
                mainActivity?.let {
                    val path = "plugin-private://wx2b03c6e691cd7370/pages/live-player-plugin?type=1&room_id=${event.roomId}"
                    BottomSelectDialog(
                        it,
                        list = mutableListOf(
                            KUtils.getResString(R.string.label_share_wechat),
                            KUtils.getResString(R.string.label_share_moments)
                        ),
                        itemClick = { position ->
                            when (position) {
                                // Index 0 and 1 match the order of the two labels in the list;
                                // note the two share calls take path, bitmap and titles in
                                // different argument orders.
                                0 -> ShareUtils.shareWxMiniProgram(
                                    event.title,
                                    event.title,
                                    event.bitmap,
                                    path
                                )

                                1 -> ShareUtils.shareWxMiniProgramToTimeline(
                                    path,
                                    event.bitmap,
                                    event.title,
                                    event.title
                                )
                            }
                        }
                    ).show()
                }
            }

            is LiveListTabEvent.ShowMessage -> ToastCustom.showToast(event.message)
            // Not an `is` check, so RequireLogin is matched as a single object.
            LiveListTabEvent.RequireLogin -> mainRouter?.checkLoginPrompt()
            is LiveListTabEvent.SwitchToTab -> {
                (parentFragment as? LiveListFragment)?.selectTab(event.index)
            }

            else -> Unit
        }
    }

    override fun onDestroyView() {
        // Detached before super.onDestroyView so the binding is still reachable, and so neither
        // the listener nor the adapter stays tied to a destroyed view.
        pagingScrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        binding.recyclerView.adapter = null
        pagingScrollListener = null
        super.onDestroyView()
    }

    private fun createStateView(): View {
        // The live tab gets a custom empty view with a reserve button; preview and replay share
        // the generic EmptyView.
        return if (tabIndex == LIVE_TAB_INDEX) {
            createLiveEmptyStateView()
        } else {
            createCommonEmptyStateView()
        }
    }

    private fun createLiveEmptyStateView(): View {
        val rootView = FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.MATCH_PARENT
            )
        }
        // Attaching to rootView means the FrameLayout with match-parent params is returned, not
        // the inflated layout root.
        val emptyBinding = ViewEmptyLiveBinding.inflate(layoutInflater, rootView, true)
        emptyBinding.ivImg.visibility = View.VISIBLE
        emptyBinding.tvNullData.visibility = View.VISIBLE
        emptyBinding.tvNullData1.visibility = View.VISIBLE
        emptyBinding.tvYuYue.visibility = View.VISIBLE
        UtilsGlide.load(
            "https://images.shop.example/O2O/Static/Page/Live/241210/logo.png",
            emptyBinding.ivImg
        )
        emptyBinding.tvYuYue.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            // Called without a position, unlike the row button, because this button belongs to the
            // empty view rather than to a row.
            viewModel.onReserveLiveClick()
        }
        return rootView
    }

    private fun createCommonEmptyStateView(): View {
        return EmptyView(requireContext()).apply {
            setEmptyText(
                if (tabIndex == PREVIEW_TAB_INDEX) {
                    KUtils.getResString(R.string.label_live_5)
                } else {
                    KUtils.getResString(R.string.label_live_7)
                }
            )
            setEmptyIcon("https://images.shop.example/O2O/Static/Page/Live/241210/logo.png")
        }
    }

    private fun showCancelReserveDialog(position: Int) {
        mainActivity?.let {
            WarnDialog(
                it,
                null,
                KUtils.getResString(R.string.message_cancel),
                { viewModel.onCancelReserveLiveClick(position) }
            ).show()
        }
    }

    // Requests the next page once scrolling stops with the last item visible.
    private fun createPagingScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            /**
             * Set by dragging or settling, so the load-more check below runs only for an idle
             * state that ends a real scroll.
             */
            private var isScrolling = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_SETTLING,
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        isScrolling = true
                        // Image requests are resumed in both scrolling and idle states; nothing
                        // here pauses them.
                        UtilsGlide.resumeRequests()
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (isScrolling) {
                            UtilsGlide.resumeRequests()
                            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                            // A missing or non-linear layout manager gives an item count of 0,
                            // which blocks the request below.
                            val itemCount = KUtils.orZero(layoutManager?.itemCount)
                            val lastVisibleItemPosition =
                                layoutManager?.findLastVisibleItemPosition() ?: -1
                            // Example: with 20 items, a last visible position of 19 requests more;
                            // 18 does not, and an empty list (0 items) never does.
                            if (itemCount > 0 && lastVisibleItemPosition == itemCount - 1) {
                                viewModel.requestLoadMore()
                            }
                        }
                        // Reset on every idle, so a further idle report without new scrolling does
                        // not ask for another page.
                        isScrolling = false
                    }
                }
            }
        }
    }
}
