/*
 * Two singleton events that ask the UI to show or hide loading.
 */
package com.calrorix.liqws.base.mvvm

sealed class LoadingEvent {
    /** 显示加载弹框 */
    object ShowLoadingEvent : LoadingEvent()
    /** 隐藏加载弹框 */
    object HideLoadingEvent : LoadingEvent()
}
