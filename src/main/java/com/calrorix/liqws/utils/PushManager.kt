/*
 * Chooses one vendor push service for the device, starts its SDK, keeps the user's push switch
 * applied to it, and passes each token, register ID or alias it produces to
 * MyApplication.pushIdentityReporter. initPush is the entry point: it resolves a PushVendor,
 * stores it in activePushVendor, and sets pushSdkInitialized from that vendor's init, falling back
 * from OPPO to Xiaomi. The login hooks and enablePushAndReport first ask the reporter to resend a
 * stored identity, and they force a fresh init when it cannot. Vendor callbacks feed new
 * identities back through reportIdentity, and updatePushEnabled maps on/off onto the active SDK.
 */
package com.calrorix.liqws.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.hihonor.push.sdk.HonorPushCallback
import com.hihonor.push.sdk.HonorPushClient
import com.huawei.hms.push.HmsMessaging
import com.calrorix.liqws.application.MyApplication
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.xiaomi.mipush.sdk.MiPushClient
import java.util.Locale

object PushManager {
    private const val HONOR_PUSH_TOKEN_KEY = "HONOR_PUSH_TOKEN"
    private const val OPPO_PUSH_REGISTER_ID_KEY = "OPPO_PUSH_REGISTER_ID"
    private const val AGC_INITIALIZE_PROVIDER_SUFFIX = ".AGCInitializeProvider"

    /**
     * Set only by initPush and reset to false on any exception there; true means the chosen SDK's
     * init succeeded, not that an identity has arrived.
     */
    private var pushSdkInitialized = false
    /**
     * The vendor last resolved or fallen back to, read by updatePushEnabled and
     * getPushIdentitySnapshot before they recompute from the manufacturer; it differs from the
     * resolved vendor after the OPPO-to-Xiaomi fallback.
     */
    private var activePushVendor: PushVendor? = null

    /**
     * Synchronized so that concurrent callers cannot both run vendor init and race on the two
     * fields above.
     */
    @Synchronized
    fun initPush(activity: AppCompatActivity, force: Boolean = false) {
        val utilsSP = UtilsSP.getInstance()
        val pushEnabled = utilsSP.getBooleanData("push_switch", true)
        // When the SDK is already initialized and the call is not forced, this only reapplies the
        // stored switch, so repeated calls never register again.
        if (pushSdkInitialized && !force) {
            updatePushEnabled(pushEnabled)
            return
        }

        try {
            // Locale.ROOT keeps the lowercase result the same whatever the device locale is.
            val manufacturer = KUtils.emptyStringIfNull(Build.MANUFACTURER).lowercase(Locale.ROOT)
            val isLogin = utilsSP.isLogin()
            val isHonorOldDevice = DeviceVendorUtils.isHonorOldDevice()
            KLog.dLog("isHonorOldDevice=$isHonorOldDevice")
            val pushVendor = resolvePushVendor(manufacturer, isHonorOldDevice)
            activePushVendor = pushVendor
            // Huawei and Honor report their own success, while VIVO, OPPO and Xiaomi count as
            // initialized once their calls return without throwing.
            pushSdkInitialized = when (pushVendor) {
                PushVendor.HUAWEI -> initHuaweiPush(activity)
                PushVendor.HONOR -> initHonorPush(activity)
                PushVendor.VIVO -> {
                    val agreenPrivacy = utilsSP.getBooleanData("sp_agreen")
                    PushClient.getInstance(activity).initialize(
                        PushConfig.Builder()
                            .openMultiUserMode(isLogin)
                            .agreePrivacyStatement(agreenPrivacy)
                            .build()
                    )
                    // Binds MyApplication.self.didMd5 as the alias; it is reported only on
                    // response code 0, and other codes are only logged.
                    PushClient.getInstance(activity).bindAlias(MyApplication.self.didMd5) { responseCode ->
                        if (responseCode == 0) {
                            reportIdentity(PushVendor.VIVO, PushIdentityType.ALIAS, MyApplication.self.didMd5)
                        } else {
                            KLog.eLog("vivo push bind alias failed: code=$responseCode")
                        }
                    }
                    PushClient.getInstance(activity).setTopic("vivo", null)
                    true
                }
                PushVendor.OPPO -> {
                    // OPPO 推送不可用时回退到小米推送
                    if (!initOppoPush(activity)) {
                        // Records the fallback so that later switch updates and snapshots target
                        // Xiaomi instead of OPPO.
                        activePushVendor = PushVendor.XIAOMI
                        initXiaomiPush(activity)
                    }
                    true
                }
                PushVendor.XIAOMI -> {
                    initXiaomiPush(activity)
                    true
                }
            }

            // Honor and OPPO apply the switch inside their own init paths, so they are skipped
            // here; after the Xiaomi fallback activePushVendor is XIAOMI, so this still runs.
            if (activePushVendor != PushVendor.HONOR && activePushVendor != PushVendor.OPPO) {
                updatePushEnabled(pushEnabled)
            }
        } catch (e: Exception) {
            pushSdkInitialized = false
            KLog.eLog(e)
        }
    }

    /**
     * If the SDK is up and the stored identity was resent, nothing more happens. If the identity
     * is missing, initPush(force = true) registers again to get a new one. If the SDK is down but
     * the identity was resent, a normal init runs.
     */
    fun onLoginCompleted(activity: AppCompatActivity) {
        val reportedStoredIdentity = reportLoginIdentity()
        if (pushSdkInitialized && reportedStoredIdentity) {
            return
        }

        initPush(activity, force = !reportedStoredIdentity)
    }

    fun onAutoLoginCompleted() {
        val reportedStoredIdentity = reportLoginIdentity()
        // With no current activity there is no init, but the identity report above still happens.
        val activity = ContextHolder.currentActivityOrNull() ?: return
        try {
            activity.runOnUiThread {
                // The check sits inside the posted block so that it reads pushSdkInitialized when
                // the block runs, after any init that ran in between.
                if (pushSdkInitialized && reportedStoredIdentity) {
                    return@runOnUiThread
                }
                initPush(activity, force = !reportedStoredIdentity)
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    private fun reportLoginIdentity(): Boolean {
        val pushVendor = currentPushVendor()
        activePushVendor = pushVendor
        return MyApplication.pushIdentityReporter.reportStoredIdentityOrAwaitNext(pushVendor)
    }

    /**
     * Returns true only if the SDK is initialized after the optional re-init and the switch was
     * turned on without an exception; the && skips updatePushEnabled when init failed.
     */
    fun enablePushAndReport(activity: AppCompatActivity): Boolean {
        val pushVendor = currentPushVendor()
        activePushVendor = pushVendor
        val reportedStoredIdentity =
            MyApplication.pushIdentityReporter.reportStoredIdentityOrAwaitNext(pushVendor)
        if (!pushSdkInitialized || !reportedStoredIdentity) {
            initPush(activity, force = !reportedStoredIdentity)
        }

        return pushSdkInitialized && updatePushEnabled(true)
    }

    private fun initHuaweiPush(activity: AppCompatActivity): Boolean {
        // Without the AGC initialize provider, Huawei init is skipped and pushSdkInitialized ends
        // up false.
        if (!hasHuaweiAppId(activity)) {
            KLog.eLog("skip huawei push init: missing agconnect app id")
            return false
        }
        // 启用华为推送自动初始化
        HmsMessaging.getInstance(activity).isAutoInitEnabled = true
        // 订阅华为推送通道
        try {
            // A subscribe that throws is logged but does not fail init.
            HmsMessaging.getInstance(activity).subscribe("huawei").addOnCompleteListener(null)
        } catch (e: Exception) {
            KLog.eLog("subscribe failed: exception=${e.message}")
        }
        return true
    }

    /**
     * Null or blank tokens are dropped, so this path never stores a blank Honor token; a valid
     * token is saved before it is reported.
     */
    fun saveHonorPushToken(token: String?) {
        val pushToken = KUtils.emptyStringIfNull(token)
        if (pushToken.isBlank()) {
            return
        }
        UtilsSP.getInstance().setStringData(HONOR_PUSH_TOKEN_KEY, pushToken)
        reportIdentity(PushVendor.HONOR, PushIdentityType.TOKEN, pushToken)
    }

    /**
     * Public switch entry for Honor: it reruns the whole sync (init, support check, token fetch)
     * with the application context and the current privacy consent.
     */
    fun updateHonorNotificationCenter(enabled: Boolean) {
        syncHonorPush(
            context = ContextHolder.applicationContext,
            pushEnabled = enabled,
            agreenPrivacy = UtilsSP.getInstance().getBooleanData("sp_agreen")
        )
    }

    private fun initHonorPush(activity: AppCompatActivity): Boolean {
        return syncHonorPush(
            context = activity.applicationContext,
            pushEnabled = UtilsSP.getInstance().getBooleanData("push_switch", true),
            agreenPrivacy = UtilsSP.getInstance().getBooleanData("sp_agreen")
        )
    }

    /**
     * Returns false without consent or device support; otherwise it returns true as soon as the
     * token request is sent, whatever the callback later reports.
     */
    private fun syncHonorPush(context: Context, pushEnabled: Boolean, agreenPrivacy: Boolean): Boolean {
        if (!agreenPrivacy) {
            KLog.eLog("skip honor push init: privacy agreement not accepted")
            return false
        }

        val honorPushClient = HonorPushClient.getInstance()
        honorPushClient.init(context, true)
        if (!honorPushClient.checkSupportHonorPush(context)) {
            KLog.eLog("skip honor push init: device does not support honor push")
            return false
        }

        // A token stored earlier lets the notification-center state be applied now instead of
        // waiting for the token callback.
        if (UtilsSP.getInstance().getStringData(HONOR_PUSH_TOKEN_KEY, "").isNotBlank()) {
            updateHonorNotificationCenter(honorPushClient, pushEnabled)
        }
        honorPushClient.getPushToken(object : HonorPushCallback<String> {
            override fun onSuccess(token: String) {
                saveHonorPushToken(token)
                // Applied again after the fresh token arrives, so the switch also takes effect on
                // first registration.
                updateHonorNotificationCenter(honorPushClient, pushEnabled)
            }

            override fun onFailure(code: Int, message: String) {
                KLog.eLog("get honor push token failed: code=$code, message=$message")
            }
        })
        return true
    }

    /**
     * Failures are only logged and success is ignored, so callers cannot learn the outcome.
     */
    private fun updateHonorNotificationCenter(honorPushClient: HonorPushClient, enabled: Boolean) {
        val callback = object : HonorPushCallback<Void> {
            override fun onSuccess(result: Void?) = Unit

            override fun onFailure(code: Int, message: String) {
                KLog.eLog("update honor notification center failed: code=$code, message=$message")
            }
        }
        if (enabled) {
            honorPushClient.turnOnNotificationCenter(callback)
        } else {
            honorPushClient.turnOffNotificationCenter(callback)
        }
    }

    private fun initXiaomiPush(activity: AppCompatActivity) {
        MiPushClient.registerPush(activity, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY")
    }

    /**
     * Blank register IDs are ignored. A valid one is reported, and then the topic, the alias
     * (didMd5) and the user account (stored MemberKey, or empty if absent) are set.
     */
    fun handleXiaomiRegistration(context: Context, registerId: String?) {
        val xiaomiRegisterId = KUtils.emptyStringIfNull(registerId)
        if (xiaomiRegisterId.isBlank()) return
        reportIdentity(PushVendor.XIAOMI, PushIdentityType.REGISTER_ID, xiaomiRegisterId)
        MiPushClient.subscribe(context, "xiaomi", null)
        MiPushClient.setAlias(context, MyApplication.self.didMd5, null)
        MiPushClient.setUserAccount(context, UtilsSP.getInstance().getStringData("MemberKey", ""), null)
    }

    /**
     * Only a successful set-alias command is reported; other commands and nonzero codes are
     * ignored.
     */
    fun handleXiaomiCommandResult(command: String?, resultCode: Long, value: String?) {
        if (command == MiPushClient.COMMAND_SET_ALIAS && resultCode == 0L) {
            reportIdentity(PushVendor.XIAOMI, PushIdentityType.ALIAS, value)
        }
    }

    /**
     * Returns false when the device lacks OPPO support or any call throws, which makes initPush
     * fall back to Xiaomi.
     */
    private fun initOppoPush(activity: AppCompatActivity): Boolean {
        if (!HeytapPushManager.isSupportPush(activity.applicationContext)) {
            KLog.eLog("skip oppo push init: device does not support oppo push")
            return false
        }
        try {
            HeytapPushManager.init(activity, false)
            HeytapPushManager.register(
                activity,
                "YOUR_OPPO_APP_KEY",
                "YOUR_OPPO_APP_SECRET",
                object : ICallBackResultService {
                    override fun onRegister(i: Int, s: String?, extra: String?, pkgName: String?) {
                        // A registration is accepted only with code 0 and a non-blank ID; the ID
                        // is then handed back to the SDK, stored and reported.
                        if (shouldAcceptOppoRegistration(i, s)) {
                            HeytapPushManager.setRegisterID(s)
                            UtilsSP.getInstance().setStringData(OPPO_PUSH_REGISTER_ID_KEY, s)
                            reportIdentity(PushVendor.OPPO, PushIdentityType.REGISTER_ID, s)
                        }
                        if (i != 0) {
                            // Logs the ID's length rather than the ID itself.
                            KLog.eLog(
                                "oppo push register failed: code=$i, registerIdLength=${KUtils.orZero(s?.length)}, extra=$extra, package=$pkgName"
                            )
                        }
                        // The switch is reapplied after every register callback, whether it
                        // succeeded or not.
                        updateOppoPush(UtilsSP.getInstance().getBooleanData("push_switch", true))
                    }

                    override fun onUnRegister(i: Int, extra: String?, pkgName: String?) = Unit
                    override fun onSetPushTime(i: Int, extra: String?) = Unit
                    override fun onGetPushStatus(i: Int, status: Int) = Unit
                    override fun onGetNotificationStatus(i: Int, status: Int) = Unit
                    override fun onError(i: Int, message: String?, extra: String?, pkgName: String?) {
                        KLog.eLog("oppo push error: code=$i, message=$message, extra=$extra, package=$pkgName")
                    }
                }
            )
            // Also applied right after register returns, which may be before the callback arrives.
            updateOppoPush(UtilsSP.getInstance().getBooleanData("push_switch", true))
            return true
        } catch (e: Exception) {
            KLog.eLog(e)
            return false
        }
    }

    fun updateOppoPush(enabled: Boolean) {
        // Does nothing unless DeviceVendorUtils reports an OPPO push device, even when called from
        // the generic switch path.
        if (!DeviceVendorUtils.isOppoPushDevice()) return
        if (enabled) {
            HeytapPushManager.resumePush()
        } else {
            HeytapPushManager.pausePush()
        }
    }

    /**
     * Maps the switch onto the active SDK, recomputing the vendor when none is stored. Returns
     * true when nothing threw, not when the vendor confirmed, since SDK callbacks are null or only
     * log.
     */
    fun updatePushEnabled(enabled: Boolean): Boolean {
        return try {
            val context = ContextHolder.applicationContext
            val currentVendor = activePushVendor ?: currentPushVendor()
            when (currentVendor) {
                PushVendor.HUAWEI -> if (enabled) {
                    HmsMessaging.getInstance(context).turnOnPush()
                } else {
                    HmsMessaging.getInstance(context).turnOffPush()
                }

                PushVendor.HONOR -> updateHonorNotificationCenter(enabled)

                PushVendor.VIVO -> if (enabled) {
                    PushClient.getInstance(context).turnOnPush(null)
                } else {
                    PushClient.getInstance(context).turnOffPush(null)
                }

                PushVendor.OPPO -> updateOppoPush(enabled)

                PushVendor.XIAOMI -> if (enabled) {
                    MiPushClient.resumePush(context, null)
                } else {
                    MiPushClient.pausePush(context, null)
                }
            }
            true
        } catch (e: Exception) {
            KLog.eLog(e)
            false
        }
    }

    fun getPushIdentitySnapshot(): PushIdentitySnapshot {
        // Falls back to a freshly resolved vendor without storing it, so taking a snapshot leaves
        // activePushVendor unchanged.
        return MyApplication.pushIdentityReporter.snapshot(activePushVendor ?: resolvePushVendor(
            manufacturer = KUtils.emptyStringIfNull(Build.MANUFACTURER),
            isHonorOldDevice = DeviceVendorUtils.isHonorOldDevice()
        ))
    }

    // getPushIdentitySnapshot() 的属性形式
    @get:JvmName("pushIdentitySnapshotOf") val pushIdentitySnapshot: PushIdentitySnapshot get() = getPushIdentitySnapshot()

    private fun reportIdentity(vendor: PushVendor, type: PushIdentityType, value: String?) {
        MyApplication.pushIdentityReporter.report(vendor, type, value)
    }

    private fun currentPushVendor(): PushVendor {
        return resolvePushVendor(
            manufacturer = KUtils.emptyStringIfNull(Build.MANUFACTURER),
            isHonorOldDevice = DeviceVendorUtils.isHonorOldDevice()
        )
    }

    /**
     * Treats a resolvable provider named <package>.AGCInitializeProvider as Huawei configuration
     * being present; any exception counts as missing.
     */
    private fun hasHuaweiAppId(activity: AppCompatActivity): Boolean {
        return try {
            activity.packageManager.resolveContentProvider(
                "${activity.packageName}$AGC_INITIALIZE_PROVIDER_SUFFIX",
                PackageManager.GET_META_DATA
            ) != null
        } catch (e: Exception) {
            false
        }
    }
}
