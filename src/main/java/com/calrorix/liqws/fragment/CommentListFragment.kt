/*
 * Shows a product's reviews as two tabbed ViewPager2 pages, with a row of counters on top and a
 * tag list that folds. Clicks, swipes and tag taps go to CommentListViewModel, and each new
 * CommentListUiState comes back through render, which moves the pager and rebuilds the counters
 * and tags. Each child ProductCommentPageFragment reports its rate, image count and tags through
 * onProductCommentMetaLoaded, and that data reaches the view model. A tag tap updates the view
 * model and then sends the filter straight to the page that is showing.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentCommentListBinding
import com.calrorix.liqws.databinding.IncludeCommentBinding
import com.calrorix.liqws.model.PropertyInfoModel
import com.calrorix.liqws.state.comment.CommentListUiState
import com.calrorix.liqws.state.comment.CommentNavigationArgs
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity
import com.calrorix.liqws.vm.CommentListViewModel

class CommentListFragment :
    BaseMVVMFragment<FragmentCommentListBinding, CommentListUiState, CommentListViewModel>(),
    ProductCommentPageFragment.ProductCommentMetaListener {

    private val commentViewModel: CommentListViewModel by viewModels()
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var productId: String = ""
    private val paddingL = UtilsDensity.dip2px(10f)
    private val paddingT = UtilsDensity.dip2px(3f)
    /**
     * Swipes reach the view model through this callback. When render later runs, the pager already
     * sits on that tab, so it is not moved a second time.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            viewModel.onTabSelected(position)
        }
    }

    /**
     * Hands the base class the same instance that viewModels() created, so the base class and this
     * fragment share one state.
     */
    override val viewModel: CommentListViewModel get() = commentViewModel

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        // A missing "ID" becomes an empty string. initView passes productId to the adapter, so the
        // arguments must be handled before initView runs.
        productId = KUtils.emptyStringIfNull(bundle.getString("ID"))
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCommentListBinding =
        FragmentCommentListBinding.inflate(inflater, container, false)

    override fun setTitle(): String = KUtils.getResString(R.string.label_product_review)

    override fun initView() {
        initTabDivider()
        // With saving turned off on the pager and in its parent, the pager keeps no page index of
        // its own, and the shown tab comes only from uiState in render.
        binding.pager.isSaveEnabled = false
        binding.pager.isSaveFromParentEnabled = false
        binding.pager.adapter = CommentPagerAdapter(this, productId)
        tabLayoutMediator = TabLayoutMediator(binding.tabsContainer, binding.pager) { tab, position ->
            tab.text = TAB_TITLES[position]
        }.also { it.attach() }
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        binding.ivFold.setTag(R.string.product_tag, 0)
        // Fills the counters from the current state before any render call.
        renderTopCounters(viewModel.uiState.value)
    }

    override fun setupListeners() {
        binding.tvAll.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            setCurrentItem(0)
        }
        binding.tvPhoto.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            setCurrentItem(1)
        }
        binding.tvNew.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            setCurrentItem(2)
        }
        binding.ivFold.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            viewModel.toggleTagExpanded()
        }
    }

    override fun render(state: CommentListUiState) {
        // Clamps the tab index into the valid range: 5 becomes 1 and -1 becomes 0. The pager moves
        // only when its page differs from this index, and it jumps without animation.
        val targetTab = state.selectedTab.coerceIn(0, LAST_TAB_INDEX)
        if (binding.pager.currentItem != targetTab) {
            binding.pager.setCurrentItem(targetTab, false)
        }
        renderTopCounters(state)
        renderTags(state)
    }

    /**
     * The mediator and page callback are removed while binding still exists, which is before
     * super. Clearing the adapter stops the pager from holding on to its page fragments.
     */
    override fun onDestroyView() {
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.pager.adapter = null
        super.onDestroyView()
    }

    /**
     * Child pages call this. The view model stores the values, and its next state reaches render.
     */
    override fun onProductCommentMetaLoaded(haoPingRate: String, imageCount: Int, tags: List<PropertyInfoModel>) {
        viewModel.updateMeta(haoPingRate, imageCount, tags)
    }

    private fun setCurrentItem(position: Int) {
        // Positions past the last tab are dropped. With two tabs, a request for index 2 changes
        // nothing.
        if (position > LAST_TAB_INDEX) return
        viewModel.onTabSelected(position)
    }

    private fun initTabDivider() {
        // The tab strip is taken to be the TabLayout's first child. If it is not a LinearLayout,
        // the tabs get no dividers.
        val tabStrip = binding.tabsContainer.getChildAt(0) as? LinearLayout ?: return
        tabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        tabStrip.dividerPadding = 40
        tabStrip.dividerDrawable = KUtils.getResDrawable(R.drawable.tab_divider_line)
    }

    private fun renderTopCounters(state: CommentListUiState) {
        // Text made only of whitespace becomes empty.
        val positiveCount = state.haoPingRate.ifBlank { "" }
        // A count of 150 shows the over-99 label, while 42 shows "42".
        val imageCount = if (state.imageCount > 99) {
            KUtils.getResString(R.string.label_count_over_99)
        } else {
            KUtils.emptyStringIfNull(state.imageCount)
        }
        binding.tvAll.text = Html.fromHtml(
            KUtils.getResString(
                R.string.html_positive_review,
                KUtils.getResHtmlColor(R.color.color_333333),
                KUtils.getResHtmlColor(R.color.registration_text_gray),
                positiveCount
            ),
            Html.FROM_HTML_MODE_LEGACY
        )
        binding.tvPhoto.text = Html.fromHtml(
            KUtils.getResString(
                R.string.html_filter_image,
                KUtils.getResHtmlColor(R.color.color_333333),
                KUtils.getResHtmlColor(R.color.registration_text_gray),
                imageCount
            ),
            Html.FROM_HTML_MODE_LEGACY
        )
    }

    private fun renderTags(state: CommentListUiState) {
        binding.llFlexbox.visibility = if (state.tags.isEmpty()) View.GONE else View.VISIBLE
        // The fold arrow appears only when there are more than 3 tags. With 5 tags folded, only
        // the first 3 are drawn.
        val showFold = state.tags.size > COLLAPSED_TAG_COUNT
        binding.ivFold.visibility = if (showFold) View.VISIBLE else View.GONE
        binding.ivFold.setImageDrawable(
            KUtils.getResDrawable(if (state.isTagExpanded) R.drawable.comment_arrow_up else R.drawable.comment_arrow_down)
        )

        // Every render rebuilds the tag views from state, so old chips never pile up.
        binding.flexboxProduct.removeAllViews()
        val visibleTags = if (state.isTagExpanded) state.tags else state.tags.take(COLLAPSED_TAG_COUNT)
        visibleTags.forEach { addTagView(binding.flexboxProduct, it, state.selectedTagId) }
    }

    private fun addTagView(container: FlexboxLayout, property: PropertyInfoModel, selectedTagId: String?) {
        val itemBinding = IncludeCommentBinding.inflate(LayoutInflater.from(container.context), container, false)
        val tagId = KUtils.emptyStringIfNull(property.ID)
        itemBinding.tvCommentCheck.setPadding(paddingL, paddingT, paddingL, paddingT)
        val params = (itemBinding.tvCommentCheck.layoutParams as? LinearLayout.LayoutParams)?.apply {
            // Integer arithmetic sets each chip to about 10/38 of the screen width. On a 1080 px
            // screen, 10800 / 38 gives 284 px.
            width = (10 * MyApplication.deviceWidth / 38)
            topMargin = UtilsDensity.dip2px(3f)
            bottomMargin = UtilsDensity.dip2px(3f)
            rightMargin = UtilsDensity.dip2px(10f)
        } ?: itemBinding.tvCommentCheck.layoutParams
        itemBinding.tvCommentCheck.layoutParams = params
        // A null selectedTagId never equals tagId, because emptyStringIfNull has already made
        // tagId non-null.
        applyTagState(itemBinding.tvCommentCheck, selectedTagId == tagId)
        itemBinding.tvCommentCheck.text = KUtils.getResString(
            R.string.format_content_count,
            KUtils.emptyStringIfNull(property.productContentTagName),
            KUtils.emptyStringIfNull(property.count)
        )
        itemBinding.tvCommentCheck.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            // State is read again straight after the toggle. The page gets the tag id while the
            // tag stays selected, or an empty string otherwise.
            viewModel.toggleTag(tagId)
            // Selection was cleared by the toggle when the stored tag no longer matches
            val tagValue = if ((viewModel.uiState.value).selectedTagId == tagId) tagId else ""
            findCurrentPageFragment()?.applyTagFilter(tagValue)
        }
        container.addView(itemBinding.root)
    }

    private fun applyTagState(textView: MaterialTextView, selected: Boolean) {
        if (selected) {
            textView.setBackgroundResource(R.drawable.bg_comment_option_selected_alt)
            textView.setTextColor(MyApplication.self.whiteColor)
        } else {
            textView.setBackgroundResource(R.drawable.bg_comment_option_selected)
            textView.setTextColor(KUtils.getResColor(R.color.text_secondary))
        }
    }

    /**
     * Turns the selected tab into its image flag, then looks for the matching child page. If that
     * page has not been created yet, it returns null and no filter is sent.
     */
    private fun findCurrentPageFragment(): ProductCommentPageFragment? {
        val hasImage = PAGE_HAS_IMAGE[viewModel.uiState.value.selectedTab.coerceIn(0, LAST_TAB_INDEX)]
        return childFragmentManager.fragments.filterIsInstance<ProductCommentPageFragment>()
            .firstOrNull { it.matchesPage(hasImage) }
    }

    /**
     * Builds one page per tab title, passing the product id and that tab's image flag, "" or "Y".
     */
    private class CommentPagerAdapter(
        fragment: Fragment,
        private val productId: String
    ) : FragmentStateAdapter(fragment) {
        /**
         * The page count comes from TAB_TITLES, so TAB_TITLES, PAGE_HAS_IMAGE and LAST_TAB_INDEX
         * must stay in step.
         */
        override fun getItemCount(): Int = TAB_TITLES.size

        override fun createFragment(position: Int): Fragment = ProductCommentPageFragment.newInstance(
            productId,
            PAGE_HAS_IMAGE[position]
        )
    }

    companion object {
        private const val COLLAPSED_TAG_COUNT = 3
        private const val LAST_TAB_INDEX = 1
        /**
         * Titles are read from resources once, when the companion object is first used.
         */
        private val TAB_TITLES = listOf(
            KUtils.getResString(R.string.label_short_text_69),
            KUtils.getResString(R.string.label_filter_image_2)
        )
        private val PAGE_HAS_IMAGE = listOf("", "Y")

        /**
         * Packs the product id into the arguments, and handleBundleArguments later reads it back
         * under the "ID" key.
         */
        fun newInstance(productId: String?): CommentListFragment {
            return CommentListFragment().apply {
                arguments = CommentNavigationArgs.productCommentList(productId)
            }
        }
    }
}
