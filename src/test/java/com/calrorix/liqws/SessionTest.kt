/*
 * Runs the app's launch, agreement, update notice, session token, auto-login and web pages under
 * Robolectric against a local BackendServer. setUp uses reflection to clear state that outlives a
 * test: the preferences behind the UtilsSP singleton, and the pending fetches held in
 * SessionCoordinator and MemberAutoLoginCoordinator. tearDown clears the preferences again.
 * agreedBefore writes what an accepted agreement and a finished guide leave behind, so most tests
 * start past the welcome flow. post sends form requests straight to the server to log members in,
 * fill carts or sign out, and the activities built afterwards then pick up that state.
 */
package com.calrorix.liqws

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import com.calrorix.liqws.AppTestSupport.waitUntil
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.activity.WelcomeActivity
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.dialog.DialogUpdate
import com.calrorix.liqws.fragment.WebViewFragment
import com.calrorix.liqws.net.auth.MemberAutoLoginCoordinator
import com.calrorix.liqws.net.auth.SessionCoordinator
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsMD5
import com.calrorix.liqws.utils.UtilsSP
import com.calrorix.liqws.vm.helper.LoginRequestHelper
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import stubserver.BackendServer
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder
import java.time.Duration
import java.time.LocalDate

/** Later launches and declining, the update notice, session and auto-login, web pages. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    /**
     * One server per test, started in setUp and stopped in tearDown.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestSupport.startServer()
        // a fresh install: the preferences wrapper (a process-wide singleton that the HTTP layer holds too) is empty,
        // and no session or auto-login fetch is in flight (an earlier test's unfinished one stays pending in these singletons)
        fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
        clearPreferences()
        // A static field, so set takes null as its receiver and drops any session fetch that an
        // earlier test left pending.
        field(SessionCoordinator::class.java, "pending").set(null, null)
        val flight = field(MemberAutoLoginCoordinator::class.java, "autoLoginSingleFlight").get(null)
        // The single-flight object is read from a static field, and its own pending field is
        // cleared on that instance.
        field(flight.javaClass, "pending").set(flight, null)
        MemberAutoLoginCoordinator.resetLoginExpiredDispatch()
    }

    @After
    fun tearDown() {
        server.stop()
        clearPreferences() // the next test class starts as a fresh install too
    }

    private fun clearPreferences() {
        // Reaches the SharedPreferences behind UtilsSP by reflection. commit writes the clear
        // synchronously, so the next read already sees an empty store.
        val field = UtilsSP::class.java.getDeclaredField("sp").apply { isAccessible = true }
        (field.get(UtilsSP.getInstance()) as android.content.SharedPreferences).edit().clear().commit()
    }

    private val sp get() = UtilsSP.getInstance()

    /** What the agreement and the guide's last button leave behind. */
    private fun agreedBefore() {
        sp.setBooleanData("sp_agreen", true)
        // The stored agreement version is whatever KUtils.getVersion returns now, so the agreement
        // counts as accepted for this build.
        sp.setInt("sp_agreen_version", KUtils.getVersion())
        sp.setBooleanData("welcome", false)
    }

    /** A form POST to the stand-in, as the app's HTTP layer sends it. */
    private fun post(action: String, token: String, params: Map<String, String> = emptyMap()): JSONObject {
        // The action path goes under api/ on the server's base URL.
        val conn = URI(server.baseUrl() + "api/" + action).toURL().openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("TokenID", token)
        // The session goes in the TokenID header and SourceType is A, the same headers the test's
        // own form posts always send.
        conn.setRequestProperty("SourceType", "A")
        conn.outputStream.use { out ->
            out.write(params.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }.toByteArray())
        }
        // The reply is parsed as a JSON object, and a body that is not JSON throws JSONException.
        return JSONObject(conn.inputStream.use { it.readBytes().toString(Charsets.UTF_8) })
    }

    /**
     * Null when no dialog was shown or when the latest one is of another kind.
     */
    private fun dialogUpdate() = ShadowDialog.getLatestDialog() as? DialogUpdate

    @Test
    fun laterLaunchSkipsAgreementAndGuide() {
        agreedBefore()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        welcome.windowFocusChanged(true)
        // Window focus plus 300 ms on the main looper give the welcome screen time to choose where
        // to go next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val started = AppTestSupport.waitForStarted(welcome.get())
        // With the agreement accepted and the guide seen, the welcome screen goes straight to
        // MainActivity, with no popup and no guide pages.
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow)
        // An adapter that is absent counts as zero pages.
        assertEquals(0, welcome.get().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).adapter?.itemCount ?: 0)
    }

    @Test
    fun decliningTheAgreementFinishesWelcome() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        welcome.windowFocusChanged(true)
        // On a fresh install, focus brings up the agreement as a popup window.
        waitUntil(what = "agreement popup") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_cancel).performClick()
        waitUntil(what = "welcome finishing") { welcome.get().isFinishing }
        assertNull(shadowOf(welcome.get()).nextStartedActivity)
        // Declining starts no activity and leaves the agreement flag false.
        assertFalse(sp.getBooleanData("sp_agreen"))
    }

    @Test
    fun newerVersionShowsTheUpdateNoticeAndOkOpensTheMarket() {
        agreedBefore()
        // The server offers a version one above the current one, with two notes joined by |, and
        // the update is not forced.
        server.setUpdate(KUtils.getVersion() + 1, server.baseUrl() + "download/liqws", "修复已知问题|优化体验", false)
        // The manufacturer set here decides which store package the market intent below is aimed
        // at.
        ShadowBuild.setManufacturer("Xiaomi")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil(what = "the update dialog") { dialogUpdate()?.isShowing == true }
        val dialog = dialogUpdate()!!
        // The | separator in the notes becomes a line break in the notice.
        assertEquals("修复已知问题\n优化体验", dialog.findViewById<TextView>(R.id.tv_message)!!.text.toString())
        // An update that is not forced can be cancelled.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.btn_cancel)!!.visibility)
        dialog.findViewById<View>(R.id.btn_ok)!!.performClick()
        val market = shadowOf(main.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market://details?id=com.calrorix.liqws", market.dataString)
        assertEquals("com.xiaomi.market", market.`package`)
        // OK both starts the store and closes the dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun forcedUpdateCannotBeDismissed() {
        agreedBefore()
        server.setUpdate(KUtils.getVersion() + 1, server.baseUrl() + "download/liqws", "必须更新", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil(what = "the update dialog") { dialogUpdate()?.isShowing == true }
        val dialog = dialogUpdate()!!
        // When forced, the cancel button is INVISIBLE, so it keeps its space but cannot be tapped.
        assertEquals(View.INVISIBLE, dialog.findViewById<View>(R.id.btn_cancel)!!.visibility)
        dialog.findViewById<View>(R.id.btn_ok)!!.performClick()
        // OK still opens the store.
        assertTrue(shadowOf(main.get()).nextStartedActivity != null)
        main.get().onBackPressedDispatcher.onBackPressed()
        dialog.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Back on the activity and back on the dialog are both ignored. idle runs any posted
        // dismissal first, so the check sees the final state.
        assertTrue(dialog.isShowing)
    }

    @Test
    fun newInstallGetsATokenAndALaterDayRestartLogsInAgainByAutoLogin() {
        agreedBefore()
        // a new install gets its session token from the stand-in
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Any non-empty token will do, since its value comes from the server.
        waitUntil(what = "a session token") { sp.getStringData("SessionIDCurrency").isNotEmpty() }
        val token = sp.getStringData("SessionIDCurrency")
        // the member logs in on this token as the password login does, and has 3 items in the cart
        val login = post("Member/MemberLogin", token, mapOf("MemberName" to "liqws", "MemberPwd" to UtilsMD5.generateMD5("123456"),
            "ImgVerifyCode" to "", "SourceKey" to MyApplication.self.didMd5, "SourceType" to "A"))
        // Passing login.toString() as the message prints the whole reply if Success is not 1.
        assertEquals(login.toString(), 1, login.getInt("Success"))
        // The parsed reply is saved in the preferences, so the app's next start treats this member
        // as logged in.
        LoginRequestHelper.persistLoginResult(sp, LoginRequestHelper.parseLoginResult(login), "liqws")
        // Three of P0001 go in the cart, so reading 3 later proves the same member was restored.
        assertEquals(1, post("order/MemberCartUpdate", token, mapOf("ProductID" to "P0001", "ProductQty" to "3", "AddProductType" to "1")).getInt("Success"))

        // a restart on a later day: a new token, then MemberPemKeyGet + MemberAutoLogin (RSA) bind the member to it
        sp.setStringData("session_id_currency_last_clear_date", LocalDate.now().minusDays(1).toString())
        // Because the token's last clear date is now yesterday, this start sees a token from an
        // earlier day.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil(what = "the auto-login on a new token") {
            // The token must be new and different, and autoLoginSuccess must be set too, because a
            // new token alone would only mean a guest session.
            sp.getStringData("SessionIDCurrency").let { it.isNotEmpty() && it != token } && sp.getBooleanData("autoLoginSuccess")
        }
        val reply = post("order/MemberCartQtyGet", sp.getStringData("SessionIDCurrency"))
        // The cart count asked on the new token is 3, so the auto-login bound the new token to the
        // same member.
        assertEquals(reply.toString(), "3", reply.getString("Result"))
        assertTrue(sp.isLogin())
    }

    @Test
    fun expiredLoginReplyRunsOneAutoLoginAndTheRetry() {
        agreedBefore()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil(what = "a session token") { sp.getStringData("SessionIDCurrency").isNotEmpty() }
        val token = sp.getStringData("SessionIDCurrency")
        val login = post("Member/MemberLogin", token, mapOf("MemberName" to "liqws", "MemberPwd" to UtilsMD5.generateMD5("123456"),
            "ImgVerifyCode" to "", "SourceKey" to MyApplication.self.didMd5, "SourceType" to "A"))
        assertEquals(login.toString(), 1, login.getInt("Success"))
        LoginRequestHelper.persistLoginResult(sp, LoginRequestHelper.parseLoginResult(login), "liqws")
        assertEquals(1, post("order/MemberCartUpdate", token, mapOf("ProductID" to "P0001", "ProductQty" to "3", "AddProductType" to "1")).getInt("Success"))
        // The server drops the login behind this token but keeps the token itself.
        server.expireSession(token)
        // The app's cart count is reset to 0 here, so reaching 3 later needs the retried request.
        MyApplication.cartSummaryStore.updateQuantity("0")
        // A direct request proves the setup: the expired login answers with Success −999.
        assertEquals(-999, post("order/MemberCartQtyGet", token).getInt("Success"))
        // the next start's cart count answers -999; the app logs in again (MemberPemKeyGet + MemberAutoLogin, RSA) and retries
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil(what = "the retried cart count") { MyApplication.cartQty == "3" }
        // After the auto-login the same token answers member calls again.
        assertEquals(1, post("order/MemberCartQtyGet", token).getInt("Success"))
        assertTrue(sp.isLogin())
        // The token is unchanged: the member is bound to it again instead of a new token being
        // fetched.
        assertEquals(token, sp.getStringData("SessionIDCurrency"))
    }

    @Test
    fun refusedAutoLoginLogsOutAndShowsTheLoginPage() {
        agreedBefore()
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil(what = "a session token") { sp.getStringData("SessionIDCurrency").isNotEmpty() }
        val token = sp.getStringData("SessionIDCurrency")
        val login = post("Member/MemberLogin", token, mapOf("MemberName" to "liqws", "MemberPwd" to UtilsMD5.generateMD5("123456"),
            "ImgVerifyCode" to "", "SourceKey" to MyApplication.self.didMd5, "SourceType" to "A"))
        assertEquals(login.toString(), 1, login.getInt("Success"))
        LoginRequestHelper.persistLoginResult(sp, LoginRequestHelper.parseLoginResult(login), "liqws")
        // the member signs this device out on the server (as from another screen): the token loses its member and the
        // device's APPID no longer names one, so the next member call answers -999 and the auto-login is refused
        assertEquals(1, post("member/MemberLoginOut", token, mapOf("SourceKey" to MyApplication.self.didMd5)).getInt("Success"))
        // The first activity is taken through its whole lifecycle before the second one is built.
        first.pause().stop().destroy()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Only top-level visible fragments are checked here, with no walk into children.
        fun shown() = main.get().supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass.simpleName }
        waitUntil(what = "the login page (${shown()})") { shown().contains("LoginFragment") }
        assertFalse(sp.isLogin())
        assertFalse(sp.getBooleanData("autoLoginSuccess"))
        // After the refusal the member is logged out: the login flags are false and MemberID is
        // emptied.
        assertEquals("", sp.getStringData("MemberID"))
    }

    /** The home page, once the first-launch address prompt is closed as a user does. */
    private fun toHome(main: org.robolectric.android.controller.ActivityController<MainActivity>) {
        // Waits for the first-launch address page, then closes it with back.
        waitUntil(what = "the address prompt") { main.get().supportFragmentManager.fragments.any { it.isVisible && it.javaClass.simpleName == "AddressSearchNoMapTencentFragment" } }
        main.get().onBackPressedDispatcher.onBackPressed()
        // A non-empty listStore shows the home data has arrived as well, not only the fragment.
        waitUntil(what = "the home page") { MyApplication.listStore.isNotEmpty() && main.get().supportFragmentManager.fragments.any { it.isVisible && it.javaClass.simpleName == "HomeFragment" } }
    }

    @Test
    fun theExpiringGiftTokenEntryOfTheHomePageHidesOnAnotherTab() {
        agreedBefore()
        // what a login that reported 2 gift tokens about to expire leaves behind
        sp.setStringData("ExpiredQuicklyGiftTokenCount", "2")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        toHome(main)
        val entry = main.get().findViewById<View>(R.id.tv_gifttoken)
        // The HomeViewModel comes from HomeFragment's own store, so this is the same instance the
        // page uses.
        val home = androidx.lifecycle.ViewModelProvider(main.get().supportFragmentManager.fragments.first { it is com.calrorix.liqws.fragment.HomeFragment })[com.calrorix.liqws.vm.HomeViewModel::class.java]
        // the entry is offered once a day: shown, it is no longer offered today
        waitUntil(what = "the gift-token entry") { !home.shouldShowOutGiftToken() && entry.visibility == View.VISIBLE }
        // Debounce cleared as for every other tap.
        AppTestSupport.clearTapDebounce()
        main.get().findViewById<View>(R.id.rl_2).performClick()
        waitUntil(what = "the classify tab") { main.get().supportFragmentManager.fragments.any { it.isVisible && it.javaClass.simpleName == "ClassifyFragment" } }
        // Switching to another tab sets the entry to GONE, not just INVISIBLE.
        assertEquals(View.GONE, entry.visibility)
    }

    /**
     * The WebView of the visible WebViewFragment, or null while no such page is shown.
     */
    private fun shownWebView(main: org.robolectric.android.controller.ActivityController<MainActivity>): WebView? =
        main.get().supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().firstOrNull { it.isVisible }?.view?.findViewById(R.id.webview)

    @Test
    fun openWebRouteShowsTheStandInPageWithTheTokenCookieAndRoutesItsLinks() {
        agreedBefore()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil(what = "a session token") { sp.getStringData("SessionIDCurrency").isNotEmpty() }
        val token = sp.getStringData("SessionIDCurrency")
        // the home tab first asks for a delivery address; going back shows the home page
        toHome(main)
        // A page on the server itself, with a query string that must load unchanged.
        val url = server.baseUrl() + "view/activity/notice.html?id=7"
        // newIntent hands the route to the running activity, as a second launch would.
        main.newIntent(MainActivity.createOpenWebIntent(main.get(), url, "公告"))
        waitUntil(what = "the web page") { shownWebView(main)?.let { shadowOf(it).lastLoadedUrl } == url }
        // The session token is set as a TokenID cookie for the page's URL.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("TokenID=$token"))

        // a tapped link reaches the page's client: the shop's own hosts load in the page with the token cookie ...
        val webView = shownWebView(main)!!
        val client = shadowOf(webView).webViewClient
        val shopLink = "https://m.shop.example/view/activity/sale.html?id=3"
        @Suppress("DEPRECATION")
        assertFalse(client.shouldOverrideUrlLoading(webView, shopLink))
        assertTrue(CookieManager.getInstance().getCookie(shopLink).contains("TokenID=$token"))
        assertNull(shadowOf(main.get()).nextStartedActivity)
        // ... another host is handed to the device's browser, and the page stays
        val otherLink = "https://news.example.org/today.html"
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(webView, otherLink))
        val handedOut = shadowOf(main.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, handedOut.action)
        assertEquals(otherLink, handedOut.dataString)
        shadowOf(Looper.getMainLooper()).idle()
        // Idling first runs anything posted, and the same WebView is still the one shown.
        assertEquals(webView, shownWebView(main))
    }

    @Test
    fun centreTabOpensTheHomePagesWebLink() {
        agreedBefore()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        toHome(main)
        // the home page's bottom-button floor gives the centre tab its title and link
        val centre = main.get().findViewById<View>(R.id.rl_3)
        // The centre tab stays hidden until the home page's data gives it a title and a link.
        waitUntil(what = "the centre tab") { centre.visibility == View.VISIBLE }
        assertEquals("会员日", main.get().findViewById<TextView>(R.id.tv_3).text.toString())
        centre.performClick()
        val url = server.baseUrl() + "view/activity/memberday.html"
        // Tapping it loads the link from the home data in the shown WebView.
        waitUntil(what = "the centre tab's web page") { shownWebView(main)?.let { shadowOf(it).lastLoadedUrl } == url }
    }
}
