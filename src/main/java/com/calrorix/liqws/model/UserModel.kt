/*
 * Holds one member's profile and account summary as a mutable data class that both Gson and
 * fastjson2 can read and write. Each annotated field carries the same wire key for both libraries,
 * so either one maps the PascalCase JSON key onto the camelCase Kotlin property. Gson uses the
 * field's own name as the key for unannotated fields such as ID, sessionId and MemberType.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

data class UserModel(
        var ID: String = "",  // 会员ID
        @field:SerializedName("MemberID") @field:JSONField(name = "MemberID") var memberID: String = "", // 会员ID
        @field:SerializedName("MemberRealName") @field:JSONField(name = "MemberRealName") var memberRealName: String = "",
        var LastLoginTime: String = "",
        var LastOrderTime: String = "",
        @field:SerializedName("Mobile") @field:JSONField(name = "Mobile") var mobile: String = "",
        var LoginCount: String = "",
        @field:SerializedName("CompanyName") @field:JSONField(name = "CompanyName") var companyName: String = "",
        var LinkMan: String = "",
        var EMail: String = "",
        var MemberCode: String = "",
        @field:SerializedName("HeadImage") @field:JSONField(name = "HeadImage") var headImage: String = "", // 会员头像
        @field:SerializedName("CreateTime") @field:JSONField(name = "CreateTime") var createTime: String = "",
        var sessionId: String = "", // 会员SessionId
        @field:SerializedName("MemberName") @field:JSONField(name = "MemberName") var memberName: String = "", // 会员昵称
        var MemberType: String = "", // 会员类型
        @field:SerializedName("Balance") @field:JSONField(name = "Balance") var balance: Float = 0F, // 余额
        @field:SerializedName("MemberPoint") @field:JSONField(name = "MemberPoint") var memberPoint: Float = 0F,  //会员积分
        @field:SerializedName("WaitPayOrderNumber") @field:JSONField(name = "WaitPayOrderNumber") var waitPayOrderNumber: Float = 0F, //待支付订单
        @field:SerializedName("WaitReceivedOrderNumber") @field:JSONField(name = "WaitReceivedOrderNumber") var waitReceivedOrderNumber: Float = 0F, //待收货订数
        var CompletedOrderNumber: Float = 0F, //已完成订单
        var AfterSaleOrderNumber: Float = 0F, //售后单
        @field:SerializedName("CardNo") @field:JSONField(name = "CardNo") var cardNo: String = "", //对外消费卡号
        var QRCodeNo: String = "", //会员二维码条码编号
        @field:SerializedName("MemberKey") @field:JSONField(name = "MemberKey") var memberKey: String = "", //会员唯一码
        var MemberGroupID: String = "", //会员分组ID
        @field:SerializedName("GiftTokenNumber") @field:JSONField(name = "GiftTokenNumber") var giftTokenNumber: Float = 0F, //代金券
        var GiftCardNumber: Float = 0F, //礼品卡
        @field:SerializedName("GiftCardAmount") @field:JSONField(name = "GiftCardAmount") var giftCardAmount: Float = 0F, //礼品卡金额
        @field:SerializedName("MemberLevel") @field:JSONField(name = "MemberLevel") var memberLevel: String = "", //会员等级
        @field:SerializedName("WaitEvaluatedOrderNumber") @field:JSONField(name = "WaitEvaluatedOrderNumber") var waitEvaluatedOrderNumber: Float = 0F,  //待评论订单数
        @field:SerializedName("ExpiredQuicklyGiftTokenCount") @field:JSONField(name = "ExpiredQuicklyGiftTokenCount") var expiredQuicklyGiftTokenCount: Float = 0F  //即将过期代金券数量
)
