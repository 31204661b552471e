/*
 * Drives MainActivity under Robolectric against a local BackendServer to check four areas: the
 * message centre, the notification-permission gate in front of its notices, push-vendor
 * registration on login, and links opened from notification taps. Before each test, setUp clears
 * the preferences and resets, by reflection, the process-wide state of PushManager and of the vivo
 * PushClient, so registration runs again. The helpers build each path step by step: agreed, start,
 * mineTab, passwordLogin, then loggedInMessageCentre. Screens are recognised through shown, which
 * lists visible fragments by class name. Every step polls a condition through waitUntil rather
 * than sleeping.
 */
package com.calrorix.liqws

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calrorix.liqws.AppTestSupport.screenText
import com.calrorix.liqws.AppTestSupport.waitUntil
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.activity.WelcomeActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.fragment.WebViewFragment
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.PushIdentityType
import com.calrorix.liqws.utils.PushManager
import com.calrorix.liqws.utils.UtilsSP
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import stubserver.BackendServer

/** The message centre and its pages; vendor push registration, the push id, a pushed link. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    /**
     * A new server is started before each test and stopped after it. pushId reads back the push id
     * the app reported for a member, and is null until one arrives.
     */
    private lateinit var server: BackendServer
    /**
     * A lateinit property. Reading main before start or a launch test builds the controller throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * This is a getter, not a stored value, so it always reads the activity of the current
     * controller, even after a test reassigns controller.
     */
    private val main get() = controller.get()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = AppTestSupport.startServer()
        // a fresh install: the push manager (a process-wide object) and the vivo client have not been set up yet
        AppTestSupport.freshPreferences()
        // These fields are private, hence reflection. The PushManager object outlives each test in
        // the same JVM, so a value left over from an earlier test would make this one start as if
        // push were already set up.
        PushManager::class.java.getDeclaredField("pushSdkInitialized").apply { isAccessible = true }.setBoolean(PushManager, false)
        PushManager::class.java.getDeclaredField("activePushVendor").apply { isAccessible = true }.set(PushManager, null)
        // instance is a static field, so set takes null as its receiver. Clearing it makes the
        // next use build a new vivo client.
        com.vivo.push.PushClient::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() = server.stop()

    /** Launch after the agreement and guide (WelcomeActivity's preferences), then back from the address prompt to home. */
    private fun agreed() {
        UtilsSP.getInstance().setBooleanData("sp_agreen", true)
        // Stores the current app version next to the agreement flag, so the saved agreement
        // matches the running build.
        UtilsSP.getInstance().setInt("sp_agreen_version", KUtils.getVersion())
        UtilsSP.getInstance().setBooleanData("welcome", false)
    }

    private fun start() {
        agreed()
        // setup() drives the activity through create, start, postCreate, resume and visible, so
        // its first screen is attached before the waits begin.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil(what = "the address prompt") { shown().contains("AddressSearchNoMapTencentFragment") }
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil(what = "the home page") { shown().contains("HomeFragment") }
    }

    /**
     * Walks depth first: each visible fragment is followed by the visible fragments of its child
     * manager, so nested pages are found. A hidden fragment's children are never searched, so a
     * hidden subtree drops out whole.
     */
    private fun visible(fm: androidx.fragment.app.FragmentManager): List<Fragment> =
        fm.fragments.filter { it.isVisible }.flatMap { listOf(it) + visible(it.childFragmentManager) }

    /**
     * Matches are on the exact simple name, so contains("LoginFragment") does not match
     * LoginPasswordFragment.
     */
    private fun shown() = visible(main.supportFragmentManager).map { it.javaClass.simpleName }

    /**
     * first returns the outermost match in depth-first order. It throws NoSuchElementException
     * when no visible fragment has that name, so callers wait for the screen before calling it.
     */
    private fun fragment(name: String): Fragment = visible(main.supportFragmentManager).first { it.javaClass.simpleName == name }

    /** A user pauses between taps (AntiShake drops a second tap on a control within a second). */
    private fun click(f: Fragment, id: Int) {
        AppTestSupport.clearTapDebounce()
        // requireView throws if the fragment has no view yet.
        f.requireView().findViewById<View>(id).performClick()
    }

    private fun mineTab() {
        AppTestSupport.clearTapDebounce()
        // The bottom bar sits on the activity itself, so the control is found on main and not
        // inside a fragment.
        main.findViewById<View>(R.id.rl_5).performClick()
        waitUntil(what = "the mine page") { shown().contains("MineFragment") }
    }

    /** The password login page as the seed member. */
    private fun passwordLogin() {
        // The what text is built once at call time, so on a timeout it names the screens that were
        // shown before the wait began.
        waitUntil(what = "the password login page (${shown()})") { shown().contains("LoginPasswordFragment") }
        val page = fragment("LoginPasswordFragment")
        page.requireView().findViewById<EditText>(R.id.et_name).setText("13800000001")
        page.requireView().findViewById<EditText>(R.id.et_password).setText("123456")
        page.requireView().findViewById<CheckBox>(R.id.cb_privacy).isChecked = true
        click(page, R.id.btn_login)
        // Waits until the login host is gone, not merely until MineFragment is visible again
        // beneath it.
        waitUntil(what = "back on the mine page (${shown()})") { shown().contains("MineFragment") && !shown().contains("LoginFragment") }
    }

    private fun loggedInMessageCentre() {
        start()
        mineTab()
        // For a guest, this control leads to the login pages; passwordLogin then waits for the
        // password page.
        click(fragment("MineFragment"), R.id.tv_contact)
        passwordLogin()
        // Only a logged-in member reaches the message centre this way; a guest gets the WarnDialog
        // prompt tested below.
        click(fragment("MineFragment"), R.id.tv_my_message)
        waitUntil(what = "the message centre (${shown()})") { shown().contains("MessageFragment") }
    }

    private fun back(from: String) {
        main.onBackPressedDispatcher.onBackPressed()
        // Both conditions are needed: the page left must have gone, and the message centre must be
        // visible again before the next entry is tapped.
        waitUntil(what = "back from $from (${shown()})") { !shown().contains(from) && shown().contains("MessageFragment") }
    }

    @Test
    fun messageCentreOpensLogisticsAssetsAndNotices() {
        start()
        // a guest is asked to log in first
        mineTab()
        click(fragment("MineFragment"), R.id.tv_my_message)
        // as? yields null while the latest dialog is of another type or there is none, so the
        // condition stays false instead of throwing.
        waitUntil(what = "the login prompt") { (ShadowDialog.getLatestDialog() as? WarnDialog)?.isShowing == true }
        val prompt = ShadowDialog.getLatestDialog() as WarnDialog
        // The expected text comes from the app's resources, so the check follows whatever locale
        // the resources resolve to.
        assertEquals(app.getString(R.string.message_not_login), prompt.findViewById<TextView>(R.id.tv_content)!!.text.toString())
        prompt.findViewById<View>(R.id.btn_confirm)!!.performClick()
        passwordLogin()
        click(fragment("MineFragment"), R.id.tv_my_message)
        waitUntil(what = "the message centre (${shown()})") { shown().contains("MessageFragment") }
        // The title and the three entry labels must all appear among the screen's texts.
        assertTrue(screenText(main).containsAll(listOf("消息中心", "我的资产", "物流助手", "服务通知")))

        click(fragment("MessageFragment"), R.id.tv_logistics)
        // The page and its empty-state text are awaited together, since the page may be shown
        // before its list has loaded.
        waitUntil(what = "the logistics helper with nothing to track (${screenText(main)})") {
            shown().contains("LogisticsHelperFragment") && screenText(main).contains("暂无物流信息")
        }
        back("LogisticsHelperFragment")
        click(fragment("MessageFragment"), R.id.tv_capital)
        waitUntil(what = "the assets page (${screenText(main)})") { shown().contains("CapitalFragment") && screenText(main).contains("暂无资产记录") }
        back("CapitalFragment")
        click(fragment("MessageFragment"), R.id.tv_notifications)
        waitUntil(what = "the notices page (${screenText(main)})") { shown().contains("NotificationFragment") && screenText(main).contains("暂无服务通知") }
    }

    @Test
    fun noticesWaitForTheNotificationPermission() {
        // The shadowed NotificationManager reports whatever setNotificationsEnabled last set. Here
        // it is false, so the app finds notifications off.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        loggedInMessageCentre()
        click(fragment("MessageFragment"), R.id.tv_notifications)
        waitUntil(what = "the permission notice") { (ShadowDialog.getLatestDialog() as? WarnDialog)?.isShowing == true }
        val notice = ShadowDialog.getLatestDialog() as WarnDialog
        assertEquals(app.getString(R.string.label_message_notification_permission_app_business_platform_open),
            notice.findViewById<TextView>(R.id.tv_content)!!.text.toString())
        notice.findViewById<View>(R.id.btn_confirm)!!.performClick()
        // ShadowActivity records the last requestPermissions call. Its requestCode is fed back
        // below, because Robolectric does not answer the request itself.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // The notices page stays closed while the request is pending.
        assertTrue(shown().contains("MessageFragment") && !shown().contains("NotificationFragment"))
        // the user allows notifications
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Granting the permission and enabling notifications are separate shadow states, so both
        // are set before the result is delivered.
        notifications.setNotificationsEnabled(true)
        // Only a result carrying the same requestCode lets the app match it to its pending
        // request.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitUntil(what = "the notices page (${shown()})") { shown().contains("NotificationFragment") }
    }

    @Test
    fun vivoPushRegistersOnLoginAndItsIdReachesTheServer() {
        // From here on, Build.MANUFACTURER reads vivo, which leads the app to set up vivo push in
        // this test.
        ShadowBuild.setManufacturer("vivo")
        start()
        // Before any login, the server holds no push id for the seed member.
        assertNull(server.pushId("13800000001"))
        // the login sets up vivo push: the client binds the device alias and hands its register id to the app's
        // receiver; the first identity it reports is saved for the member on the server
        mineTab()
        click(fragment("MineFragment"), R.id.tv_contact)
        passwordLogin()
        waitUntil(what = "the vivo register id") { UtilsSP.getInstance().getPushIdentityData(PushIdentityType.REGISTER_ID).isNotEmpty() }
        waitUntil(what = "the push id on the server") { server.pushId("13800000001") != null }
        // Either identity is accepted. The assertion message lists both candidates, so a failure
        // shows what the server held.
        val identities = listOf(MyApplication.self.didMd5, UtilsSP.getInstance().getPushIdentityData(PushIdentityType.REGISTER_ID))
        assertTrue(server.pushId("13800000001") + " not in " + identities, server.pushId("13800000001") in identities)
    }

    /**
     * No manufacturer is set here, so Build keeps Robolectric's default.
     */
    @Test
    fun xiaomiPushRegistersOnLoginAndItsRegisterIdReachesTheServer() {
        // a device of no other push vendor registers with Xiaomi push, whose register id comes back to the app's receiver
        start()
        mineTab()
        click(fragment("MineFragment"), R.id.tv_contact)
        passwordLogin()
        waitUntil(what = "the Xiaomi register id") { UtilsSP.getInstance().getPushIdentityData(PushIdentityType.REGISTER_ID).isNotEmpty() }
        val regId = UtilsSP.getInstance().getPushIdentityData(PushIdentityType.REGISTER_ID)
        // The what text reads the server's value at call time, which is before the wait begins.
        waitUntil(what = "the register id on the server (${server.pushId("13800000001")})") { server.pushId("13800000001") == regId }
        // the device alias is set too
        waitUntil(what = "the alias") { UtilsSP.getInstance().getPushIdentityData(PushIdentityType.ALIAS) == MyApplication.self.didMd5 }
    }

    @Test
    fun clickedVivoNotificationOpensMainActivityOnItsLink() {
        start()
        // A local helper that builds the broadcast the vivo client receives on a click. setPackage
        // limits delivery to this app's receivers, and every param goes into the Bundle as a
        // string.
        fun deliver(params: Map<String, String>) = app.sendBroadcast(Intent("com.vivo.pushclient.action.RECEIVE").setPackage(app.packageName)
            .putExtra("method", "onNotificationMessageClicked").putExtra("title", "会员日")
            .putExtra("params", Bundle().apply { params.forEach { (k, v) -> putString(k, v) } }))
        // a message without a link opens nothing
        deliver(mapOf("type" to "0"))
        // Runs the work the receiver posted, so an empty nextStartedActivity means nothing was
        // started, not that the start is still pending.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertNull(shadowOf(app).nextStartedActivity)

        val link = server.baseUrl() + "view/activity/memberday.html?id=8"
        deliver(mapOf("link_url" to link))
        var opened: Intent? = null
        // nextStartedActivity removes the intent it returns, so each poll takes the next started
        // intent; the last one read is kept in opened.
        waitUntil(what = "MainActivity started") { opened = shadowOf(app).nextStartedActivity; opened != null }
        assertEquals(MainActivity::class.java.name, opened!!.component?.className)
        // In Kotlin, the infix and binds tighter than !=, so this reads as (flags and
        // FLAG_ACTIVITY_NEW_TASK) != 0.
        assertTrue(opened!!.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // the running MainActivity takes the intent and shows the link's page under the message's title
        controller.newIntent(opened)
        waitUntil(what = "the pushed page (${shown()})") {
            // Only top-level fragments are searched, and the first visible WebViewFragment is
            // used.
            val web = main.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().firstOrNull { it.isVisible }
            // The shadow's lastLoadedUrl must equal the pushed link exactly, query included.
            web?.view?.findViewById<WebView>(R.id.webview)?.let { shadowOf(it).lastLoadedUrl } == link
        }
        // The message's title, sent in the broadcast above, must appear on screen.
        assertTrue(screenText(main).contains("会员日"))
    }

    @Test
    fun vendorNotificationLaunchingTheAppOpensItsLinkAfterHome() {
        // a notification tap of the other vendors starts the launcher with the message's payload in its extras
        agreed()
        val link = server.baseUrl() + "view/activity/memberday.html?id=9"
        // The payload is a JSON string in the data extra, carrying linkUrl and title.
        val launch = Intent(app, WelcomeActivity::class.java).putExtra("data", "{\"linkUrl\":\"$link\",\"title\":\"会员日\"}")
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, launch).setup()
        // WelcomeActivity is given window focus before the test waits for the activity it starts.
        welcome.windowFocusChanged(true)
        // waitForStarted returns the intent WelcomeActivity started, which carries the payload on
        // to MainActivity.
        val started = AppTestSupport.waitForStarted(welcome.get())
        assertEquals(MainActivity::class.java.name, started.component?.className)
        controller = Robolectric.buildActivity(MainActivity::class.java, started).setup()
        waitUntil(what = "the pushed page") {
            // Every top-level WebViewFragment is checked, visible or not, for one whose WebView
            // last loaded the link.
            main.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>()
                .any { it.view?.findViewById<WebView>(R.id.webview)?.let { w -> shadowOf(w).lastLoadedUrl } == link }
        }
    }

    @Test
    fun vendorNotificationWithItsLinkInClickUrlOpensIt() {
        // a vendor that carries the message's link in a clickUrl extra
        agreed()
        val link = server.baseUrl() + "view/activity/memberday.html?id=9"
        // Here the link travels alone in clickUrl, with no data JSON.
        val launch = Intent(app, WelcomeActivity::class.java).putExtra("clickUrl", link)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, launch).setup()
        welcome.windowFocusChanged(true)
        controller = Robolectric.buildActivity(MainActivity::class.java, AppTestSupport.waitForStarted(welcome.get())).setup()
        waitUntil(what = "the pushed page") {
            main.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>()
                .any { it.view?.findViewById<WebView>(R.id.webview)?.let { w -> shadowOf(w).lastLoadedUrl } == link }
        }
    }
}
