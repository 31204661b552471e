package com.calrorix.liqws.state.aftersales.apply

import com.calrorix.liqws.net.model.ErrorModel

/**
 * 申请售后页事件。
 */
sealed class ApplyAfterSalesEvent {
    /** 提交成功。 */
    object SubmitSuccess : ApplyAfterSalesEvent()

    /** 展示错误信息。 */
    data class ShowError(val errorModel: ErrorModel) : ApplyAfterSalesEvent()
}
