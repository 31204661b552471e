package com.calrorix.liqws.model

/**
 * Every property has a default, so UserModel() builds an empty member with no arguments. Numbers
 * default to 0F, so an unset count or balance reads as zero. As a data class, equals, hashCode and
 * copy cover all fields. Since they are var, changing one after the object is used as a hash key
 * changes its hash.
 */
data class UserModel(
        var ID: String = "",  // 会员ID
        var MemberID: String = "", // 会员ID
        var MemberRealName: String = "",
        var LastLoginTime: String = "",
        var LastOrderTime: String = "",
        var Mobile: String = "",
        var LoginCount: String = "",
        var CompanyName: String = "",
        var LinkMan: String = "",
        var EMail: String = "",
        var MemberCode: String = "",
        var HeadImage: String = "", // 会员头像
        var CreateTime: String = "",
        var sessionId: String = "", // 会员SessionId
        var MemberName: String = "", // 会员昵称
        var MemberType: String = "", // 会员类型
        var Balance: Float = 0F, // 余额
        var MemberPoint: Float = 0F,  //会员积分
        var WaitPayOrderNumber: Float = 0F, //待支付订单
        var WaitReceivedOrderNumber: Float = 0F, //待收货订数
        var CompletedOrderNumber: Float = 0F, //已完成订单
        var AfterSaleOrderNumber: Float = 0F, //售后单
        var CardNo: String = "", //对外消费卡号
        var QRCodeNo: String = "", //会员二维码条码编号
        var MemberKey: String = "", //会员唯一码
        var MemberGroupID: String = "", //会员分组ID
        var GiftTokenNumber: Float = 0F, //代金券
        var GiftCardNumber: Float = 0F, //礼品卡
        var GiftCardAmount: Float = 0F, //礼品卡金额
        var MemberLevel: String = "", //会员等级
        var WaitEvaluatedOrderNumber: Float = 0F,  //待评论订单数
        var ExpiredQuicklyGiftTokenCount: Float = 0F  //即将过期代金券数量
)
