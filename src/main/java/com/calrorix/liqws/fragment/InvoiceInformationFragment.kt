/*
 * Edits the invoice details for a company or a person and returns the saved result to the parent
 * fragment manager. newInstance packs the type, order id and JSON text of an invoice list and
 * model into the arguments. handleBundleArguments parses them into pending fields, which onCreate
 * hands to the view model. Field text goes through attemptSave to requestSave. The view model
 * replies with state through render and with one-off events through handleEvent, whose success
 * cases post a fragment result under RESULT_INVOICE_INFORMATION and go back.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentInvoiceInformationBinding
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.model.InvoiceModel
import com.calrorix.liqws.state.invoice.information.InvoiceInformationEvent
import com.calrorix.liqws.state.invoice.information.InvoiceInformationState
import com.calrorix.liqws.state.invoice.information.InvoiceSubmission
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.InvoiceInformationViewModel

class InvoiceInformationFragment : BaseMVVMFragment<FragmentInvoiceInformationBinding, InvoiceInformationState, InvoiceInformationViewModel>() {
    companion object {
        /**
         * Result request key and bundle keys for the listener; the RESULT_TYPE values tell it
         * whether the invoice-check or the order path produced the result.
         */
        const val RESULT_INVOICE_INFORMATION = "result_invoice_information"
        const val KEY_RESULT_TYPE = "result_type"
        const val KEY_INVOICE_TYPE = "invoice_type"
        const val KEY_ID = "id"
        const val KEY_NAME = "name"
        const val KEY_ORDER_ID = "order_id"
        const val RESULT_TYPE_INVOICE_CHECK = "invoice_check"
        const val RESULT_TYPE_ORDER_INVOICE = "order_invoice"

        private const val ARG_TYPE = "type"
        private const val ARG_ORDER_ID = "orderId"
        private const val ARG_INVOICE_LIST = "invoice_list"
        private const val ARG_INVOICE_MODEL = "invoice_model"

        /**
         * Every key is put even when its value is null, so both JSON keys are always present in
         * arguments built here, and handleBundleArguments sets both pending flags.
         */
        fun newInstance(
            type: Int = 1,
            orderId: String? = "",
            invoiceList: List<InvoiceModel>? = null,
            invoiceModel: InvoiceModel? = null,
        ): InvoiceInformationFragment {
            return InvoiceInformationFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TYPE, type)
                    putString(ARG_ORDER_ID, orderId)
                    putString(ARG_INVOICE_LIST, FastjsonUtil.toJSONString(invoiceList))
                    putString(ARG_INVOICE_MODEL, FastjsonUtil.toJSONString(invoiceModel))
                }
            }
        }
    }

    override val viewModel: InvoiceInformationViewModel by viewModels()
    /**
     * Parsed arguments are kept here until applyPendingDataIfReady passes them on.
     */
    private var pendingOrderId: String? = null
    private var pendingInvoiceList: List<InvoiceModel>? = null
    private var pendingInvoiceModel: InvoiceModel? = null
    /**
     * The flags record that an argument was present, separately from its value, so a null list or
     * model is still forwarded once.
     */
    private var hasPendingInvoiceList = false
    private var hasPendingInvoiceModel = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads values that handleBundleArguments stored, so that must have run first. A missing
        // or non-numeric type falls back to 1.
        viewModel.bindSubmissionMode(startDataMap[ARG_TYPE]?.toIntOrNull() ?: 1, pendingOrderId)
        applyPendingDataIfReady()
    }

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        // startDataMap holds strings, so the int is stored as text and parsed back in onCreate.
        startDataMap[ARG_TYPE] = KUtils.emptyStringIfNull(bundle.getInt(ARG_TYPE, 1))
        pendingOrderId = bundle.getString(ARG_ORDER_ID, "")
        if (bundle.containsKey(ARG_INVOICE_LIST)) {
            pendingInvoiceList = FastjsonUtil.jsonToList(bundle.getString(ARG_INVOICE_LIST), InvoiceModel::class.java)
            hasPendingInvoiceList = true
        }
        if (bundle.containsKey(ARG_INVOICE_MODEL)) {
            pendingInvoiceModel = FastjsonUtil.jsonToBean(bundle.getString(ARG_INVOICE_MODEL), InvoiceModel::class.java)
            hasPendingInvoiceModel = true
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInvoiceInformationBinding {
        return FragmentInvoiceInformationBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String = KUtils.getResString(R.string.label_invoice_info)

    override fun setupListeners() {
        binding.tvBack.setOnClickListener { view ->
            if (!AntiShake.check(view)) {
                // AntiShake.check returning true means the click is ignored, the same rule the
                // other listeners apply with an early return.
                mainActivity?.backFragment()
            }
        }
        binding.tvElectronic.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            viewModel.selectInvoiceType(KUtils.getResString(R.string.label_e_invoice_2))
        }
        // Only the newly checked box reports; unchecking is ignored, and render unchecks the other
        // box, so the pair acts as a radio group.
        binding.cbCompany.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) viewModel.setCompany(true)
        }
        binding.cbPerson.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) viewModel.setCompany(false)
        }
        binding.btnSave.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            attemptSave()
        }
    }

    override fun initView() = Unit

    /**
     * All seven fields are read whatever the mode. The view model decides whether to save at once
     * or to ask first through ConfirmPersonalSave.
     */
    private fun attemptSave() {
        viewModel.requestSave(
            InvoiceSubmission(
                companyName = KUtils.emptyStringIfNull(binding.etCompany.text),
                taxpayerCode = KUtils.emptyStringIfNull(binding.etTaxpayer.text),
                address = KUtils.emptyStringIfNull(binding.etAddress.text),
                phone = KUtils.emptyStringIfNull(binding.etPhone.text),
                bankName = KUtils.emptyStringIfNull(binding.etBank.text),
                bankNumber = KUtils.emptyStringIfNull(binding.etBankNumber.text),
                email = KUtils.emptyStringIfNull(binding.etEmail.text),
            )
        )
    }

    override fun render(state: InvoiceInformationState) {
        // Setting isChecked fires the change listeners, so each box is only written when it
        // differs. Example: with isCompany true and cbPerson checked, cbCompany is set to true and
        // calls setCompany(true); cbPerson is then set to false, and its listener does nothing.
        if (binding.cbCompany.isChecked != state.isCompany) binding.cbCompany.isChecked = state.isCompany
        if (binding.cbPerson.isChecked == state.isCompany) binding.cbPerson.isChecked = !state.isCompany
        val model = state.invoiceModel
        // Every render rewrites all seven fields, replacing typed text with the model's values,
        // and a null model clears them.
        if (model != null) {
            binding.etCompany.setText(model.companyName)
            binding.etTaxpayer.setText(model.naShuiRenCode)
            binding.etAddress.setText(model.regAddr)
            binding.etPhone.setText(model.regTel)
            binding.etBank.setText(model.bankName)
            binding.etBankNumber.setText(model.bankNumber)
            binding.etEmail.setText(model.sendEMail)
        } else {
            binding.etCompany.setText("")
            binding.etTaxpayer.setText("")
            binding.etAddress.setText("")
            binding.etPhone.setText("")
            binding.etBank.setText("")
            binding.etBankNumber.setText("")
            binding.etEmail.setText("")
        }
        // The top block is shown only in company mode.
        binding.llTop.visibility = if (state.isCompany) View.VISIBLE else View.GONE
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is InvoiceInformationEvent.ConfirmPersonalSave -> {
                mainActivity?.let {
                    // The personal save runs only from the dialog's confirm callback, carrying the
                    // submission from the event.
                    WarnDialog(it, null, KUtils.getResString(R.string.message_confirm_current_invoice, event.displayName), {
                        viewModel.confirmPersonalSave(event.submission)
                    }).show()
                }
            }

            is InvoiceInformationEvent.SaveSuccess -> {
                ToastCustom.showToast(KUtils.getResString(R.string.message_save_success))
                // Invoice-check result: the event's type fills both the invoice type and name
                // keys, and no order id is sent.
                sendInvoiceResult(RESULT_TYPE_INVOICE_CHECK, event.type, event.id, event.type, null)
                mainActivity?.backFragment()
            }

            is InvoiceInformationEvent.OrderMasterAddInvoiceSuccess -> {
                ToastCustom.showToast(KUtils.getResString(R.string.message_submit_success))
                // Order result: it carries the invoice id and the order id, with no type or name.
                sendInvoiceResult(RESULT_TYPE_ORDER_INVOICE, null, event.id, null, event.orderId)
                mainActivity?.backFragment()
            }

            is InvoiceInformationEvent.Error -> ToastCustom.showToast(event.message)
        }
    }

    // Hands the data parsed from the arguments to the view model once the fragment is attached
    private fun applyPendingDataIfReady() {
        // The view model is only given data while the fragment is added. Each flag is cleared
        // after use, so a later call does not resend the data.
        if (!isAdded) return
        if (hasPendingInvoiceList) {
            viewModel.setListData(pendingInvoiceList)
            hasPendingInvoiceList = false
        }
        if (hasPendingInvoiceModel) {
            viewModel.setInitialInvoiceModel(pendingInvoiceModel)
            hasPendingInvoiceModel = false
        }
    }

    private fun sendInvoiceResult(resultType: String, invoiceType: String?, id: String?, name: String?, orderId: String?) {
        // Delivered to a listener registered on the parent fragment manager under the same request
        // key. Null values are still put, so the listener always finds all five keys.
        parentFragmentManager.setFragmentResult(RESULT_INVOICE_INFORMATION, Bundle().apply {
            putString(KEY_RESULT_TYPE, resultType)
            putString(KEY_INVOICE_TYPE, invoiceType)
            putString(KEY_ID, id)
            putString(KEY_NAME, name)
            putString(KEY_ORDER_ID, orderId)
        })
    }
}
