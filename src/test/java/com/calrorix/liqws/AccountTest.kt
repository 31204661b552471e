package com.calrorix.liqws

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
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
import com.calrorix.liqws.utils.UtilsSP
import com.calrorix.liqws.utils.AntiShake
import org.robolectric.shadows.ShadowDialog
import com.google.android.material.tabs.TabLayout
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubserver.BackendServer

/** Login, register, passwords, profile and phone, mine page, settings, VIP card, account, deposits, invitations. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private lateinit var server: BackendServer
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()

    @Before
    fun setUp() {
        server = AppTestSupport.startServer()
        AppTestSupport.freshPreferences()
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
    private fun pause() = AppTestSupport.clearTapDebounce()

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
    private fun openMineTab() {
        pause()
        main.findViewById<View>(R.id.rl_5).performClick()
        waitUntil(what = "the mine page") { shown().contains("MineFragment") }
    }

    private fun openLoginFromMine() {
        openMineTab()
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
        val pager = fragment("LoginFragment").view<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager)
        waitUntil(what = "the tab's page chosen") { pager.currentItem == 1 }
        // the host's frames now and then leave the pager's smooth scroll unsettled; the page it chose is settled at once
        pager.setCurrentItem(1, false)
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
        // the user goes on once the app has said the code is sent
        waitToast("发送成功")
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
        // the login lapses on the server: the mine page's member call answers -999 and the app's auto-login brings the member back
        server.expireSession(token())
        openMineTab()
        clickMineItem(R.id.recycler_view_num, 0)
        waitUntil(what = "the member's card after the auto-login (${shown()}, ${toast()})") {
            shown().contains("VipFragment") && fragment("VipFragment").view<TextView>(R.id.tv_card).text.toString() == "卡号：6200001001"
        }
        assertTrue(prefs.isLogin())
    }

    private fun loginAsSeedMember() {
        openLoginFromMine()
        passwordLogin("13800000001", "123456")
        waitUntil(what = "the member on the mine page") { screenText(main).contains("张三") }
    }

    /** The mine page shows the member's level, points, balance and gift card figures. */
    @Test
    fun minePageShowsTheMembersFigures() {
        loginAsSeedMember()
        waitUntil(what = "the figures (${screenText(main)})") { screenText(main).containsAll(listOf("1280", "88.5", "200")) }
        println("== mine: " + screenText(main))
        // each figure under its own label: points in cell 0 (the VIP card), the balance in cell 3 (the account)
        assertEquals(listOf("1280", "积分"), rowTexts(fragment("MineFragment"), R.id.recycler_view_num).take(2))
        assertEquals(listOf("88.5", "余额"), rowTexts(fragment("MineFragment"), R.id.recycler_view_num).takeLast(2))
    }

    /** Settings, logout, confirm: the backend ends the login, a new token, a guest again. */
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

    /** Settings, password management: SMS code to the member's phone, a new password; then only it logs in. */
    @Test
    fun changedPasswordLogsInAndTheOldOneDoesNot() {
        loginAsSeedMember()
        click(fragment("MineFragment"), R.id.iv_setting)
        waitUntil(what = "the settings page") { shown().contains("SettingFragment") }
        clickSettingRow(main.getString(R.string.label_login_password_management))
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

    /** Scrolls the settings list to the row whose title starts with [label] and taps it. */
    private fun clickSettingRow(label: String) {
        val list = fragment("SettingFragment").view<RecyclerView>(R.id.recycler_view_setting)
        @Suppress("UNCHECKED_CAST")
        val rows = list.adapter as com.chad.library.adapter4.BaseQuickAdapter<com.calrorix.liqws.model.SettingItemModel, *>
        waitUntil(what = "the row $label") { rows.items.any { it.title.startsWith(label) } }
        val position = rows.items.indexOfFirst { it.title.startsWith(label) }
        list.scrollToPosition(position)
        waitUntil(what = "the row $label on screen") { list.findViewHolderForAdapterPosition(position) != null }
        pause()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun openSettings() {
        click(fragment("MineFragment"), R.id.iv_setting)
        waitUntil(what = "the settings page") { shown().contains("SettingFragment") }
    }

    private fun confirmDialog() {
        waitUntil(what = "the prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        pause()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
    }

    /** Taps row [position] of the mine page's list [recyclerId], as a user does. */
    private fun clickMineItem(recyclerId: Int, position: Int) {
        val list = fragment("MineFragment").view<RecyclerView>(recyclerId)
        waitUntil(what = "row $position") { list.findViewHolderForAdapterPosition(position) != null }
        pause()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun rowTexts(f: Fragment, recyclerId: Int): List<String> = AppTestSupport.visibleTexts(f.view<RecyclerView>(recyclerId))

    /** Profile, the old phone confirmed by SMS, a new phone bound by SMS; the new phone then logs in, the old one doesn't. */
    @Test
    fun changedPhoneLogsInAndTheOldOneDoesNot() {
        loginAsSeedMember()
        click(fragment("MineFragment"), R.id.tv_contact)
        waitUntil(what = "the profile page (${shown()})") { shown().contains("UserInformationFragment") }
        val info = fragment("UserInformationFragment")
        assertEquals("138*****001", info.view<TextView>(R.id.tv_phone).text.toString())
        click(info, R.id.tv_phone)
        waitUntil(what = "the verify page and its captcha") { shown().contains("VerificationPhoneFragment") && server.captchaCode(token()) != null }
        val verify = fragment("VerificationPhoneFragment")
        // the page's own check: no image code yet
        expectToast("请输入图片验证码") { click(verify, R.id.btn_ok) }
        type(verify, R.id.et_img_code, server.captchaCode(token())!!)
        click(verify, R.id.tv_get_code)
        waitUntil(what = "the SMS code to the old phone") { server.lastSmsCode("13800000001") != null }
        type(verify, R.id.et_code, server.lastSmsCode("13800000001")!!)
        click(verify, R.id.btn_ok)
        waitUntil(what = "the bind page and its captcha (${toast()})") { shown().contains("BindingPhoneFragment") && server.captchaCode(token()) != null }
        val bind = fragment("BindingPhoneFragment")
        type(bind, R.id.et_name, "13600000006")
        type(bind, R.id.et_img_code, server.captchaCode(token())!!)
        click(bind, R.id.tv_get_code)
        waitUntil(what = "the SMS code to the new phone (${toast()})") { server.lastSmsCode("13600000006") != null }
        type(bind, R.id.et_code, server.lastSmsCode("13600000006")!!)
        expectToast("操作成功") { click(bind, R.id.btn_ok) }
        waitUntil(what = "the bind page closed") { !shown().contains("BindingPhoneFragment") }
        // back on the profile page, which shows the new number
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil(what = "the profile with the new phone") { shown().contains("UserInformationFragment") && info.view<TextView>(R.id.tv_phone).text.toString() == "136*****006" }

        openMineTab()
        openSettings()
        logoutFromSettings()
        passwordLogin("13800000001", "123456")
        waitToast("用户名或密码错误")
        passwordLogin("13600000006", "123456")
        waitUntil(what = "the member on the mine page") { !shown().contains("LoginFragment") && screenText(main).contains("张三") }
    }

    /** The old phone is confirmed only with the code sent to it: a wrong code keeps the verify page with the stand-in's message. */
    @Test
    fun aWrongSmsCodeKeepsThePhoneUnverified() {
        loginAsSeedMember()
        click(fragment("MineFragment"), R.id.tv_contact)
        waitUntil(what = "the profile page") { shown().contains("UserInformationFragment") }
        click(fragment("UserInformationFragment"), R.id.tv_phone)
        waitUntil(what = "the verify page and its captcha") { shown().contains("VerificationPhoneFragment") && server.captchaCode(token()) != null }
        val verify = fragment("VerificationPhoneFragment")
        type(verify, R.id.et_img_code, server.captchaCode(token())!!)
        click(verify, R.id.tv_get_code)
        waitUntil(what = "the SMS code") { server.lastSmsCode("13800000001") != null }
        // a wrong SMS code stays on the page with the stand-in's message
        type(verify, R.id.et_code, "000000".takeIf { it != server.lastSmsCode("13800000001") } ?: "111111")
        expectToast("短信验证码错误或已过期") { click(verify, R.id.btn_ok) }
        assertTrue(shown().contains("VerificationPhoneFragment"))
    }

    /** The push switch turns off and on again, and the setting is kept. */
    @Test
    fun pushSwitchTurnsOffAndOn() {
        loginAsSeedMember()
        openSettings()
        expectToast("操作成功") { clickSettingRow("关闭消息推送") }
        assertEquals(false, prefs.getBooleanData("push_switch", true))
        expectToast("操作成功") { clickSettingRow("开启消息推送") }
        assertEquals(true, prefs.getBooleanData("push_switch", false))
        waitUntil(what = "the off row again") { screenText(main).contains("关闭消息推送") }
    }

    /** Clearing the cache asks first, then empties the cache folder and says so. */
    @Test
    fun clearCacheEmptiesTheCacheFolder() {
        openMineTab()
        val probe = java.io.File(main.cacheDir, "probe.bin").apply { writeBytes(ByteArray(4096)) }
        openSettings()
        clickSettingRow(main.getString(R.string.format_content_text_2, "").take(4))
        expectToast("清除成功") { confirmDialog() }
        assertTrue(!probe.exists())
    }

    /** The about page opens the stand-in's page in the web view. */
    @Test
    fun aboutOpensTheAboutPage() {
        openMineTab()
        openSettings()
        clickSettingRow("关于示例网商")
        val url = server.baseUrl() + "view/membercenter/JumpPage.html?PageType=About"
        waitUntil(what = "the about page") {
            main.supportFragmentManager.fragments.filterIsInstance<com.calrorix.liqws.fragment.WebViewFragment>().firstOrNull { it.isVisible }
                ?.view?.findViewById<android.webkit.WebView>(R.id.webview)?.let { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl } == url
        }
        assertTrue(screenText(main).contains("关于示例网商"))
    }

    /** Closing the account asks first; the member is gone, the app a guest, and the login no longer passes. */
    @Test
    fun closedAccountCannotLogInAgain() {
        loginAsSeedMember()
        openSettings()
        clickSettingRow("注销账号")
        confirmDialog()
        waitUntil(what = "a guest on the login page (${shown()})") { prefs.getStringData("login_name") == "" && shown().contains("LoginPasswordFragment") }
        passwordLogin("13800000001", "123456")
        waitToast("用户名或密码错误")
    }

    /** The member card with its number, points and the pay code drawn as bar and QR code; binding a CRM card. */
    @Test
    fun vipCardShowsItsCodeAndBindsACrmCard() {
        loginAsSeedMember()
        clickMineItem(R.id.recycler_view_mine_service, 0)
        waitUntil(what = "the card page (${shown()})") { shown().contains("VipFragment") }
        val vip = fragment("VipFragment")
        waitUntil(what = "the card (${screenText(main)})") { vip.view<TextView>(R.id.tv_card).text.toString() == "卡号：6200001001" }
        assertEquals("1280", vip.view<TextView>(R.id.tv_score).text.toString())
        val code = vip.view<TextView>(R.id.tv_bar_code).text.toString()
        assertTrue(code, code.matches(Regex("66\\d{16}")))
        waitUntil(what = "the QR code") { (vip.view<android.widget.ImageView>(R.id.iv_rq_code).drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap != null }
        assertEquals(code, decodeQr(vip.view<android.widget.ImageView>(R.id.iv_rq_code)))

        click(vip, R.id.tv_binding)
        waitUntil(what = "the binding page") { shown().contains("BindingVIPCardFragment") }
        val bind = fragment("BindingVIPCardFragment")
        click(bind, R.id.btn_ok)
        assertEquals("请输入会员卡号", bind.view<EditText>(R.id.et_card).error?.toString())
        type(bind, R.id.et_card, "8800000000")
        expectToast("会员卡号不存在") { click(bind, R.id.btn_ok) }
        type(bind, R.id.et_card, "8800012345")
        expectToast("操作成功") { click(bind, R.id.btn_ok) }
        waitUntil(what = "the card page with the new card and its points") {
            shown().contains("VipFragment") && vip.view<TextView>(R.id.tv_card).text.toString() == "卡号：8800012345" &&
                vip.view<TextView>(R.id.tv_score).text.toString() == "1580"
        }
    }

    private fun decodeQr(view: android.widget.ImageView): String {
        val bitmap = (view.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = com.google.zxing.RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return com.google.zxing.qrcode.QRCodeReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(source))).text
    }

    /** The balance figure opens the account's price differences, newest first. */
    @Test
    fun accountListsThePriceDifferences() {
        loginAsSeedMember()
        clickMineItem(R.id.recycler_view_num, 3)
        waitUntil(what = "the account page (${shown()})") { shown().contains("AccountFragment") }
        val page = fragment("AccountFragment")
        waitUntil(what = "its rows (${rowTexts(page, R.id.recycler_view)})") { rowTexts(page, R.id.recycler_view).size >= 6 }
        val rows = rowTexts(page, R.id.recycler_view)
        assertTrue(rows.toString(), rows.indexOf("退单号：RB2412060001") in 0 until rows.indexOf("订单号：SO2412010001"))
        assertTrue(rows.toString(), rows.containsAll(listOf("抵扣欠款：￥-2", "资金账户垫付：￥3.5")))
    }

    /** The deposited goods with their count and total; goods already returned are not listed. */
    @Test
    fun depositsShowTheGoodsOnDeposit() {
        loginAsSeedMember()
        clickMineItem(R.id.recycler_view_mine_service, 7)
        waitUntil(what = "the deposits page (${shown()})") { shown().contains("MyDepositFragment") }
        val page = fragment("MyDepositFragment")
        waitUntil(what = "the totals") { page.view<TextView>(R.id.tv_count).text.toString() == "押金品数量：3" }
        assertEquals("押金总额：￥25.5", page.view<TextView>(R.id.tv_deposit_total).text.toString())
        val rows = rowTexts(page, R.id.rv_deposit)
        assertTrue(rows.toString(), rows.containsAll(listOf("智利车厘子 500g", "烟台红富士苹果 2.5kg", "订单号：SO2411200003")))
        assertTrue(rows.toString(), !rows.contains("库尔勒香梨 1kg"))
    }

    /** The app's invitation link lists the invited members; the invite button shares the member's invitation page. */
    @Test
    fun invitationsListTheInvitedAndShare() {
        loginAsSeedMember()
        // the coupon cell of the mine page, then the invitation footer of the coupon list
        clickMineItem(R.id.recycler_view_num, 1)
        waitUntil(what = "the coupon list (${shown()})") { shown().contains("CouponPageFragment") }
        // the member has no usable coupon yet (an empty list has no footer): one is redeemed by its code
        type(fragment("CouponListFragment"), R.id.et_code, "GO002")
        click(fragment("CouponListFragment"), R.id.btn_exchange)
        expectToast("兑换成功，请在优惠券中查看") { confirmDialog() }
        val coupons = fragment("CouponPageFragment").view<RecyclerView>(R.id.recycler_view)
        waitUntil(what = "the invitation footer") { (coupons.adapter?.itemCount ?: 0) > 0 }
        coupons.scrollToPosition(coupons.adapter!!.itemCount - 1)
        var invite: TextView? = null
        waitUntil(what = "its button (${rowTexts(fragment("CouponPageFragment"), R.id.recycler_view)})") { invite = (0 until coupons.childCount).mapNotNull { coupons.getChildAt(it).findViewById<TextView>(R.id.tv_use) }.firstOrNull { it.text.toString() == "去邀请" && it.isShown }; invite != null }
        pause()
        invite!!.performClick()
        waitUntil(what = "the invitations page (${shown()})") { shown().contains("InvitationWithGiftsFragment") }
        val page = { fragment("InvitationWithGiftsFragment") }
        val list = { page().view<RecyclerView>(R.id.recycler_view_record) }
        waitUntil(what = "the invited (${visible(main.supportFragmentManager).map { it.javaClass.simpleName }})") { list().adapter?.itemCount == 2 }
        // the one who has ordered shows the order time in place of the name; the other one the name
        waitUntil(what = "the first row (${rowTexts(page(), R.id.recycler_view_record)})") { rowTexts(page(), R.id.recycler_view_record).isNotEmpty() }
        assertTrue(!rowTexts(page(), R.id.recycler_view_record).contains("139****2222"))
        assertTrue(rowTexts(page(), R.id.recycler_view_record).toString(), rowTexts(page(), R.id.recycler_view_record).contains("助力成功"))
        list().scrollToPosition(1)
        waitUntil(what = "the second row (${rowTexts(page(), R.id.recycler_view_record)})") { rowTexts(page(), R.id.recycler_view_record).contains("137****4444") }
        assertTrue(rowTexts(page(), R.id.recycler_view_record).containsAll(listOf("注册成功", "待下单")))
        AppTestSupport.foreground()
        click(page(), R.id.image2)
        var sheet: com.calrorix.liqws.dialog.ShareDialog? = null
        waitUntil(what = "the share sheet") {
            sheet = ShadowDialog.getShownDialogs().filterIsInstance<com.calrorix.liqws.dialog.ShareDialog>().lastOrNull { it.isShowing }
            sheet != null
        }
        // the invitation page's link carries the member; it is long, so the poster waits for its short link and code
        fun field(name: String) = com.calrorix.liqws.dialog.ShareDialog::class.java.getDeclaredField(name).apply { isAccessible = true }.get(sheet)
        assertEquals("/pages/PromotionPage?pageid=1908050003PG240930000002&ShareMemberID=M0001", (field("shareData") as com.calrorix.liqws.dialog.ShareData).shareUrl)
        waitUntil(what = "the poster's code") { (field("preparationState") as com.calrorix.liqws.state.share.SharePreparationState).isReady }
        // the served WeChat SDK finds no WeChat app on the device
        pause()
        sheet!!.findViewById<View>(R.id.bt_share_quan)!!.performClick()
        waitToast("请先安装微信")
    }
}
