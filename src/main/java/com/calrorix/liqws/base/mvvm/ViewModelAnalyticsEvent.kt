package com.calrorix.liqws.base.mvvm

/**
 * ViewModel 发给页面的统计事件，由 BaseMVVMFragment / BaseMVVMActivity 上报百度统计。
 */
sealed class ViewModelAnalyticsEvent {
    /** JS 页面统计，id 为本地记录的统计内容 */
    data class JsStat(val id: String) : ViewModelAnalyticsEvent()
}
