/*
 * Holds the pure rules for the order confirm screen. Each function maps the current selection,
 * coupon, payment or address lists into request values, a validation error or the next step after
 * submit. Nothing is stored between calls, so functions can be called in any order. Lists passed
 * in are only read; the sorting and filtering functions return new lists.
 */
package com.calrorix.liqws.vm.helper

import com.calrorix.liqws.model.AddressModel
import com.calrorix.liqws.model.CouponModel
import com.calrorix.liqws.state.order.confirm.OrderConfirmCompletion
import com.calrorix.liqws.state.order.confirm.OrderConfirmOtherPayment
import com.calrorix.liqws.state.order.confirm.OrderConfirmSelection
import com.calrorix.liqws.state.order.confirm.OrderConfirmSubmitError
import com.calrorix.liqws.state.order.confirm.OrderConfirmSubmitInput
import com.calrorix.liqws.utils.KUtils

/**
 * 当前文件负责订单确认页里纯业务规则的计算与校验。
 *
 * 该对象不读取 Android 资源、不持有 Context、不弹窗，也不触发网络或页面跳转；
 * 它只接收调用方传入的模型集合，并返回下一步应执行的纯数据结果。
 * 错误会以 [OrderConfirmSubmitError] 表达，由调用方映射为文案。
 */
internal object OrderConfirmSelectionRules {
    /** 将礼品卡和电子卡两个开关的组合转换为提交使用的卡类型字符串。 */
    fun giftCardType(selection: OrderConfirmSelection): String = when {
        // The combined case must be tested first; with either single branch first, choosing both
        // cards would send only one type.
        selection.useGiftCard && selection.useElectronicCard -> "[1,2]"
        selection.useElectronicCard -> "[2]"
        selection.useGiftCard -> "[1]"
        else -> ""
    }

    /**
     * 按 checkTime 升序对优惠券排序。
     *
     * 同时复制每张卡片的 listData，避免后续修改影响原集合。
     */
    fun sortedCoupons(coupons: List<CouponModel>): List<CouponModel> =
        coupons.sortedBy { it.checkTime }.map { coupon -> coupon.copy(listData = coupon.listData.toMutableList()) }

    /** 汇总已选优惠券金额。 */
    fun couponAmount(coupons: List<CouponModel>): Float =
        coupons.fold(0f) { total, coupon -> total + coupon.amount }

    /** 将非空的优惠券编号以 `|` 拼接。 */
    fun promotionCouponIds(coupons: List<CouponModel>): String =
        coupons.filter { !KUtils.isNull(it.ID) }.joinToString("|") { it.ID }

    /** 将其它支付模型转换为请求字段；未勾选的使用金额为 "0"。 */
    fun otherPaymentEntries(
        payments: List<OrderConfirmOtherPayment>,
    ): List<Map<String, Any?>> = payments.map { payment ->
        linkedMapOf(
            "OtherSystemType" to payment.type,
            "UseAmount" to if (payment.checked) payment.amount else "0",
            "CreateTime" to payment.createTime,
        )
    }

    /** 按创建时间排序已勾选的其它支付，返回其类型。 */
    fun otherPaymentOrder(
        payments: List<OrderConfirmOtherPayment>,
    ): List<String> = payments.filter { it.checked }
        .sortedBy { it.createTime }
        .map { KUtils.emptyStringIfNull(it.type) }

    /** 拼接收货日期与时段，中间保留单个空格；未选日期时返回空串。 */
    fun planReceiveTime(selection: OrderConfirmSelection): String =
        if (KUtils.isNull(selection.receiveDate)) "" else "${selection.receiveDate} ${selection.receiveTime}"

    /**
     * 决定下单完成后的下一步。
     *
     * 货到付款或没有支付编号时进入下单结果；否则使用支付编号进入支付。
     */
    fun completion(
        selection: OrderConfirmSelection,
        orderId: String,
        orderPayId: String,
    ): OrderConfirmCompletion = if (selection.cashOnDelivery || KUtils.isNull(orderPayId)) {
        // Cash on delivery wins even when a pay id exists, e.g. cashOnDelivery true and orderPayId
        // "P1" still gives Result(orderId).
        OrderConfirmCompletion.Result(orderId)
    } else {
        OrderConfirmCompletion.Payment(orderPayId)
    }

    /**
     * 提交前校验收货信息。
     *
     * 联系方式为空，或地址可见但为空时返回 RECIPIENT；`mustIdCard == Y` 且未填写证件号时返回 IDENTITY。
     */
    fun validate(
        input: OrderConfirmSubmitInput,
        selection: OrderConfirmSelection,
        mustIdCard: String?,
    ): OrderConfirmSubmitError? = when {
        // The recipient check runs before the identity check, so when both fail only RECIPIENT is
        // returned; a hidden address is not required.
        KUtils.isNull(input.contactText) || (input.addressVisible && KUtils.isNull(input.addressText)) ->
            OrderConfirmSubmitError.RECIPIENT
        // The comparison with "Y" is exact, so null or any other value skips the ID card check.
        mustIdCard == "Y" && KUtils.isNull(selection.cardNumber) ->
            OrderConfirmSubmitError.IDENTITY

        else -> null
    }

    /**
     * 切换配送方式时选择地址：取最后一个命中的可用地址。
     *
     * 自提要求收货类型为 Z；快递要求已被客户选中且收货类型为 S。
     */
    fun addressForModeSwitch(
        addresses: List<AddressModel>,
        selfMention: Boolean,
    ): AddressModel? = addresses.lastOrNull {
        // Both modes require an available address, but self pickup ignores isCustomerSelect; an
        // empty list or no match gives null.
        it.isAvailable == "Y" &&
            if (selfMention) {
                it.receiveType == "Z"
            } else {
                it.isCustomerSelect == "Y" && it.receiveType == "S"
            }
    }

    /**
     * 下单使用的默认地址：Z 为自提、S 为快递。
     *
     * 该循环不会因找到默认项而退出，命中后以该地址编号继续匹配，最终取最后一个命中项。
     */
    fun addressForOrder(
        addresses: List<AddressModel>,
        selfMention: Boolean,
        initialId: String,
    ): AddressModel? {
        // Addresses match on this type plus customer selection, or on the running id, which starts
        // as initialId.
        val receiveType = if (selfMention) "Z" else "S"
        var result: AddressModel? = null
        var id: String? = initialId
        addresses.forEach { address ->
            if (address.isAvailable == "Y" && (
                    (address.receiveType == receiveType && address.isCustomerSelect == "Y") ||
                    address.ID == id
                )
            ) {
                result = address
                // Moving id to the hit makes later entries with the same ID match whatever their
                // type, e.g. in express mode [A id "1" S selected, B id "1" Z] returns B.
                id = address.ID
            }
        }
        // Null when no available address matched either rule.
        return result
    }
}
