package com.calrorix.liqws.model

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
 * lists start as empty ArrayLists, so only the lists and InvoiceInfo can hold null. Because it is
 * Serializable, Java serialization also writes InvoiceInfo and the list elements. ImageModel,
 * GiftTokenInfoBean, ProductReplaceItem, InvoiceModel, ProductModel, CouponModel and PayModelOther
 * must therefore be Serializable as well, or writing fails with NotSerializableException.
 */
class OrderModel : Serializable {
    var ID = ""
    var IsInitOK = ""
    var OrderID = ""
    var MemberID = ""
    var SupplierID = ""
    var OrderState = ""
    var InvoiceType = 0
    var InvoiceState = ""
    var ReceiveMan = ""
    var ReceiverAddrID = ""
    var ReceiveAreaID = ""
    var ReceiveAddr = ""
    var ReceiveMobile = ""
    var ProductPrice = 0.0
    var SendFee: Float = 0F
    var DiscountMoney: Float = 0F
    var PayMoney: Float = 0F
    var ReceiveTimeType:Int = 0
    var ReceiverType = ""
    var OutStockAddPrice = 0F
    var IsOutStockAddPricePay = false
    var SupplierName = ""
    var ProductID = ""
    var ProductName = ""
    var Image3 = ""
    var Price = ""
    var MemberRemark = ""
    var Qty = 0.0
    var ProductCount = ""
    var SupplierDisplayName = ""
    var IsCalroRix = false
    var DisplayName = ""
    var MemberPrice = ""
    var TotalQty = ""
    var TotalPrice = 0F
    var OrderPayID = ""
    var GiftTokenAmount = 0F
    var TotleWeight = ""
    var State = ""
    var OrderDetailID = ""
    var SupplierProductAmount = 0.0
    var IsLinkPay = ""
    var GiftCardAmount = 0F
    var PointMoney = 0F
    var OrderMasterPayName = ""
    var OrderMasterSupplierDisplayName = ""
    var OrderMasterLinkTel = ""
    var OrderMasterSupplierAddr = ""
    var OrderMasterInvoiceAddr = ""
    var MainSupplierID = ""
    var OrderBackProductImageURL = ""
    var BackProductState = ""
    var BackMoney = ""
    var OrderBackProductSupplierDisplayName = ""
    var OrderBackProductSupplierAddr = ""
    var OrderBackProductLinkTel = ""
    var MoneyReturnTime = ""
    var SendStockTime = ""
    var IfPay = ""
    var DetailCount = ""
    var DelFlag = ""
    var SendFeeIntroduction = ""
    var EInvoiceURL = ""
    var UnReceived = 0F
    var SupplierAddr = ""
    var SelfReceiveCode = ""
    var SelfQRCode = ""
    var SupplierType = ""
    var DeliveryInfo = ""
    var SendFeeTip = ""
    var MOhterPayList = ""
    var OhterPayList = ""
    var AccountMoney = 0F
    var OtherPayMoney = 0F
    var SendTimeContent = ""
    var OrderMasterQty = ""
    var ProductImageURL = ""
    var IsAutoBack = ""
    var BackCauseType = 0
    var BackType = ""
    var BackResultType = ""
    var BackPointMoney = 0.0
    var BackGiftCardMoney = 0.0
    var BackOutStockAddMoeny = 0.0
    var PayBackName = ""
    var LinkTel = ""
    var GoToBackTime = ""
    var GoToBackDay = ""
    var GoToBackTimeRange = ""
    var ExpressOperatorMan = ""
    var ExpressOperatorMobile = ""
    var BackImageList: List<ImageModel>? = arrayListOf()
    var GiftTokenInfo: List<GiftTokenInfoBean>? = arrayListOf()
    var ProductReplaceBalance = 0.0
    var ProductReplaceList: List<ProductReplaceItem>? = arrayListOf()
    var YJAmount = 0F
    var GiftCountAmount = 0.0
    var CanAddInvoice = false
    /**
     * Null when no invoice details are present; read it with a null check.
     */
    var InvoiceInfo: InvoiceModel? = null
    var OrderMasterList: List<OrderModel>? = arrayListOf()
    var ORDetailList: List<ProductModel>? = arrayListOf()
    var GiftTokenList:MutableList<CouponModel>? = arrayListOf()
    var GiftCartTypeList:MutableList<PayModelOther>? = arrayListOf()
    var remainingtime = ""
        get() {
            // Returns the stored text unchanged, with no numeric check, unlike RemainingTime
            // below.
            return field
        }
    var RemainingTime = ""
        get() {
            // Any text that fails isNumeric is read as "0", so callers always get numeric text
            // from this getter. For example, a stored "abc" reads as "0".
            if (!field.isNumeric()) return "0"
            return field
        }

    // 为空时按 "S" 处理
    var BackProductType = ""
        get() {
            if (field.isNull()) {
                return "S"
            }
            return field
        }
    var PromotionDiscount:MutableList<String>? = arrayListOf()
    var PayTime = ""
        get() {
            // The raw text is stored, and every read passes it through removeZerosFromDecimal.
            // Reading a value and assigning it back can therefore change what is stored. The same
            // holds for CreateTime, ReturnTime, OrderMasterOpenTime, OrderMasterEndTime and
            // PlanReceiveTime.
            return field.removeZerosFromDecimal()
        }
    var CreateTime = ""
        get() {
            return field.removeZerosFromDecimal()
        }
    var ReturnTime = ""
        get() {
            return field.removeZerosFromDecimal()
        }
    //包装费
    var PackFee = 0.0
    //订单包装费-轮盘用
    var OrderPackFee = 0.0

    //订单商品-轮盘
    var ProductList: MutableList<ProductModel>? = arrayListOf()

    //购物车商品-轮盘
    var CartList: MutableList<ProductModel>? = arrayListOf()

    //订单最迟导入时间
    var OrderMasterOpenTime = ""
        get() {
            return field.removeZerosFromDecimal()
        }
    //订单停止导入时间
    var OrderMasterEndTime = ""
        get() {
            return field.removeZerosFromDecimal()
        }
    //预计送达时间
    var PlanReceiveTime = ""
        get() {
            return field.removeZerosFromDecimal()
        }

    // 多商户下单界面 商品数量和待支付总和
    var goodsCount = 0F
    var payTotal = 0F
    var checked = false

    /**
     * Builds a new OrderModel from the current values, property by property. Each value is read
     * through its getter, so getter rules apply to the result. Properties that are not assigned
     * here keep their defaults in the new object. When a property is added to the class, it has to
     * be added here too, or copies will lose it.
     */
    fun copy(): OrderModel {
        val copy = OrderModel()
        copy.ID = ID.emptyStringIfNull()
        copy.IsInitOK = IsInitOK.emptyStringIfNull()
        copy.OrderID = OrderID.emptyStringIfNull()
        copy.MemberID = MemberID.emptyStringIfNull()
        copy.SupplierID = SupplierID.emptyStringIfNull()
        copy.OrderState = OrderState.emptyStringIfNull()
        copy.InvoiceType = InvoiceType.orZero()
        copy.InvoiceState = InvoiceState.emptyStringIfNull()
        copy.ReceiveMan = ReceiveMan.emptyStringIfNull()
        copy.ReceiverAddrID = ReceiverAddrID.emptyStringIfNull()
        copy.ReceiveAreaID = ReceiveAreaID.emptyStringIfNull()
        copy.ReceiveAddr = ReceiveAddr.emptyStringIfNull()
        copy.ReceiveMobile = ReceiveMobile.emptyStringIfNull()
        copy.ProductPrice = ProductPrice.orZero()
        copy.SendFee = SendFee.orZero()
        copy.DiscountMoney = DiscountMoney.orZero()
        copy.PayMoney = PayMoney.orZero()
        copy.ReceiveTimeType = ReceiveTimeType.orZero()
        copy.ReceiverType = ReceiverType.emptyStringIfNull()
        copy.OutStockAddPrice = OutStockAddPrice.orZero()
        copy.IsOutStockAddPricePay = IsOutStockAddPricePay.orFalse()
        copy.SupplierName = SupplierName.emptyStringIfNull()
        copy.ProductID = ProductID.emptyStringIfNull()
        copy.ProductName = ProductName.emptyStringIfNull()
        copy.Image3 = Image3.emptyStringIfNull()
        copy.Price = Price.emptyStringIfNull()
        copy.MemberRemark = MemberRemark.emptyStringIfNull()
        copy.Qty = Qty.orZero()
        copy.ProductCount = ProductCount.emptyStringIfNull()
        copy.SupplierDisplayName = SupplierDisplayName.emptyStringIfNull()
        copy.IsCalroRix = IsCalroRix.orFalse()
        copy.DisplayName = DisplayName.emptyStringIfNull()
        copy.MemberPrice = MemberPrice.emptyStringIfNull()
        copy.TotalQty = TotalQty.emptyStringIfNull()
        copy.TotalPrice = TotalPrice.orZero()
        copy.OrderPayID = OrderPayID.emptyStringIfNull()
        copy.GiftTokenAmount = GiftTokenAmount.orZero()
        copy.TotleWeight = TotleWeight.emptyStringIfNull()
        copy.State = State.emptyStringIfNull()
        copy.OrderDetailID = OrderDetailID.emptyStringIfNull()
        copy.SupplierProductAmount = SupplierProductAmount
        copy.IsLinkPay = IsLinkPay.emptyStringIfNull()
        copy.GiftCardAmount = GiftCardAmount.orZero()
        copy.PointMoney = PointMoney.orZero()
        copy.OrderMasterPayName = OrderMasterPayName.emptyStringIfNull()
        copy.OrderMasterSupplierDisplayName = OrderMasterSupplierDisplayName.emptyStringIfNull()
        copy.OrderMasterLinkTel = OrderMasterLinkTel.emptyStringIfNull()
        copy.OrderMasterSupplierAddr = OrderMasterSupplierAddr.emptyStringIfNull()
        copy.OrderMasterInvoiceAddr = OrderMasterInvoiceAddr.emptyStringIfNull()
        copy.MainSupplierID = MainSupplierID.emptyStringIfNull()
        copy.OrderBackProductImageURL = OrderBackProductImageURL.emptyStringIfNull()
        copy.BackProductState = BackProductState.emptyStringIfNull()
        copy.BackMoney = BackMoney.emptyStringIfNull()
        copy.OrderBackProductSupplierDisplayName =
            OrderBackProductSupplierDisplayName.emptyStringIfNull()
        copy.OrderBackProductSupplierAddr = OrderBackProductSupplierAddr.emptyStringIfNull()
        copy.OrderBackProductLinkTel = OrderBackProductLinkTel.emptyStringIfNull()
        copy.MoneyReturnTime = MoneyReturnTime.emptyStringIfNull()
        copy.SendStockTime = SendStockTime.emptyStringIfNull()
        copy.IfPay = IfPay.emptyStringIfNull()
        copy.DetailCount = DetailCount.emptyStringIfNull()
        copy.DelFlag = DelFlag.emptyStringIfNull()
        copy.SendFeeIntroduction = SendFeeIntroduction.emptyStringIfNull()
        copy.EInvoiceURL = EInvoiceURL.emptyStringIfNull()
        copy.UnReceived = UnReceived.orZero()
        copy.SupplierAddr = SupplierAddr.emptyStringIfNull()
        copy.SelfReceiveCode = SelfReceiveCode.emptyStringIfNull()
        copy.SelfQRCode = SelfQRCode.emptyStringIfNull()
        copy.SupplierType = SupplierType.emptyStringIfNull()
        copy.DeliveryInfo = DeliveryInfo.emptyStringIfNull()
        copy.SendFeeTip = SendFeeTip.emptyStringIfNull()
        copy.MOhterPayList = MOhterPayList.emptyStringIfNull()
        copy.OhterPayList = OhterPayList.emptyStringIfNull()
        copy.AccountMoney = AccountMoney.orZero()
        copy.OtherPayMoney = OtherPayMoney.orZero()
        copy.SendTimeContent = SendTimeContent.emptyStringIfNull()
        copy.OrderMasterQty = OrderMasterQty.emptyStringIfNull()
        copy.ProductImageURL = ProductImageURL.emptyStringIfNull()
        copy.IsAutoBack = IsAutoBack.emptyStringIfNull()
        copy.BackCauseType = BackCauseType.orZero()
        copy.BackType = BackType.emptyStringIfNull()
        copy.BackResultType = BackResultType.emptyStringIfNull()
        copy.BackPointMoney = BackPointMoney.orZero()
        copy.BackGiftCardMoney = BackGiftCardMoney.orZero()
        copy.BackOutStockAddMoeny = BackOutStockAddMoeny.orZero()
        copy.PayBackName = PayBackName.emptyStringIfNull()
        copy.LinkTel = LinkTel.emptyStringIfNull()
        copy.GoToBackTime = GoToBackTime.emptyStringIfNull()
        copy.GoToBackDay = GoToBackDay.emptyStringIfNull()
        copy.GoToBackTimeRange = GoToBackTimeRange.emptyStringIfNull()
        copy.ExpressOperatorMan = ExpressOperatorMan.emptyStringIfNull()
        copy.ExpressOperatorMobile = ExpressOperatorMobile.emptyStringIfNull()
        copy.BackImageList = BackImageList.orEmpty()
        copy.GiftTokenInfo = GiftTokenInfo.orEmpty()
        copy.ProductReplaceBalance = ProductReplaceBalance.orZero()
        copy.ProductReplaceList = ProductReplaceList.orEmpty()
        copy.YJAmount = YJAmount.orZero()
        copy.GiftCountAmount = GiftCountAmount.orZero()
        copy.CanAddInvoice = CanAddInvoice.orFalse()
        // Assigned as is, with no copy call, so both objects refer to the same InvoiceModel
        // instance. A change made through one is seen through the other.
        copy.InvoiceInfo = InvoiceInfo
        copy.OrderMasterList = OrderMasterList.orEmpty()
        copy.ORDetailList = ORDetailList.orEmpty()
        copy.GiftTokenList = GiftTokenList.orEmpty()
        copy.GiftCartTypeList = GiftCartTypeList.orEmpty()
        copy.remainingtime = remainingtime.emptyStringIfNull()
        // This reads through the RemainingTime getter, so a non-numeric value is stored in the
        // copy as "0", not as the original text.
        copy.RemainingTime = RemainingTime.emptyStringIfNull()
        copy.PromotionDiscount = PromotionDiscount.orEmpty()
        copy.ProductList = ProductList.orEmpty()
        copy.CartList = CartList.orEmpty()
        copy.goodsCount = goodsCount.orZero()
        copy.payTotal = payTotal.orZero()
        copy.PackFee = PackFee.orZero()
        copy.OrderPackFee = OrderPackFee.orZero()
        return copy
    }
}
