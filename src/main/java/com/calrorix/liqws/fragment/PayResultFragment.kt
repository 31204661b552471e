/*
 * Shows a payment result screen: a title, a success or error icon with text, and a vertical list
 * of share items, all set by render from PayResultUiState. Arguments built by newInstance are
 * copied into startDataMap, which setTitle reads for the toolbar title. Tapping a share item opens
 * the PWShare popup, and picking an entry there calls the view model, which answers with a
 * ShareContent event that handleEvent passes to ShareUtils. The back button and the order button
 * both open the order list, and onDestroyView releases the adapter and the popup.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.PayResultImgAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.callback.OnPopupWindowClickListener
import com.calrorix.liqws.databinding.FragmentPayResultBinding
import com.calrorix.liqws.popupwindow.PWShare
import com.calrorix.liqws.state.pay.result.PayResultEvent
import com.calrorix.liqws.state.pay.result.PayResultUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ShareUtils
import com.calrorix.liqws.vm.PayResultViewModel

class PayResultFragment :
    BaseMVVMFragment<FragmentPayResultBinding, PayResultUiState, PayResultViewModel>() {
    override val viewModel: PayResultViewModel by viewModels()
    private lateinit var adapter: PayResultImgAdapter
    private var pwShare: PWShare? = null

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        val title = KUtils.emptyStringIfNull(bundle.getString("title"))
        // A blank title stores nothing, so setTitle falls back to the payment result label, and
        // content is kept only when a title is. For example, newInstance() with no title stores
        // neither key.
        if (title.isNotBlank()) {
            startDataMap["title"] = title
            startDataMap["content"] = KUtils.emptyStringIfNull(bundle.getString("content"))
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentPayResultBinding.inflate(inflater, container, false)

    override fun setTitle(): String {
        return startDataMap["title"] ?: KUtils.getResString(R.string.label_payment_result)
    }

    override fun initView() {
        mainActivity?.controlBottom(false)
        adapter = PayResultImgAdapter().apply {
            setShareClick(object : PayResultImgAdapter.ShareClick {
                override fun onLinkClick(linkUrl: String) {
                    mainRouter?.openWeb("", linkUrl, 0)
                }

                override fun onClick() {
                    // The popup opens only when AntiShake.check returns false; it also stays shut
                    // if pwShare is null because mainActivity was null in initView.
                    if (!AntiShake.check((binding.root))) {
                        pwShare?.showPopAwindow(binding.recyclerView, false)
                    }
                }

                override fun onFinish() {}
            })
        }
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // The popup needs the activity, so with no mainActivity every share tap is silently
        // ignored.
        pwShare = mainActivity?.let { PWShare(it) }
        pwShare?.setSuccessClick(object : OnPopupWindowClickListener {
            override fun onClick(position: Int) {
                // The index of the chosen popup entry goes to the view model unchanged.
                viewModel.shareToWx(position)
            }
        })
    }

    override fun setupListeners() {
        tvBack?.setOnClickListener {
            if (!AntiShake.check(it)) {
                mainRouter?.openOrderList()
            }
        }
        binding.tvOrder.setOnClickListener {
            if (!AntiShake.check((it))) {
                mainRouter?.openOrderList()
            }
        }
    }

    override fun render(state: PayResultUiState) {
        tvTitle?.text = state.titleText
        binding.tvIcon.text = state.resultText
        binding.ivIcon.setImageResource(
            if (state.isSuccessIcon)
                R.drawable.ic_pay_succeed
            else
                R.drawable.ic_pay_error
        )
        // toList hands the adapter a separate copy rather than the state's own collection.
        adapter.submitList(state.shareItems.toList())
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is PayResultEvent.ShareContent ->
                ShareUtils.shareContent2WX(
                    event.title,
                    event.subTitle,
                    event.thumb,
                    event.url,
                    event.shareType
                )
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter and dismissing the popup before super stops either from outliving
        // this view.
        binding.recyclerView.adapter = null
        pwShare?.dismiss()
        pwShare = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(title: String? = null, content: String? = null): PayResultFragment {
            val fragment = PayResultFragment()
            val bundle = Bundle()
            // Null arguments become empty strings, which handleBundleArguments treats as no title.
            bundle.putString("title", KUtils.emptyStringIfNull(title))
            bundle.putString("content", KUtils.emptyStringIfNull(content))
            fragment.arguments = bundle
            return fragment
        }
    }
}
