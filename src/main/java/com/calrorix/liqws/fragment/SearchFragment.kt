/*
 * Runs a search screen that reads typed, hinted or tapped keywords, passes them to
 * SearchViewModel, and redraws the history list, hot-keyword chips and rotating hint from each
 * SearchUiState. Input leaves through submitSearch to onSearchRequested, or through
 * onHistoryKeywordClicked, and navigation comes back as SearchEvent values in handleEvent, which
 * hide the keyboard before routing. initView must run before render, because render uses the
 * lateinit history adapter and the hint controller. Jobs, the dialog and the hint controller tied
 * to the view are cancelled and cleared in onDestroyView.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexboxLayout
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.SearchHistoryAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentSearchBinding
import com.calrorix.liqws.databinding.IncludeSearchHotBinding
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.fragment.helper.SearchHintRotationController
import com.calrorix.liqws.model.KeywordModel
import com.calrorix.liqws.state.search.SearchEvent
import com.calrorix.liqws.state.search.SearchUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.SearchViewModel
import com.calrorix.liqws.widget.ImageShowTextWatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

class SearchFragment : BaseMVVMFragment<FragmentSearchBinding, SearchUiState, SearchViewModel>() {

    companion object {
        /**
         * The keyword is stored under "keyword" and copied into the search box on every onResume,
         * so the empty default clears the box.
         */
        fun newInstance(keyword: String = ""): SearchFragment = SearchFragment().apply {
            arguments = Bundle().apply {
                putString("keyword", keyword)
            }
        }
    }

    private lateinit var adapterHistory: SearchHistoryAdapter
    private var deleteDialog: WarnDialog? = null
    /**
     * Nullable so onDestroyView can drop it; the safe call in render then skips hint rotation.
     */
    private var hintRotation: SearchHintRotationController? = null
    /**
     * Kept so each onResume can cancel a pending keyboard show before starting a new one.
     */
    private var keyboardJob: Job? = null

    override val viewModel: SearchViewModel by viewModels()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentSearchBinding {
        return FragmentSearchBinding.inflate(inflater, container, false)
    }


    override fun initView() {
        // Bound to the view lifecycle scope, and each text it emits becomes the search box hint.
        hintRotation = SearchHintRotationController(viewLifecycleOwner.lifecycleScope) {
            binding.include.etSearch.hint = it
        }

        adapterHistory = SearchHistoryAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val keyword = KUtils.emptyStringIfNull(items.getOrNull(position)?.keyword)
                binding.include.etSearch.setText(keyword)
                viewModel.onHistoryKeywordClicked(keyword)
            }
        }
        binding.recyclerViewHistory.apply {
            layoutManager = LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false)
            adapter = adapterHistory
        }
        binding.include.etSearch.addTextChangedListener(ImageShowTextWatcher(binding.include.ivClear))
    }

    override fun setupListeners() {
        binding.include.tvSearch.setOnClickListener {
            // Clicks for which AntiShake.check returns true are ignored, here and in the other
            // click listeners.
            if (AntiShake.check(it)) return@setOnClickListener
            submitSearch()
        }
        binding.tvDelete.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            // Any open dialog is dismissed before its reference is replaced, so at most one is
            // tracked; with no mainActivity the field becomes null and nothing is shown.
            deleteDialog?.dismiss()
            deleteDialog = mainActivity?.let { activity ->
                WarnDialog(activity, message = KUtils.getResString(R.string.message_clear), okCallback = {
                    viewModel.clearHistory()
                })
            }
            deleteDialog?.show()
        }
        binding.include.ivClear.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            binding.include.etSearch.setText("")
        }
        binding.include.etSearch.setOnEditorActionListener { _, _, event ->
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                submitSearch()
            }
            // Returning true marks the action as handled once the search is submitted.
            true
        }
    }

    override fun setTitle(): String? = null

    override fun render(state: SearchUiState) {
        val hasHistory = state.historyKeywords.isNotEmpty()
        binding.tvDelete.isVisible = hasHistory
        binding.recyclerViewHistory.isVisible = hasHistory
        // toList gives the adapter its own list instance, separate from the one held in state.
        adapterHistory.submitList(state.historyKeywords.toList())
        renderHotKeywords(state.hotKeywords)
        // Called on every render, so the rotation restarts even when the everyone keywords are
        // unchanged.
        hintRotation?.restart(state.everyoneKeywords)
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is SearchEvent.NavigateToGoodsList -> {
                KUtils.hideInputMethod(binding.include.etSearch)
                viewLifecycleOwner.lifecycleScope.launch {
                    // The 200 ms wait follows hideInputMethod, and the isAdded check skips
                    // navigation if the fragment was detached during it.
                    delay(200.milliseconds)
                    if (!isAdded) return@launch
                    mainRouter?.openGoodsList(
                        keyword = event.keyword,
                        from = 1,
                    )
                }
            }
            SearchEvent.NavigateToTestStore -> {
                KUtils.hideInputMethod(binding.include.etSearch)
                // 切换到测试门店
                mainRouter?.storeChange("SU211026000001")
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(200.milliseconds)
                    if (!isAdded) return@launch
                    mainRouter?.openHomeTab()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so anything typed before a pause is replaced by the argument
        // keyword.
        binding.include.etSearch.setText(KUtils.emptyStringIfNull(arguments?.getString("keyword", "")))
        keyboardJob?.cancel()
        keyboardJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(200.milliseconds)
            // The keyboard opens only when this fragment is not hidden and the activity reports
            // this class name as the fragment being shown.
            if (!this@SearchFragment.isHidden && mainActivity?.showFragment == SearchFragment::class.java.simpleName) {
                KUtils.showInputMethod(binding.include.etSearch)
            }
        }
    }

    override fun onDestroyView() {
        keyboardJob?.cancel()
        keyboardJob = null
        // Cleanup runs before super.onDestroyView while binding is still reachable, and the nulled
        // fields stop later safe calls from touching this view.
        KUtils.hideInputMethod(binding.include.etSearch)
        hintRotation?.stop()
        hintRotation = null
        deleteDialog?.dismiss()
        deleteDialog = null
        super.onDestroyView()
    }

    private fun submitSearch() {
        // Both the typed text and the current hint are sent, and onSearchRequested chooses between
        // them.
        val keyword = KUtils.emptyStringIfNull(binding.include.etSearch.text)
        val hint = KUtils.emptyStringIfNull(binding.include.etSearch.hint)
        viewModel.onSearchRequested(keyword, hint)
    }

    private fun renderHotKeywords(keywords: List<KeywordModel>) {
        // Chips are rebuilt from scratch on each render, and tapping one fills the box and goes
        // through submitSearch, so the hint is sent as well.
        binding.flexboxLayout.removeAllViews()
        keywords.forEach { item ->
            val content = item.keyword
            val childBinding = IncludeSearchHotBinding.inflate(layoutInflater, binding.flexboxLayout, false)
            childBinding.tvContent.text = content
            childBinding.tvContent.setOnClickListener {
                binding.include.etSearch.setText(content)
                submitSearch()
            }
            binding.flexboxLayout.addView(
                childBinding.root,
                FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }
}
