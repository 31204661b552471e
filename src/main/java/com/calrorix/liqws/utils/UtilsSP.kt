/*
 * Wraps one private SharedPreferences file in a lazily created singleton with typed getters and
 * setters. The setters turn null arguments into an empty string, false or zero, and they return
 * the singleton so calls can be chained. Session-related writes run under SessionState.lock and
 * notify SessionState where needed: the currency session id, the login name, the daily reset and
 * the full clear. Because of that, authSnapshot and withCurrentAuth read the session id and the
 * login flag together. Push identity values and the registration countdown fields are plain keys
 * written through the same setters.
 */
package com.calrorix.liqws.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.net.auth.SessionSnapshot
import com.calrorix.liqws.net.auth.SessionState
import java.time.LocalDate

class UtilsSP private constructor() {
    private val sp: SharedPreferences?
    @JvmOverloads fun getStringData(key: String, defaultValue: String? = null): String {
        return KUtils.emptyStringIfNull(sp?.getString(key, KUtils.emptyStringIfNull(defaultValue)))
    }

    fun setStringData(key: String, value: String? = null): UtilsSP? {
        // The lock keeps the comparison, the reset and the write together, so authSnapshot cannot
        // run in between.
        synchronized(SessionState.lock) {
            // Changing SessionIDCurrency to a different value counts as a log-off, so auto-login
            // and SessionIDTime are reset first. For example, writing "" over a non-empty id
            // resets them, while rewriting the same id does not.
            val doLogOffReset =
                key == "SessionIDCurrency" && getStringData(key) != KUtils.emptyStringIfNull(value)
            // Any write to login_name, even of the same value, marks the session as changed.
            if (key == "login_name" || doLogOffReset) SessionState.changed()
            if (doLogOffReset) sp?.edit {
                putBoolean("autoLoginSuccess", false)
                putLong("SessionIDTime", 0L)
            }
            sp?.edit { putString(key, KUtils.emptyStringIfNull(value)) }
        }
        return instance
    }

    @JvmOverloads fun getBooleanData(key: String, defaultValue: Boolean? = false): Boolean {
        return KUtils.orFalse(sp?.getBoolean(key, KUtils.orFalse(defaultValue)))
    }

    fun setBooleanData(key: String, value: Boolean? = false): UtilsSP? {
        sp?.edit { putBoolean(key, KUtils.orFalse(value)) }
        return instance
    }

    fun setLong(key: String, value: Long? = 0): UtilsSP? {
        sp?.edit { putLong(key, KUtils.orZero(value)) }
        return instance
    }

    fun getLong(key: String, defaultValue: Long? = 0): Long {
        return KUtils.orZero(sp?.getLong(key, KUtils.orZero(defaultValue)))
    }

    fun setInt(key: String, value: Int? = 0): UtilsSP? {
        sp?.edit { putInt(key, KUtils.orZero(value)) }
        return instance
    }

    fun getInt(key: String, defaultValue: Int? = 0): Int {
        return KUtils.orZero(sp?.getInt(key, KUtils.orZero(defaultValue)))
    }

    var registerLeftTiming: Long
        get() = getLong(REGISTER_LEFT_TIMING_KEY)
        set(value) {
            setLong(REGISTER_LEFT_TIMING_KEY, value)
        }
    var registerTime: Long
        get() = getLong(REGISTER_TIME_KEY)
        set(value) {
            setLong(REGISTER_TIME_KEY, value)
        }
    /**
     * Clears the session once per calendar day by comparing the stored ISO date string with
     * today's date. A date that was never written also differs, and the result reports whether
     * clearing happened.
     */
    fun clearSessionIdCurrencyIfNewDay(): Boolean {
        synchronized(SessionState.lock) {
            val today = LocalDate.now().toString()
            val shouldClear = getStringData(SESSION_ID_CURRENCY_LAST_CLEAR_DATE) != today
            if (shouldClear) {
                SessionState.changed()
                MyApplication.self.clearCache()
                // edit(true) commits synchronously, so the cleared id and the new date are written
                // before the method returns true.
                sp?.edit(true) {
                    putString("SessionIDCurrency", "")
                    putBoolean("autoLoginSuccess", false)
                    putLong("SessionIDTime", 0L)
                    putString(SESSION_ID_CURRENCY_LAST_CLEAR_DATE, today)
                }
            }
            return shouldClear
        }
    }

    /**
     * Omitted values write the setters' defaults (empty string, false or zero), except the gift
     * token count, which gets "0". The nested setStringData calls re-enter the lock, which JVM
     * monitors allow.
     */
    fun clearData(): UtilsSP? {
        synchronized(SessionState.lock) {
            SessionState.accountChanged()
            setBooleanData("autoLoginSuccess")
            setLong("SessionIDTime")
            setStringData("token")
            setStringData("sid")
            setStringData("SessionIDCurrency")
            setStringData("login_name")
            setStringData("member_name")
            setStringData("headimage")
            setStringData("ExpiredQuicklyGiftTokenCount", "0")
            setLong("phone")
            setStringData("MemberID")
        }
        return instance
    }

    /**
     * Reads the session id and the login flag under the lock, so both come from one consistent
     * moment.
     */
    fun authSnapshot(): SessionSnapshot = synchronized(SessionState.lock) {
        SessionState.snapshot(getStringData("SessionIDCurrency"), isLogin)
    }

    /**
     * Runs action only when the snapshot still matches expected, and holds the lock through action
     * so no session write from another thread interleaves. Otherwise it returns false.
     */
    fun withCurrentAuth(expected: SessionSnapshot, action: () -> Unit): Boolean = synchronized(SessionState.lock) {
        if (authSnapshot() != expected) return false
        action()
        true
    }

    fun setPushIdentityData(identityType: PushIdentityType, value: String?): UtilsSP? {
        setStringData(pushIdentityKey(identityType), value)
        return instance
    }

    fun getPushIdentityData(identityType: PushIdentityType): String = getStringData(pushIdentityKey(identityType))

    fun clearPushIdentityData(): UtilsSP? {
        this.setStringData(PUSH_IDENTITY_TOKEN)
            ?.setStringData(PUSH_IDENTITY_REGISTER_ID)
            ?.setStringData(PUSH_IDENTITY_ALIAS)
        return instance
    }
    private fun pushIdentityKey(identityType: PushIdentityType): String {
        return when (identityType) {
            PushIdentityType.TOKEN -> PUSH_IDENTITY_TOKEN
            PushIdentityType.REGISTER_ID -> PUSH_IDENTITY_REGISTER_ID
            PushIdentityType.ALIAS -> PUSH_IDENTITY_ALIAS
        }
    }
    val isLogin: Boolean
        get() {
            return !KUtils.isNull(getStringData("login_name"))
        }

    // 属性 isLogin 的方法调用形式
    @JvmName("isLoginOf") fun isLogin(): Boolean = isLogin

    init {
        sp = ContextHolder.applicationContext.getSharedPreferences(
            "liqunwangshang" + "_APP_DATA",
            Context.MODE_PRIVATE
        )
    }

    companion object {
        private const val SESSION_ID_CURRENCY_LAST_CLEAR_DATE = "session_id_currency_last_clear_date"

        private const val REGISTER_LEFT_TIMING_KEY = "register_left_timing"
        private const val REGISTER_TIME_KEY = "register_time"
        private const val PUSH_IDENTITY_TOKEN = "push_identity_token"
        private const val PUSH_IDENTITY_REGISTER_ID = "push_identity_register_id"
        private const val PUSH_IDENTITY_ALIAS = "push_identity_alias"

        @Volatile
        private var sInstance: UtilsSP? = null

        /**
         * Double-checked locking: the volatile field lets later calls skip the lock, and the inner
         * check stops two threads from each creating an instance.
         */
        @JvmStatic fun getInstance(): UtilsSP {
            if (sInstance == null) {
                synchronized(this) {
                    if (sInstance == null) {
                        sInstance = UtilsSP()
                    }
                }
            }
            return sInstance!!
        }

        // getInstance() 的属性形式
        @get:JvmName("instanceOf") val instance: UtilsSP get() = getInstance()
    }

}
