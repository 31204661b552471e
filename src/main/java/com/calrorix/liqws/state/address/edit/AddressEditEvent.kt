package com.calrorix.liqws.state.address.edit

/**
 * 地址编辑事件
 */
sealed class AddressEditEvent {
    /** 保存成功 */
    data object SaveSuccess : AddressEditEvent()
    /** 删除成功 */
    data object DeleteSuccess : AddressEditEvent()
    /** 验证失败 */
    data class ValidationError(val field: ValidationField, val message: String) : AddressEditEvent()
    /** 通用提示 */
    data class ShowToast(val message: String) : AddressEditEvent()
}
