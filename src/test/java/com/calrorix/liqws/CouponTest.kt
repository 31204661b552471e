package com.calrorix.liqws

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.calrorix.liqws.AppTestSupport.screenText
import com.calrorix.liqws.AppTestSupport.waitUntil
import com.calrorix.liqws.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.UtilsSP
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.BackendServer

/** The member's coupons by state with their detail, records and goods; coupon codes; claiming coupons and promotions. */
@RunWith(RobolectricTestRunner::class)
class CouponTest {
    /**
     * The statistics SDK can't load on the JVM host (classes without stack map frames, the old support library):
     * its calls do nothing here, as on a device without the statistics service.
     */
    private lateinit var server: BackendServer
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun setUp() {
        server = AppTestSupport.startServer()
        AppTestSupport.freshPreferences()
    }

    @After
    fun tearDown() {
        main.pause().stop().destroy()
        server.stop()
    }

    private fun visibleFragments() = main.get().supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass.simpleName }

    private fun shown(root: View, id: Int): List<View> {
        if (!root.isShown) return emptyList()
        val self = if (root.id == id) listOf(root) else emptyList()
        return self + if (root is ViewGroup) (0 until root.childCount).flatMap { shown(root.getChildAt(it), id) } else emptyList()
    }

    /** MainActivity on its home tab, then the member logged in through the app's own password login page. */
    private fun openHomeAndLogIn() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil(what = "the address prompt") { visibleFragments().contains("AddressSearchNoMapTencentFragment") }
        main.get().onBackPressedDispatcher.onBackPressed()
        waitUntil(what = "the home page") { visibleFragments().contains("HomeFragment") }
        main.get().mainRouter.openLogin()
        var page: View? = null
        waitUntil(what = "the password login page") {
            page = main.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it.javaClass.simpleName == "LoginPasswordFragment" && it.isVisible }?.view
            page != null
        }
        page!!.findViewById<EditText>(R.id.et_name).setText("13800000001")
        page!!.findViewById<EditText>(R.id.et_password).setText("123456")
        page!!.findViewById<android.widget.CompoundButton>(R.id.cb_privacy).isChecked = true
        page!!.findViewById<View>(R.id.btn_login).performClick()
        waitUntil(what = "the login page closing") { !visibleFragments().contains("LoginFragment") }
    }

    /** The claim button of the coupon campaign card titled [title] on the shown screen. */
    private fun receiveButton(title: String): TextView? = shown(main.get().window.decorView, R.id.tv_title)
        .firstOrNull { (it as TextView).text.toString() == title }
        ?.let { (it.parent as ViewGroup).findViewById(R.id.tv_receive) }

    @Test
    fun claimACouponThenItIsAmongTheMembersCouponsAndItsCodeIsAtTheLimitAWrongCodeShowsTheMessage() {
        openHomeAndLogIn()
        // the promotions link of the mine page
        AppTestSupport.openMineLink(main.get(), 4)
        waitUntil(what = "the discount page") { visibleFragments().contains("DiscountFragment") }
        main.get().supportFragmentManager.fragments.first { it.javaClass.simpleName == "DiscountFragment" }
            .requireView().findViewById<View>(R.id.iv_top).performClick()
        waitUntil(what = "the coupon page") { visibleFragments().contains("DiscountCouponFragment") }
        val list = main.get().supportFragmentManager.fragments.first { it.javaClass.simpleName == "DiscountCouponFragment" }
            .requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        waitUntil(what = "the campaigns") { (list.adapter?.itemCount ?: 0) >= 2 }
        list.scrollToPosition(1)
        waitUntil(what = "the claimable coupons") { receiveButton("生鲜优惠券")?.text == "立即领取" }
        println("== coupons to claim: " + screenText(main.get()))
        receiveButton("生鲜优惠券")!!.performClick()
        waitUntil(what = "the coupon marked claimed") { receiveButton("生鲜优惠券")?.let { it.text == "已经领取" && !it.isEnabled } == true }

        main.get().mainRouter.openCoupon()
        waitUntil(what = "the claimed coupon among the member's usable coupons") { screenText(main.get()).contains("生鲜满 30 减 3") }

        // coupon codes on the same session (a second start in one JVM keeps the app's statics): a wrong code shows the
        // stand-in's message; the campaign's own code, claimed above already, says the limit is reached
        main.get().mainRouter.openCouponExchange()
        waitUntil(what = "the redeem page") { visibleFragments().contains("CouponExchangeFragment") }
        val page = main.get().supportFragmentManager.fragments.first { it.javaClass.simpleName == "CouponExchangeFragment" }.requireView()
        assertEquals("兑换码无效", redeem(page, "NOSUCHCODE"))
        assertEquals("已达领取上限", redeem(page, "go002"))
        println("== my coupons: " + screenText(main.get()))
    }

    /** The text of the app's latest toast (its own black layout), or null. */
    private fun lastToast(): String? = org.robolectric.shadows.ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()

    /** Types [code] on the redeem page, confirms the dialog, and waits for the toast that answers. */
    private fun redeem(page: View, code: String): String {
        page.findViewById<EditText>(R.id.et_content).setText(code)
        val before = ShadowDialog.getLatestDialog()
        tap(page.findViewById(R.id.tv_exchange))
        return confirmAndAnswer(before)
    }

    private fun visible(fm: androidx.fragment.app.FragmentManager): List<Fragment> =
        fm.fragments.filter { it.isVisible }.flatMap { listOf(it) + visible(it.childFragmentManager) }

    /** The shown fragment of that class, once it is shown. */
    private fun page(name: String): View {
        var found: View? = null
        waitUntil(what = name) { found = visible(main.get().supportFragmentManager).lastOrNull { it.javaClass.simpleName == name && it.view?.isShown == true }?.view; found != null }
        return found!!
    }

    /** A user's tap: the app drops a second tap on one control within a second (AntiShake), so a user pauses first. */
    private fun tap(view: View) {
        AppTestSupport.clearTapDebounce()
        view.performClick()
    }

    private fun texts(root: View) = AppTestSupport.visibleTexts(root)

    /** The shown row of [list] whose [id] view reads [text]. */
    private fun row(list: RecyclerView, id: Int, text: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.isShown && it.findViewById<TextView>(id)?.text?.toString() == text }

    /** Confirms the app's "redeem this code?" dialog and waits for the toast that answers. */
    private fun confirmAndAnswer(before: android.app.Dialog?): String {
        ShadowToast.reset()
        waitUntil(what = "the confirm dialog") { ShadowDialog.getLatestDialog().let { it !== before && it?.isShowing == true } }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm))
        var text: String? = null
        waitUntil(what = "the redeem answer") { text = lastToast(); text != null }
        return text!!
    }

    @Test
    fun aCouponLinkRedeemsItsCodeThenTheCouponShowsWithItsDetailAndTheGoodsItAppliesTo() {
        openHomeAndLogIn()
        // a code-only campaign's code arriving as a link, through the app's own link routing
        val before = ShadowDialog.getLatestDialog()
        main.get().mainRouter.openWeb("", "gtgoGC2024FRUIT", 0)
        assertEquals(main.get().getString(R.string.message_redeem_success_coupon), confirmAndAnswer(before))

        main.get().mainRouter.openCoupon()
        val list = page("CouponPageFragment").findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil(what = "the redeemed coupon among the usable ones") { row(list, R.id.tv_title, "水果满 20 减 5") != null }
        val coupon = row(list, R.id.tv_title, "水果满 20 减 5")!!
        assertFalse("used and expired coupons stay off the usable tab", texts(list).any { it.startsWith("春节") || it.startsWith("乳品") })
        tap(coupon.findViewById(R.id.tv_prompt))
        waitUntil(what = "the coupon's detail") { row(list, R.id.tv_title, "水果满 20 减 5")!!.findViewById<View>(R.id.ll_info).isShown }
        println("== coupon detail: " + texts(row(list, R.id.tv_title, "水果满 20 减 5")!!))
        assertTrue(texts(row(list, R.id.tv_title, "水果满 20 减 5")!!).any { it.contains("全部门店") })
        // a second tap folds the detail away again
        tap(row(list, R.id.tv_title, "水果满 20 减 5")!!.findViewById(R.id.tv_prompt))
        waitUntil(what = "the coupon's detail folded") { texts(row(list, R.id.tv_title, "水果满 20 减 5")!!).none { it.contains("全部门店") } }

        // the promotion coupons' tab (kind C) lists the member's usable coupons of that kind, in that kind's colour
        val coupons = page("CouponListFragment")
        tap(coupons.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs_container_cashcoupon).getTabAt(1)!!.view)
        val pager = coupons.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager_cashcoupon)
        waitUntil(what = "the promotion coupons' page chosen") { pager.currentItem == 1 }
        pager.setCurrentItem(1, false)
        var kind: RecyclerView? = null
        waitUntil(what = "the promotion coupons' page") {
            kind = visible(main.get().supportFragmentManager).filterIsInstance<com.calrorix.liqws.fragment.CouponPageFragment>()
                .firstOrNull { it.matchesType(2) && it.view?.isShown == true }?.view?.findViewById(R.id.recycler_view)
            kind != null
        }
        waitUntil(what = "the promotion coupon") { row(kind!!, R.id.tv_title, "水果满 20 减 5") != null }
        assertEquals(listOf("水果满 20 减 5"), shown(kind!!, R.id.tv_title).map { (it as TextView).text.toString() })
        assertEquals(main.get().getColor(R.color.brand_primary), row(kind!!, R.id.tv_title, "水果满 20 减 5")!!.findViewById<TextView>(R.id.tv_money).currentTextColor)

        tap(row(kind!!, R.id.tv_title, "水果满 20 减 5")!!.findViewById(R.id.tv_use))
        val goods = page("GoodsListWithGiftTokenFragment")
        // the coupon's one class on the left, its four fruits on the right, best sellers first
        waitUntil(what = "the goods the coupon applies to") { texts(goods).containsAll(listOf("水果", "进口香蕉 1kg")) }
        println("== coupon goods: " + texts(goods))
        assertEquals(4, goods.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    @Test
    fun usedCouponsAUsedCouponsRecordsAndExpiredCoupons() {
        openHomeAndLogIn()
        main.get().mainRouter.openCoupon()
        tap(page("CouponListFragment").findViewById(R.id.tv_record))
        page("CouponRecordFragment")
        val used = page("CouponPageFragment").findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil(what = "the used coupon") { row(used, R.id.tv_title, "春节满 100 减 15") != null }
        assertEquals(main.get().getString(R.string.label_done_use), row(used, R.id.tv_title, "春节满 100 减 15")!!.findViewById<TextView>(R.id.tv_use).text.toString())
        assertFalse("an expired, unused coupon is not among the used ones", texts(used).contains("乳品满 60 减 8"))
        tap(row(used, R.id.tv_title, "春节满 100 减 15")!!.findViewById(R.id.tv_record))
        val detail = page("CouponRecordDetailFragment")
        waitUntil(what = "the coupon's use record") { texts(detail).contains("RO2024020100001") }
        println("== coupon use records: " + texts(detail))
        assertTrue(texts(detail).containsAll(listOf("订单抵扣", "城阳店", "15")))

        // back on the records, the expired tab lists the coupon that ran out unused, greyed as expired, with no record
        main.get().onBackPressedDispatcher.onBackPressed()
        val records = page("CouponRecordFragment")
        tap(records.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs_container_cashcoupon).getTabAt(1)!!.view)
        val pager = records.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager_cashcoupon)
        waitUntil(what = "the expired tab's page chosen") { pager.currentItem == 1 }
        // the host's frames now and then leave the pager's smooth scroll unsettled; the page it chose is settled at once
        pager.setCurrentItem(1, false)
        var expired: RecyclerView? = null
        waitUntil(what = "the expired coupons' page") {
            expired = visible(main.get().supportFragmentManager).filterIsInstance<com.calrorix.liqws.fragment.CouponPageFragment>()
                .firstOrNull { it.matchesType(6) && it.view?.isShown == true }?.view?.findViewById(R.id.recycler_view)
            expired != null
        }
        waitUntil(what = "the expired coupon") { row(expired!!, R.id.tv_title, "乳品满 60 减 8") != null }
        assertEquals(listOf("乳品满 60 减 8"), shown(expired!!, R.id.tv_title).map { (it as TextView).text.toString() })
        val row = row(expired!!, R.id.tv_title, "乳品满 60 减 8")!!
        assertEquals(main.get().getString(R.string.label_done_3), row.findViewById<TextView>(R.id.tv_use).text.toString())
        assertFalse(row.findViewById<View>(R.id.tv_record).isShown)
    }

    @Test
    fun aBlankCodeIsRefusedAndAfterThreeWrongCodesTheCodeNeedsTheImageCaptcha() {
        openHomeAndLogIn()
        main.get().mainRouter.openCouponExchange()
        val page = page("CouponExchangeFragment")
        // the app's own check: a blank code asks for one, without a dialog or a call
        val none = ShadowDialog.getLatestDialog()
        ShadowToast.reset()
        page.findViewById<EditText>(R.id.et_content).setText(" ")
        tap(page.findViewById(R.id.tv_exchange))
        waitUntil(what = "the blank code's message") { lastToast() == main.get().getString(R.string.hint_enter_redeem_code) }
        assertTrue(ShadowDialog.getLatestDialog() === none)
        // a code typed, then the app left (to look the code up elsewhere) and come back to: the code is still there
        page.findViewById<EditText>(R.id.et_content).setText("WRONG0")
        main.pause().stop().restart().resume()
        waitUntil(what = "the redeem page again") { main.get().lifecycle.currentState == androidx.lifecycle.Lifecycle.State.RESUMED }
        assertEquals("WRONG0", page.findViewById<EditText>(R.id.et_content).text.toString())
        repeat(3) { assertEquals("兑换码无效", redeem(page, "WRONG$it")) }
        // the stand-in now asks for the image captcha: the next code goes through the captcha popup
        val token = UtilsSP.getInstance().getStringData("SessionIDCurrency")
        fun throughCaptcha(code: String = "GC2024FRUIT", captcha: () -> String): String {
            page.findViewById<EditText>(R.id.et_content).setText(code)
            val before = ShadowDialog.getLatestDialog()
            tap(page.findViewById(R.id.tv_exchange))
            ShadowToast.reset()
            waitUntil(what = "the confirm dialog") { ShadowDialog.getLatestDialog().let { it !== before && it?.isShowing == true } }
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm))
            waitUntil(what = "the captcha popup and its image") { main.get().pWCouponVerifyCode?.isShowing == true && server.captchaCode(token) != null }
            val popup = main.get().pWCouponVerifyCode!!.contentView
            popup.findViewById<EditText>(R.id.et_pic).setText(captcha())
            tap(popup.findViewById(R.id.tv_call))
            var text: String? = null
            waitUntil(what = "the redeem answer") { text = lastToast(); text != null }
            return text!!
        }
        // the reused popup redeems the code typed this time
        assertEquals("兑换码无效", throughCaptcha("WRONG3") { server.captchaCode(token)!! })
        assertEquals("图形验证码错误", throughCaptcha { "0000" })
        assertEquals(main.get().getString(R.string.message_redeem_success_coupon), throughCaptcha { server.captchaCode(token)!! })
    }

    /** Closing the image captcha popup cancels the redeem: nothing is sent, and the next try with the captcha redeems. */
    @Test
    fun closingTheCaptchaPopupRedeemsNothing() {
        openHomeAndLogIn()
        main.get().mainRouter.openCouponExchange()
        val page = page("CouponExchangeFragment")
        repeat(3) { assertEquals("兑换码无效", redeem(page, "WRONG$it")) }
        val token = UtilsSP.getInstance().getStringData("SessionIDCurrency")
        fun captchaPopup(): View {
            page.findViewById<EditText>(R.id.et_content).setText("GC2024FRUIT")
            val before = ShadowDialog.getLatestDialog()
            val old = server.captchaCode(token)
            tap(page.findViewById(R.id.tv_exchange))
            waitUntil(what = "the confirm dialog") { ShadowDialog.getLatestDialog().let { it !== before && it?.isShowing == true } }
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm))
            waitUntil(what = "the captcha popup and a new image") { main.get().pWCouponVerifyCode?.isShowing == true && server.captchaCode(token).let { it != null && it != old } }
            return main.get().pWCouponVerifyCode!!.contentView
        }
        ShadowToast.reset()
        tap(captchaPopup().findViewById(R.id.iv_close))
        val popup = captchaPopup()
        popup.findViewById<EditText>(R.id.et_pic).setText(server.captchaCode(token)!!)
        tap(popup.findViewById(R.id.tv_call))
        val success = main.get().getString(R.string.message_redeem_success_coupon)
        waitUntil(what = "the redeem answer (${lastToast()})") { lastToast() == success }
        assertEquals(listOf(success), org.robolectric.Shadows.shadowOf(main.get().application).shownToasts.map { it.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString() })
    }

    @Test
    fun homeCouponsClaimOnceAndTheStorePromotionsShowTheirGoods() {
        openHomeAndLogIn()
        // a coupon of the home page's coupon strip
        var strip: RecyclerView? = null
        waitUntil(what = "the home coupon strip") {
            strip = shown(main.get().window.decorView, R.id.recycler_view).map { it as RecyclerView }
                .firstOrNull { it.adapter is com.calrorix.liqws.adapter.HeaderCouponInfoAdapter && it.childCount > 0 }
            strip != null
        }
        tap(strip!!.getChildAt(0))
        val coupons = page("CouponFragmentJumpFromHome")
        val list = coupons.findViewById<RecyclerView>(R.id.recycler_view_coupon)
        waitUntil(what = "the campaigns") { (list.adapter?.itemCount ?: 0) >= 2 }
        list.scrollToPosition(1)
        waitUntil(what = "the claimable coupons") { receiveButton("生鲜优惠券")?.text == "立即领取" }
        println("== home coupons: " + texts(coupons))
        ShadowToast.reset()
        tap(receiveButton("生鲜优惠券")!!)
        waitUntil(what = "the claim answer") { lastToast() != null }
        assertEquals(main.get().getString(R.string.message_claim_success), lastToast())
        ShadowToast.reset()
        tap(receiveButton("生鲜优惠券")!!)
        waitUntil(what = "the second claim's answer") { lastToast() != null }
        assertEquals("已达领取上限", lastToast())
        // pulled down, the page asks the stand-in again and marks the campaign claimed, each coupon once
        coupons.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.smart_refresh_layout).autoRefresh()
        waitUntil(what = "the campaign marked claimed") { receiveButton("生鲜优惠券")?.let { it.text == "已经领取" && !it.isEnabled } == true }
        assertEquals(1, shown(list, R.id.tv_title).count { (it as TextView).text == "生鲜满 30 减 3" })

        // the store's promotions, through the mine page's promotions link
        AppTestSupport.openMineLink(main.get(), 4)
        val promotions = page("DiscountFragment")
        waitUntil(what = "the first promotion and its goods") { texts(promotions).containsAll(listOf("限时特价", "烟台红富士苹果 2.5kg")) }
        println("== promotions: " + texts(promotions))
        promotions.findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(1)
        waitUntil(what = "the second promotion and its goods") { texts(promotions).containsAll(listOf("满 99 减 10", "东北大米 5kg")) }
    }
}
