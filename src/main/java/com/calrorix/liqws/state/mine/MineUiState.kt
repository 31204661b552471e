/*
 * Sealed states for the mine screen: idle, loaded user figures, loaded dynamic page content, reset
 * after logout, or failed user load. Because the class is sealed, a when over these states can be
 * exhaustive.
 */
package com.calrorix.liqws.state.mine

import com.calrorix.liqws.model.JsPageContentBean

sealed class MineUiState {
    /**
     * Carries no data, so it can stand for the screen before any load has finished.
     */
    data object Idle : MineUiState()

    //用户相关数据
    data class UserDataLoaded(
        val displayName: String,//用户名称(昵称or名称)
        val memberLevel: String,//用户等级
        val headImage: String,//用户头像
        val memberPoint: Float,//用户积分
        val giftTokenNumber: Float,//用户代金券总数量
        val giftCardAmount: Float,//用户可使用储值总金额
        val balance: Float,//用户可使用余额
        val waitPayOrderNumber: Float,//需要支付的订单数量
        val waitReceivedOrderNumber: Float,//待收货且未自提订单数量
        val waitEvaluatedOrderNumber: Float//待评价订单数量
    ) : MineUiState()

    //动态化相关数据
    data class JsDataLoaded(val listData: List<JsPageContentBean>) : MineUiState()

    //退出登录之后的重置状态
    data object LogoutReset : MineUiState()
    /**
     * Carries no error detail, so a failed user load is known only by its type.
     */
    data object UserDataFailed : MineUiState()
}
