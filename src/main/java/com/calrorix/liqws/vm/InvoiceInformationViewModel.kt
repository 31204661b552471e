/*
 * Drives an invoice-details screen: start loads the member's saved invoices, and exchangeData
 * picks the entry that matches the current personal/company choice. requestSave checks a
 * submission against isCompany and then emits an error, asks the UI to confirm a personal save, or
 * posts the invoice, which emits SaveSuccess on success. consumeCollectedUiEvent receives that
 * event and uses the mode stored by bindSubmissionMode to attach the new invoice id to one order,
 * to a batch of orders, or to nothing. Every state change writes a copy of uiState.value through
 * setState, and network results are handled on mainDispatcher.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.InvoiceModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.state.invoice.information.InvoiceInformationEvent
import com.calrorix.liqws.state.invoice.information.InvoiceInformationState
import com.calrorix.liqws.state.invoice.information.InvoiceSaveContinuation
import com.calrorix.liqws.state.invoice.information.InvoiceSubmission
import com.calrorix.liqws.state.invoice.information.InvoiceSubmissionMode
import com.calrorix.liqws.state.invoice.information.InvoiceSubmissionValidation
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import kotlinx.coroutines.withContext

//发票详情ViewModel
class InvoiceInformationViewModel : BaseViewModel<InvoiceInformationState, InvoiceInformationEvent>() {

    override fun initUiState(): InvoiceInformationState = InvoiceInformationState()

    /**
     * consumeCollectedUiEvent reads this mode to choose what follows a successful save, so it must
     * be bound before SaveSuccess is collected; otherwise the default mode from
     * InvoiceInformationState applies.
     */
    fun bindSubmissionMode(type: Int, orderId: String?) {
        setState(
            uiState.value.copy(
                submissionMode = InvoiceSubmissionMode(type, orderId)
            )
        )
    }

    /**
     * The result depends on the isCompany value at call time. Only VALID saves directly.
     * CONFIRM_PERSONAL only emits an event, and the UI must call confirmPersonalSave to go on.
     */
    fun requestSave(submission: InvoiceSubmission) {
        when (submission.validation(uiState.value.isCompany)) {
            InvoiceSubmissionValidation.COMPANY_REQUIRED -> {
                sendEvent(InvoiceInformationEvent.Error(KUtils.getResString(R.string.message_content_text_2)))
            }

            InvoiceSubmissionValidation.TAXPAYER_REQUIRED -> {
                sendEvent(InvoiceInformationEvent.Error(KUtils.getResString(R.string.message_taxpayer_id)))
            }

            InvoiceSubmissionValidation.CONFIRM_PERSONAL -> {
                // The confirmation text is the entered company name when there is one, otherwise
                // the generic personal label.
                val message = if (KUtils.isNull(submission.companyName)) {
                    KUtils.getResString(R.string.label_personal)
                } else {
                    submission.companyName
                }
                sendEvent(InvoiceInformationEvent.ConfirmPersonalSave(submission, message))
            }

            InvoiceSubmissionValidation.VALID -> {
                saveData(submission)
            }
        }
    }

    /**
     * Posts without running validation again, using whatever isCompany holds at the moment of the
     * call.
     */
    fun confirmPersonalSave(submission: InvoiceSubmission) {
        saveData(submission)
    }


    override fun start(map: Map<String, String>) {
        // The list is fetched whenever type is anything but "1", including when the key is absent,
        // since null != "1".
        if (map["type"] != "1") {
            executeNetworkRequest({
                val url = MyApplication.myConfig.urlAPIFormat("api/Order/MemberInvoiceInvoiceListGet")
                val params: Map<String, String> = mutableMapOf()
                withContext(mainDispatcher) {
                    val requestResult = HttpRequest.getData(
                        url = url,
                        params = params,
                        parseErrorMessage = null,
                        parseJson = { json ->
                            FastjsonUtil.jsonToList(
                                json.optString("Result"),
                                InvoiceModel::class.java
                            )
                        }
                    )
                    // A failure leaves listData and invoiceModel unchanged; only request status is
                    // updated.
                    when (requestResult) {
                        is RequestResult.Failure -> updateStateFromRequest(requestResult, true)
                        is RequestResult.Success -> {
                            // Storing the list also runs exchangeData, which may replace the
                            // invoice model currently shown.
                            setListData(requestResult.data)
                            updateStateFromRequest(requestResult, true)
                        }
                    }
                }
            }, showLoading = false)
        }
    }

    /**
     * A null list is stored as is, and exchangeData then returns early without touching
     * invoiceModel.
     */
    fun setListData(list: List<InvoiceModel>?) {
        setState(uiState.value.copy(listData = list))
        exchangeData()
    }

    //设置发票数据
    fun setInvoiceModel(model: InvoiceModel?) {
        setState(uiState.value.copy(invoiceModel = model))
    }

    /**
     * Any model whose type is not "E1", including a null model, counts as company:
     * null?.invoiceType is null, null != "E1" gives true. If that flips isCompany while a list is
     * loaded, exchangeData may swap in a list entry instead of this model.
     */
    fun setInitialInvoiceModel(model: InvoiceModel?) {
        setInvoiceModel(model)
        setCompany(model?.invoiceType != "E1")
    }

    /**
     * isElectronicVisible is true only when the chosen type equals the electronic-invoice label
     * string exactly.
     */
    fun selectInvoiceType(type: String) {
        setState(
            uiState.value.copy(
                invoiceType = type,
                isElectronicVisible = type == KUtils.getResString(R.string.label_e_invoice_2)
            )
        )
    }

    fun setCompany(isCompany: Boolean) {
        // The early return avoids a redundant state write and stops exchangeData from overwriting
        // a model the user already has when the flag does not actually change.
        if (uiState.value.isCompany == isCompany) return
        setState(uiState.value.copy(isCompany = isCompany))
        exchangeData()
    }

    /**
     * The first match wins: "E1" is used for personal and "E2" for company. If nothing matches,
     * invoiceModel keeps its previous value.
     */
    private fun exchangeData() {
        val list = uiState.value.listData ?: return
        val company = uiState.value.isCompany
        for (itemModel in list) {
            val invoiceType = itemModel.invoiceType
            if ("E1" == invoiceType && !company) {
                setInvoiceModel(itemModel)
                return
            } else if ("E2" == invoiceType && company) {
                setInvoiceModel(itemModel)
                return
            }
        }
    }

    private fun saveData(submission: InvoiceSubmission) {
        // Read once before the request, so the params and the label in SaveSuccess use the same
        // flag even if the user toggles it while the request runs.
        val company = uiState.value.isCompany
        executeNetworkRequest({
            val url = MyApplication.myConfig.urlAPIFormat("api/order/MemberInvoiceAdd")
            val params = submission.params(company)
            withContext(mainDispatcher) {
                when (val requestResult = HttpRequest.getData(
                    url = url,
                    params = params,
                    parseErrorMessage = null,
                    parseJson = {
                        it.optString("Result")
                    }
                )) {
                    is RequestResult.Failure -> {
                        sendEvent(
                            InvoiceInformationEvent.Error(requestResult.error.errorMessage)
                        )
                        updateStateFromRequest(requestResult, true)
                    }

                    is RequestResult.Success -> {
                        // A null Result becomes an empty id, and that empty id is still passed on
                        // to the order-attach calls.
                        val id = KUtils.emptyStringIfNull(requestResult.data)
                        sendEvent(
                            InvoiceInformationEvent.SaveSuccess(
                                type = if (company) KUtils.getResString(R.string.label_e_invoice_3) else KUtils.getResString(R.string.label_e_invoice_personal),
                                id = id,
                                name = submission.companyName,
                            )
                        )
                        updateStateFromRequest(requestResult, true)
                    }
                }
            }
        }, showLoading = false)
    }

    /**
     * Returns false for any other event and for RETURN_SELECTION. It returns true once this method
     * has handled the continuation itself, including NONE, where nothing is sent.
     */
    override fun consumeCollectedUiEvent(event: Any): Boolean {
        if (event !is InvoiceInformationEvent.SaveSuccess) return false

        val mode = uiState.value.submissionMode
        return when (mode.continuation()) {
            InvoiceSaveContinuation.RETURN_SELECTION -> false
            InvoiceSaveContinuation.ADD_TO_ORDER -> {
                // A null orderId is sent as an empty string; the request still goes out.
                orderMasterAddInvoice(
                    id = event.id,
                    orderId = KUtils.emptyStringIfNull(mode.orderId)
                )
                true
            }

            InvoiceSaveContinuation.ADD_TO_BATCH -> {
                // For batches the same orderId field of the mode is sent as the OrderIDs value.
                orderBatchInvoiceAdd(
                    id = event.id,
                    orderIds = KUtils.emptyStringIfNull(mode.orderId)
                )
                true
            }

            InvoiceSaveContinuation.NONE -> true
        }
    }

    /**
     * Attaches the saved invoice to a single order, sending the invoice id as InvoiceID and the
     * order as ID.
     */
    private fun orderMasterAddInvoice(id: String, orderId: String) {
        executeNetworkRequest({
            val url = MyApplication.myConfig.urlAPIFormat("api/Order/OrderMasterAddInvoice")
            val params = mutableMapOf(
                "InvoiceID" to id, "ID" to orderId
            )
            withContext(mainDispatcher) {
                val requestResult = HttpRequest.getData(
                    url = url,
                    params = params,
                    parseErrorMessage = null,
                    parseJson = {
                        it.optString("Result")
                    }
                )
                // Failure emits the server's error message before the request status is updated,
                // matching saveData.
                when (requestResult) {
                    is RequestResult.Failure -> {
                        sendEvent(
                            InvoiceInformationEvent.Error(requestResult.error.errorMessage)
                        )
                        updateStateFromRequest(requestResult, true)
                    }

                    is RequestResult.Success -> {
                        sendEvent(
                            InvoiceInformationEvent.OrderMasterAddInvoiceSuccess(
                                id,
                                orderId
                            )
                        )
                        updateStateFromRequest(requestResult, true)
                    }
                }
            }
        }, showLoading = false)
    }

    /**
     * Same flow as orderMasterAddInvoice, but sends OrderIDs against the batch endpoint.
     */
    private fun orderBatchInvoiceAdd(id: String, orderIds: String) {
        executeNetworkRequest({
            val url = MyApplication.myConfig.urlAPIFormat("api/Order/OrderBatchInvoiceAdd")
            val params = mutableMapOf(
                "InvoiceID" to id, "OrderIDs" to orderIds
            )
            withContext(mainDispatcher) {
                val requestResult = HttpRequest.getData(
                    url = url,
                    params = params,
                    parseErrorMessage = null,
                    parseJson = {
                        it.optString("Result")
                    }
                )
                when (requestResult) {
                    is RequestResult.Failure -> {
                        sendEvent(
                            InvoiceInformationEvent.Error(requestResult.error.errorMessage)
                        )
                        updateStateFromRequest(requestResult, true)
                    }

                    is RequestResult.Success -> {
                        // Success emits the same OrderMasterAddInvoiceSuccess event as the
                        // single-order path, with the orderIds string in the order position, so
                        // collectors handle both continuations through one event type.
                        sendEvent(
                            InvoiceInformationEvent.OrderMasterAddInvoiceSuccess(
                                id,
                                orderIds
                            )
                        )
                        updateStateFromRequest(requestResult, true)
                    }
                }
            }
        }, showLoading = false)
    }

}
