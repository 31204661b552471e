/*
 * Loads one after-sales return record and turns it into three display models: a progress chart, an
 * application-details list and a refund-amount list. start passes the caller's parameters to
 * HttpRequest.getData, parses the reply's Result field into an OrderModel and hands the outcome to
 * updateStateFromRequest, which drives the UI state inherited from RequestStateViewModel. The
 * three public build methods keep no state of their own and read every label through
 * KUtils.getResString, so they can be called in any order once an OrderModel is at hand. The
 * backProductState code chooses chart progress and tip text, while backProductType chooses the
 * return-method label, the tips shown after receipt and whether store rows are listed.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.RequestStateViewModel
import com.calrorix.liqws.base.mvvm.UiState
import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.model.RefundDetailsModel
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.widget.FlowChartView
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 售后申请详情 ViewModel
 *
 * 负责：
 * 1. 网络请求订单售后详情
 * 2. 构建单据流程数据
 * 3. 构建申请详情列表数据
 * 4. 构建退款金额信息列表
 */
class AfterSalesDetailViewModel : RequestStateViewModel<OrderModel, String>() {

    /**
     * Values compared against backProductState, backProductType and delFlag; state codes that
     * share a branch in buildFlowChartConfig, such as N and A3, get the same chart position and
     * tip.
     */
    companion object {
        // 退货状态
        const val BACK_STATE_NEW = "N"                      // 新退货
        const val BACK_STATE_RECEIVED = "R"                 // 已收货
        const val BACK_STATE_AUDIT = "A"                    // 待审核
        const val BACK_STATE_SUPPLIER_AUDIT_REJECTED = "B1" // 供应商审核拒绝
        const val BACK_STATE_SUPPLIER_REJECTED = "B2"       // 供应商拒绝
        const val BACK_STATE_CALL_CENTER_AUDIT = "A3"           // 客服确认中
        const val BACK_STATE_REJECTED = "B3"                // 客服拒绝
        const val BACK_STATE_REFUNDING = "P1"               // 退款中
        const val BACK_STATE_REFUNDED = "P2"                // 已退款

        // 退货方式类型
        const val BACK_PRODUCT_TYPE_PICKUP = "R"        // 上门取货
        const val BACK_PRODUCT_TYPE_SEND = "S"          // 送货到店
        const val BACK_PRODUCT_TYPE_REFUND_ONLY = "N"   // 仅退款

        // 删除标志
        const val DEL_FLAG_YES = "Y"
    }


    /**
     * 将通用数据转换为 OrderModel
     */
    override fun mapRequestData(data: Any?): OrderModel {
        // Unchecked cast: a null or non-OrderModel value makes it throw instead of producing a
        // default model.
        return data as OrderModel
    }

    /**
     * 初始化 UI 状态为 Empty
     */
    override fun initUiState() = UiState.Empty

    /**
     * 发起网络请求的入口
     * @param map 请求参数
     */
    override fun start(map: Map<String, String>) {
        // The whole request runs inside executeNetworkRequest; map goes to HttpRequest.getData
        // unchanged, so any parameter the endpoint needs must already be in it.
        executeNetworkRequest {
            val url = MyApplication.myConfig.urlAPIFormat("api/Order/OrderBackProductGetFromID")
            // Only the Result field of the reply is mapped to OrderModel; optString gives an empty
            // string when Result is absent, and that is what gets handed to the bean conversion.
            val parseJson = { jsonObject: JSONObject ->
                FastjsonUtil.jsonToBean(
                    jsonObject.optString("Result"),
                    OrderModel::class.java
                )
            }
            // 在主线程调度器上请求，并根据结果更新 UI 状态（显示错误）
            withContext(mainDispatcher) {
                val result = HttpRequest.getData(
                    url,
                    map,
                    parseErrorMessage = null,
                    parseJson = parseJson
                )
                // Success or failure, the result goes to updateStateFromRequest; with
                // parseErrorMessage set to null no custom error parsing is supplied here.
                updateStateFromRequest(result, true)
            }
        }
    }

    // ==================== 业务逻辑方法 ====================

    /**
     * 构建流程图配置数据
     * 根据订单状态和退货方式确定流程步骤、完成进度和提示文本
     *
     * @param orderModel 订单数据
     * @return 流程图配置数据
     */
    fun buildFlowChartConfig(orderModel: OrderModel): FlowChartConfig {
        // backProductType picks the third step's label and the tips shown after receipt;
        // backProductState picks progress and tip text.
        val backProductType = orderModel.backProductType
        val config = FlowChartConfig()
        val backProductState = orderModel.backProductState
        val isRefundOnly = BACK_PRODUCT_TYPE_REFUND_ONLY == backProductType

        config.backProductTypeStr = getBackProductTypeString(backProductType)
        config.isRefundOnly = isRefundOnly

        // 优先检查删除标志
        if (DEL_FLAG_YES == orderModel.delFlag) {
            // A deleted record returns here, before the state switch: default steps with only the
            // first reached, and refundTips left at its empty default.
            config.completedIndex = 0
            config.steps = buildDefaultSteps(config.backProductTypeStr)
            return config
        }

        // 根据状态设置流程进度和提示文本
        when (backProductState) {
            // completedIndex is a position in the list from buildDefaultSteps: 0 submit, 1
            // merchant review, 2 return method, 3 waiting for refund, 4 refund complete. For
            // example, P1 sets 3 and P2 sets 4, the last step.
            BACK_STATE_NEW, BACK_STATE_CALL_CENTER_AUDIT -> {
                config.completedIndex = 0
                config.refundTips =
                    KUtils.getResString(R.string.message_done_success_apply_after_sales_23_merchant_not)
            }

            BACK_STATE_AUDIT -> {
                config.completedIndex = 1
                config.refundTips =
                    KUtils.getResString(R.string.message_merchant_23_review_patience_waiting)
            }

            BACK_STATE_RECEIVED -> {
                config.completedIndex = 2
                // The tip depends on the return method; for refund-only (N) or an unrecognised
                // type buildReturnMethodTips returns an empty string, so refundTips ends up empty.
                config.refundTips = buildReturnMethodTips(orderModel, backProductType)
            }

            BACK_STATE_REFUNDING -> {
                config.completedIndex = 3
                config.refundTips =
                    KUtils.getResString(R.string.message_merchant_done_received_product_refund_1_2_payment)
            }

            // Each of the three rejection codes swaps in a two-step chart, submitted and not
            // approved, and completedIndex 1 points at its second and last step; because steps is
            // now non-empty, the default list below is not applied.
            BACK_STATE_SUPPLIER_AUDIT_REJECTED, BACK_STATE_SUPPLIER_REJECTED, BACK_STATE_REJECTED -> {
                config.completedIndex = 1
                config.steps = listOf(
                    FlowChartView.StepModel(KUtils.getResString(R.string.label_submit_apply)),
                    FlowChartView.StepModel(KUtils.getResString(R.string.label_not_review))
                )
                config.refundTips = KUtils.getResString(R.string.refund_refuse_tips)
            }

            BACK_STATE_REFUNDED -> {
                config.completedIndex = 4
                config.refundTips = KUtils.getResString(R.string.refund_agree_tips)
            }

            else -> {
                // Any unlisted state code is handled like a new application, with the same index
                // and tip.
                config.completedIndex = 0
                config.refundTips =
                    KUtils.getResString(R.string.message_done_success_apply_after_sales_23_merchant_not)
            }
        }

        // 如果没有特殊处理，使用默认步骤
        if (config.steps.isEmpty()) {
            // Only the rejection branch fills steps itself; every other branch arrives here with
            // the empty default list and gets the five standard steps.
            config.steps = buildDefaultSteps(config.backProductTypeStr)
        }

        return config
    }

    /**
     * 根据退货方式类型获取对应的显示文本
     *
     * @param backProductType 退货方式类型
     * @return 退货方式显示文本
     */
    private fun getBackProductTypeString(backProductType: String): String {
        // R, S and N map to their labels and any other code gets the unknown-method label;
        // buildDetailsList reuses this mapping for its return-method row.
        return when (backProductType) {
            BACK_PRODUCT_TYPE_PICKUP -> KUtils.getResString(R.string.label_goods)
            BACK_PRODUCT_TYPE_SEND -> KUtils.getResString(R.string.label_return_to_store)
            BACK_PRODUCT_TYPE_REFUND_ONLY -> KUtils.getResString(R.string.label_refund_return)
            else -> KUtils.getResString(R.string.label_unknown_return_method)
        }
    }

    /**
     * 构建"去退货"步骤的提示文本
     *
     * @param orderModel 订单数据
     * @param backProductType 退货方式类型
     * @return 提示文本
     */
    private fun buildReturnMethodTips(orderModel: OrderModel, backProductType: String): String {
        // Only send-to-store and pickup produce tips; every other type yields an empty string.
        return when (backProductType) {
            BACK_PRODUCT_TYPE_SEND -> buildSendToStoreTips(orderModel)
            BACK_PRODUCT_TYPE_PICKUP -> buildPickupTips(orderModel)
            else -> ""
        }
    }

    /**
     * 构建送货到店的提示文本
     *
     * @param orderModel 订单数据
     * @return 送货到店提示文本
     */
    private fun buildSendToStoreTips(orderModel: OrderModel): String {
        // Text is a header line, then one label-value line each for store name, address and
        // linkTel, added only when the value is non-empty and each ended with the line_break
        // resource; with all three empty only the header remains.
        val stringBuilder = StringBuilder()
        stringBuilder.append(KUtils.getResString(R.string.description_return_store_n))
        appendIfNotEmpty(
            stringBuilder,
            KUtils.getResString(R.string.label_store_4),
            orderModel.supplierName
        )
        appendIfNotEmpty(
            stringBuilder,
            KUtils.getResString(R.string.label_store_address_2),
            orderModel.supplierAddr
        )
        appendIfNotEmpty(
            stringBuilder,
            KUtils.getResString(R.string.label_store_method),
            orderModel.linkTel
        )
        return KUtils.removeTrailingNewline(KUtils.emptyStringIfNull(stringBuilder))
    }

    /**
     * 构建上门取货的提示文本
     *
     * @param orderModel 订单数据
     * @return 上门取货提示文本
     */
    private fun buildPickupTips(orderModel: OrderModel): String {
        val goToBackDay = orderModel.goToBackDay
        val goToBackTime = orderModel.goToBackTime
        val expressOperatorMan = orderModel.expressOperatorMan
        val expressOperatorMobile = orderModel.expressOperatorMobile

        // 如果所有字段都为空，显示等待提示
        if (KUtils.isNull(goToBackDay) && KUtils.isNull(goToBackTime) &&
            KUtils.isNull(expressOperatorMan) && KUtils.isNull(expressOperatorMobile)
        ) {
            // With no pickup day, time, courier name or courier mobile at all, a waiting message
            // replaces the whole block; if any one of them is set, the detailed form below is
            // built.
            return KUtils.getResString(R.string.message_time_goods_patience_waiting)
        }

        val stringBuilder = StringBuilder()
        stringBuilder.append(KUtils.getResString(R.string.description_goods_n))

        // 添加上门时间
        if (!KUtils.isNull(goToBackDay) || !KUtils.isNull(goToBackTime)) {
            // Day and time share one line with no separator between them; if only one is present,
            // only that one follows the label.
            stringBuilder.append(KUtils.getResString(R.string.label_short_text_70))
            if (!KUtils.isNull(goToBackDay)) {
                stringBuilder.append(goToBackDay)
            }
            if (!KUtils.isNull(goToBackTime)) {
                stringBuilder.append(goToBackTime)
            }
            stringBuilder.append(KUtils.getResString(R.string.line_break))
        }

        // 添加配送员信息
        if (!KUtils.isNull(expressOperatorMan)) {
            // Courier name and mobile each get their own line, added only when present; for
            // example, with only expressOperatorMobile set the text is the header plus the
            // label_method_2 line.
            stringBuilder.append(KUtils.getResString(R.string.label_short_text_60))
            stringBuilder.append(expressOperatorMan)
            stringBuilder.append(KUtils.getResString(R.string.line_break))
        }

        // 添加配送员联系方式
        if (!KUtils.isNull(expressOperatorMobile)) {
            stringBuilder.append(KUtils.getResString(R.string.label_method_2))
            stringBuilder.append(expressOperatorMobile)
            stringBuilder.append(KUtils.getResString(R.string.line_break))
        }

        return KUtils.removeTrailingNewline(KUtils.emptyStringIfNull(stringBuilder))
    }

    /**
     * 辅助方法：追加非空字符串到 StringBuilder
     *
     * @param builder StringBuilder
     * @param key 键
     * @param value 值
     */
    private fun appendIfNotEmpty(builder: StringBuilder, key: String, value: String?) {
        // isNullOrEmpty lets whitespace-only values through, so a blank value still adds its label
        // line.
        if (!value.isNullOrEmpty()) {
            builder.append(key).append(value)
            builder.append(KUtils.getResString(R.string.line_break))
        }
    }

    /**
     * 构建默认流程步骤列表
     *
     * @param backProductTypeStr 退货方式显示文本
     * @return 默认步骤列表
     */
    private fun buildDefaultSteps(backProductTypeStr: String): List<FlowChartView.StepModel> {
        // Always five steps; the third is the return-method label from getBackProductTypeString,
        // so its text varies with backProductType while the completedIndex positions stay fixed.
        return listOf(
            FlowChartView.StepModel(KUtils.getResString(R.string.label_submit_apply)),
            FlowChartView.StepModel(KUtils.getResString(R.string.label_merchant_review)),
            FlowChartView.StepModel(backProductTypeStr),
            FlowChartView.StepModel(KUtils.getResString(R.string.label_waiting_refund)),
            FlowChartView.StepModel(KUtils.getResString(R.string.label_refund_complete))
        )
    }

    /**
     * 构建退款详情列表
     * 包括：出库加款、包装费、礼品券、礼品卡、积分、支付金额
     *
     * @param orderModel 订单数据
     * @return 退款详情列表
     */
    fun buildRefundDetailsList(orderModel: OrderModel): List<RefundDetailsModel> {
        // Entries follow a fixed order: deduction, packaging fee, one per gift token, gift card,
        // points, payment. Each helper except the gift-token one skips its entry when the amount
        // is zero or empty.
        val detailsList = mutableListOf<RefundDetailsModel>()

        // 1. 出库加款
        addBackOutStockAddMoneyRefund(detailsList, orderModel)

        // 2. 包装费
        addPackFeeRefund(detailsList, orderModel)

        // 3. 礼品券
        addGiftTokenRefunds(detailsList, orderModel)

        // 4. 礼品卡
        addGiftCardRefund(detailsList, orderModel)

        // 5. 积分
        addPointRefund(detailsList, orderModel)

        // 6. 支付金额
        addPaymentRefund(detailsList, orderModel)

        return detailsList
    }

    /**
     * 添加包装费退款条目
     */
    private fun addPackFeeRefund(
        detailsList: MutableList<RefundDetailsModel>,
        orderModel: OrderModel
    ) {
        // The check is on the formatted text: the entry is added only when it is non-blank and not
        // exactly "0". The amount sits in the second field with the third left null, whereas
        // gift-token and payment rows put a name second and the amount third.
        val packFeeStr = KUtils.formatIntegerIfZeroDecimal(orderModel.packFee)
        if (packFeeStr.isNotBlank() && "0" != packFeeStr) {
            val amountValue = KUtils.getResString(R.string.format_short_text_3, packFeeStr)
            detailsList.add(
                RefundDetailsModel(
                    KUtils.getResString(R.string.label_packaging_fee_amount_2),
                    amountValue,
                    null
                )
            )
        }
    }

    /**
     * 添加出库加款退款条目（扣款）
     */
    private fun addBackOutStockAddMoneyRefund(
        detailsList: MutableList<RefundDetailsModel>,
        orderModel: OrderModel
    ) {
        // Same non-blank, non-"0" rule as the packaging fee, shown under the deduction-amount
        // label.
        val backOutStockAddMoneyStr = KUtils.formatIntegerIfZeroDecimal(orderModel.backOutStockAddMoeny)
        if (backOutStockAddMoneyStr.isNotBlank() && "0" != backOutStockAddMoneyStr) {
            val amountValue = KUtils.getResString(R.string.format_short_text_3, backOutStockAddMoneyStr)
            detailsList.add(
                RefundDetailsModel(
                    KUtils.getResString(R.string.label_deduction_amount),
                    amountValue,
                    null
                )
            )
        }
    }

    /**
     * 添加礼品券退款条目
     */
    private fun addGiftTokenRefunds(
        detailsList: MutableList<RefundDetailsModel>,
        orderModel: OrderModel
    ) {
        // One row per entry of KUtils.orEmpty(giftTokenInfo), with no zero check, so a token with
        // amount 0 is still listed; its name is the subtitle and the formatted amount the third
        // field.
        for (giftTokenBean in KUtils.orEmpty(orderModel.giftTokenInfo)) {
            val title = KUtils.getResString(R.string.label_coupon_3)
            val subtitle = giftTokenBean.giftTokenName
            val amountValue = KUtils.getResString(
                R.string.format_short_text_3,
                KUtils.formatIntegerIfZeroDecimal(giftTokenBean.amount)
            )
            detailsList.add(RefundDetailsModel(title, subtitle, amountValue))
        }
    }

    /**
     * 添加礼品卡退款条目
     */
    private fun addGiftCardRefund(
        detailsList: MutableList<RefundDetailsModel>,
        orderModel: OrderModel
    ) {
        val backGiftCardMoney = orderModel.backGiftCardMoney
        // Compared as a number rather than as formatted text: 0.0 or a negative amount adds
        // nothing, while 12.5 adds one row.
        if (backGiftCardMoney > 0.0) {
            val amountValue = KUtils.getResString(
                R.string.format_short_text_3,
                KUtils.formatIntegerIfZeroDecimal(backGiftCardMoney)
            )
            detailsList.add(
                RefundDetailsModel(
                    KUtils.getResString(R.string.label_gift_card),
                    amountValue,
                    null
                )
            )
        }
    }

    /**
     * 添加积分退款条目
     */
    private fun addPointRefund(detailsList: MutableList<RefundDetailsModel>, orderModel: OrderModel) {
        val backPointMoney = orderModel.backPointMoney
        if (backPointMoney > 0.0) {
            // Unlike the other amounts, this one is not wrapped in format_short_text_3, so the row
            // holds the formatted number by itself.
            val amountValue = KUtils.formatIntegerIfZeroDecimal(backPointMoney)
            detailsList.add(
                RefundDetailsModel(
                    KUtils.getResString(R.string.label_account_text_3),
                    amountValue,
                    null
                )
            )
        }
    }

    /**
     * 添加支付金额退款条目
     */
    private fun addPaymentRefund(
        detailsList: MutableList<RefundDetailsModel>,
        orderModel: OrderModel
    ) {
        // Same non-blank, non-"0" rule as the fees; payBackName goes in the subtitle slot and the
        // wrapped amount in the third field.
        val backMoneyStr = KUtils.formatIntegerIfZeroDecimal(orderModel.backMoney)
        if (backMoneyStr.isNotBlank() && "0" != backMoneyStr) {
            val title = KUtils.getResString(R.string.label_payment_amount)
            val subtitle = orderModel.payBackName
            val amountValue = KUtils.getResString(R.string.format_short_text_3, backMoneyStr)
            detailsList.add(RefundDetailsModel(title, subtitle, amountValue))
        }
    }

    /**
     * 构建申请详情列表
     * @param orderModel 订单数据
     * @return 申请详情数据列表
     */
    fun buildDetailsList(orderModel: OrderModel): List<RefundDetailsModel> {
        // Row order: optional type row, after-sales ID, order ID, creation time, quantity, return
        // method, optional two store rows, reason, then a row with an empty value. Only
        // backResultType H or T adds the type row; any other value omits it, so the list then
        // starts with the after-sales number.
        val detailsList = mutableListOf<RefundDetailsModel>()

        // 1. 根据售后类型添加类型条目
        when (orderModel.backResultType) {
            "H" ->
                detailsList.add(
                    RefundDetailsModel(
                        KUtils.getResString(R.string.label_after_sales_type),
                        KUtils.getResString(R.string.exchange_goods),
                        null
                    )
                )

            "T" ->
                detailsList.add(
                    RefundDetailsModel(
                        KUtils.getResString(R.string.label_after_sales_type),
                        KUtils.getResString(R.string.return_goods),
                        null
                    )
                )
        }

        // 2. 添加基本信息
        detailsList.add(
            RefundDetailsModel(
                KUtils.getResString(R.string.label_after_sales_number),
                orderModel.ID,
                null
            )
        )
        detailsList.add(
            RefundDetailsModel(
                KUtils.getResString(R.string.label_order_text_2),
                orderModel.orderID,
                null
            )
        )
        detailsList.add(
            RefundDetailsModel(
                KUtils.getResString(R.string.label_application_time),
                orderModel.createTime,
                null
            )
        )
        // qty is passed through KUtils.emptyStringIfNull, while the other values in this list go
        // in as they are.
        detailsList.add(
            RefundDetailsModel(
                KUtils.getResString(R.string.label_return_quantity_2),
                KUtils.emptyStringIfNull(orderModel.qty),
                null
            )
        )

        // 3. 根据退货方式添加门店信息
        val backProductType = orderModel.backProductType
        detailsList.add(
            RefundDetailsModel(
                KUtils.getResString(R.string.label_return_method_2),
                getBackProductTypeString(backProductType),
                null
            )
        )

        // Store rows are added only for send-to-store returns whose state is not P2; pickup and
        // refund-only returns never get them.
        if (BACK_PRODUCT_TYPE_SEND == backProductType &&
            BACK_STATE_REFUNDED != orderModel.backProductState
        ) {
            detailsList.add(
                RefundDetailsModel(
                    KUtils.getResString(R.string.label_store_5),
                    orderModel.linkTel,
                    null
                )
            )
            detailsList.add(
                RefundDetailsModel(
                    KUtils.getResString(R.string.label_store_address_2),
                    orderModel.supplierAddr,
                    null
                )
            )
        }

        // 4. 添加退货原因和备注
        detailsList.add(
            RefundDetailsModel(
                KUtils.getResString(R.string.label_return_reason_2),
                getRefundReason(orderModel.backCauseType, orderModel.memberRemark),
                null
            )
        )
        detailsList.add(
            RefundDetailsModel(
                KUtils.getResString(R.string.label_return_2),
                "",
                null
            )
        )

        return detailsList
    }

    /**
     * 获取退款原因文本
     */
    private fun getRefundReason(backCauseType: Int, memberRemark: String?): String {
        // Codes 0 to 9 map to fixed labels. Code 10 uses the member's remark when KUtils.isNull
        // reports it present, else the other-reason label, so 10 with a null remark gives
        // label_other_reason. Any other code, such as 11, gives the unknown-reason label.
        return when (backCauseType) {
            0 -> KUtils.getResString(R.string.label_7_return)
            1 -> KUtils.getResString(R.string.label_product_not_satisfied)
            2 -> KUtils.getResString(R.string.label_product_price)
            3 -> KUtils.getResString(R.string.label_order_product)
            4 -> KUtils.getResString(R.string.label_use_coupon)
            5 -> KUtils.getResString(R.string.message_address_information_error)
            6 -> KUtils.getResString(R.string.label_shipping)
            7 -> KUtils.getResString(R.string.label_delivery_goods_2)
            8 -> KUtils.getResString(R.string.label_product_price_drop)
            9 -> KUtils.getResString(R.string.label_packaging_not_satisfied)
            10 ->
                if (!KUtils.isNull(memberRemark)) memberRemark.orEmpty()
                else KUtils.getResString(R.string.label_other_reason)

            else -> KUtils.getResString(R.string.label_unknown_reason)
        }
    }

    /**
     * 流程图配置数据类
     */
    data class FlowChartConfig(
        var steps: List<FlowChartView.StepModel> = mutableListOf(),
        var completedIndex: Int = 0,
        var enableTransitionLine: Boolean = false,
        var refundTips: String = "",
        var backProductTypeStr: String = "",
        var isRefundOnly: Boolean = false
    )
}
