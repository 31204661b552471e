/*
 * Shows one gift card or coupon: amount, validity window, balance or availability text, an
 * optional relative expiry time, and a barcode plus QR code for its code. newInstance packs the
 * arguments, and handleBundleArguments reads them back into type and startDataMap. Each state from
 * the view model goes through render to showData, which ends by calling showCode. showCode builds
 * one BarcodeImageRenderer per view on the view lifecycle scope and reuses it until onDestroyView
 * releases it. The refresh link and a LoginRefresh event both call viewModel.requestCode().
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentGiftCardDetailBinding
import com.calrorix.liqws.fragment.helper.BarcodeImageRenderer
import com.calrorix.liqws.model.GiftCardModel
import com.calrorix.liqws.state.giftcard.GiftCardDetailEvent
import com.calrorix.liqws.state.giftcard.GiftCardDetailUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils.emptyStringIfNull
import com.calrorix.liqws.utils.KUtils.formatIntegerIfZeroDecimal
import com.calrorix.liqws.utils.KUtils.getResString
import com.calrorix.liqws.utils.KUtils.initWebText
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.utils.UtilsDate
import com.calrorix.liqws.utils.UtilsDensity
import com.calrorix.liqws.vm.GiftCardDetailViewModel

class GiftCardDetailFragment :
    BaseMVVMFragment<FragmentGiftCardDetailBinding, GiftCardDetailUiState, GiftCardDetailViewModel>() {

    /**
     * Read from the arguments, and 0 when none was passed. Only used to pick the title for
     * non-coupon cards: 0 gives the account label, and any other value gives the gold card label.
     */
    private var type = 0
    private var barcodeRenderer: BarcodeImageRenderer? = null
    override val viewModel by viewModels<GiftCardDetailViewModel>()
    /**
     * Lazy, so the device width and the dip-to-pixel conversions are read on first use rather than
     * when the fragment is constructed.
     */
    private val barcodeWidth by lazy { MyApplication.deviceWidth - UtilsDensity.dip2px(60f) }
    private val barcodeHeight by lazy { UtilsDensity.dip2px(80f) }
    private val qrCodeWidth by lazy { UtilsDensity.dip2px(200f) }

    companion object {
        /**
         * The type is written only when non-null, so omitting it makes handleBundleArguments fall
         * back to 0. The model string is stored as given, including null.
         */
        fun newInstance(model: String?, type: Int? = null): GiftCardDetailFragment {
            val fragment = GiftCardDetailFragment()
            val bundle = Bundle()
            if (type != null) {
                bundle.putInt("type", type)
            }
            bundle.putString("model", model)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        type = bundle.getInt("type", 0)
        // Both values pass through emptyStringIfNull before going into startDataMap. The type is
        // stored even when it is the default 0.
        startDataMap["type"] = emptyStringIfNull(type)
        startDataMap["model"] = emptyStringIfNull(bundle.getString("model"))
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGiftCardDetailBinding {
        return FragmentGiftCardDetailBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): Nothing? {
        return null
    }

    /**
     * The three resource strings are combined by initWebText and parsed with Html.fromHtml, so any
     * markup it produces shows as styled text rather than raw tags.
     */
    override fun initView() {
        binding.tvRefresh.text = Html.fromHtml(
            initWebText(
                getResString(R.string.hint_tap_2),
                getResString(R.string.label_refresh),
                getResString(R.string.label_short_text_91)
            ),
            Html.FROM_HTML_MODE_LEGACY
        )
    }

    override fun setupListeners() {
        binding.ivBack.setOnClickListener {
            // Each listener acts only when AntiShake.check returns false for the clicked view.
            if (!AntiShake.check(it)) {
                mainActivity?.backFragment()
            }
        }
        binding.tvRecord.setOnClickListener {
            if (!AntiShake.check(it)) {
                // The ID is read from the current uiState at click time. A null model or ID is
                // passed through emptyStringIfNull rather than skipping navigation.
                mainRouter?.openGiftCardRecord(emptyStringIfNull(viewModel.uiState.value.model?.ID))
            }
        }
        binding.tvRefresh.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            viewModel.requestCode()
        }
    }

    override fun render(state: GiftCardDetailUiState) {
        showData(state.model)
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is GiftCardDetailEvent.Toast -> {
                ToastCustom.showToast(event.message)
            }

            GiftCardDetailEvent.LoginRefresh -> {
                // Refreshes only when the activity reports this class's simple name as the shown
                // fragment, so an instance that is not on screen does not request a new code.
                if (mainActivity?.showFragment == this::class.java.simpleName) {
                    viewModel.requestCode()
                }
            }
        }
    }

    /**
     * Runs before super.onDestroyView() so binding is still usable. Nulling the renderer makes the
     * next view build a new one bound to its own image views and lifecycle scope.
     */
    override fun onDestroyView() {
        barcodeRenderer?.release()
        barcodeRenderer = null
        binding.ivBarCode.setImageBitmap(null)
        binding.ivRqCode.setImageBitmap(null)
        super.onDestroyView()
    }

    private fun showData(model: GiftCardModel?) {
        // A null model leaves every view exactly as it was.
        model ?: return
        binding.tvTotal.text = getResString(R.string.format_currency_symbol_15, formatIntegerIfZeroDecimal(model.amount))
        
        // A blank name leaves whatever text tvPrompt4 already holds.
        if (model.giftCardName.isNotBlank()) {
            binding.tvPrompt4.text = emptyStringIfNull(model.giftCardName)
        }

        // A result of 0 is treated as unparsable. In that case the raw beginTime or endTime string
        // is shown instead of the "yyyy-MM-dd HH:mm" form.
        val beginTimeL = UtilsDate.dateToLong(model.beginTime)
        val endTimeL = UtilsDate.dateToLong(model.endTime)
        val beginTime: String =
            if (beginTimeL != 0L) UtilsDate.formatDate(emptyStringIfNull(beginTimeL), "yyyy-MM-dd HH:mm") else model.beginTime
        val endTime =
            if (endTimeL != 0L) UtilsDate.formatDate(emptyStringIfNull(endTimeL), "yyyy-MM-dd HH:mm") else model.endTime
        binding.tvDate.text = getResString(R.string.format_validity_period, beginTime, endTime)
        
        // Type 1 is the coupon layout. Any other value is treated as a balance card.
        if (model.type == 1) {
            // Coupon
            binding.tvRecord.visibility = View.GONE
            binding.tvPrompt2.visibility = View.GONE
            binding.tvPrompt3.visibility = View.GONE
            binding.tvPrompt1.text = getResString(R.string.label_order_use_1_complete_redeem)
            binding.tvPrompt1.visibility = View.VISIBLE
            binding.tvTitle.text = getResString(R.string.label_coupon)

            // Coupons show the face amount as available. The other branch shows balance with an
            // empty third segment.
            binding.tvBalance.text = Html.fromHtml(
                initWebText(
                    getResString(R.string.label_short_text_78),
                    getResString(R.string.format_currency_symbol_5, formatIntegerIfZeroDecimal(model.amount)),
                    getResString(R.string.label_available)
                ), Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            binding.tvBalance.text = Html.fromHtml(
                initWebText(
                    getResString(R.string.label_balance),
                    getResString(R.string.format_currency_symbol_5, formatIntegerIfZeroDecimal(model.balance)),
                    ""
                ), Html.FROM_HTML_MODE_LEGACY
            )

            binding.tvRecord.visibility = View.VISIBLE
            binding.tvPrompt2.visibility = View.VISIBLE
            binding.tvPrompt3.visibility = View.VISIBLE
            binding.tvPrompt1.visibility = View.GONE

            // This title depends on the fragment argument type, not on model.type.
            binding.tvTitle.text = if (type == 0) getResString(R.string.label_account_text) else getResString(R.string.label_gold_card)
        }

        // expirySecond is relative to now. For example, 300 gives currentTimeMillis + 300 × 1000
        // ms, formatted to the second. Each render recomputes it, so the shown time moves forward
        // with every new state.
        if (model.expirySecond > 0) {
            val endTimeFormat = UtilsDate.formatDate(
                emptyStringIfNull(System.currentTimeMillis() + model.expirySecond * 1000L), "yyyy-MM-dd HH:mm:ss"
            )
            binding.tvEndTime.text = Html.fromHtml(
                initWebText(
                    getResString(R.string.label_validity_period_4),
                    emptyStringIfNull(endTimeFormat),
                    ""
                ), Html.FROM_HTML_MODE_LEGACY
            )
            binding.tvEndTime.visibility = View.VISIBLE
        } else {
            binding.tvEndTime.visibility = View.GONE
        }

        // Coupon status is passed again because showCode sets the prompt and record visibility
        // itself, overriding what showData set.
        showCode(emptyStringIfNull(model.QRCode), model.type == 1)

    }

    /**
     * Visibility is first set as for a present code. A blank code then hides the images, the code
     * text and every prompt except tvPrompt4.
     */
    private fun showCode(code: String, isCoupon: Boolean) {
        binding.tvPrompt5.visibility = View.VISIBLE
        if (isCoupon) {
            binding.tvRecord.visibility = View.GONE
            binding.tvPrompt2.visibility = View.GONE
            binding.tvPrompt3.visibility = View.GONE
            binding.tvPrompt1.visibility = View.VISIBLE
        } else {
            binding.tvPrompt1.visibility = View.GONE
            binding.tvRecord.visibility = View.VISIBLE
            binding.tvPrompt2.visibility = View.VISIBLE
            binding.tvPrompt3.visibility = View.VISIBLE
        }
        if (code.isBlank()) {
            // An existing renderer is handed the empty code before the views are hidden and their
            // bitmaps cleared. When no renderer exists yet, this call is skipped.
            barcodeRenderer?.show("")
            binding.ivBarCode.visibility = View.INVISIBLE
            binding.ivRqCode.visibility = View.INVISIBLE
            binding.ivBarCode.setImageBitmap(null)
            binding.ivRqCode.setImageBitmap(null)
            binding.tvBarCode.text = ""
            binding.tvPrompt5.visibility = View.GONE
            binding.tvPrompt1.visibility = View.GONE
            binding.tvPrompt2.visibility = View.GONE
            binding.tvPrompt3.visibility = View.GONE
            return
        }
        binding.ivBarCode.visibility = View.VISIBLE
        binding.ivRqCode.visibility = View.VISIBLE
        binding.tvBarCode.text = code
        // Reuses the renderer from an earlier render of this view. It is created only on the first
        // non-blank code, with sizes from the lazy fields.
        val renderer = barcodeRenderer ?: BarcodeImageRenderer(
            scope = viewLifecycleOwner.lifecycleScope,
            barcodeView = binding.ivBarCode,
            qrCodeView = binding.ivRqCode,
            barcodeWidth = barcodeWidth,
            barcodeHeight = barcodeHeight,
            qrCodeWidth = qrCodeWidth
        ).also { barcodeRenderer = it }
        renderer.show(code)
    }

}
