/*
 * Names each settings action that needs the user's confirmation first.
 */
package com.calrorix.liqws.state.setting

enum class SettingConfirmType {
    LOGOUT,
    CLEAR_CACHE,
    CANCELLATION,
    WECHAT_SERVICE
}
