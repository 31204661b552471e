/*
 * Names each action a settings row can carry; SettingItemModel stores one of these constants in
 * its action field.
 */
package com.calrorix.liqws.model

enum class SettingAction {
    CHANGE_PASSWORD,
    TERMS_OF_SERVICE,
    PRIVACY_POLICY,
    QUALIFICATION,
    ABOUT,
    CLEAR_CACHE,
    TOGGLE_PUSH,
    PUSH_DIAGNOSTIC,
    CHECK_VERSION,
    REVOKE_PRIVACY_POLICY,
    MANAGE_PERMISSION,
    CONTACT_SERVICE,
    CANCELLATION,
    SDK_INFO,
    RECORD_NUMBER
}
