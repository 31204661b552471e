package com.calrorix.liqws.state.mine

/**
 * 我的页面事件
 */
sealed class MineEvent {
    /**
     * 跳转到用户信息页面
     */
    data object NavigateToUserInfoEvent : MineEvent()
    
    /**
     * 跳转到订单列表页面
     */
    data class NavigateToOrderListEvent(val type: Int) : MineEvent()
    
    /**
     * 跳转到优惠券页面
     */
    data object NavigateToCouponEvent : MineEvent()
    
    /**
     * 跳转到售后列表页面
     */
    data object NavigateToAfterSalesEvent : MineEvent()
    
    /**
     * 跳转到消息通知页面
     */
    data object NavigateToMessageEvent : MineEvent()
    
    /**
     * 跳转到我的收藏页面
     */
    data object NavigateToFavoriteEvent : MineEvent()
    
    /**
     * 跳转到账号页面
     */
    data object NavigateToAccountEvent : MineEvent()
    
    /**
     * 跳转到设置页面
     */
    data object NavigateToSettingEvent : MineEvent()
    
    /**
     * 跳转到登录页面
     */
    data object NavigateToLoginEvent : MineEvent()
    
    /**
     * 登录成功
     */
    data object LoginSuccessEvent : MineEvent()
    
    /**
     * 需要登录
     */
    data object NeedLoginEvent : MineEvent()
    
    /**
     * 跳转到会员页面
     */
    data object NavigateToVipEvent : MineEvent()
    
    /**
     * 跳转到我的寄存页面
     */
    data object NavigateToMyDepositEvent : MineEvent()
    
    /**
     * 跳转到礼品卡页面
     */
    data class NavigateToGiftCardEvent(val type: Int) : MineEvent()
    
    /**
     * 显示拨打电话弹窗
     */
    data object ShowCallPhoneDialogEvent : MineEvent()
    
    /**
     * 请求电话权限
     */
    data object RequestCallPhonePermissionEvent : MineEvent()
    
    /**
     * 打开微信客服
     */
    data object OpenWechatServiceEvent : MineEvent()
    
    /**
     * 跳转到我的评论中心页面
     */
    data class NavigateToCommentCenterEvent(val name: String) : MineEvent()

    /**
     * 跳转到兑换卡页面
     */
    data object NavigateToRedeemCardEvent : MineEvent()

    /**
     * 跳转到我的收货地址（地址列表）
     */
    data object NavigateToAddressListEvent : MineEvent()

    /**
     * 跳转到发票中心
     */
    data object NavigateToInvoiceCenterEvent : MineEvent()

    /**
     * 跳转到帮助中心
     */
    data object NavigateToHelpCenterEvent : MineEvent()

    /**
     * 跳转到意见反馈
     */
    data object NavigateToFeedbackEvent : MineEvent()
}
