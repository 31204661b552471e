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
import stubserver.BackendServer

/** Jobs 33-40: claiming coupons, the member's coupons, coupon codes, favourites, feedback. */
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
        main.get().mainRouter.openDiscount()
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

        // job 34 on the same session (a second start in one JVM keeps the app's statics): a wrong code shows the
        // stand-in's message; the campaign's own code, claimed above already, says the limit is reached
        main.get().mainRouter.openCouponExchange()
        waitUntil(what = "the redeem page") { visibleFragments().contains("CouponExchangeFragment") }
        val page = main.get().supportFragmentManager.fragments.first { it.javaClass.simpleName == "CouponExchangeFragment" }.requireView()
        assertEquals("兑换码无效", redeem(page, "NOSUCHCODE"))
        Thread.sleep(1100) // the app drops a click on the same button within a second
        assertEquals("已达领取上限", redeem(page, "go002"))
        println("== my coupons: " + screenText(main.get()))
    }

    /** The text of the app's latest toast (its own black layout), or null. */
    private fun lastToast(): String? = org.robolectric.shadows.ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()

    /** Types [code] on the redeem page, confirms the dialog, and waits for the toast that answers. */
    private fun redeem(page: View, code: String): String {
        org.robolectric.shadows.ShadowToast.reset()
        page.findViewById<EditText>(R.id.et_content).setText(code)
        page.findViewById<View>(R.id.tv_exchange).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        var text: String? = null
        waitUntil(what = "the redeem answer") { text = lastToast(); text != null }
        return text!!
    }
}
