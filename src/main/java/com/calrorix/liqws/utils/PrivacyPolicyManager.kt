/*
 * Keeps privacy-consent state in a private SharedPreferences file opened through the application
 * context. It stores a flag that is set once the user agrees, and a saved policy hash that is
 * compared with the current hash to detect a changed policy.
 */
package com.calrorix.liqws.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class PrivacyPolicyManager() {
    private val sharedPreferences: SharedPreferences =
        ContextHolder.applicationContext.getSharedPreferences(
            PREFS_NAME, Context.MODE_PRIVATE
        )

    // 检查是否已同意隐私协议
    fun hasAgreed(): Boolean {
        // Defaults to false, so a fresh install counts as not agreed.
        return sharedPreferences.getBoolean(KEY_HAS_AGREED, false)
    }

    // 设置用户同意隐私协议
    fun setAgreed() {
        // The KTX edit helper applies asynchronously by default, so the value may not be on disk
        // yet when this returns.
        sharedPreferences.edit { putBoolean(KEY_HAS_AGREED, true) }
    }

    // 检查隐私协议是否发生变化
    fun isPolicyChanged(currentPolicyHash: String): Boolean {
        return currentPolicyHash != sharedPreferences.getString(
            KEY_POLICY_HASH, ""
        )
    }

    // 更新策略哈希
    fun setPolicyHash(policyHash: String?) {
        sharedPreferences.edit { putString(KEY_POLICY_HASH, policyHash) }
    }

    companion object {
        private const val PREFS_NAME = "AppPrivacyPrefs"
        private const val KEY_HAS_AGREED = "has_agreed_privacy_policy"
        private const val KEY_POLICY_HASH = "policy_hash"
    }
}
