package com.calrorix.liqws

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calrorix.liqws.AppTestSupport.screenText
import com.calrorix.liqws.AppTestSupport.waitUntil
import com.calrorix.liqws.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.calrorix.liqws.utils.UtilsSP
import com.calrorix.liqws.utils.AntiShake
import org.robolectric.shadows.ShadowDialog
import com.google.android.material.tabs.TabLayout
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubserver.BackendServer

/** Jobs 27-32, 41: login by password and SMS code, register, mine page, settings and logout, change password. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private lateinit var server: BackendServer
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()

    @Before
    fun setUp() {
        server = AppTestSupport.startServer()
        // the app's preferences wrapper is a process-wide singleton that outlives one test: a fresh start finds
        // it on this run's (empty) preferences file, with no login and no token
        UtilsSP::class.java.getDeclaredField("sp").apply { isAccessible = true }
            .set(UtilsSP.getInstance(), RuntimeEnvironment.getApplication().getSharedPreferences("liqunwangshang_APP_DATA", 0))
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil(what = "the address prompt") { shown().contains("AddressSearchNoMapTencentFragment") }
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil(what = "the home page") { shown().contains("HomeFragment") }
    }

    @After
    fun tearDown() = server.stop()

    private fun visible(fm: androidx.fragment.app.FragmentManager): List<Fragment> =
        fm.fragments.filter { it.isVisible }.flatMap { listOf(it) + visible(it.childFragmentManager) }

    private fun shown() = visible(main.supportFragmentManager).map { it.javaClass.simpleName }

    private fun fragment(name: String): Fragment = visible(main.supportFragmentManager).first { it.javaClass.simpleName == name }

    private val prefs get() = UtilsSP.getInstance()

    private fun token() = prefs.getStringData("SessionIDCurrency")

    private fun <T : View> Fragment.view(id: Int): T = requireView().findViewById(id)

    /** The app ignores a second tap on the same control within a second (AntiShake, process-wide): a user pauses. */
    private fun pause() = (AntiShake::class.java.getDeclaredField("clickMap").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    private fun click(f: Fragment, id: Int) {
        pause()
        f.view<View>(id).performClick()
    }

    private fun type(f: Fragment, id: Int, text: String) = f.view<EditText>(id).setText(text)

    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()

    private fun waitToast(text: String) = waitUntil(what = "toast $text (last: ${toast()})") { toast() == text }

    /** Runs [action] and waits for a toast it shows (the same text may have been shown before). */
    private fun expectToast(text: String, action: () -> Unit) {
        val before = ShadowToast.shownToastCount()
        action()
        waitUntil(what = "a new toast $text (last: ${toast()})") { ShadowToast.shownToastCount() > before && toast() == text }
    }

    /** Mine tab, then its name line: the login screen. */
    private fun openLoginFromMine() {
        pause()
        main.findViewById<View>(R.id.rl_5).performClick()
        waitUntil(what = "the mine page") { shown().contains("MineFragment") }
        click(fragment("MineFragment"), R.id.tv_contact)
        waitUntil(what = "the password login page (${shown()})") { shown().contains("LoginPasswordFragment") }
    }

    private fun passwordLogin(name: String, password: String) {
        val page = fragment("LoginPasswordFragment")
        type(page, R.id.et_name, name)
        type(page, R.id.et_password, password)
        page.view<CheckBox>(R.id.cb_privacy).isChecked = true
        click(page, R.id.btn_login)
    }

    @Test
    fun passwordLoginReturnsToTheMinePageWithTheMember() {
        openLoginFromMine()
        passwordLogin("13800000001", "654321")
        waitToast("用户名或密码错误")
        assertTrue(shown().contains("LoginPasswordFragment"))

        passwordLogin("13800000001", "123456")
        waitUntil(what = "back on the mine page") { shown().contains("MineFragment") && !shown().contains("LoginFragment") }
        waitUntil(what = "the member's name") { screenText(main).contains("张三") || screenText(main).contains("138*****001") }
        println("== mine: " + screenText(main))
    }

    /** Mine tab, its name line, the quick-login tab: image captcha, SMS code from the stand-in, login. */
    @Test
    fun smsCodeLoginWithTheCodeTheStandInSent() {
        openLoginFromMine()
        fragment("LoginFragment").view<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        waitUntil(what = "the quick login page (${shown()})") { shown().contains("LoginQuickFragment") }
        waitUntil(what = "its captcha (token ${token()})") { server.captchaCode(token()) != null }
        val page = fragment("LoginQuickFragment")
        type(page, R.id.et_name, "13900000002")
        type(page, R.id.et_img_code, server.captchaCode(token())!!)
        click(page, R.id.tv_get_code)
        waitUntil(what = "the SMS code") { server.lastSmsCode("13900000002") != null }
        waitToast("发送成功")
        type(page, R.id.et_pic, server.lastSmsCode("13900000002")!!)
        page.view<CheckBox>(R.id.cb_privacy).isChecked = true
        click(page, R.id.btn_login)
        waitUntil(what = "back on the mine page (${shown()})") { !shown().contains("LoginFragment") && shown().contains("MineFragment") }
        waitUntil(what = "the member on the mine page") { screenText(main).contains("139*****002") }
    }

    private fun registerPage(): Fragment {
        openLoginFromMine()
        click(fragment("LoginFragment"), R.id.tv_right)
        waitUntil(what = "the register page and its captcha (${shown()})") { shown().contains("RegisterFragment") && server.captchaCode(token()) != null }
        return fragment("RegisterFragment")
    }

    private fun fillRegister(page: Fragment, phone: String) {
        type(page, R.id.et_name, phone)
        type(page, R.id.et_img_code, server.captchaCode(token())!!)
        click(page, R.id.tv_get_code)
        waitUntil(what = "the SMS code (${toast()})") { server.lastSmsCode(phone) != null }
        type(page, R.id.et_code, server.lastSmsCode(phone)!!)
        type(page, R.id.et_pwd, "abc123")
        type(page, R.id.et_pwd_confirm, "abc123")
        page.view<CheckBox>(R.id.cb_privacy).isChecked = true
        click(page, R.id.btn_register)
    }

    @Test
    fun registerANewPhoneLogsIn() {
        fillRegister(registerPage(), "13700000003")
        waitToast("注册成功")
        waitUntil(what = "logged in") { prefs.getStringData("login_name") == "13700000003" }
        assertTrue(!shown().contains("RegisterFragment"))
    }

    @Test
    fun registerATakenPhoneShowsTheStandInsMessage() {
        fillRegister(registerPage(), "13800000001")
        waitToast("该手机号已注册")
        assertTrue(shown().contains("RegisterFragment"))
        assertEquals("", prefs.getStringData("login_name"))
    }

    /** After three wrong passwords the stand-in asks for the image captcha: the page shows it, and with it the login passes. */
    @Test
    fun repeatedWrongPasswordsBringTheImageCaptcha() {
        openLoginFromMine()
        val page = fragment("LoginPasswordFragment")
        repeat(3) { expectToast("用户名或密码错误") { passwordLogin("13800000001", "bad-$it") } }
        waitUntil(what = "the captcha row and its image") { page.view<View>(R.id.rl_code).isShown && server.captchaCode(token()) != null }
        type(page, R.id.et_pic, server.captchaCode(token())!!)
        passwordLogin("13800000001", "123456")
        waitUntil(what = "the member on the mine page") { !shown().contains("LoginFragment") && screenText(main).contains("张三") }
    }

    /** Forgotten password: the register page in its reset mode sets a new password with the SMS code and logs in. */
    @Test
    fun forgottenPasswordIsResetWithTheSmsCode() {
        openLoginFromMine()
        click(fragment("LoginPasswordFragment"), R.id.tv_remember)
        waitUntil(what = "the reset page and its captcha (${shown()})") { shown().contains("RegisterFragment") && server.captchaCode(token()) != null }
        fillRegister(fragment("RegisterFragment"), "13800000001")
        waitToast("密码重置成功")
        waitUntil(what = "logged in") { prefs.getStringData("login_name") == "13800000001" }
    }

    private fun loginAsSeedMember() {
        openLoginFromMine()
        passwordLogin("13800000001", "123456")
        waitUntil(what = "the member on the mine page") { screenText(main).contains("张三") }
    }

    /** Job 32: the mine page shows the member's level, points, balance and gift card figures. */
    @Test
    fun minePageShowsTheMembersFigures() {
        loginAsSeedMember()
        waitUntil(what = "the figures (${screenText(main)})") { screenText(main).containsAll(listOf("1280", "88.5", "200")) }
        println("== mine: " + screenText(main))
    }

    /** Job 41: settings, logout, confirm: the backend ends the login, a new token, a guest again. */
    @Test
    fun logoutFromSettingsMakesTheAppAGuestWithANewToken() {
        loginAsSeedMember()
        val oldToken = token()
        click(fragment("MineFragment"), R.id.iv_setting)
        waitUntil(what = "the settings page") { shown().contains("SettingFragment") }
        click(fragment("SettingFragment"), R.id.btn_exit)
        waitUntil(what = "the logout prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        pause()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil(what = "a guest with a new token") { prefs.getStringData("login_name") == "" && token().isNotEmpty() && token() != oldToken }
        // the app then offers the login page
        waitUntil(what = "the login page (${shown()})") { shown().contains("LoginPasswordFragment") && !shown().contains("SettingFragment") }
    }

    private fun logoutFromSettings() {
        click(fragment("SettingFragment"), R.id.btn_exit)
        waitUntil(what = "the logout prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        pause()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil(what = "the login page (${shown()})") { shown().contains("LoginPasswordFragment") && prefs.getStringData("login_name") == "" }
    }

    /** Job 30: settings, password management: SMS code to the member's phone, a new password; then only it logs in. */
    @Test
    fun changedPasswordLogsInAndTheOldOneDoesNot() {
        loginAsSeedMember()
        click(fragment("MineFragment"), R.id.iv_setting)
        waitUntil(what = "the settings page") { shown().contains("SettingFragment") }
        val label = main.getString(R.string.label_login_password_management)
        var item: View = fragment("SettingFragment").requireView().let { root ->
            val found = ArrayList<View>()
            root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT)
            found.first()
        }
        while (item.parent !is androidx.recyclerview.widget.RecyclerView) item = item.parent as View
        pause()
        item.performClick()
        waitUntil(what = "the change password page and its captcha (${shown()})") { shown().contains("ChangePwdFragment") && server.captchaCode(token()) != null }
        val page = fragment("ChangePwdFragment")
        type(page, R.id.et_img_code, server.captchaCode(token())!!)
        click(page, R.id.tv_get_code)
        waitUntil(what = "the SMS code (${toast()})") { server.lastSmsCode("13800000001") != null }
        type(page, R.id.et_code, server.lastSmsCode("13800000001")!!)
        click(page, R.id.btn_ok)
        waitUntil(what = "the new password page") { shown().contains("ChangePwdNextFragment") }
        val next = fragment("ChangePwdNextFragment")
        type(next, R.id.et_pwd, "new654")
        type(next, R.id.et_pwd_confirm, "new654")
        click(next, R.id.btn_ok)
        waitUntil(what = "back on settings (${shown()}, ${toast()})") { shown().contains("SettingFragment") && !shown().contains("ChangePwdNextFragment") }

        logoutFromSettings()
        passwordLogin("13800000001", "123456")
        waitToast("用户名或密码错误")
        passwordLogin("13800000001", "new654")
        waitUntil(what = "the member on the mine page") { !shown().contains("LoginFragment") && screenText(main).contains("张三") }
    }
}
