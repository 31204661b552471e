/*
 * Holds one order record that Gson or fastjson2 fills from JSON, and Java serialization can also
 * write it. Each annotated property carries the same key for both libraries. Several text
 * properties change on every read: the time strings pass through removeZerosFromDecimal,
 * remainingTime falls back to "0" and backProductType falls back to "S", while the stored fields
 * keep the raw text. Further OrderModel objects can sit in orderMasterList, so one instance can
 * carry others of its own type. copy() builds a new instance by assigning most properties one at a
 * time, reading each through this object's getters.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField
import com.calrorix.liqws.utils.KUtils.emptyStringIfNull
import com.calrorix.liqws.utils.KUtils.isNull
import com.calrorix.liqws.utils.KUtils.isNumeric
import com.calrorix.liqws.utils.KUtils.orEmpty
import com.calrorix.liqws.utils.KUtils.orFalse
import com.calrorix.liqws.utils.KUtils.orZero
import com.calrorix.liqws.utils.KUtils.removeZerosFromDecimal
import java.io.Serializable

/**
 * Mutable order model; every scalar property defaults to an empty string, zero or false, and the
 * lists start as empty ArrayLists, so only the lists and invoiceInfo can hold null. Because it is
 * Serializable, Java serialization also writes invoiceInfo and the list elements. ImageModel,
 * GiftTokenInfoBean, ProductReplaceItem, InvoiceModel, ProductModel, CouponModel and PayModelOther
 * must therefore be Serializable as well, or writing fails with NotSerializableException.
 */
class OrderModel : Serializable {
    /**
     * Properties with no annotation, such as ID, IsInitOK and SupplierID, are bound by Gson under
     * the field name exactly as written, and matching is case-sensitive, so ID takes only the key
     * "ID".
     */
    var ID = ""
    var IsInitOK = ""
    @field:SerializedName("OrderID") @field:JSONField(name = "OrderID") var orderID = ""
    @field:SerializedName("MemberID") @field:JSONField(name = "MemberID") var memberID = ""
    var SupplierID = ""
    @field:SerializedName("OrderState") @field:JSONField(name = "OrderState") var orderState = ""
    /**
     * The Int type makes Gson read this key as a number, and Gson throws JsonSyntaxException if
     * the value is text that cannot be parsed as one.
     */
    @field:SerializedName("InvoiceType") @field:JSONField(name = "InvoiceType") var invoiceType = 0
    @field:SerializedName("InvoiceState") @field:JSONField(name = "InvoiceState") var invoiceState = ""
    @field:SerializedName("ReceiveMan") @field:JSONField(name = "ReceiveMan") var receiveMan = ""
    var ReceiverAddrID = ""
    @field:SerializedName("ReceiveAreaID") @field:JSONField(name = "ReceiveAreaID") var receiveAreaID = ""
    @field:SerializedName("ReceiveAddr") @field:JSONField(name = "ReceiveAddr") var receiveAddr = ""
    @field:SerializedName("ReceiveMobile") @field:JSONField(name = "ReceiveMobile") var receiveMobile = ""
    @field:SerializedName("ProductPrice") @field:JSONField(name = "ProductPrice") var productPrice = 0.0
    @field:SerializedName("SendFee") @field:JSONField(name = "SendFee") var sendFee: Float = 0F
    @field:SerializedName("DiscountMoney") @field:JSONField(name = "DiscountMoney") var discountMoney: Float = 0F
    @field:SerializedName("PayMoney") @field:JSONField(name = "PayMoney") var payMoney: Float = 0F
    var ReceiveTimeType:Int = 0
    @field:SerializedName("ReceiverType") @field:JSONField(name = "ReceiverType") var receiverType = ""
    @field:SerializedName("OutStockAddPrice") @field:JSONField(name = "OutStockAddPrice") var outStockAddPrice = 0F
    var IsOutStockAddPricePay = false
    @field:SerializedName("SupplierName") @field:JSONField(name = "SupplierName") var supplierName = ""
    @field:SerializedName("ProductID") @field:JSONField(name = "ProductID") var productID = ""
    @field:SerializedName("ProductName") @field:JSONField(name = "ProductName") var productName = ""
    var Image3 = ""
    @field:SerializedName("Price") @field:JSONField(name = "Price") var price = ""
    @field:SerializedName("MemberRemark") @field:JSONField(name = "MemberRemark") var memberRemark = ""
    /**
     * qty is numeric, while ProductCount, TotalQty and orderMasterQty are stored as text, so
     * comparing them with qty needs a parse first.
     */
    @field:SerializedName("Qty") @field:JSONField(name = "Qty") var qty = 0.0
    var ProductCount = ""
    @field:SerializedName("SupplierDisplayName") @field:JSONField(name = "SupplierDisplayName") var supplierDisplayName = ""
    var IsCalroRix = false
    @field:SerializedName("DisplayName") @field:JSONField(name = "DisplayName") var displayName = ""
    @field:SerializedName("MemberPrice") @field:JSONField(name = "MemberPrice") var memberPrice = ""
    var TotalQty = ""
    @field:SerializedName("TotalPrice") @field:JSONField(name = "TotalPrice") var totalPrice = 0F
    @field:SerializedName("OrderPayID") @field:JSONField(name = "OrderPayID") var orderPayID = ""
    @field:SerializedName("GiftTokenAmount") @field:JSONField(name = "GiftTokenAmount") var giftTokenAmount = 0F
    var TotleWeight = ""
    @field:SerializedName("State") @field:JSONField(name = "State") var state = ""
    @field:SerializedName("OrderDetailID") @field:JSONField(name = "OrderDetailID") var orderDetailID = ""
    @field:SerializedName("SupplierProductAmount") @field:JSONField(name = "SupplierProductAmount") var supplierProductAmount = 0.0
    @field:SerializedName("IsLinkPay") @field:JSONField(name = "IsLinkPay") var isLinkPay = ""
    @field:SerializedName("GiftCardAmount") @field:JSONField(name = "GiftCardAmount") var giftCardAmount = 0F
    @field:SerializedName("PointMoney") @field:JSONField(name = "PointMoney") var pointMoney = 0F
    @field:SerializedName("OrderMasterPayName") @field:JSONField(name = "OrderMasterPayName") var orderMasterPayName = ""
    @field:SerializedName("OrderMasterSupplierDisplayName") @field:JSONField(name = "OrderMasterSupplierDisplayName") var orderMasterSupplierDisplayName = ""
    @field:SerializedName("OrderMasterLinkTel") @field:JSONField(name = "OrderMasterLinkTel") var orderMasterLinkTel = ""
    @field:SerializedName("OrderMasterSupplierAddr") @field:JSONField(name = "OrderMasterSupplierAddr") var orderMasterSupplierAddr = ""
    var OrderMasterInvoiceAddr = ""
    @field:SerializedName("MainSupplierID") @field:JSONField(name = "MainSupplierID") var mainSupplierID = ""
    @field:SerializedName("OrderBackProductImageURL") @field:JSONField(name = "OrderBackProductImageURL") var orderBackProductImageURL = ""
    @field:SerializedName("BackProductState") @field:JSONField(name = "BackProductState") var backProductState = ""
    @field:SerializedName("BackMoney") @field:JSONField(name = "BackMoney") var backMoney = ""
    @field:SerializedName("OrderBackProductSupplierDisplayName") @field:JSONField(name = "OrderBackProductSupplierDisplayName") var orderBackProductSupplierDisplayName = ""
    var OrderBackProductSupplierAddr = ""
    var OrderBackProductLinkTel = ""
    var MoneyReturnTime = ""
    var SendStockTime = ""
    @field:SerializedName("IfPay") @field:JSONField(name = "IfPay") var ifPay = ""
    @field:SerializedName("DetailCount") @field:JSONField(name = "DetailCount") var detailCount = ""
    @field:SerializedName("DelFlag") @field:JSONField(name = "DelFlag") var delFlag = ""
    @field:SerializedName("SendFeeIntroduction") @field:JSONField(name = "SendFeeIntroduction") var sendFeeIntroduction = ""
    @field:SerializedName("EInvoiceURL") @field:JSONField(name = "EInvoiceURL") var eInvoiceURL = ""
    @field:SerializedName("UnReceived") @field:JSONField(name = "UnReceived") var unReceived = 0F
    @field:SerializedName("SupplierAddr") @field:JSONField(name = "SupplierAddr") var supplierAddr = ""
    @field:SerializedName("SelfReceiveCode") @field:JSONField(name = "SelfReceiveCode") var selfReceiveCode = ""
    @field:SerializedName("SelfQRCode") @field:JSONField(name = "SelfQRCode") var selfQRCode = ""
    @field:SerializedName("SupplierType") @field:JSONField(name = "SupplierType") var supplierType = ""
    @field:SerializedName("DeliveryInfo") @field:JSONField(name = "DeliveryInfo") var deliveryInfo = ""
    @field:SerializedName("SendFeeTip") @field:JSONField(name = "SendFeeTip") var sendFeeTip = ""
    @field:SerializedName("MOhterPayList") @field:JSONField(name = "MOhterPayList") var mOhterPayList = ""
    @field:SerializedName("OhterPayList") @field:JSONField(name = "OhterPayList") var ohterPayList = ""
    @field:SerializedName("AccountMoney") @field:JSONField(name = "AccountMoney") var accountMoney = 0F
    var OtherPayMoney = 0F
    @field:SerializedName("SendTimeContent") @field:JSONField(name = "SendTimeContent") var sendTimeContent = ""
    @field:SerializedName("OrderMasterQty") @field:JSONField(name = "OrderMasterQty") var orderMasterQty = ""
    @field:SerializedName("ProductImageURL") @field:JSONField(name = "ProductImageURL") var productImageURL = ""
    var IsAutoBack = ""
    @field:SerializedName("BackCauseType") @field:JSONField(name = "BackCauseType") var backCauseType = 0
    var BackType = ""
    @field:SerializedName("BackResultType") @field:JSONField(name = "BackResultType") var backResultType = ""
    @field:SerializedName("BackPointMoney") @field:JSONField(name = "BackPointMoney") var backPointMoney = 0.0
    @field:SerializedName("BackGiftCardMoney") @field:JSONField(name = "BackGiftCardMoney") var backGiftCardMoney = 0.0
    @field:SerializedName("BackOutStockAddMoeny") @field:JSONField(name = "BackOutStockAddMoeny") var backOutStockAddMoeny = 0.0
    @field:SerializedName("PayBackName") @field:JSONField(name = "PayBackName") var payBackName = ""
    @field:SerializedName("LinkTel") @field:JSONField(name = "LinkTel") var linkTel = ""
    @field:SerializedName("GoToBackTime") @field:JSONField(name = "GoToBackTime") var goToBackTime = ""
    @field:SerializedName("GoToBackDay") @field:JSONField(name = "GoToBackDay") var goToBackDay = ""
    var GoToBackTimeRange = ""
    @field:SerializedName("ExpressOperatorMan") @field:JSONField(name = "ExpressOperatorMan") var expressOperatorMan = ""
    @field:SerializedName("ExpressOperatorMobile") @field:JSONField(name = "ExpressOperatorMobile") var expressOperatorMobile = ""
    /**
     * The nullable type matters: Gson sets the field to null when the JSON value is null, so a
     * decoded object may not hold the empty default list here.
     */
    @field:SerializedName("BackImageList") @field:JSONField(name = "BackImageList") var backImageList: List<ImageModel>? = arrayListOf()
    @field:SerializedName("GiftTokenInfo") @field:JSONField(name = "GiftTokenInfo") var giftTokenInfo: List<GiftTokenInfoBean>? = arrayListOf()
    @field:SerializedName("ProductReplaceBalance") @field:JSONField(name = "ProductReplaceBalance") var productReplaceBalance = 0.0
    @field:SerializedName("ProductReplaceList") @field:JSONField(name = "ProductReplaceList") var productReplaceList: List<ProductReplaceItem>? = arrayListOf()
    @field:SerializedName("YJAmount") @field:JSONField(name = "YJAmount") var yJAmount = 0F
    @field:SerializedName("GiftCountAmount") @field:JSONField(name = "GiftCountAmount") var giftCountAmount = 0.0
    @field:SerializedName("CanAddInvoice") @field:JSONField(name = "CanAddInvoice") var canAddInvoice = false
    /**
     * Unlike the lists, this starts as null, so every reader needs a null check before it uses it.
     */
    @field:SerializedName("InvoiceInfo") @field:JSONField(name = "InvoiceInfo") var invoiceInfo: InvoiceModel? = null
    /**
     * Holds objects of this same class, so JSON decoding and Java serialization both descend into
     * OrderModel again for each element.
     */
    @field:SerializedName("OrderMasterList") @field:JSONField(name = "OrderMasterList") var orderMasterList: List<OrderModel>? = arrayListOf()
    /**
     * No annotation, so Gson binds the key "ORDetailList" exactly as written.
     */
    var ORDetailList: List<ProductModel>? = arrayListOf()
    @field:SerializedName("GiftTokenList") @field:JSONField(name = "GiftTokenList") var giftTokenList:MutableList<CouponModel>? = arrayListOf()
    @field:SerializedName("GiftCartTypeList") @field:JSONField(name = "GiftCartTypeList") var giftCartTypeList:MutableList<PayModelOther>? = arrayListOf()
    /**
     * This differs from remainingTime below only by letter case. This one has no annotation and
     * binds the Gson key "remainingtime", while the other binds "RemainingTime".
     */
    var remainingtime = ""
        get() {
            // Returns the stored text unchanged, with no numeric check, unlike remainingTime
            // below.
            return field
        }
    /**
     * Gson reads and writes backing fields by reflection, not through getters. Serialising with
     * Gson therefore emits the stored text, not the "0" that Kotlin callers read. The same holds
     * for backProductType and the time properties below.
     */
    @field:SerializedName("RemainingTime") @field:JSONField(name = "RemainingTime") var remainingTime = ""
        get() {
            // Example: a stored "abc" fails isNumeric and reads as "0". The field still holds
            // "abc" until something assigns to it.
            if (!field.isNumeric()) return "0"
            return field
        }

    // 为空时按 "S" 处理
    @field:SerializedName("BackProductType") @field:JSONField(name = "BackProductType") var backProductType = ""
        get() {
            // Only the value returned changes; the field is not overwritten. copy() never assigns
            // this property, so a copy starts from the declared default, not from this object's
            // value.
            if (field.isNull()) {
                return "S"
            }
            return field
        }
    /**
     * A nullable MutableList like giftTokenList. copy() hands over the same list object when it is
     * non-null.
     */
    @field:SerializedName("PromotionDiscount") @field:JSONField(name = "PromotionDiscount") var promotionDiscount:MutableList<String>? = arrayListOf()
    /**
     * A Gson round trip keeps the unconverted text in this field, because Gson bypasses this
     * getter.
     */
    @field:SerializedName("PayTime") @field:JSONField(name = "PayTime") var payTime = ""
        get() {
            // The raw text is stored, and every read passes it through removeZerosFromDecimal.
            // Reading a value and assigning it back can therefore change what is stored. The same
            // holds for createTime, ReturnTime, orderMasterOpenTime, orderMasterEndTime and
            // planReceiveTime.
            return field.removeZerosFromDecimal()
        }
    /**
     * copy() does not assign createTime, payTime or ReturnTime, so each copy holds the empty
     * default in all three.
     */
    @field:SerializedName("CreateTime") @field:JSONField(name = "CreateTime") var createTime = ""
        get() {
            return field.removeZerosFromDecimal()
        }
    var ReturnTime = ""
        get() {
            return field.removeZerosFromDecimal()
        }
    //包装费
    @field:SerializedName("PackFee") @field:JSONField(name = "PackFee") var packFee = 0.0
    //订单包装费-轮盘用
    @field:SerializedName("OrderPackFee") @field:JSONField(name = "OrderPackFee") var orderPackFee = 0.0

    //订单商品-轮盘
    @field:SerializedName("ProductList") @field:JSONField(name = "ProductList") var productList: MutableList<ProductModel>? = arrayListOf()

    //购物车商品-轮盘
    @field:SerializedName("CartList") @field:JSONField(name = "CartList") var cartList: MutableList<ProductModel>? = arrayListOf()

    //订单最迟导入时间
    @field:SerializedName("OrderMasterOpenTime") @field:JSONField(name = "OrderMasterOpenTime") var orderMasterOpenTime = ""
        get() {
            // copy() does not carry this property, orderMasterEndTime or planReceiveTime either,
            // so a copy reads them as empty defaults.
            return field.removeZerosFromDecimal()
        }
    //订单停止导入时间
    @field:SerializedName("OrderMasterEndTime") @field:JSONField(name = "OrderMasterEndTime") var orderMasterEndTime = ""
        get() {
            return field.removeZerosFromDecimal()
        }
    //预计送达时间
    @field:SerializedName("PlanReceiveTime") @field:JSONField(name = "PlanReceiveTime") var planReceiveTime = ""
        get() {
            return field.removeZerosFromDecimal()
        }

    // 多商户下单界面 商品数量和待支付总和
    var goodsCount = 0F
    /**
     * goodsCount and payTotal have no JSON annotation, so Gson uses the field names as keys;
     * copy() assigns both.
     */
    var payTotal = 0F
    /**
     * copy() never sets this, so every copy starts with checked false, whatever this object holds.
     */
    var checked = false

    /**
     * Builds a fresh OrderModel through the no-arg constructor, then assigns properties from this
     * object in declaration order. A property that is not listed here keeps its initial value in
     * the result, so any new property must also be added here to be carried over.
     */
    fun copy(): OrderModel {
        val copy = OrderModel()
        // Each String is passed through KUtils emptyStringIfNull before it is assigned. The
        // receivers are declared non-null, but a Gson-decoded source can still hold null in them.
        copy.ID = ID.emptyStringIfNull()
        copy.IsInitOK = IsInitOK.emptyStringIfNull()
        copy.orderID = orderID.emptyStringIfNull()
        copy.memberID = memberID.emptyStringIfNull()
        copy.SupplierID = SupplierID.emptyStringIfNull()
        copy.orderState = orderState.emptyStringIfNull()
        // Numeric properties go through KUtils orZero and Booleans through orFalse, picked by the
        // property's declared type.
        copy.invoiceType = invoiceType.orZero()
        copy.invoiceState = invoiceState.emptyStringIfNull()
        copy.receiveMan = receiveMan.emptyStringIfNull()
        copy.ReceiverAddrID = ReceiverAddrID.emptyStringIfNull()
        copy.receiveAreaID = receiveAreaID.emptyStringIfNull()
        copy.receiveAddr = receiveAddr.emptyStringIfNull()
        copy.receiveMobile = receiveMobile.emptyStringIfNull()
        copy.productPrice = productPrice.orZero()
        copy.sendFee = sendFee.orZero()
        copy.discountMoney = discountMoney.orZero()
        copy.payMoney = payMoney.orZero()
        copy.ReceiveTimeType = ReceiveTimeType.orZero()
        copy.receiverType = receiverType.emptyStringIfNull()
        copy.outStockAddPrice = outStockAddPrice.orZero()
        copy.IsOutStockAddPricePay = IsOutStockAddPricePay.orFalse()
        copy.supplierName = supplierName.emptyStringIfNull()
        copy.productID = productID.emptyStringIfNull()
        copy.productName = productName.emptyStringIfNull()
        copy.Image3 = Image3.emptyStringIfNull()
        copy.price = price.emptyStringIfNull()
        copy.memberRemark = memberRemark.emptyStringIfNull()
        copy.qty = qty.orZero()
        copy.ProductCount = ProductCount.emptyStringIfNull()
        copy.supplierDisplayName = supplierDisplayName.emptyStringIfNull()
        copy.IsCalroRix = IsCalroRix.orFalse()
        copy.displayName = displayName.emptyStringIfNull()
        copy.memberPrice = memberPrice.emptyStringIfNull()
        copy.TotalQty = TotalQty.emptyStringIfNull()
        copy.totalPrice = totalPrice.orZero()
        copy.orderPayID = orderPayID.emptyStringIfNull()
        copy.giftTokenAmount = giftTokenAmount.orZero()
        copy.TotleWeight = TotleWeight.emptyStringIfNull()
        copy.state = state.emptyStringIfNull()
        copy.orderDetailID = orderDetailID.emptyStringIfNull()
        // supplierProductAmount is the one numeric property assigned as it stands, with no KUtils
        // helper.
        copy.supplierProductAmount = supplierProductAmount
        copy.isLinkPay = isLinkPay.emptyStringIfNull()
        copy.giftCardAmount = giftCardAmount.orZero()
        copy.pointMoney = pointMoney.orZero()
        copy.orderMasterPayName = orderMasterPayName.emptyStringIfNull()
        copy.orderMasterSupplierDisplayName = orderMasterSupplierDisplayName.emptyStringIfNull()
        copy.orderMasterLinkTel = orderMasterLinkTel.emptyStringIfNull()
        copy.orderMasterSupplierAddr = orderMasterSupplierAddr.emptyStringIfNull()
        copy.OrderMasterInvoiceAddr = OrderMasterInvoiceAddr.emptyStringIfNull()
        copy.mainSupplierID = mainSupplierID.emptyStringIfNull()
        copy.orderBackProductImageURL = orderBackProductImageURL.emptyStringIfNull()
        copy.backProductState = backProductState.emptyStringIfNull()
        copy.backMoney = backMoney.emptyStringIfNull()
        copy.orderBackProductSupplierDisplayName =
            orderBackProductSupplierDisplayName.emptyStringIfNull()
        copy.OrderBackProductSupplierAddr = OrderBackProductSupplierAddr.emptyStringIfNull()
        copy.OrderBackProductLinkTel = OrderBackProductLinkTel.emptyStringIfNull()
        copy.MoneyReturnTime = MoneyReturnTime.emptyStringIfNull()
        copy.SendStockTime = SendStockTime.emptyStringIfNull()
        copy.ifPay = ifPay.emptyStringIfNull()
        copy.detailCount = detailCount.emptyStringIfNull()
        copy.delFlag = delFlag.emptyStringIfNull()
        copy.sendFeeIntroduction = sendFeeIntroduction.emptyStringIfNull()
        copy.eInvoiceURL = eInvoiceURL.emptyStringIfNull()
        copy.unReceived = unReceived.orZero()
        copy.supplierAddr = supplierAddr.emptyStringIfNull()
        copy.selfReceiveCode = selfReceiveCode.emptyStringIfNull()
        copy.selfQRCode = selfQRCode.emptyStringIfNull()
        copy.supplierType = supplierType.emptyStringIfNull()
        copy.deliveryInfo = deliveryInfo.emptyStringIfNull()
        copy.sendFeeTip = sendFeeTip.emptyStringIfNull()
        copy.mOhterPayList = mOhterPayList.emptyStringIfNull()
        copy.ohterPayList = ohterPayList.emptyStringIfNull()
        copy.accountMoney = accountMoney.orZero()
        copy.OtherPayMoney = OtherPayMoney.orZero()
        copy.sendTimeContent = sendTimeContent.emptyStringIfNull()
        copy.orderMasterQty = orderMasterQty.emptyStringIfNull()
        copy.productImageURL = productImageURL.emptyStringIfNull()
        copy.IsAutoBack = IsAutoBack.emptyStringIfNull()
        copy.backCauseType = backCauseType.orZero()
        copy.BackType = BackType.emptyStringIfNull()
        copy.backResultType = backResultType.emptyStringIfNull()
        copy.backPointMoney = backPointMoney.orZero()
        copy.backGiftCardMoney = backGiftCardMoney.orZero()
        copy.backOutStockAddMoeny = backOutStockAddMoeny.orZero()
        copy.payBackName = payBackName.emptyStringIfNull()
        copy.linkTel = linkTel.emptyStringIfNull()
        copy.goToBackTime = goToBackTime.emptyStringIfNull()
        copy.goToBackDay = goToBackDay.emptyStringIfNull()
        copy.GoToBackTimeRange = GoToBackTimeRange.emptyStringIfNull()
        copy.expressOperatorMan = expressOperatorMan.emptyStringIfNull()
        copy.expressOperatorMobile = expressOperatorMobile.emptyStringIfNull()
        // The List properties pass through the KUtils orEmpty helper, while the MutableList
        // properties further down use the elvis operator instead.
        copy.backImageList = backImageList.orEmpty()
        copy.giftTokenInfo = giftTokenInfo.orEmpty()
        copy.productReplaceBalance = productReplaceBalance.orZero()
        copy.productReplaceList = productReplaceList.orEmpty()
        copy.yJAmount = yJAmount.orZero()
        copy.giftCountAmount = giftCountAmount.orZero()
        copy.canAddInvoice = canAddInvoice.orFalse()
        // The same InvoiceModel object is assigned, so a change made through either order's
        // invoiceInfo is seen by both.
        copy.invoiceInfo = invoiceInfo
        // copy() is not called on the nested orders; whatever orEmpty returns is assigned to the
        // new object.
        copy.orderMasterList = orderMasterList.orEmpty()
        copy.ORDetailList = ORDetailList.orEmpty()
        // With ?:, a non-null source list is the very same object in both orders, so adding or
        // removing items through one changes the other. A null source gives the copy a new empty
        // list instead.
        copy.giftTokenList = giftTokenList ?: mutableListOf()
        copy.giftCartTypeList = giftCartTypeList ?: mutableListOf()
        copy.remainingtime = remainingtime.emptyStringIfNull()
        // This reads through the remainingTime getter, so a non-numeric value is stored in the
        // copy as "0", not as the original text.
        copy.remainingTime = remainingTime.emptyStringIfNull()
        // The same sharing applies to promotionDiscount, productList and cartList whenever the
        // source list is not null.
        copy.promotionDiscount = promotionDiscount ?: mutableListOf()
        copy.productList = productList ?: mutableListOf()
        copy.cartList = cartList ?: mutableListOf()
        copy.goodsCount = goodsCount.orZero()
        copy.payTotal = payTotal.orZero()
        copy.packFee = packFee.orZero()
        copy.orderPackFee = orderPackFee.orZero()
        // Strings, numbers and Booleans are immutable or primitive, so the returned object is
        // independent of this one in those properties. It still shares invoiceInfo and every list
        // handed over with ?:.
        return copy
    }
}
