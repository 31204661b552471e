/*
 * Shows a member card screen: it fills in the name, card number, code text, score and refresh link
 * from VipUiState, and draws the barcode and QR images through a renderer created on the first
 * non-blank code. Clicks are debounced by AntiShake and passed to VipViewModel, which replies with
 * VipEvent values that this fragment turns into navigation or toasts. Member info is requested on
 * resume when no code is held, after a binding-success fragment result, and on refresh. Pausing
 * invalidates the current request, and destroying the view releases the renderer and calls
 * notifyOrderRefreshOnClose.
 */
package com.calrorix.liqws.fragment

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentVipBinding
import com.calrorix.liqws.fragment.helper.BarcodeImageRenderer
import com.calrorix.liqws.state.vip.VipEvent
import com.calrorix.liqws.state.vip.VipUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.utils.UtilsDensity
import com.calrorix.liqws.vm.VipViewModel

class VipFragment :
    BaseMVVMFragment<FragmentVipBinding, VipUiState, VipViewModel>() {

    override val viewModel: VipViewModel by viewModels()

    /**
     * The renderer lives with one view. It is built on demand in render and released and cleared
     * in onDestroyView, so a recreated view gets a new renderer tied to its own image views and
     * viewLifecycleOwner scope.
     */
    private var barcodeRenderer: BarcodeImageRenderer? = null

    /**
     * The barcode spans the device width minus 60dp of margin. Because the value is lazy, it is
     * computed on first access, not when the fragment is constructed.
     */
    private val barcodeWidth by lazy { MyApplication.deviceWidth - UtilsDensity.dip2px(60f) }
    private val barcodeHeight by lazy { UtilsDensity.dip2px(80f) }
    private val qrCodeWidth by lazy { UtilsDensity.dip2px(200f) }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVipBinding {
        return FragmentVipBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.tvRefresh.text = Html.fromHtml(
            KUtils.initWebText(
                KUtils.getResString(R.string.hint_tap_2),
                KUtils.getResString(R.string.label_refresh),
                KUtils.getResString(R.string.label_short_text_91)
            ),
            Html.FROM_HTML_MODE_LEGACY
        )

        // 用 FragmentResult 接收“绑定成功”
        parentFragmentManager.setFragmentResultListener(
            "result_binding_vip_card",
            this
        ) { _, bundle ->
            if (bundle.getBoolean("success")) {
                // Only a result whose "success" flag is true reloads the info; a bundle without
                // that key reads as false.
                viewModel.requestVipInfo()
            }
        }
    }

    override fun setupListeners() {
        binding.ivBack.setOnClickListener {
            // AntiShake.check returns true for a click that should be ignored, so back runs only
            // when it is false, as in the early returns below.
            if (!AntiShake.check(it)) mainActivity?.backFragment()
        }
        binding.tvBinding.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            viewModel.onBindingClicked()
        }
        binding.tvScorePrompt.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            viewModel.onScorePromptClicked()
        }
        binding.tvRefresh.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            viewModel.requestVipInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.syncDisplayName()
        // A blank qrCodeNo means no card data is held yet, so resuming fetches it; otherwise the
        // current state is kept as it is.
        if (viewModel.uiState.value.qrCodeNo.isBlank()) {
            viewModel.requestVipInfo()
        }
    }

    override fun onPause() {
        // This pairs with onResume, which may start a new request when the screen comes back.
        viewModel.invalidateVipInfoRequest()
        super.onPause()
    }

    override fun onDestroyView() {
        // The renderer is released before super.onDestroyView, while its views and scope still
        // exist.
        barcodeRenderer?.release()
        barcodeRenderer = null
        viewModel.notifyOrderRefreshOnClose()
        super.onDestroyView()
    }

    override fun render(state: VipUiState) {
        binding.tvContact.text = state.displayName
        binding.tvCard.text = KUtils.getResString(R.string.format_card_number, state.cardNo)
        binding.tvBarCode.text = state.qrCodeNo
        binding.tvScore.text = state.score
        binding.tvRefresh.visibility =
            if (state.showRefresh) View.VISIBLE else View.GONE

        val codeBlank = state.qrCodeNo.isBlank()
        if (codeBlank) {
            // When the code is blank, any existing renderer gets an empty string, and both images
            // are also cleared directly, so this works even before a renderer exists.
            barcodeRenderer?.show("")
            binding.ivBarCode.setImageBitmap(null)
            binding.ivRqCode.setImageBitmap(null)
        } else {
            // renderer 懒初始化
            val renderer = barcodeRenderer ?: BarcodeImageRenderer(
                viewLifecycleOwner.lifecycleScope,
                binding.ivBarCode,
                binding.ivRqCode,
                barcodeWidth,
                barcodeHeight,
                qrCodeWidth
            ).also { barcodeRenderer = it }
            // The first state with a code builds the renderer, and later states reuse it with the
            // new code.
            renderer.show(state.qrCodeNo)
        }
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            // If mainRouter is null, the navigation is skipped. Events not matched here are left
            // to super.handleEvent.
            VipEvent.NavigateToBindingCard -> mainRouter?.openBindingVipCard()
            VipEvent.NavigateToScoreRemark -> mainRouter?.openWeb(
                KUtils.getResString(R.string.label_member_card_description),
                "https://shop.example/#/memberCard/info",
                0
            )
            is VipEvent.ShowMessage -> ToastCustom.showToast(event.message)
            else -> {}
        }
    }

    override fun setTitle(): String? = null

}
